/*
 * Operations a menu list screen exposes to its collaborators: hiding the keypad, navigating to
 * variant, units, item or menu-type pages, and refreshing the wishlist, snackbar, filter and
 * cart-total UI. It also gives access to the shared context and the current store, and
 * updateOrderInOutlet sets a product's quantity and returns the matching SubOrder.Item.
 */
package in.dalvirel.dalvirel.menu.interfaces;

import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.cart.models.SubOrder;
import in.dalvirel.dalvirel.menu.models.Product;
import in.dalvirel.dalvirel.outlet.models.Store;

public interface IOutletMenuListActivity {
    void hideKeypad();
    void setWishListSelection(boolean alreadyWishListed);
    void wishListUpdated();
    void notifyDataSetChanged();
    void navigateToVariantPage(String itemName, String itemImage, Product product);
    void navigateToUnitsPage(String itemName, Product product);
    void navigateToItemPage(String itemName, String itemImage, Product product);
    void navigateToOutletMenuType(int position);
    void filterItemClick(int pos);
    void showSnackBar();
    void updateTotalPriceInCartUI();
    SharedContext getSharedContext();
    Store getCurrentStore();
    SubOrder.Item updateOrderInOutlet(Product product, int quantity);
}
