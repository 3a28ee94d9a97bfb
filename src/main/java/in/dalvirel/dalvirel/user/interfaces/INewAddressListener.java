/*
 * Callbacks that each receive a MainActivityModel, one for an address fetch result, one for a
 * recent-location fetch and one for a recent-location update.
 */
package in.dalvirel.dalvirel.user.interfaces;

import in.dalvirel.dalvirel.main.models.MainActivityModel;

public interface INewAddressListener {


    void onGetAddressCompleted(MainActivityModel addressDataModel);

    void onGetRecentLocationCompleted(MainActivityModel model);

    void onUpdateRecentLocationCompleted(MainActivityModel model);

}
