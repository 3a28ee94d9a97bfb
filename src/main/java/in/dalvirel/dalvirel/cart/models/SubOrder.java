/*
 * Holds one outlet's share of a cart: the outlet's details, the ordered items and the amounts,
 * delivery charges and validation error that go with them. A SubOrder is built from a Store or
 * empty, items are added or removed through it, and each nested Item tracks its own price,
 * quantity limits, units and variants. Item's quantity methods apply the minQty and maxQty rules
 * when the user steps the count up or down. Two SubOrders count as equal when they share an outlet
 * id, so a cart can hold at most one per outlet in any hash-based collection.
 */
package in.dalvirel.dalvirel.cart.models;

import in.dalvirel.dalvirel.menu.models.Unit;
import in.dalvirel.dalvirel.menu.models.VariantItem;
import in.dalvirel.dalvirel.outlet.models.Store;
import in.dalvirel.dalvirel.util.StringUtil;
import in.dalvirel.dalvirel.util.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One outlet's portion of an order, serializable so it can be stored or passed whole along with
 * its nested items.
 */
public class SubOrder implements Serializable {
    /**
     * New sub-orders start editable until setIsEditable(false) is called.
     */
    private boolean isEditable = true;
    /**
     * The field initializer and the no-arg constructor both assign a fresh list, so a newly built
     * instance never starts with a null items list.
     */
    private ArrayList<Item> items = new ArrayList<>();
    private float amount;
    private String outletId;
    private String orderId;
    private OrderValidationError err;
    private float deliveryCharge;
    private int outletType;
    /**
     * Starts at zero and is overwritten by the Store constructor with the store's base offer.
     */
    private float baseOffer = 0.0F;
    private long expectedDeliveryTime;
    private String outletName;
    private int distance;
    private double[] coord;
    private String area;
    private String brand;
    private float itemsAmount;
    private float netAmount;
    private float listDeliveryFee;
    private float deliveryFeeSavings;
    private float computedAmount;
    private float computedOfferAmount;
    private float computedPackageCostAmount;
    private float taxAmount;
    private boolean isStoreClosedOnExpectedDelTime;
    private float providerDeliveryCharge;
    public float getBaseOffer(){
        return baseOffer;
    }
    public SubOrder() {
        this.items = new ArrayList<Item>();
    }

    /**
     * Calls this() first so the items list exists, then copies the outlet id (derived through
     * Utils.getOutletId), base offer, coordinates, name, area and brand from the store.
     */
    public SubOrder(Store store) {
        this();
        this.outletId = Utils.getOutletId(store);
        this.baseOffer = store.getBaseOffer();
        this.coord = store.getCoord();
        this.outletName = store.getName();
        this.area = store.getArea();
        this.brand = store.getBrand();
    }

    public String getOutletId() {
        return this.outletId;
    }

    public float getAmount() {
        return this.amount;
    }

    /**
     * Returns this so calls can be chained while building a sub-order.
     */
    public SubOrder setAmount(float amount) {
        this.amount = amount;
        return this;
    }

    /**
     * Replaces a null list with a new empty one on read, so callers that iterate never see null
     * even after setItems(null).
     */
    public ArrayList<Item> getItems() {
        if (items == null) {
            items = new ArrayList<>();
        }
        return items;
    }

    public SubOrder setItems(ArrayList<Item> items) {
        this.items = items;
        return this;
    }

    public void addItem(Item item) {
        this.items.add(item);
    }

    public int getOutletType() {
        return outletType;
    }

    public void setOutletType(int outletType) {
        this.outletType = outletType;
    }

    /**
     * Creates a blank Item, appends it to this sub-order and hands it back so the caller can fill
     * it through the chained Item setters.
     */
    public Item addNewItem() {
        Item item = new Item();
        addItem(item);
        return item;
    }

