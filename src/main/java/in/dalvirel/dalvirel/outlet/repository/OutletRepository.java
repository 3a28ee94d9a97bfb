/*
 * Gives callers one entry point for outlet and menu data, taking a service from
 * OutletServiceFactory on each call. Only getOutletsList goes through the caching service, which
 * also saves the returned outlets locally. Every other method calls a new cloud service directly
 * and passes its arguments through unchanged.
 */
package in.dalvirel.dalvirel.outlet.repository;

import in.dalvirel.dalvirel.cart.models.SubOrder;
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

public class OutletRepository {

    private final OutletServiceFactory dataStoreFactory;

    public OutletRepository(OutletServiceFactory dataStoreFactory){
        this.dataStoreFactory = dataStoreFactory;
    }

    /**
     * Served by the cloud; the local outlets table that getOutletsList fills is not read here.
     */
    public Store getOutletById(String storeId) throws IOException {
        return dataStoreFactory.getCloudService().getOutletById(storeId);
    }

    /**
     * Each call wraps a new cloud service in a new caching service. The result is the cloud's,
     * with its stores saved as a side effect.
     */
    public Stores getOutletsList(double latitude, double longitude, boolean rangeEnquiry, String attribute) throws IOException {
        return dataStoreFactory.createCacheService().getOutletsList(latitude, longitude, rangeEnquiry, attribute);
    }

    public StoreListResponse getStoreList(double latitude, double longitude, boolean rangeEnquiry,
                                          String attribute, String sortBy, int limit,
                                          String cursor, String[] categories,
                                          String searchQuery, String mode) throws IOException {
        return dataStoreFactory.getCloudService().getStoreList(latitude, longitude, rangeEnquiry, attribute, sortBy, limit, cursor, categories, searchQuery, mode);
    }

    /**
     * Goes straight to the cloud, so the outlet_menu cache is neither read nor written on this
     * path.
     */
    public OutletMenuListResponseDataModel getOutletMenuGroups(String storeId, String tag, String[] filterBy) throws IOException {
        return dataStoreFactory.getCloudService().getOutletMenuGroups(storeId, tag, filterBy);
    }

    /**
     * Also cloud-only; mode is passed in the position the services take as the group, and the
     * cache-backed group lookup is not used from here.
     */
    public OutletMenuListResponseDataModel getOutletMenuLists(String storeId, String tag, String mode, String[] filterBy) throws IOException {
        return dataStoreFactory.getCloudService().getOutletMenuLists(storeId, tag, mode, filterBy);
    }

    public ProductList getOutletMenuListV2(String storeId, String tag) throws IOException {
        return dataStoreFactory.getCloudService().getOutletMenuListV2(storeId, tag);
    }
    
    public VariantResponseModel getProductVariants(String storeId, String variantId) throws IOException{
        return dataStoreFactory.getCloudService().getProductVariants(storeId, variantId);
    }
    
    public List<Unit> getSelectedUnits(String storeId, String itemId) throws IOException{
        return dataStoreFactory.getCloudService().getSelectedUnits(storeId, itemId);
    }
    
    public VariantResponseModel validateVariant(String storeId, String variantId, SubOrder.Item item) throws  IOException{
        return dataStoreFactory.getCloudService().validateVariant(storeId, variantId, item);
    }
    
    public SignedUrlResponseModel getSignedUrl(String itemId) throws IOException {
        return dataStoreFactory.getCloudService().getSignedUrl(itemId);
    }
}
