/*
 * Callback contract for the bootstrap flow: it asks for a user lookup dialog and delivers results
 * as a BootstrapModel or as MainActivityModel objects holding outlets or addresses.
 */
package in.dalvirel.dalvirel.main.interfaces;

import in.dalvirel.dalvirel.main.models.BootstrapModel;
import in.dalvirel.dalvirel.main.models.MainActivityModel;

public interface IBootstrap {
    void showUserLookupDialog();
    void onBootstrapCompleted(BootstrapModel bootstrapModel);
    void onGetOutletsCompleted(MainActivityModel mainActivityModel);
    void onCurrentAddressCompleted(MainActivityModel mainActivityModel);
    void onGetAddressCompleted(MainActivityModel mainActivityModel);
}
