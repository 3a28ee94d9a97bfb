/*
 * Collects a payment outcome into one set of upper-case fields, whichever gateway produced it.
 * Three static parse overloads fill it: from a Bundle read key by key, from a Citrus response
 * string with its response object and order id, and from a PaypalResponse. Each overload sets only
 * the fields its source supplies and leaves the rest null, so callers reading the getters must
 * allow for null.
 */
package in.dalvirel.dalvirel.payment.models;

import android.os.Bundle;

public class GatewayResponse {



    /**
     * Set only by the Bundle parse; responses built from Citrus or PayPal data keep it null.
     */
    private String RESPCODE;

    public String getRESPCODE() {
        return RESPCODE;
    }

    public String getRESPMSG() {
        return RESPMSG;
    }

    private String RESPMSG;
    private String IS_CHECKSUM_VALID;
    private String MID;
    private String TXNAMOUNT;
    private String ORDERID;
    private String STATUS;
    private String TXNID;

    public String getTXNID() {
        return TXNID;
    }

    public void setTXNID(String TXNID) {
        this.TXNID = TXNID;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getTXNDATE() {
        return TXNDATE;
    }

    public void setTXNDATE(String TXNDATE) {
        this.TXNDATE = TXNDATE;
    }

    public String getBANKTXNID() {
        return BANKTXNID;
    }

    public void setBANKTXNID(String BANKTXNID) {
        this.BANKTXNID = BANKTXNID;
    }

    public String getORDERID() {
        return ORDERID;
    }

    public void setORDERID(String ORDERID) {
        this.ORDERID = ORDERID;
    }

    private String TXNDATE;
    private String BANKTXNID;
    private String SUBS_ID;
    private String PAYMENTMODE;
    private String BANKNAME;
    private String GATEWAYNAME;
    private String CHECKSUMHASH;

    /**
     * Copies fifteen keys from the bundle. Bundle.getString returns null for a missing key, so an
     * absent entry just leaves that field null.
     */
    public static GatewayResponse parse(Bundle bundle) {

        GatewayResponse gatewayResponse = new GatewayResponse();

        gatewayResponse.RESPMSG = bundle.getString("RESPMSG");
        gatewayResponse.IS_CHECKSUM_VALID = bundle.getString("IS_CHECKSUM_VALID");
        gatewayResponse.RESPCODE = bundle.getString("RESPCODE");
        gatewayResponse.MID = bundle.getString("MID");
        gatewayResponse.TXNAMOUNT = bundle.getString("TXNAMOUNT");
        gatewayResponse.ORDERID = bundle.getString("ORDERID");
        gatewayResponse.STATUS = bundle.getString("STATUS");
        gatewayResponse.TXNID = bundle.getString("TXNID");
        gatewayResponse.SUBS_ID = bundle.getString("SUBS_ID");
        gatewayResponse.BANKTXNID = bundle.getString("BANKTXNID");
        gatewayResponse.TXNDATE = bundle.getString("TXNDATE");
        gatewayResponse.GATEWAYNAME = bundle.getString("GATEWAYNAME");
        gatewayResponse.PAYMENTMODE = bundle.getString("PAYMENTMODE");
        gatewayResponse.BANKNAME = bundle.getString("BANKNAME");
        gatewayResponse.CHECKSUMHASH = bundle.getString("CHECKSUMHASH");

        return gatewayResponse;
    }

    /**
     * Codes are held as strings, so leading zeros such as the one in "01" are kept, and comparison
     * needs equals rather than ==.
     */
    public static String TXN_SUCCESS= "01";
    public static String TXN_FAILED= "227";
    public static String TXN_DUPLICATE_ORDER_ID= "325";
    public static String TXN_PENDING= "06";
    public static String TXN_CLOSED= "04";
    public static String TXN_OPEN= "05";
    public static String USER_SUSPICIOUS= "100";
    public static String USER_BLOCKED= "105";

    /**
     * Puts the raw response string into RESPMSG and takes the order id from the argument rather
     * than from the Citrus object. Only five fields are set.
     */
    public static GatewayResponse parse(String response, CitrusResponse citrusResponse, String orderId) {

        GatewayResponse gatewayResponse = new GatewayResponse();

        gatewayResponse.RESPMSG = response;
        gatewayResponse.TXNID = citrusResponse.getTxId();
        gatewayResponse.TXNAMOUNT = citrusResponse.getAmount();
        gatewayResponse.setORDERID(orderId);
        gatewayResponse.STATUS = citrusResponse.getTxStatus();

        return gatewayResponse;
    }

    /**
     * Sets only TXNID and STATUS; RESPMSG and RESPCODE stay null for PayPal results.
     */
    public static GatewayResponse parse(PaypalResponse paypalResponse) {

        GatewayResponse gatewayResponse = new GatewayResponse();

        gatewayResponse.TXNID = paypalResponse.getTransactionId();
        gatewayResponse.STATUS = paypalResponse.getStatus();

        return gatewayResponse;
    }
}
