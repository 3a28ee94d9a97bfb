/*
 * Callbacks for sign-in, sign-up and profile data, split by where the data came from: credentials
 * arrive as UserCredential, while profile data arrives as UserPreferences whether read locally,
 * from the cloud or as anonymous data. The save and post notifications carry nothing, except
 * onSaveUserCredentialCompleted and onSaveUserDataLocalCompleted, which pass an object back.
 */
package in.dalvirel.dalvirel.user.interfaces;

import in.dalvirel.dalvirel.user.models.UserCredential;
import in.dalvirel.dalvirel.user.models.UserPreferences;

public interface IUserDetails {

    void onSignInSignUpRequestCompleted(UserCredential userCredential);

    void onUserInfoRequestCompleted(UserPreferences userPreferences);

    void onGetUserCredentialCompleted(UserCredential userCredential);

    void onSaveUserCredentialCompleted(UserCredential userCredential);

    void onSaveUserDataCompleted();

    void onSaveUserEditDataCompleted();

    void onSaveUserDataLocalCompleted(UserPreferences userDataModel);

    void onGetUserDataFromLocalCompleted(UserPreferences userDataModel);

    void onGetUserDataFromCloudCompleted(UserPreferences userDataModel);

    void onGetAnonymousDataCompleted(UserPreferences userDataModel);

    void onAnonymousContentPosted();



}
