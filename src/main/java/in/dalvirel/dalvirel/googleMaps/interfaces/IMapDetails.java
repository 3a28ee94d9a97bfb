/*
 * Callbacks that hand back a MainActivityModel when an address lookup, a recent-location read or a
 * recent-location update completes.
 */
package in.dalvirel.dalvirel.googleMaps.interfaces;

import in.dalvirel.dalvirel.main.models.MainActivityModel;

public interface IMapDetails {
    void onGetAddressCompleted(MainActivityModel model);
    void onGetRecentLocationCompleted(MainActivityModel model);
    void onUpdateRecentLocationCompleted(MainActivityModel model);
}
