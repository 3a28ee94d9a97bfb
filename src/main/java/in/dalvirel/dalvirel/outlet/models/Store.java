/*
 * Models one outlet as mapped from JSON by Gson, with each annotated field tied to its key, and is
 * Serializable. Identity rests on _id alone: equals compares ids and hashCode hashes the id, so
 * two stores with the same id act as one in sets and as map keys. A few fluent setters return the
 * same instance for chaining, and OUTLET_TYPE translates numeric type codes to named categories.
 */
package in.dalvirel.dalvirel.outlet.models;

import com.google.gson.annotations.SerializedName;

import in.dalvirel.dalvirel.main.models.BootstrapModel;
import in.dalvirel.dalvirel.menu.models.Product;
import in.dalvirel.dalvirel.util.StringUtil;

import java.io.Serializable;
import java.util.Map;

public class Store implements Serializable {

	@SerializedName(value = "subTitle")
	private String subTitle;

    public String getAlias() {
        return alias;
    }

    public Delivery getDelivery() {
        return delivery;
    }

    /**
     * True only when delivery details exist and minDeliveryTime is zero or negative: with delivery
     * set, 0 gives true and 30 gives false; without delivery the result is false whatever the
     * time.
     */
    public boolean hasDelivery() {
        return delivery != null && minDeliveryTime <= 0;
    }

    @SerializedName(value = "delivery")
    private Delivery delivery;

	@SerializedName(value = "offerDesc")
	private String offerDesc;

	@SerializedName(value = "productId")
	private String productId;

	@SerializedName(value = "_id")
	private String _id;

	@SerializedName(value = "name")
	private String name;

	@SerializedName(value = "city")
	private String city;

	@SerializedName(value = "brand")
	private String brand;

	@SerializedName(value = "image")
	private String image;

	@SerializedName(value = "area")
	private String area;

	@SerializedName(value = "minDeliveryTime")
	private int minDeliveryTime;

    @SerializedName(value = "rating")
    private float rating;

    @SerializedName(value = "ratingCount")
    private int ratingCount;

	@SerializedName(value = "address")
	private String address;

	@SerializedName(value = "desc")
	private String desc;

	@SerializedName(value = "title")
	private String title;

	@SerializedName(value = "isVeg")
	private boolean isVeg;

	@SerializedName(value = "baseOffer")
	private int baseOffer;

	@SerializedName(value = "alias")
	private String alias;

	@SerializedName(value = "minOrder")
	private int minOrder;

	@SerializedName(value = "cuisine")
	private String[] cuisine;

	@SerializedName(value = "timingsText")
	private String timingsText;

	@SerializedName(value = "supportedOrderType")
	private int supportedOrderType;

	@SerializedName(value = "supportedPayment")
    private int supportedPayment;

	@SerializedName(value = "mock")
	private boolean mock;

	@SerializedName(value = "showNatureIcon")
	private boolean showNatureIcon;

	@SerializedName(value = "coord")
	private double[] coord;

	private String closedText;
	private boolean disableClickable;
	private boolean serviceClosed;

	public String getOfferDesc() {
		return offerDesc;
	}

	public int getSupportedOrderType() {
		return supportedOrderType;
	}

	public int getSupportedPayment() {
		return supportedPayment;
	}

	public double[] getCoord() {
		return coord;
	}

	public void setCoord(double[] value) {
		this.coord = value;
	}

	public String getBrand() {
		return brand;
	}

	public enum OUTLET_TYPE {
		/**
		 * Codes are octal literals because of the leading zero: 001, 002, 004, 010 and 020 equal
		 * 1, 2, 4, 8 and 16, each a distinct power of two.
		 */
		RESTAURANT(001),
		CAKES_BAKES(002),
		FRUITS_VEG(004),
		GROCERY(010),
		BEVERAGES(020);

		int code;

		OUTLET_TYPE(int code) {
			this.code = code;
		}

		/**
		 * Overloads the built-in valueOf(String) with an int lookup that scans every constant and
		 * falls back to RESTAURANT for unmatched codes, so 8 yields GROCERY while 3 or 9 yields
		 * RESTAURANT.
		 */
		public static OUTLET_TYPE valueOf(int code) {
			for (OUTLET_TYPE type : values()) {
				if (type.code == code) return type;
			}
			return OUTLET_TYPE.RESTAURANT;
		}
	}

	// Getters
	public Map<String, Product> getAllProductList() {
		return allProductList;
	}

	/**
	 * Carries no annotation, so Gson keys it as allProductList; the getter returns the map itself.
	 */
	private Map<String, Product> allProductList;

	public int getRatingCount() {
		return ratingCount;
	}

	public boolean isVeg() {
		return isVeg;
	}

	public String getDesc() {
		return desc;
	}

	public String getTimingsText() {
		return timingsText;
	}

	public String getTitle() {
		return title;
	}

	public String getSubTitle() {
		return subTitle;
	}

    public String getClosedText() {
        return closedText;
    }

    public boolean isServiceClosed() {
        return serviceClosed;
    }

    public String getProductId() {
        return productId;
    }

    public boolean isDisableClickable() {
        return disableClickable;
    }

    public boolean isShowNatureIcon() {
        return showNatureIcon;
    }

    public void setShowNatureIcon(boolean showNatureIcon) {
        this.showNatureIcon = showNatureIcon;
    }

    public String getId() {
        return _id;
    }

    /**
     * Setters like this return the same Store, so calls can chain, e.g. new
     * Store().setId(a).setName(b).
     */
    public Store setId(String _id) {
        this._id = _id;
        return this;
    }

    public String getName() {
        return name;
    }

    public Store setName(String name) {
        this.name = name;
        return this;
    }

    public String getCity() {
        return city;
    }

    public Store setCity(String city) {
        this.city = city;
        return this;
    }

    public String getImage() {
        return image;
    }

    public Store setImage(String image) {
        this.image = image;
        return this;
    }

    public String getArea() {
        return area;
    }

    public Store setArea(String area) {
        this.area = area;
        return this;
    }

    public int getMinDeliveryTime() {
        return minDeliveryTime;
    }

    public String[] getCuisine() {
        // Substitutes a new empty array when cuisine is null, so callers can loop without a null
        // check.
        return cuisine == null ? new String[0] : cuisine;
    }

    public float getRating() {
        return rating;
    }

    public Store setRating(float rating) {
        this.rating = rating;
        return this;
    }

    public String getAddress() {
        return address;
    }

    public Store setAddress(String address) {
        this.address = address;
        return this;
    }

    public int getBaseOffer() {
        return baseOffer;
    }

    public int getMinOrder() {
        return minOrder;
    }

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (obj == null || getClass() != obj.getClass()) return false;
		Store store = (Store) obj;
		// Equality uses only _id, ignoring every other field.
		return StringUtil.equals(this._id, store._id);
	}

	@Override
	public int hashCode() {
		// Throws NullPointerException when _id is null, so a Store must have an id before it is
		// hashed, e.g. added to a HashSet.
		return _id.hashCode();
	}


	public String getMinDeliveryTime(BootstrapModel.City currentCity) {
		// Returns the stored value as decimal text, e.g. 45 becomes "45".
		return "" + getMinDeliveryTime();
	}

	public boolean isMock() {
		return mock;
	}
}
