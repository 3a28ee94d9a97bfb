/*
 * Carries the Paytm order parameters as public mutable fields. PaymentPaytm copies each one into
 * its parameter map under the same name, so a field left null reaches the gateway as null.
 */
package in.dalvirel.dalvirel.payment.models;

public class PaytmRequest {

    public String MID;
    public String ORDER_ID;
    public String CUST_ID;
    public String INDUSTRY_TYPE_ID;
    public String CHANNEL_ID;
    public String TXN_AMOUNT;
    public String WEBSITE;
    public String CALLBACK_URL;
    public String CHECKSUMHASH;
    public String EMAIL;

    public String MOBILE_NO;

    /**
     * The argument order differs from the field order, starting with CHANNEL_ID and ending with
     * EMAIL. Because every argument is a String, two swapped positions still compile without
     * error.
     */
    public PaytmRequest( String CHANNEL_ID, String CUST_ID, String INDUSTRY_TYPE_ID, String MID, String MOBILE_NO,
                         String ORDER_ID, String TXN_AMOUNT, String WEBSITE, String CHECKSUMHASH, String CALLBACK_URL,
                         String EMAIL) {

        this.CALLBACK_URL = CALLBACK_URL;
        this.CHANNEL_ID = CHANNEL_ID;
        this.CUST_ID = CUST_ID;
        this.INDUSTRY_TYPE_ID = INDUSTRY_TYPE_ID;
        this.MID = MID;
        this.MOBILE_NO = MOBILE_NO;
        this.ORDER_ID = ORDER_ID;
        this.TXN_AMOUNT = TXN_AMOUNT;
        this.WEBSITE = WEBSITE;
        this.CHECKSUMHASH = CHECKSUMHASH;
        this.EMAIL = EMAIL;
    }
}
