/*
 * Holds a token, OTP, mobile, email and id, set once through the constructor or the nested
 * Builder; there are no setters, and only gcmToken has a getter.
 */
package in.dalvirel.dalvirel.user.models;

import com.google.gson.annotations.SerializedName;

public class OTPModel {

    private String gcmToken;
    /**
     * Gson reads and writes this field under the JSON key "otp_number"; the other fields keep
     * their Java names.
     */
    @SerializedName(value = "otp_number")
    private String otp;
    private String mobile;
    private String email;
    private int id;

    /**
     * The parameter order is gcmToken, mobile, email, otp, id, which differs from the field order,
     * so positional callers must follow this list.
     */
    public OTPModel(String gcmToken, String mobile, String email, String otp, int _id) {
        this.gcmToken = gcmToken;
        this.otp = otp;
        this.mobile = mobile;
        this.email = email;
        this.id = _id;
    }

    public String getGcmToken() {
        return gcmToken;
    }

    /**
     * Any string field left unset reaches the constructor as null, and an unset id reaches it as
     * 0.
     */
    public static class Builder {

        private String gcmToken;
        private int id;
        private String email;

        private String mobile;
        private String otp;

        public Builder setGcmToken(String gcmToken) {
            this.gcmToken = gcmToken;
            return this;
        }

        public Builder setOtp(String otp) {
            this.otp = otp;
            return this;
        }

        public Builder setMobile(String mobile) {
            this.mobile = mobile;
            return this;
        }

        public Builder setEmail(String email) {
            this.email = email;
            return this;
        }

        public Builder set_id(int id) {
            this.id = id;
            return this;
        }

        /**
         * Passes the values in the constructor's order, not the order of the setters.
         */
        public OTPModel build() {
            return new OTPModel(gcmToken, mobile, email, otp, id);
        }
    }
}
