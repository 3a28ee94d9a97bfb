/*
 * Defines the six lookups the repository layer needs: bootstrap configuration for an app version,
 * city and coordinates, place predictions for typed text, two address lookups by a latlng string,
 * and nearby outlets with or without a search term. Every method may throw IOException, so callers
 * must handle failed network calls.
 */
package in.dalvirel.dalvirel.main.repository;

import in.dalvirel.dalvirel.location.models.GeoAddress;
import in.dalvirel.dalvirel.location.models.PlacesPrediction;
import in.dalvirel.dalvirel.main.models.BootstrapModel;
import in.dalvirel.dalvirel.outlet.models.Store;
import in.dalvirel.dalvirel.outlet.models.Stores;

import java.io.IOException;
import java.util.List;

public interface IMainService {

    BootstrapModel getAppInfo(String version, String city, double lat, double lng) throws IOException;

    PlacesPrediction predictPlaces(String input) throws IOException;

    GeoAddress getLocationAddress(String latlng) throws IOException;

    GeoAddress getCurrentAddress(String latlng) throws IOException;

    List<Store> getOutlets(double lat, double lng, boolean isMock) throws IOException;

    Stores getOutletsList(double lat, double lng, boolean isMock, String cuisine) throws IOException;
}
