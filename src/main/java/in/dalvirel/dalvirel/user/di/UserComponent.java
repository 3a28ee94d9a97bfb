/*
 * Declares the injection entry points for the user screens, extending ActivityComponent so
 * implementations also provide everything that parent declares. Each method fills the members of
 * one screen type.
 */
package in.dalvirel.dalvirel.user.di;

import in.dalvirel.dalvirel.di.ActivityComponent;
import in.dalvirel.dalvirel.di.PerActivity;
import in.dalvirel.dalvirel.user.UserCurrentAndPastOrderDetailsActivity;
import in.dalvirel.dalvirel.user.UserCurrentAndPastOrdersListActivity;
import in.dalvirel.dalvirel.user.UserEditProfileActivity;
import in.dalvirel.dalvirel.user.UserLoginFragment;
import in.dalvirel.dalvirel.user.UserOTPRegistrationActivity;
import in.dalvirel.dalvirel.user.UserRecommendOutletActivity;
import in.dalvirel.dalvirel.user.UserRegistrationFragment;

/**
 * This component injects dependencies into the user activities and fragments.
 */
@PerActivity
public interface UserComponent extends ActivityComponent {
    void injectUserRegistration(UserRegistrationFragment registrationFragment);

    void injectUserLogin(UserLoginFragment userLoginFragment);

    void injectUserOTPRegistration(UserOTPRegistrationActivity otpRegistrationActivity);

    void injectUserEditProfile(UserEditProfileActivity editProfileActivity);

    /**
     * This method and the next share a name; Java chooses one by the argument's static type, so a
     * reference typed as neither screen class matches no overload.
     */
    void injectCurrentOrder(UserCurrentAndPastOrdersListActivity userCurrentAndPastOrdersListActivity);

    void injectCurrentOrder(UserCurrentAndPastOrderDetailsActivity userCurrentAndPastOrderDetailsActivity);

    void injectRecommendOutlet(UserRecommendOutletActivity userRecommendOutletActivity);
}
