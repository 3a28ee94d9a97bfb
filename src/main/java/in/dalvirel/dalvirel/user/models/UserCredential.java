/*
 * Holds access, id and refresh tokens, an expires_in count and two status flags. With no
 * constructor or setters these stay null, 0 or false unless filled reflectively, and neither
 * expires_in nor id_token has a getter.
 */
package in.dalvirel.dalvirel.user.models;

public class UserCredential {

    private String access_token;
    private String id_token;
    private String refresh_token;
    private int expires_in;
    private boolean mobile_status;
    private boolean email_status;

    public String getAccessToken() {
        return access_token;
    }

    public String getRefreshToken() {
        return refresh_token;
    }

    public boolean isMobile_status() {
        return mobile_status;
    }

    public boolean isEmail_status() {
        return email_status;
    }
}
