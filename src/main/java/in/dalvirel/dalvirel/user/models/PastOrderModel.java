/*
 * Order snapshot holding sub-orders, delivery address parts, amounts and a nested Payment that
 * records only a type string. The address setters return the instance for chaining, while
 * setPayment and setAmount return void. Of the fields declared from amount onward, only amount and
 * payment have accessors.
 */
package in.dalvirel.dalvirel.user.models;

import in.dalvirel.dalvirel.cart.models.SubOrder;

import java.util.List;

public class PastOrderModel {

    private List<SubOrder> subOrders;

    /**
     * Returns the stored list itself, not a copy, so changes made through it affect this model; it
     * stays null until assigned, since no setter exists here.
     */
    public List<SubOrder> getOrders() {
        return subOrders;
    }

    private String address;
    private String landmark;
    private String area;
    private String city;

    public String getAddress() {
        return address;
    }

    public PastOrderModel setAddress(String address) {
        this.address = address;
        return this;
    }

    public String getLandmark() {
        return landmark;
    }

    public PastOrderModel setLandmark(String landmark) {
        this.landmark = landmark;
        return this;
    }

    public String getArea() {
        return area;
    }

    public PastOrderModel setArea(String area) {
        this.area = area;
        return this;
    }

    public String getCity() {
        return city;
    }

    public PastOrderModel setCity(String city) {
        this.city = city;
        return this;
    }

    public static class Payment{
        /**
         * Package-private, so classes in this package can also read it directly, bypassing
         * getType.
         */
        String type;

        public String getType() {
            return type;
        }

        public Payment setType(String type) {
            this.type = type;
            return this;
        }
    }

    private float amount;
    private String cartType;
    private boolean isFavorite;
    private float netAmount;
    private float offerAmount;
    private float orderAmount;
    private float discountAmount;
    private float serviceTaxAmount;
    private String promoCode;
    private long expectedDeliveryTime;
    private String serviceTaxPercentage;
    private String[] coords;

    public Payment getPayment() {
        return payment;
    }

    public void setPayment(Payment payment) {
        this.payment = payment;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    /**
     * Declared after its accessors; placement does not matter, since it has no initializer.
     */
    private Payment payment;


}
