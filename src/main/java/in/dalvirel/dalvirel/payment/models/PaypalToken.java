/*
 * Read-only holder of a client token string; this class never assigns it.
 */
package in.dalvirel.dalvirel.payment.models;

public class PaypalToken {

    private String token;

    public String getToken() {
        return token;
    }
}
