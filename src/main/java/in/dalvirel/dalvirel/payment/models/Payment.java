/*
 * One class serves as both the body and the reply of the payment calls: the caller sets the mode,
 * status, amount, ids and contact details, and reads back status, ids and any gateway response.
 * email, mobile, userType and reason have setters but no getters, so they are only filled in here,
 * never read.
 */
package in.dalvirel.dalvirel.payment.models;

/**
 * Body and reply of the payment calls. status 0 starts a payment, 1 reports success, -1 failure.
 */
public class Payment {

    private int mode;
    private int status;
    /**
     * transactionId and paypalTxnId are separate fields, so one Payment can carry both a gateway
     * id and a PayPal id.
     */
    private String transactionId;
    private String paypalTxnId;
    private float amount;
    private String orderId;
    private String email;
    private String mobile;
    private int userType;
    private String reason;
    /**
     * gatewayResponse stays null unless a caller sets it or a parsed reply carries one.
     */
    private GatewayResponse gatewayResponse;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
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

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public GatewayResponse getGatewayResponse() {
        return gatewayResponse;
    }

    public void setGatewayResponse(GatewayResponse gatewayResponse) {
        this.gatewayResponse = gatewayResponse;
    }
}
