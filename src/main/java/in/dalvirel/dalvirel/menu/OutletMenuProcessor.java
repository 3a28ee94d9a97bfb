/*
 * Carries out menu actions for the outlet menu screens: adjusting the cart, opening the product
 * and variant activities, and showing the units dialog. A cart change first moves the shared
 * checkout count by the same amount and then goes through CartValidator. Navigation stores the
 * selected product in SharedContext rather than in the intent, so the opened activity must read it
 * from there.
 */
package in.dalvirel.dalvirel.menu;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.google.android.gms.analytics.Tracker;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.application.Session;
import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.cart.models.CartValidator;
import in.dalvirel.dalvirel.cart.models.SubOrder;
import in.dalvirel.dalvirel.menu.models.Product;
import in.dalvirel.dalvirel.outlet.models.Store;
import in.dalvirel.dalvirel.ui.controls.AppButton;

public class OutletMenuProcessor {

    private SharedContext sharedContext;
    private CartValidator cartValidator;
    private Context context;
    private Store currentStore;
    private Tracker appTracker;

    /**
     * The context's application object must be a Session, or the cast below throws
     * ClassCastException during construction.
     */
    public OutletMenuProcessor(SharedContext sharedContext, CartValidator cartValidator, Context context) {
        this.sharedContext = sharedContext;
        this.cartValidator = cartValidator;
        this.context = context;
        appTracker = ((Session) (this.context.getApplicationContext())).getAppTracker();

    }

    /**
     * Moves the running checkout count by count before updating the order; for example, a count of
     * 2 on a total of 3 gives 5, and a count of -1 on 5 gives 4. The returned item is whatever
     * CartValidator produces.
     */
    SubOrder.Item updateOrderInOutlet(String itemId, Product menuItem, int count, boolean isNew) {
        sharedContext.setCheckoutItemCount(sharedContext.getCheckoutItemCount() + count);
        return cartValidator.updateOrderInRestaurant(itemId, count, menuItem, isNew);

    }

    /**
     * Package-level entry that routes to the private variant launcher.
     */
    void navigateToVariantActivity(String alias, String location, Product menuItem) {
        onVariantItemClicked(alias, location, menuItem);
    }


    /**
     * Only alias and storeId travel as extras; the product is placed in SharedContext before the
     * activity starts.
     */
    public void navigateToItemPage(String alias,String location, Product menuItem){
        Intent intent = new Intent(context, OutletMenuProductActivity.class);
        intent.putExtra("alias",alias);
        intent.putExtra("storeId",location);
        sharedContext.setSelectedProduct(menuItem);
        context.startActivity(intent);
    }


    void navigateToUnitsPage(Product menuItem) {
        onUnitsMenuClick(menuItem);
    }



    /**
     * Builds a titleless dialog from the unit layout that cancels on an outside tap, shows resId
     * as its heading and wires the done button to cancel it; the dialog is returned without being
     * shown.
     */
    private Dialog getDialog(int resId) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.slide_up_unit_layout_dialog, null, false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(dialogView);

        // Transparent window background so only the inflated layout's own background is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        AppButton unitDoneButton = ((AppButton) dialog.findViewById(R.id.units_done_button));

        ((TextView) dialog.findViewById(R.id.unit_extra_dished_title)).setText(resId);

        unitDoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        return dialog;
    }

    /**
     * Sends the item details as extras, with a starting quantity of 1 and the product's min and
     * max limits. It also sets the static Session.isNavigatedFromVariant flag and stores the
     * product in SharedContext before launching.
     */
    private void onVariantItemClicked(String alias,String location, Product menuItem) {
        Intent intent = new Intent(context, OutletMenuVariantActivity.class);
        intent.putExtra("alias", alias);
        intent.putExtra("outletId", location);
        intent.putExtra("itemId", menuItem.getId());
        intent.putExtra("itemPrice", menuItem.getPrice());
        intent.putExtra("itemName", menuItem.getName());
        intent.putExtra("qtty", 1);
        intent.putExtra("minQtty", menuItem.getMinQty());
        intent.putExtra("maxQtty", menuItem.getMaxQty());
        intent.putExtra("itemImage", menuItem.getImage());
        intent.putExtra("isVariantAvailable", menuItem.isVariantAvailable());
        Session.isNavigatedFromVariant = true;
        sharedContext.setSelectedProduct(menuItem);
        context.startActivity(intent);
    }

    private void onUnitsMenuClick(Product menuItem) {
        Dialog productUnitsDialog = getDialog(R.string.menu_units);
        updateUnitRecyclerView(productUnitsDialog, menuItem);
        productUnitsDialog.show();
    }

    /**
     * Uses the product's own current quantity as the count, so the checkout total rises by that
     * amount; a product quantity of 3 adds 3.
     */
    public SubOrder.Item addVariant(String alias,Product menuItem, boolean isNew) {
        return updateOrderInOutlet(alias, menuItem, menuItem.getQtty(), isNew);
    }

    private void updateUnitRecyclerView(Dialog dialog, Product menuItem) {

    }
}
