/*
 * Data holder for one order: per-stage strings such as placed and delivered, float amounts,
 * delivery address parts, empName and empMobile, sub-orders, a refund and a nested Payment. Two
 * pieces of logic live here: getAddress collapses empty comma slots in place, and PlacedComparator
 * sorts orders by their placed string, with non-null values in descending order and nulls last.
 * err, expectedDeliveryTime and overseasData have getters but no setters.
 */
package in.dalvirel.dalvirel.user.models;

import in.dalvirel.dalvirel.cart.models.CartModel;
import in.dalvirel.dalvirel.cart.models.OrderValidationError;
import in.dalvirel.dalvirel.cart.models.Refund;
import in.dalvirel.dalvirel.util.StringUtil;

import java.util.Comparator;
import java.util.List;

public class PastOrdersDataModel {
    /**
     * Shared instance for List.sort or Collections.sort; PlacedComparator keeps no state, so one
     * object serves every call.
     */
    public static PlacedComparator PLACED_DESC_COMPARATOR = new PlacedComparator();

    private String accepted;
    /**
     * Defaults to 1 rather than 0 when never set.
     */
    private int orderType = 1;
    private String userId;
    /**
     * Getter only; with no setter here it is null unless filled by field access or reflection.
     */
    private OrderValidationError err;
    private int empId;
    /**
     * Stored floats only: no method here derives amount, computedAmount, paidAmount or
     * paidOSAmount from one another or from the sub-orders.
     */
    private float amount;
    private float computedAmount;
    private String orderId;
    /**
     * Numeric status, 0 until set; no method here keeps it consistent with the per-stage string
     * fields such as placed or delivered.
     */
    private int status;
    private String createdTime;
    private String expectedDeliveryTime;
    private String delivered;
    /**
     * Compared as text by PlacedComparator, so newest-first order holds only if the stored format
     * sorts lexically in time order.
     */
    private String placed;
    private String dispatched;
    private String ready;
    private boolean favorite;
    private String empName;
    private String empMobile;
    private List<PastOrderSubOrder> subOrders;
    private CartModel.OverseasData overseasData;
    private Payment payment;
    private String inReview;
    private float paidOSAmount;
    private float paidAmount;
    /**
     * Defaults to false; it is exposed through getIsCancellable, and isEditable likewise through
     * getIsEditable.
     */
    private boolean isCancellable;

    private String address;
    private String landmark;
    private String area;
    private String city;
    /**
     * Boxed Double elements, so entries can be null; the accessors enforce no length or order.
     */
    private Double[] coord;
    private String pending;
    private String cancelled;
    private String rejected;
    private boolean isEditable;
    private Refund refund;
    private float taxAmount;
    private float deliveryCharge;

    private float netAmount;
    private float offerAmount;
    private float serviceTaxAmount;
    private float discountAmount;

    public String getAccepted() {
        return accepted;
    }

