/*
 * Callback contract for location-driven results: outlet counts, the store list, the current
 * address and a rating each arrive through their own method, while postPushId hands over a push
 * identifier with its LogPushData.
 */
package in.dalvirel.dalvirel.main.interfaces;

import in.dalvirel.dalvirel.location.models.OutletsCountModel;
import in.dalvirel.dalvirel.main.models.MainActivityModel;
import in.dalvirel.dalvirel.outlet.models.LogPushData;
import in.dalvirel.dalvirel.outlet.models.ReviewModel;
import in.dalvirel.dalvirel.outlet.models.StoreListResponse;

import java.util.List;

public interface ILocationListener {
    void onGetOutletsCountCompleted(List<OutletsCountModel> outletReviewModels);
    void onStoreListCompleted(StoreListResponse storeListResponse);
    void onCurrentAddressCompleted(MainActivityModel mainActivityModel);
    void postPushId(String pushId, LogPushData updates);
    public void getRatingCompleted(ReviewModel reviewModel);
}
