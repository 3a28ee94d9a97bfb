/*
 * Implements IMainService without any network access. The constructor accepts a DatabaseManager
 * but keeps no reference to it, and every method returns null whatever its arguments. Any caller
 * that is given this service must therefore treat null as "no data". None of its methods declares
 * IOException.
 */
package in.dalvirel.dalvirel.main.repository;

import in.dalvirel.dalvirel.db.DatabaseManager;
import in.dalvirel.dalvirel.location.models.GeoAddress;
import in.dalvirel.dalvirel.location.models.PlacesPrediction;
import in.dalvirel.dalvirel.main.models.BootstrapModel;
import in.dalvirel.dalvirel.outlet.models.Store;
import in.dalvirel.dalvirel.outlet.models.Stores;

import java.util.List;

public class MainLocalService implements IMainService {

    public MainLocalService(DatabaseManager databaseManager) {

    }

    @Override
    public BootstrapModel getAppInfo(String appVersion,String city, double lat, double lng) {
        return null;
    }

    @Override
    public PlacesPrediction predictPlaces(String input) {
        return null;
    }

    @Override
    public GeoAddress getLocationAddress(String latlng) {
        return null;
    }

    @Override
    public GeoAddress getCurrentAddress(String latlng) {
        return null;
    }

    @Override
    public List<Store> getOutlets(double lat, double lng, boolean isMock) {
        return null;
    }

    @Override
    public Stores getOutletsList(double lat, double lng, boolean isMock, String query) {
        return null;
    }
}
