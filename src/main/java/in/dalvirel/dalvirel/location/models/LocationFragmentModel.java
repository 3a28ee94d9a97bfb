/*
 * Carries one of several payloads for a location screen. Each setter except setDeliveredOrderModel
 * writes a fixed tag into the public method field, so a reader can tell which payload arrived last
 * and branch on it. Getters hand back the stored values, and the outlet getters pass the stored
 * stores through Utils.getOutlets together with a SharedContext.
 */
package in.dalvirel.dalvirel.location.models;

import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.main.models.BootstrapModel;
import in.dalvirel.dalvirel.outlet.models.DeliveredOrderModel;
import in.dalvirel.dalvirel.outlet.models.OutletReviewModel;
import in.dalvirel.dalvirel.outlet.models.Store;
import in.dalvirel.dalvirel.outlet.models.Stores;
import in.dalvirel.dalvirel.util.Utils;

import java.util.Collections;
import java.util.List;

public class LocationFragmentModel {
    private BootstrapModel bootstrapModel;
    private OutletReviewModel outletReviewModel;
    private List<RecentLocation> recentLocations;
    private GeoAddress address;
    private List<OutletsCountModel> outletsCount;
    private List<Store> outlets;
    private Stores outletsList;
    private List<DeliveredOrderModel> deliveredOrderModel;

    /**
     * Tag of the last tagging setter called; setting two payloads leaves only the later tag.
     */
    public String method;

    public List<RecentLocation> getRecentLocations() {
        // Never null: an unset list reads as Collections.emptyList, which is immutable.
        return this.recentLocations == null?Collections.<RecentLocation>emptyList():this.recentLocations;
    }

    public void setRecentLocations(List<RecentLocation> recentLocations) {
        method = "RecentLocations";
        this.recentLocations = recentLocations;
    }

    public GeoAddress getAddress() {
        return this.address;
    }

    public void setAddress(GeoAddress address) {
        method = "Addresses";
        this.address = address;
    }

    public List<OutletsCountModel> getOutletsCount() {

        return this.outletsCount;
    }

    public void setOutletsCount(List<OutletsCountModel> outletsCount) {
        method = "OutletsCount";
        this.outletsCount = outletsCount;
    }

    public List<Store> getOutlets(SharedContext sharedContext) {
        return Utils.getOutlets(outlets,sharedContext);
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
     * Unlike the other setters this leaves method unchanged.
     */
    public void setDeliveredOrderModel(List<DeliveredOrderModel> deliveredOrderModel) {
        this.deliveredOrderModel = deliveredOrderModel;
    }

    public void setOutletsList(Stores outletsList) {
        method = "OutletsList";
        this.outletsList = outletsList;
    }

    public Stores getOutletsList(SharedContext sharedContext) {
        return this.outletsList;
    }


    /**
     * Unwraps the stored Stores into its list before passing it to Utils.getOutlets, so
     * setOutletsList must have been called first.
     */
    public List<Store> getOutletsCollection(SharedContext sharedContext) {
        return Utils.getOutlets(this.outletsList.getStores(),sharedContext);
    }
}
