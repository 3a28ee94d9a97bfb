/*
 * Implements IMainService over the network. The constructor asks RestClientService for a Retrofit
 * proxy of IMainServiceCloudAPIs, and each method builds a Call from that proxy and runs
 * execute(), which blocks the calling thread until the response arrives. The deserialized body is
 * returned directly, so a non-2xx response gives null instead of an exception, and connection
 * failures come out as IOException. Because every call blocks, these methods must run off the
 * Android main thread.
 */
package in.dalvirel.dalvirel.main.repository;

import in.dalvirel.dalvirel.framework.restclient.RestClientService;
import in.dalvirel.dalvirel.location.models.GeoAddress;
import in.dalvirel.dalvirel.location.models.PlacesPrediction;
import in.dalvirel.dalvirel.main.models.BootstrapModel;
import in.dalvirel.dalvirel.outlet.models.Store;
import in.dalvirel.dalvirel.outlet.models.Stores;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;

class MainCloudService implements IMainService {

    private final IMainServiceCloudAPIs service;
    private MainLocalService restaurantDataStore;

    /**
     * MainServiceFactory.createCacheService uses this constructor.
     */
    public MainCloudService(RestClientService service,MainLocalService restaurantDataStore) {
        this.service = service.createService(IMainServiceCloudAPIs.class);
    }

    public MainCloudService(RestClientService service) {
        this.service = service.createService(IMainServiceCloudAPIs.class);
    }

    @Override
    public BootstrapModel getAppInfo(String appVersion,String city, double lat, double lng) throws IOException {
            Call<BootstrapModel> callback = service.getAppInfo(appVersion, city, lat, lng);
            return callback.execute().body();
    }


    @Override
    public PlacesPrediction predictPlaces(String input) throws IOException {
        Call<PlacesPrediction> callback = service.predictPlaces(input);
        return callback.execute().body();
    }

    @Override
    public GeoAddress getLocationAddress(String latlng) throws IOException {
        Call<GeoAddress> callback = service.getLocationAddress(latlng);
        return callback.execute().body();
    }

    @Override
    public GeoAddress getCurrentAddress(String latlng) throws IOException {
        // Sends the same geocoding request as getLocationAddress, so both methods return the same
        // result for the same latlng.
        Call<GeoAddress> callback = service.getLocationAddress(latlng);
        return callback.execute().body();
    }

    @Override
    public List<Store> getOutlets(double lat, double lng, boolean isMock) throws IOException {
        // The primitive isMock is boxed here and so is never null, which means the
        // avoidMockOutlets query is always sent.
        Call<List<Store>> callback = service.getOutlets(lat, lng, isMock);
        return callback.execute().body();
    }

    @Override
    public Stores getOutletsList(double lat, double lng, boolean isMock, String cuisine) throws IOException {
        Call<Stores> callback = service.getOutletsList(lat, lng, isMock,cuisine);
        return callback.execute().body();
    }
}
