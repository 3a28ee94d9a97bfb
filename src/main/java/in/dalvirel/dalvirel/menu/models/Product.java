/*
 * Represents one menu product as parsed from JSON, carrying catalogue data, prices, stock flags
 * and the cart state the app tracks for it. Prices resolve through fallbacks: a positive computed
 * price wins, otherwise the plain price is used. Per-unit prices are read from the Unit objects
 * held in units. Quantities live both on the product and on each unit, and resetUnits and
 * getSelectedUnits work on unit quantities only. Equality and hashing depend solely on _id, so
 * products sharing an id count as one in sets and maps.
 */
package in.dalvirel.dalvirel.menu.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Product {
    @SerializedName(value = "groups") private String[] groups;
    @SerializedName(value = "categories") private String[] categories;
    @SerializedName(value = "filters") private String[] filters;

    private String outletId;
    /**
     * Fields such as maxOfferAmount, basePrice, supportedPayment, maxQty and minQty have no setter
     * in this class, so their values come from field-level deserialization such as Gson's.
     */
    private float maxOfferAmount;

    public String _id;
    public String name;
    public float price;
    public String desc, brand, weight, ingredients;
    private String image;
    private boolean isWishListed;

    private boolean isInCart;

    private float netPrice, computedPrice;
    private float list, offer, basePrice;
    private int supportedPayment;

    private int qtty;
    private boolean isUnitAvailable;
    private boolean isVariantAvailable;
    private List<Variant> variants;

    /**
     * Starts as an empty list, so the unit loops below do nothing on a product that never received
     * units.
     */
    private List<Unit> units = new ArrayList<>();
    private long cartRefId;
    private List<VariantItem> selectedVariantItems;
    private float variantNetPrice;

    private int maxQty, minQty;
    private boolean notAllowAddToCart;
    private String outOfStockLabel;

    private String message;

    private boolean isVeg, isEgg;

    private String nextAvailability;

    public boolean isWishListed() {
        return this.isWishListed;
    }

    public void setIsWishListed(boolean isWishListed) {
        this.isWishListed = isWishListed;
    }

    public String getId() {
        return _id;
    }

    public void setId(String _id) {
        this._id = _id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getComputedPrice() {
        // A zero or negative computed price counts as absent: computedPrice 0 with price 120
        // returns 120, while computedPrice 95 returns 95.
        return computedPrice <= 0f ? price : computedPrice;
    }

    /**
     * Returns the parsed array as is, or a new empty array when it is absent, so callers can loop
     * without a null check.
     */
    public String[] getCategories() {
        return null == categories ? new String[0] : categories;
    }

    public String[] getFilters() {
        return null == filters ? new String[0] : filters;
    }

    public void setFilters(String[] filters) {
        this.filters = filters;
    }

    public List<Unit> getUnits() {
        return units;
    }

    public void setUnits(List<Unit> units) {
        this.units = units;
    }

    public float getOffer() {
        return offer;
    }

    public void setOffer(float offer) {
        this.offer = offer;
    }

    public int getQtty() {
        return qtty;
    }

    public void setQtty(int qtty) {
        this.qtty = qtty;
    }

    /**
     * Applies offer as a percentage of the unit's computed price: a unit at 200 with offer 10
     * gives 200 - 20 = 180. A null unit yields 0 rather than an exception.
     */
    public float getOfferedUnitPrice(Unit unit) {
        if (unit != null) {
            float price = getUnitComputedPriceAmount(unit);
            return price - (price * this.offer / 100);
        }

        return 0;
    }

    /**
     * Picks the larger of the unit's computed and list price, e.g. computed 80 and list 100 give
     * 100.
     */
    public float getUnitAmount(Unit unit) {
        return unit.getComputedPrice() >= unit.getList() ? unit.getComputedPrice() : unit.getList();
    }

    public float getUnitComputedPriceAmount(Unit unit) {
        return unit.getComputedPrice();
    }

    public float getUnitListAmount(Unit unit) {
        return unit.getList();
    }

    /**
     * Returns the same value as getComputedPrice, since computedPrice > 0 and computedPrice <= 0
     * split the cases the same way.
     */
    public float getAmount() {
        return computedPrice > 0 ? computedPrice : price;
    }

    public String getBrand() {
        return brand;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getIngredients() {
        return ingredients;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        Product product = (Product) o;
        // Two products are equal when their _id strings match, whatever their other fields.
        // hashCode below uses the same key, keeping equal products in the same hash bucket.
        return _id.equals(product._id);
    }

    @Override
    public int hashCode() {
        return _id.hashCode();
    }

    /**
     * Clears only the per-unit quantities and leaves the product's own qtty unchanged.
     */
    public void resetUnits() {
        for (Unit unit : units) {
            unit.setQtty(0);
        }
    }

    /**
     * Builds a new list of the units whose quantity is above zero, in the order of units. Changing
     * the returned list does not change units, though the Unit objects inside are shared.
     */
    public List<Unit> getSelectedUnits() {
        List<Unit> selectedUnits = new ArrayList<>();
        for (Unit unit : getUnits()) {
            if (unit.getQtty() > 0) {
                selectedUnits.add(unit);
            }
        }

        return selectedUnits;
    }

    public float getList() {
        return list;
    }

    public void setList(float list) {
        this.list = list;
    }

    public float getMaxOfferAmount() {
        return maxOfferAmount;
    }

    public int getSupportedPayment() {
        return supportedPayment;
    }

    public boolean isUnitAvailable() {
        return isUnitAvailable;
    }

    public boolean isVariantAvailable() {
        return isVariantAvailable;
    }

    public void setSelectedVariantItems(List<VariantItem> selectedVariantItems) {
        this.selectedVariantItems = selectedVariantItems;
    }

    public List<VariantItem> getSelectedVariantItems() {
        return selectedVariantItems;
    }

    public long getCartRefId() {
        return cartRefId;
    }

    public void setCartRefId(long cartRefId) {
        this.cartRefId = cartRefId;
    }

    public void setVariants(List<Variant> variants) {
        this.variants = variants;
    }

    public List<Variant> getVariants() {
        return variants;
    }

    public float getBasePrice() {
        return basePrice;
    }

    public int getMaxQty() {
        return maxQty;
    }

    public int getMinQty() {
        return minQty;
    }

    public float getNetPrice() {
        return netPrice;
    }

    public void setNetPrice(float netPrice) {
        this.netPrice = netPrice;
    }

    public String getOutletId() {
        return outletId;
    }

    public void setOutletId(String outletId) {
        this.outletId = outletId;
    }

    public void setVariantNetPrice(float variantNetPrice) {
        this.variantNetPrice = variantNetPrice;
    }

    public float getVariantNetPrice() {
        return variantNetPrice;
    }

    /**
     * Unlike getCategories and getFilters, this returns the field as is, which may be null.
     */
    public String[] getGroups() {
        return groups;
    }

    public void setGroups(String[] groups) {
        this.groups = groups;
    }

    public void setMessage(String message) {
        this.message = message;

    }

    public String getMessage() {
        return this.message;
    }

    public boolean getIsInCart() {
        return isInCart;
    }

    public void setIsInCart(boolean isInCart) {
        this.isInCart = isInCart;
    }

    public boolean isVeg() {
        return this.isVeg;
    }
    
    public String getNextAvailability() {
        return nextAvailability;
    }

    public boolean isEgg() {
        return this.isEgg;
    }
    public boolean isNotAllowAddToCart() {
        return notAllowAddToCart;
    }

    public String getOutOfStockLabel() {
        return outOfStockLabel;
    }
}
