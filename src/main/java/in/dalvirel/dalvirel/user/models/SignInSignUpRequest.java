/*
 * Five strings set once by the constructor; with no getters or setters, only reflection, such as a
 * JSON serializer, can read them.
 */
package in.dalvirel.dalvirel.user.models;

public class SignInSignUpRequest {

    private String firstname;
    private String email;
    private String mobile;
    private String password;
    private String uuid;

    public SignInSignUpRequest(String firstname, String email, String mobile, String password, String uuid) {
        this.firstname = firstname;
        this.email = email;
        this.mobile = mobile;
        this.password = password;
        this.uuid = uuid;
    }

}
