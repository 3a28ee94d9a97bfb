/*
 * Carries one result set for the main screen, such as an address, recent locations, outlet counts,
 * outlets or a review model. Every setter except setDeliveredOrderModel also stores a fixed tag in
 * the public method field, so method names the kind of data written last while earlier data stays
 * in place. Outlet getters pass the stored list through Utils.getOutlets with the caller's
 * SharedContext.
 */
package in.dalvirel.dalvirel.main.models;

import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.location.models.GeoAddress;
import in.dalvirel.dalvirel.location.models.OutletsCountModel;
import in.dalvirel.dalvirel.location.models.RecentLocation;
import in.dalvirel.dalvirel.outlet.models.DeliveredOrderModel;
import in.dalvirel.dalvirel.outlet.models.OutletReviewModel;
import in.dalvirel.dalvirel.outlet.models.Store;
import in.dalvirel.dalvirel.outlet.models.Stores;
import in.dalvirel.dalvirel.util.Utils;

import java.util.Collections;
import java.util.List;

public class MainActivityModel {
    private BootstrapModel bootstrapModel;
    private GeoAddress address;
    private OutletReviewModel outletReviewModel;
    private List<DeliveredOrderModel> deliveredOrderModel;
    private Stores outletsList;
    /**
     * Null until a tagging setter runs; setting several payloads in turn keeps only the last tag.
     */
    public String method;

    /**
     * Never null: an unset list reads as an immutable empty list.
     */
    public List<RecentLocation> getRecentLocations() {
        return recentLocations == null ? Collections.<RecentLocation>emptyList() : recentLocations;
    }

    public void setRecentLocations(List<RecentLocation> recentLocations) {
        method = "RecentLocations";
        this.recentLocations = recentLocations;
    }

    private List<RecentLocation> recentLocations;

    public GeoAddress getAddress() {
        return address;
    }

    public void setAddress(GeoAddress address) {
        method = "Addresses";
        this.address = address;
    }


    private List<OutletsCountModel> outletsCount;

    /**
     * Unlike getRecentLocations, this returns null when unset.
     */
    public List<OutletsCountModel> getOutletsCount() {
        return outletsCount;
    }

    public void setOutletsCount(List<OutletsCountModel> outletsCount) {
        method = "OutletsCount";
        this.outletsCount = outletsCount;
    }

    private List<Store> outlets;

    public List<Store> getOutlets(SharedContext sharedContext) {
        return Utils.getOutlets(outlets, sharedContext);
    }

    public void setOutlets(List<Store> outlets) {
        method = "Outlets";
        this.outlets = outlets;
    }

    public OutletReviewModel getOutletReviewModel() {
        return outletReviewModel;
    }

    public void setOutletReviewModel(OutletReviewModel outletReviewModel) {
        method = "OutletsRating";
        this.outletReviewModel = outletReviewModel;
    }

    public List<DeliveredOrderModel> getDeliveredOrderModel() {
        return deliveredOrderModel;
    }

    /**
     * Stores the list without changing method.
     */
    public void setDeliveredOrderModel(List<DeliveredOrderModel> deliveredOrderModel) {
        this.deliveredOrderModel = deliveredOrderModel;
    }

    /**
     * Reads the stores held by outletsList, so setOutletsList must have been called first.
     */
    public List<Store> getOutletsCollection(SharedContext sharedContext){
        return Utils.getOutlets(outletsList.getStores(),sharedContext);
    }

    public Stores getOutletsList(SharedContext sharedContext){
        return outletsList;
    }

    public void setOutletsList(Stores outletsList) {
        method = "OutletsList";
        this.outletsList = outletsList;
    }
}
