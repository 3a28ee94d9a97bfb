/*
 * Synchronous contract for fetching outlets, menus, product variants, units and a signed upload
 * URL. Every method blocks until a result arrives and reports transport failures as IOException.
 * In OutletCloudService, a non-success HTTP status yields a null result rather than an exception,
 * so callers receive null in that case.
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

public interface IOutletService {
    Store getOutletById(String outletId) throws IOException;

    Stores getOutletsList(double latitude, double longitude,
                          boolean avoidMockOutlets, String filterQuery) throws IOException;

    /**
     * groupName is a single group here, unlike the array of groups the HTTP endpoint accepts.
     */
    OutletMenuListResponseDataModel getOutletMenuLists(String outletId, String alias, String groupName, String[] categories) throws IOException;

    OutletMenuListResponseDataModel getOutletMenuGroups(String outletId, String alias, String[] categories) throws IOException;

    ProductList getOutletMenuListV2(String outletId, String alias) throws IOException;

    VariantResponseModel getProductVariants(String outletId, String itemId) throws IOException;

    List<Unit> getSelectedUnits(String outletId, String itemId) throws IOException;

    SignedUrlResponseModel getSignedUrl(String fileName) throws IOException;

    /**
     * city precedes pageIndex here, but OutletCloudService passes them to the endpoint in the
     * opposite order. Keep both in step when editing either signature.
     */
    StoreListResponse getStoreList(double latitude, double longitude,
                                   boolean populateImages, String filterQuery,
                                   String city, int pageIndex, String category,
                                   String[] receivedTypes,
                                   String uuid,String userId) throws IOException;

    VariantResponseModel validateVariant(String outletId, String itemId, SubOrder.Item item) throws IOException;
}
