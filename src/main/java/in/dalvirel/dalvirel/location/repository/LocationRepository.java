/*
 * Front for location data that routes each call to a service from LocationServiceFactory.
 * Recent-location reads and writes go to the local service, while predictions, addresses, ratings
 * and push ids go to the cloud service. Every call asks the factory again, which builds a new
 * service object each time, and IOException from the cloud side passes through to the caller.
 */
package in.dalvirel.dalvirel.location.repository;

import in.dalvirel.dalvirel.location.models.GeoAddress;
import in.dalvirel.dalvirel.location.models.PlacesPrediction;
import in.dalvirel.dalvirel.location.models.RecentLocation;
import in.dalvirel.dalvirel.outlet.models.LogPushData;
import in.dalvirel.dalvirel.outlet.models.ReviewModel;

import java.io.IOException;
import java.util.List;

public class LocationRepository {

    private final LocationServiceFactory dataStoreFactory;

    public LocationRepository(LocationServiceFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    public List<RecentLocation> getRecentLocations() {
        // Must stay on the local service, because the cloud service's getRecentLocations throws
        // UnsupportedOperationException.
        return dataStoreFactory.getLocalService().getRecentLocations();
    }

    public void updateRecentLocation(RecentLocation location) {
        dataStoreFactory.getLocalService().updateRecentLocation(location);
    }

    public PlacesPrediction predictPlaces(String searchTerm) throws IOException {
        return dataStoreFactory.getCloudService().predictPlaces(searchTerm);
    }

    public GeoAddress getLocationAddress(String placeId) throws IOException {
        return dataStoreFactory.getCloudService().getLocationAddress(placeId);
    }

    public ReviewModel getRating(String orderId) throws IOException {
        return dataStoreFactory.getCloudService().getRating(orderId);
    }

    public GeoAddress getCurrentAddress(String latLng) throws IOException {
        return dataStoreFactory.getCloudService().getCurrentAddress(latLng);
    }

    public void submitRating(String orderId, ReviewModel reviewModel) throws IOException {
        dataStoreFactory.getCloudService().submitRating(orderId, reviewModel);
    }

    public void postPushId(String dataId, LogPushData logPushData) throws IOException {
        dataStoreFactory.getCloudService().postPushId(dataId, logPushData);
    }
}
