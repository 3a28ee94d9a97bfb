/*
 * Collects one query's email, mobile, area, city and message through setters. The class declares
 * no getters and no logic of its own.
 */
package in.dalvirel.dalvirel.user.models;

/**
 * A question sent from the "no service here" form.
 */
public class UserQuery {

    private String email;
    private String mobile;
    private String area;
    private String city;
    private String message;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
