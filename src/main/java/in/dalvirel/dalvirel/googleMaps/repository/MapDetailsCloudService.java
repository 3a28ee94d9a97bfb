/*
 * Serves place predictions and reverse-geocoded addresses by running Retrofit calls through an
 * IMapDetailsCloudServiceAPIs proxy that the rest client builds. Recent-location storage is left
 * to the local service, and reading recents here throws.
 */
package in.dalvirel.dalvirel.googleMaps.repository;

import android.content.Context;

import in.dalvirel.dalvirel.framework.restclient.RestClientService;
import in.dalvirel.dalvirel.googleMaps.interfaces.IMapDetailsService;
import in.dalvirel.dalvirel.location.models.GeoAddress;
import in.dalvirel.dalvirel.location.models.PlacesPrediction;
import in.dalvirel.dalvirel.location.models.RecentLocation;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;

public class MapDetailsCloudService implements IMapDetailsService {
    private final Context context;
    private final IMapDetailsCloudServiceAPIs service;
    private MapDetailsLocalService mapDetailsLocalService;

    public MapDetailsCloudService(RestClientService service, MapDetailsLocalService mapDetailsLocalService, Context context) {
        this.service = service.createService(IMapDetailsCloudServiceAPIs.class);
        this.mapDetailsLocalService = mapDetailsLocalService;
        this.context = context;
    }

    @Override
    public GeoAddress getLocationAddress(String searchKeyword) throws IOException {
        Call<GeoAddress> geoAddressCall = service.getLocationAddress(searchKeyword);
        // execute() blocks the calling thread until the response arrives, so call this off the
        // Android main thread. body() is null for a non-2xx response, and network failures surface
        // as IOException.
        return geoAddressCall.execute().body();
    }

    @Override
    public PlacesPrediction predictPlaces(String searchKeyword) throws IOException {
        // Uses the same synchronous pattern, sending the keyword as the autocomplete "input" query
        // parameter, so a null result means an unsuccessful response.
        Call<PlacesPrediction> placesPredictionCall = service.predictPlaces(searchKeyword);
        return placesPredictionCall.execute().body();
    }

    @Override
    public List<RecentLocation> getRecentLocations() {
        throw new UnsupportedOperationException("Recent location should be fetched from localservice");
    }

    @Override
    public void updateRecentLocation(RecentLocation recentLocation) {

    }
}
