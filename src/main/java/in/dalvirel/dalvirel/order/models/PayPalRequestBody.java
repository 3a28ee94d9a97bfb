/*
 * Carries the order id, currency code, amount, transaction id and PayPal nonce sent to the server
 * to settle a PayPal payment; every field is set separately.
 */
package in.dalvirel.dalvirel.order.models;

/**
 * Sent to the server with the PayPal nonce to settle a PayPal payment.
 */
public class PayPalRequestBody {

    private String orderId;
    private String currencyCode;
    /**
     * amount is a String, so the caller decides its formatting, such as the number of decimals,
     * before setting it.
     */
    private String amount;
    private String transactionId;
    private String paymentNonce;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setPaymentNonce(String paymentNonce) {
        this.paymentNonce = paymentNonce;
    }
}
