/*
 * Implements the location contract over a remote API proxy created from IOutletCloudServiceAPIs by
 * RestClientService. Each method builds a request on that proxy, runs it with execute() and
 * returns the body or drops the response. Recent locations are left to the local service, so
 * getRecentLocations throws and updateRecentLocation does nothing. getLocationAddress and
 * getCurrentAddress send the same request.
 */
package in.dalvirel.dalvirel.location.repository;

import in.dalvirel.dalvirel.framework.restclient.RestClientService;
import in.dalvirel.dalvirel.location.models.GeoAddress;
import in.dalvirel.dalvirel.location.models.PlacesPrediction;
import in.dalvirel.dalvirel.location.models.RecentLocation;
import in.dalvirel.dalvirel.outlet.models.LogPushData;
import in.dalvirel.dalvirel.outlet.models.ReviewModel;
import in.dalvirel.dalvirel.outlet.repository.IOutletCloudServiceAPIs;

import java.io.IOException;
import java.util.List;

class LocationCloudService implements ILocationService {

    private final IOutletCloudServiceAPIs service;
    private LocationLocalService restaurantDataStore;

    public LocationCloudService(RestClientService restCLientService, LocationLocalService localService) {
        this.restaurantDataStore = localService;
        // The proxy is built once per instance and reused by every method.
        this.service = restCLientService.createService(IOutletCloudServiceAPIs.class);
    }

    public LocationCloudService(RestClientService restCLientService) {
        this.service = restCLientService.createService(IOutletCloudServiceAPIs.class);
    }

    @Override
    public List<RecentLocation> getRecentLocations() {
        throw new UnsupportedOperationException("Recent location should be fetched from localservice");
    }

    @Override
    public void updateRecentLocation(RecentLocation location) {
    }

    @Override
    public PlacesPrediction predictPlaces(String searchTerm) throws IOException {
        // The request is executed in place and its body returned directly; an IOException from
        // execute() reaches the caller unchanged.
        return service.predictPlaces(searchTerm).execute().body();
    }

    @Override
    public GeoAddress getLocationAddress(String latLng) throws IOException {
        return service.getLocationAddress(latLng).execute().body();
    }

    @Override
    public ReviewModel getRating(String orderId) throws IOException {
        return service.getRating(orderId).execute().body();
    }

    @Override
    public void submitRating(String orderId, ReviewModel reviewModel) throws IOException {
        // The response is not inspected, so here only an IOException signals failure.
        service.postRating(orderId, reviewModel).execute();
    }

    @Override
    public void postPushId(String phoneNumber, LogPushData logPushData) throws IOException {
        service.postPushId(phoneNumber, logPushData).execute();
    }

    @Override
    public GeoAddress getCurrentAddress(String latLng) throws IOException {
        // Same request as getLocationAddress, with the lat-lng string passed through.
        return service.getLocationAddress(latLng).execute().body();
    }
}
