/*
 * Single entry point for map data. Address and prediction lookups go to a fresh cloud service from
 * the factory, recent-location reads and writes go to a fresh local service, and IOExceptions from
 * the network calls pass straight to the caller.
 */
package in.dalvirel.dalvirel.googleMaps.repository;

import in.dalvirel.dalvirel.location.models.GeoAddress;
import in.dalvirel.dalvirel.location.models.PlacesPrediction;
import in.dalvirel.dalvirel.location.models.RecentLocation;

import java.io.IOException;
import java.util.List;

public class MapDetailsRepository {
    private final MapDetailsServiceFactory mapDetailsServiceFactory;

    public MapDetailsRepository(MapDetailsServiceFactory mapDetailsServiceFactory) {
        this.mapDetailsServiceFactory = mapDetailsServiceFactory;
    }

    /**
     * latLng is passed unchanged as the geocode request's latlng value; the result is null when
     * the response is unsuccessful.
     */
    public GeoAddress getLocationAddress(String latLng) throws IOException {
        return mapDetailsServiceFactory.getCloudService().getLocationAddress(latLng);
    }

    public PlacesPrediction predictPlaces(String shash) throws IOException {
        return mapDetailsServiceFactory.getCloudService().predictPlaces(shash);
    }

    public List<RecentLocation> getRecentLocations() {
        return mapDetailsServiceFactory.getLocalService().getRecentLocations();
    }

    public void updateRecentLocation(RecentLocation recentLocation) {
        mapDetailsServiceFactory.getLocalService().updateRecentLocation(recentLocation);
    }
}
