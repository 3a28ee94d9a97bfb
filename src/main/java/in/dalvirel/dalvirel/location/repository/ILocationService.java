/*
 * Contract shared by the cloud and local location services, letting LocationRepository route each
 * call to one of them. The network-facing methods declare IOException. The local implementation
 * serves recent locations and returns null or does nothing for the rest, while the cloud one
 * throws on getRecentLocations.
 */
package in.dalvirel.dalvirel.location.repository;

import in.dalvirel.dalvirel.location.models.GeoAddress;
import in.dalvirel.dalvirel.location.models.PlacesPrediction;
import in.dalvirel.dalvirel.location.models.RecentLocation;
import in.dalvirel.dalvirel.outlet.models.LogPushData;
import in.dalvirel.dalvirel.outlet.models.ReviewModel;

import java.io.IOException;
import java.util.List;

public interface ILocationService {

    List<RecentLocation> getRecentLocations();

    void updateRecentLocation(RecentLocation location);

    PlacesPrediction predictPlaces(String searchTerm) throws IOException;

    GeoAddress getLocationAddress(String placeId) throws IOException;

    ReviewModel getRating(String orderId) throws IOException;

    void submitRating(String orderId, ReviewModel reviewModel) throws IOException;

    void postPushId(String orderId, LogPushData logPushData) throws IOException;

    GeoAddress getCurrentAddress(String placeId) throws IOException;
}
