/*
 * Gives callers one entry point for bootstrap data, addresses, place predictions and outlet lists.
 * Each call asks MainServiceFactory for a new service object and passes the arguments on
 * unchanged, so no state is kept between calls. Outlet queries go through createCacheService and
 * the rest go through getCloudService. Both of these return a MainCloudService, so every method
 * makes a blocking network request and may return null.
 */
package in.dalvirel.dalvirel.main.repository;

import in.dalvirel.dalvirel.location.models.GeoAddress;
import in.dalvirel.dalvirel.location.models.PlacesPrediction;
import in.dalvirel.dalvirel.main.models.BootstrapModel;
import in.dalvirel.dalvirel.outlet.models.Store;
import in.dalvirel.dalvirel.outlet.models.Stores;

import java.io.IOException;
import java.util.List;

public class MainRepository  {

    private final MainServiceFactory dataStoreFactory;

    public MainRepository(MainServiceFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    public BootstrapModel getAppInfo(String version,String city, double lat, double lng) throws IOException {
        return dataStoreFactory.getCloudService().getAppInfo(version, city ,lat, lng);
    }

    public GeoAddress getLocationAddress(String latlng) throws IOException {
        return dataStoreFactory.getCloudService().getLocationAddress(latlng);
    }

    public GeoAddress getCurrentAddress(String latlng) throws IOException {
        return dataStoreFactory.getCloudService().getCurrentAddress(latlng);
    }


    public List<Store> getOutlets(double lat, double lng, boolean isMock) throws IOException {
        // Argument order is lat then lng, which matches the path order of the outlet endpoint.
        return dataStoreFactory.createCacheService().getOutlets(lat, lng,isMock);
    }

    public Stores getOutletsList(double lat, double lng, boolean isMock, String query) throws IOException {
        return dataStoreFactory.createCacheService().getOutletsList(lat, lng, isMock,query);
    }

    public PlacesPrediction predictPlaces(String input) throws IOException {
        return dataStoreFactory.getCloudService().predictPlaces(input);
    }
}
