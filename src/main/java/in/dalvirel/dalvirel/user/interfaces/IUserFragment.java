/*
 * Navigation hooks an implementer supplies to switch between the login and registration fragments.
 */
package in.dalvirel.dalvirel.user.interfaces;

public interface IUserFragment {

    public void navigateToLoginFragment();

    public void navigateToRegistrationFragment();

}
