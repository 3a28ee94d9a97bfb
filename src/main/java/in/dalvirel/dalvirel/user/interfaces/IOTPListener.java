/*
 * Callbacks for one-time-password steps; only verification passes back data, a UserCredential,
 * while triggering passes a single errorFree flag.
 */
package in.dalvirel.dalvirel.user.interfaces;

import in.dalvirel.dalvirel.user.models.UserCredential;

public interface IOTPListener {

    void onVerifyOTPCompleted(UserCredential userCredential);

    void onTriggerOTPCompleted(boolean errorFree);

    void onForgotPasswordCompleted();

    void onChangePasswordCompleted();
}