    public void setAccepted(String accepted) {
        this.accepted = accepted;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public OrderValidationError getErr() {
        return err;
    }

    public int getEmpId() {
        return empId;
    }

    public void setEmpId(int empId) {
        this.empId = empId;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public float getComputedAmount() {
        return computedAmount;
    }

    public void setComputedAmount(float computedAmount) {
        this.computedAmount = computedAmount;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAddress() {
        // The cleaned text is written back to the field, so this getter changes stored state; an
        // address rejected by StringUtil.isNotEmpty is returned unchanged.
        if (StringUtil.isNotEmpty(address)) {
            // The triple pattern must run first: "A, , , B" becomes "A, B", whereas running only
            // the ", ," pass would leave "A, , B". Neither pattern contains regex metacharacters,
            // so replaceAll matches them literally.
            address = address.replaceAll(", , ,", ",");
            // Collapses a single empty slot, e.g. "A, , B" to "A, B".
            address = address.replaceAll(", ,", ",");
        }
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLandmark() {
        return landmark;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public float getNetAmount() {
        return netAmount;
    }

    public void setNetAmount(float netAmount) {
        this.netAmount = netAmount;
    }

    public float getOfferAmount() {
        return offerAmount;
    }

    public void setOfferAmount(float offerAmount) {
        this.offerAmount = offerAmount;
    }

    public float getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(float discountAmount) {
        this.discountAmount = discountAmount;
    }

    public float getServiceTaxAmount() {
        return serviceTaxAmount;
    }

    public void setServiceTaxAmount(float serviceTaxAmount) {
        this.serviceTaxAmount = serviceTaxAmount;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getExpectedDeliveryTime() {
        return expectedDeliveryTime;
    }

    public String getPlaced() {
        return placed;
    }

    public void setPlaced(String placed) {
        this.placed = placed;
    }

    public List<PastOrderSubOrder> getSubOrders() {
        return subOrders;
    }

    public void setSubOrders(List<PastOrderSubOrder> subOrders) {
        this.subOrders = subOrders;
    }

    public String getDelivered() {
        return delivered;
    }

    public void setDelivered(String delivered) {
        this.delivered = delivered;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getEmpMobile() {
        return empMobile;
    }

    public void setEmpMobile(String empMobile) {
        this.empMobile = empMobile;
    }

    public String getDispatched() {
        return dispatched;
    }

    public void setDispatched(String dispatched) {
        this.dispatched = dispatched;
    }

    public String getReady() {
        return ready;
    }

    public void setReady(String ready) {
        this.ready = ready;
    }

    public float getDeliveryCharge() {
        return deliveryCharge;
    }

    public void setDeliveryCharge(float deliveryCharge) {
        this.deliveryCharge = deliveryCharge;
    }

    public float getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(float taxAmount) {
        this.taxAmount = taxAmount;
    }

    public Double[] getCoord() {
        return coord;
    }

    public void setCoord(final Double[] coord) {
        // Stores the caller's array reference, so later changes to that array show through
        // getCoord.
        this.coord = coord;
    }

    public Refund getRefund() {
        return refund;
    }

    public void setRefund(Refund refund) {
        this.refund = refund;
    }

    public CartModel.OverseasData getOverseasData() {
        return overseasData;
    }

    /**
     * Named getIsEditable, so JavaBeans-style introspection sees a property called isEditable.
     */
    public boolean getIsEditable() {
        return isEditable;
    }

    public void setIsEditable(boolean isEditable) {
        this.isEditable = isEditable;
    }

    public Payment getPayment() {
        return payment;
    }

    public void setPayment(Payment payment) {
        this.payment = payment;
    }

    public String getInReview() {
        return inReview;
    }

    public void setInReview(String inReview) {
        this.inReview = inReview;
    }

    public float getPaidOSAmount() {
        return paidOSAmount;
    }

    public void setPaidOSAmount(float paidOSAmount) {
        this.paidOSAmount = paidOSAmount;
    }

    public float getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(float paidAmount) {
        this.paidAmount = paidAmount;
    }

    public boolean getIsCancellable() {
        return isCancellable;
    }

    public void setIsCancellable(boolean isCancellable) {
        this.isCancellable = isCancellable;
    }

    public String getPending() {
        return pending;
    }

    public void setPending(String pending) {
        this.pending = pending;
    }

    public String getCancelled() {
        return cancelled;
    }

    public void setCancelled(String cancelled) {
        this.cancelled = cancelled;
    }

    public String getRejected() {
        return rejected;
    }

    public void setRejected(String rejected) {
        this.rejected = rejected;
    }

    /**
     * Both placed values null compare equal, and a null sorts after any non-null. Non-null strings
     * compare in reverse natural order: a.placed "A" and b.placed "B" give "B".compareTo("A") > 0,
     * so b sorts before a.
     */
    public static class PlacedComparator implements Comparator<PastOrdersDataModel> {

        @Override
        public int compare(final PastOrdersDataModel a, final PastOrdersDataModel b) {
            // Reads the fields directly, so a null a or b itself throws NullPointerException.
            final String astr = a.placed;
            final String bstr = b.placed;
            if (astr == null && bstr == null) {
                return 0;
            }
            if (bstr == null) {
                return -1;
            }
            if (astr == null) {
                return 1;
            }
            // Reverse order.
            return bstr.compareTo(astr);
        }
    }

    /**
     * Payment detail for an order: mode and status codes, transaction ids and an amount. status
     * starts at 0; setMode returns the instance for chaining, while the other setters return void.
     */
    public static class Payment {
        private int mode;
        private int status = 0;
        private String transactionId;
        private String paypalTxnId;

        private float amount;

        public int getMode() {
            return mode;
        }

        public Payment setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTransactionId() {
            return transactionId;
        }

        public void setTransactionId(String transactionId) {
            this.transactionId = transactionId;
        }

        /**
         * Writes the same field as setPaypalTxnId; whichever of the two runs last sets the stored
         * id.
         */
        public void setpaypalTxnId(String paypalTxnId) {
            this.paypalTxnId = paypalTxnId;
        }

        public String getPaypalTxnId() {
            return paypalTxnId;
        }

        public void setPaypalTxnId(String paypalTxnId) {
            this.paypalTxnId = paypalTxnId;
        }

        public float getAmount() {
            return amount;
        }

        public void setAmount(float amount) {
            this.amount = amount;
        }
    }
}
