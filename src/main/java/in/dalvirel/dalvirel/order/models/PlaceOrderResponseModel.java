/*
 * Order id and amount of a placed order; it has setters only, so values go in but are not read
 * here.
 */
package in.dalvirel.dalvirel.order.models;

public class PlaceOrderResponseModel {

    private String orderId;
    private float amount;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }
}
