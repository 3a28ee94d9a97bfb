package in.dalvirel.dalvirel.payment.models;

/**
 * A Citrus transaction result, as read by GatewayResponse.parse.
 */
public class CitrusResponse {

    private String txId;
    private String txStatus;
    private String amount;

    public String getTxId() {
        return txId;
    }

    public String getTxStatus() {
        return txStatus;
    }

    public String getAmount() {
        return amount;
    }
}
