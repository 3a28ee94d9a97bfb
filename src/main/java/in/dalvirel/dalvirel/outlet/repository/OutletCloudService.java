/*
 * Implements IOutletService over the Retrofit proxy from IOutletCloudServiceAPIs, which is built
 * once in the constructor and shared by all calls. Each synchronous method creates a fresh Call,
 * runs it with execute on the calling thread and returns the parsed body. A network failure throws
 * IOException, while a non-success HTTP status returns null because Retrofit leaves the body empty
 * then. Two package-private methods instead enqueue the call and hand the outcome to the caller's
 * Callback.
 */
package in.dalvirel.dalvirel.outlet.repository;

import in.dalvirel.dalvirel.cart.models.SubOrder;
import in.dalvirel.dalvirel.framework.restclient.RestClientService;
import in.dalvirel.dalvirel.menu.models.OutletMenuListResponseDataModel;
import in.dalvirel.dalvirel.menu.models.ProductList;
import in.dalvirel.dalvirel.menu.models.SignedUrlResponseModel;
import in.dalvirel.dalvirel.menu.models.Unit;
import in.dalvirel.dalvirel.menu.models.VariantResponseModel;
import in.dalvirel.dalvirel.outlet.models.Store;
import in.dalvirel.dalvirel.outlet.models.StoreListResponse;
import in.dalvirel.dalvirel.outlet.models.Stores;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

class OutletCloudService implements IOutletService {

    /**
     * Proxy shared by all methods. Every method invocation makes a new Call, so no Call object is
     * ever executed twice.
     */
    private final IOutletCloudServiceAPIs service;

    OutletCloudService(RestClientService restClientService) {
        service = restClientService.createService(IOutletCloudServiceAPIs.class);
    }

    @Override
    public Store getOutletById(String outletId) throws IOException {
        return service.getOutletById(outletId).execute().body();
    }

    @Override
    public Stores getOutletsList(double latitude, double longitude, boolean avoidMockOutlets, String filterQuery) throws IOException {
        return service.getOutletsList(latitude, longitude, avoidMockOutlets, filterQuery).execute().body();
    }

    @Override
    public StoreListResponse getStoreList(double latitude, double longitude,
                                          boolean populateImages, String filterQuery,String city,
                                          int pageIndex, String category,
                                          String[] receivedTypes,
                                          String uuid,String userId) throws IOException {
        // Arguments are reordered here: IOutletService lists city before pageIndex, while the
        // endpoint takes pageIndex first. So city=X with pageIndex=2 still reaches the city and
        // pageIndex parameters correctly.
        return service.getStoreList(latitude, longitude, populateImages, filterQuery,pageIndex,
                                    city,category,receivedTypes,uuid,userId)
                .execute().body();
    }

    @Override
    public OutletMenuListResponseDataModel getOutletMenuLists(String outletId, String alias, String groupName, String[] categories) throws IOException {
        // The single groupName is wrapped in a one-element array, so groups=Drinks is sent once. A
        // null groupName leaves a null element, which Retrofit drops, so no groups parameter is
        // sent.
        return service.getOutletMenuList(outletId, alias, new String[]{groupName}, categories).execute().body();
    }

    @Override
    public ProductList getOutletMenuListV2(String outletId, String alias) throws IOException {
        return service.getOutletMenuListV2(outletId, alias).execute().body();
    }

    @Override
    public VariantResponseModel getProductVariants(String outletId, String itemId) throws IOException {
        return service.getProductVariants(outletId, itemId).execute().body();
    }

    @Override
    public List<Unit> getSelectedUnits(String outletId, String itemId) throws IOException {
        return service.getSelectedUnits(outletId, itemId).execute().body();
    }

    @Override
    public SignedUrlResponseModel getSignedUrl(String fileName) throws IOException {
        return service.getSignedUrl(fileName).execute().body();
    }

    @Override
    public VariantResponseModel validateVariant(String outletId, String itemId, SubOrder.Item item) throws IOException {
        return service.validateVariant(outletId, itemId, item).execute().body();
    }

    @Override
    public OutletMenuListResponseDataModel getOutletMenuGroups(String outletId, String alias, String[] categories) throws IOException {
        return service.getOutletMenuGroups(outletId, alias, categories).execute().body();
    }

    /**
     * Same request as getOutletMenuLists, but queued instead of executed, and nothing is returned
     * here. An unsuccessful HTTP status reaches the callback through onResponse. Only transport or
     * conversion errors arrive in onFailure.
     */
    void getOutletMenuListsAsync(String outletId, String alias, String groupName, String[] categories, Callback<OutletMenuListResponseDataModel> callback) {
        Call<OutletMenuListResponseDataModel> call = service.getOutletMenuList(outletId, alias, new String[]{groupName}, categories);
        call.enqueue(callback);
    }

    /**
     * Queued form of getOutletMenuGroups. It is reachable only through this class, not through
     * IOutletService.
     */
    void getOutletMenuGroupsAsync(String outletId, String alias, String[] categories, Callback<OutletMenuListResponseDataModel> callback) {
        Call<OutletMenuListResponseDataModel> call = service.getOutletMenuGroups(outletId, alias, categories);
        call.enqueue(callback);
    }
}
