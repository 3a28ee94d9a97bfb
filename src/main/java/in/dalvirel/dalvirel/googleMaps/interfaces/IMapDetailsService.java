/*
 * Common contract for the map data sources. The two lookups may throw IOException, while the
 * recent-location methods don't; each implementation here throws UnsupportedOperationException for
 * operations its source doesn't back.
 */
package in.dalvirel.dalvirel.googleMaps.interfaces;

import in.dalvirel.dalvirel.location.models.GeoAddress;
import in.dalvirel.dalvirel.location.models.PlacesPrediction;
import in.dalvirel.dalvirel.location.models.RecentLocation;

import java.io.IOException;
import java.util.List;

public interface IMapDetailsService {
    PlacesPrediction predictPlaces(String searchKeyword) throws IOException;

    GeoAddress getLocationAddress(String searchKeyword) throws IOException;

    void updateRecentLocation(RecentLocation recentLocation);

    List<RecentLocation> getRecentLocations();
}