    /**
     * Removes by Item.equals; Item does not override it, so this removes the exact instance passed
     * in.
     */
    public void remove(Item cartItem) {
        items.remove(cartItem);
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * A single cart line: product id, name, quantity with optional min and max limits, several
     * price fields, and optional units and variants.
     */
    public static class Item implements Serializable {
        private String _id;
        private String name;
        private int qtty;
        private float basePrice;
        private float netPrice;
        private float price;
        private float computedPrice;
        private List<Unit> units;
        private String weight;
        private int supportedPayment;
        private float list;
        private boolean isVariantAvailable;
        private List<VariantItem> variants;
        /**
         * Set to the current time in milliseconds when the item object is created; setCartRefId
         * can overwrite it.
         */
        private long cartRefId = System.currentTimeMillis();
        private String[] groups;
        private int maxQty;
        private int minQty;
        private String message;
        private boolean isInCart;
        private String nextAvailability;
        private String outOfStockLabel;
        private boolean avail;

        public String getId() {
            return _id;
        }

        /**
         * Setters that return this let an item be filled in one chained expression after
         * addNewItem.
         */
        public Item setId(String id) {
            _id = id;
            return this;
        }

        public String getName() {
            return name;
        }

        public Item setName(String name) {
            this.name = name;
            return this;
        }

        public int getQtty() {
            return qtty;
        }

        public Item setQtty(int qtty) {
            this.qtty = qtty;
            return this;
        }

        public float getComputedPrice() {
            return computedPrice;
        }

        public Item setComputedPrice(float computedPrice) {
            this.computedPrice = computedPrice;
            return this;
        }

        public float getPrice() {
            return price;
        }

        public Item setPrice(float price) {
            this.price = price;
            return this;
        }

        /**
         * Returns an immutable empty list when no units were set, so adding to the result fails;
         * use setUnits to attach a list.
         */
        public List<Unit> getUnits() {
            return (this.units == null ? Collections.<Unit>emptyList() : this.units);
        }

        public void setUnits(List<Unit> units) {
            this.units = units;
        }

        public float getUnitOfferedAmount(Unit u) {
            return u.getComputedPrice();
        }

        public float getOfferedAmount() {
            return this.getAmount();
        }

        /**
         * Prefers the computed price when it is positive and falls back to price otherwise; for
         * example computedPrice 0 and price 50 gives 50, while computedPrice 45 gives 45.
         */
        public float getAmount() {
            return (computedPrice > 0) ? computedPrice : price;
        }

        private float getTotalOfferedAmount() {
            float amount = getTotalUnitsOfferedAmount();
            if (hasVariants()) {
                amount += getOfferedAmount();
            } else {
                amount += getOfferedAmount() * this.qtty;
            }
            return amount;
        }

        private float getTotalUnitsOfferedAmount() {
            float amount = 0.0F;
            if (hasUnits()) {
                for (Unit unit : this.units) {
                    amount += getUnitOfferedAmount(unit) * unit.getQtty();
                }
            }
            return amount;
        }

        private boolean hasUnits() {
            return (this.units != null && this.units.size() > 0);
        }

        private boolean hasVariants() {
            return (this.variants != null && this.variants.size() > 0);
        }

        /**
         * With a minimum set, the first tap jumps straight to it: minQty 3 takes qtty 0 to 3, or 1
         * to 4; once at or above the minimum each tap adds one, and the count stays put only while
         * qtty equals maxQty. Without a minimum every tap adds one and maxQty is not checked.
         */
        public void addQtty() {
            if (this.minQty > 0) {
                if (this.qtty == maxQty) {
                    this.qtty = this.qtty;
                } else if (this.qtty < this.minQty) {
                    this.qtty += this.minQty;
                } else {
                    this.qtty++;
                }
            } else {
                this.qtty++;
            }

        }

        /**
         * Does nothing at zero; with minQty 3 a quantity of exactly 3 drops straight to 0, while 4
         * drops to 3, so the line is cleared rather than going below its minimum from that point.
         */
        public void reduceQtty() {
            if (this.qtty > 0) {
                if (this.minQty > 0 && this.minQty == this.qtty) {
                    this.qtty -= this.minQty;
                } else {
                    this.qtty--;
                }
            }
        }

        public void setImage(String img) {
            this.image = img;
        }

        public String getImage() {
            return this.image;
        }

        public void remove(Unit unit) {
            this.units.remove(unit);
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public int getSupportedPayment() {
            return supportedPayment;
        }

        public void setSupportedPayment(int what) {
            this.supportedPayment = what;
        }

        public float getList() {
            return list;
        }

        public void setList(float list) {
            this.list = list;
        }

        /**
         * Clears the quantity in one step instead of counting down.
         */
        public void reduceVariantQtty() {
            qtty = 0;
        }

        public void setVariantAvailable(boolean isVariantAvailable) {
            this.isVariantAvailable = isVariantAvailable;
        }

        public boolean getVariantAvailable() {
            return isVariantAvailable;
        }

        public void setVariants(List<VariantItem> variants) {
            this.variants = variants;
        }

        public List<VariantItem> getVariants() {
            // Like getUnits, an unset list comes back as an immutable empty list.
            return variants == null ? Collections.<VariantItem>emptyList() : variants;
        }

        public long getCartRefId() {
            return this.cartRefId;
        }

        public void setCartRefId(long refId) {
            this.cartRefId = refId;
        }

        public float getBasePrice() {
            return this.basePrice;
        }

        public void setBasePrice(float basePrice) {
            this.basePrice = basePrice;
        }

        public int getMaxQty() {
            return this.maxQty;
        }

        public void setMaxQty(int maxQty) {
            this.maxQty = maxQty;
        }

        public int getMinQty() {
            return this.minQty;
        }

        public void setMinQty(int minQty) {
            this.minQty = minQty;
        }

        public float getNetPrice() {
            return this.netPrice;
        }

        public void setNetPrice(float netPrice) {
            this.netPrice = netPrice;
        }

        public String[] getGroups() {
            return groups;
        }

        public void setGroups(String[] groups) {
            this.groups = groups;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setIsInCart(boolean isInCart) {
            this.isInCart = isInCart;
        }

        public void getIsInCart(boolean isInCart) {
            this.isInCart = isInCart;
        }

        public String getNextAvailability() {
            return nextAvailability;
        }

        public void setNextAvailability(String nextAvailability) {
            this.nextAvailability = nextAvailability;
        }

        public String getOutOfStockLabel() {
            return outOfStockLabel;
        }

        public void setOutOfStockLabel(String outOfStockLabel) {
            this.outOfStockLabel = outOfStockLabel;
        }

        public boolean getAvail() {
            return avail;
        }

        public void setAvail(boolean avail) {
            this.avail = avail;
        }

        private String image;

    }

    public void setExpectedDeliveryTime(long expectedDeliveryTime) {
        this.expectedDeliveryTime = expectedDeliveryTime;
    }

    public float getComputedOfferAmount() {
        return computedOfferAmount;
    }

    public float getComputedPackageCostAmount() {return computedPackageCostAmount;}

    public OrderValidationError getErr() {
        return err;
    }

    public float getDeliveryCharge() {
        return deliveryCharge;
    }

    public String getOutletName() {
        return outletName;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public double[] getCoord() {
        return coord;
    }
    public void setCoord(double[] coord) {
        this.coord = coord;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }
    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public boolean getIsEditable() {
        return isEditable;
    }

    public void setIsEditable(boolean editable) {
        isEditable = editable;
    }

    public float getItemsAmount() {
        return itemsAmount;
    }

    public void setItemsAmount(float itemsAmount) {
        this.itemsAmount = itemsAmount;
    }

    public float getProviderDeliveryCharge() {
        return providerDeliveryCharge;
    }

    public float getListDeliveryFee() {
        return listDeliveryFee;
    }

    public float getNetAmount() {
        return netAmount;
    }
    public float getDeliveryFeeSavings() { return deliveryFeeSavings;}

    public float getComputedAmount() {
        return computedAmount;
    }

    public boolean isStoreClosedOnExpectedDelTime() {return isStoreClosedOnExpectedDelTime;}

    /**
     * Compares only outletId through StringUtil.equals; items, amounts and every other field are
     * ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SubOrder subOrder = (SubOrder) o;
        return StringUtil.equals(outletId, subOrder.outletId);
    }

    @Override
    public int hashCode() {
        // Hashes only outletId, the one field equals compares, and uses 0 when it is null, so
        // equal sub-orders always hash alike.
        int result = outletId != null ? outletId.hashCode() : 0;
        result = 31 * result;
        return result;
    }

    public float getTaxAmount() {
        return taxAmount;
    }
}
