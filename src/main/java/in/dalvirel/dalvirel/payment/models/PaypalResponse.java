/*
 * Read-only holder of a PayPal transaction id and status; this class never assigns either field.
 */
package in.dalvirel.dalvirel.payment.models;

public class PaypalResponse {

    private String transactionId;
    private String status;

    public String getTransactionId() {
        return transactionId;
    }

    public String getStatus() {
        return status;
    }
}
