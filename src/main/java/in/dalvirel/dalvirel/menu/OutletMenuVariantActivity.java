/*
 * Lets the user choose variant options and a quantity for one menu product, shows the resulting
 * prices, and adds or updates that product in the cart once the server has validated the choice.
 * Intent extras supply the product identity, quantity bounds and whether the screen was opened
 * from Checkout. Variants come from the shared context's selected product, a variant fetch, or a
 * validation of the existing cart item. Every quantity or selection change goes through
 * validateVariant, which debounces a MyTimerTask that disables the UI and asks the presenter to
 * validate; the reply rebuilds the VariantProcessor, re-renders and re-enables the UI. Photo
 * variants add a path: choose camera or gallery, confirm, fetch a signed URL, upload, store the
 * download URL and revalidate.
 */
package in.dalvirel.dalvirel.menu;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.analytics.Tracker;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.squareup.picasso.Picasso;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.application.Session;
import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.cart.CheckoutPresenter;
import in.dalvirel.dalvirel.cart.models.CartValidator;
import in.dalvirel.dalvirel.cart.models.SubOrder;
import in.dalvirel.dalvirel.common.Enums;
import in.dalvirel.dalvirel.framework.view.BaseActivity;
import in.dalvirel.dalvirel.menu.adapter.VariantRecyclerAdapter;
import in.dalvirel.dalvirel.menu.interfaces.IOutletMenuVariantActivity;
import in.dalvirel.dalvirel.menu.interfaces.IProductListener;
import in.dalvirel.dalvirel.menu.models.OutletMenuListActivityModel;
import in.dalvirel.dalvirel.menu.models.OutletMenuListResponseDataModel;
import in.dalvirel.dalvirel.menu.models.Product;
import in.dalvirel.dalvirel.menu.models.ProductList;
import in.dalvirel.dalvirel.menu.models.SignedUrlResponseModel;
import in.dalvirel.dalvirel.menu.models.Variant;
import in.dalvirel.dalvirel.menu.models.VariantItem;
import in.dalvirel.dalvirel.menu.models.VariantResponseModel;
import in.dalvirel.dalvirel.outlet.di.DaggerOutletComponent;
import in.dalvirel.dalvirel.outlet.di.OutletModule;
import in.dalvirel.dalvirel.outlet.models.Store;
import in.dalvirel.dalvirel.ui.controls.AppButton;
import in.dalvirel.dalvirel.ui.controls.AppTextView;
import in.dalvirel.dalvirel.user.UserDetailsPresenter;
import in.dalvirel.dalvirel.util.FileUtil;
import in.dalvirel.dalvirel.util.StringUtil;
import in.dalvirel.dalvirel.util.Utils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OutletMenuVariantActivity extends BaseActivity<OutletMenuListActivityModel> implements
        IOutletMenuVariantActivity, IProductListener {

    /**
     * SELECT_PICTURE is matched only in onActivityResult and MY_PERMISSION only in
     * onRequestPermissionsResult, so sharing the value 100 does not make them collide.
     * CAMERA_REQUEST serves both as a permission request code and as an activity request code.
     */
    private static final int SELECT_PICTURE = 100;
    private static final int CAMERA_REQUEST = 1888;
    private static final int MY_PERMISSION = 100;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * None of the three presenters is assigned in this class's code, yet setPresenter dereferences
     * all of them, so they must be populated before onActivityCreated runs.
     */
    UserDetailsPresenter userDetailsPresenter;
    OutletMenuListPresenter presenter;
    CheckoutPresenter checkOutPresenter;

    private String alias;
    private String itemId;
    private String outletId;
    private Context context;
    /**
     * qtty is the quantity shown and sent for validation. minQtty and maxQtty come from the
     * intent, and each defaults to 1 when the extra is absent.
     */
    private int qtty,minQtty,maxQtty;
    private Float itemPrice;
    private Tracker appTracker;
    private File photoFile;
    private Uri photoURI;
    /**
     * Intent extra, 0 when absent. It selects which cart entry to edit in the Checkout lookup, and
     * it is copied onto the product only when greater than 0.
     */
    private long cartRefId;
    /**
     * Built on the UI thread by validateVariant and read later by MyTimerTask, so the task always
     * validates the item from the most recent change.
     */
    private SubOrder.Item validateCartItem;
    /**
     * Set when the add-to-cart button starts a validation and cleared when that validation's reply
     * arrives; while set, a reply without variant errors adds the product and closes the screen.
     */
    private boolean isAddToCartAction;
    public Store currentStore;
    private OutletMenuProcessor outletMenuProcessor;
    /**
     * Any value other than "Checkout" (case-insensitive) is treated as the normal menu flow; a
     * missing extra is normalised back to "Menu".
     */
    private String fromPage = "Menu";

    private VariantProcessor variantProcessor;
    VariantRecyclerAdapter variantRecyclerAdapter;

    @BindView(R.id.name)
    protected TextView titleName;

    @BindView(R.id.item_image)
    protected ImageView productImage;

    @BindView(R.id.item_count)
    protected TextView itemCountTextView;

    /**
     * Not assigned in this class's code, but it is dereferenced in onActivityCreated for the cart
     * model and the selected product.
     */
    SharedContext sharedContext;

    @BindView(R.id.empty_view)
    protected AppTextView emptyView;

    @BindView(R.id.add_cart)
    protected Button addToCart;

    @BindView(R.id.add_Item)
    protected ImageButton addItem;

    @BindView(R.id.remove_item)
    protected ImageButton removeItem;

    @BindView(R.id.detailed_amount_container)
    protected LinearLayout selectedVariantContainer;

    @BindView(R.id.qty_container)
    protected LinearLayout quantityContainer;

    @BindView(R.id.base_price_amount)
    protected TextView basePrice;

    @BindView(R.id.base_price_container)
    protected RelativeLayout basePriceContainer;

    @BindView(R.id.net_amount)
    protected TextView netPrice;

    @BindView(R.id.progress_bar)
    protected ProgressBar progressBar;

    @BindView(R.id.sliding_layout)
    protected SlidingUpPanelLayout slidingUpPanelLayout;

    @BindView(R.id.variant_recycler_view)
    protected RecyclerView variantRecyclerView;

    @BindView(R.id.reset)
    protected ImageView variantReset;

    /**
     * One Timer serves the whole activity: it is created in onActivityCreated and cancelled in
     * onDestroy. myTimerTask holds the pending debounce task, and delay is in milliseconds.
     */
    Timer timer;
    MyTimerTask myTimerTask;
    private long delay = 550;
    /**
     * When true, the first tap on add-to-cart only hides the keyboard and clears this flag instead
     * of validating.
     */
    boolean isKeypadOpened;

    /**
     * TimerTask.run executes on the Timer's background thread, so every view change and the
     * presenter call are posted to the UI thread.
     */
    private class MyTimerTask extends TimerTask {

        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // These steps put the screen into a waiting state; renderSelectedVariantItems
                    // reverses each one when a validation reply is rendered.
                    emptyView.setVisibility(View.VISIBLE);
                    variantRecyclerView.setEnabled(false);
                    variantRecyclerView.setClickable(false);
                    netPrice.setTextColor(getResources().getColor(R.color.outlet_image_trans_layer_color));
                    addToCart.setEnabled(false);
                    addToCart.setBackgroundColor(getResources().getColor(R.color.dark_gray));
                    progressBar.setVisibility(View.VISIBLE);

                    // The last argument is false here and true in the Checkout path of
                    // onActivityCreated, which validates the existing cart item.
                    presenter.validateVariant(alias, itemId, validateCartItem,false);
                }
            });
        }
    }

    @Override
    protected void onActivityCreated() {
        // Views must be bound before anything below touches them, and setPresenter runs right
        // after so replies can reach this view.
        ButterKnife.bind(this);
        context = this;
        setPresenter();
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Requires the application object to be a Session.
        appTracker = ((Session) getApplicationContext()).getAppTracker();
        Intent intent = getIntent();
        alias = intent.getStringExtra("alias");
        outletId = intent.getStringExtra("outletId");
        itemId = intent.getStringExtra("itemId");
        itemPrice = intent.getFloatExtra("itemPrice", 0);
        String itemName = intent.getStringExtra("itemName");
        String itemImage = intent.getStringExtra("itemImage");
        cartRefId = intent.getLongExtra("cartRefId", 0);
        // getStringExtra returns null for a missing extra, and the default is restored so later
        // equalsIgnoreCase calls never see null.
        fromPage = intent.getStringExtra("fromPage");
        if (StringUtil.isEmpty(fromPage)) {
            fromPage = "Menu";
        }
        // Normalises the starting quantity: an intent quantity above 1 is kept (5 stays 5);
        // otherwise a minimum above 1 wins (qtty 1 with minQtty 3 becomes 3); otherwise a quantity
        // of 0 becomes 1.
        qtty = intent.getIntExtra("qtty",1);
        minQtty = intent.getIntExtra("minQtty",1);
        maxQtty = intent.getIntExtra("maxQtty",1);
        if(qtty > 1)
        {
            qtty = qtty;
        }
        else if(minQtty > 1)
        {
            qtty = minQtty;
        }
        else if(qtty == 0)
        {
            qtty = 1;
        }



        if (StringUtil.isNotEmpty(itemName)) {
            titleName.setText(itemName);
        }
        if (StringUtil.isNotEmpty(itemImage)) {
            Picasso.with(context)
                    .load(Utils.urlEncodedImagePath(itemImage))
                    .placeholder(R.drawable.image_na)
                    .fit()
                    .centerCrop()
                    .error(R.drawable.image_na)
                    .into(productImage);
        }

        // The timer must exist before the first validateVariant call, which can come from the
        // adapter as soon as variants are loaded.
        timer = new Timer();
        slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);

        slidingUpPanelLayout.setFadeOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        });

        emptyView.setEnabled(false);

        // The processor built here is used only by addVariant when the validated product is
        // finally written to the cart.
        CartValidator cartValidator = new CartValidator(sharedContext);

        outletMenuProcessor = new OutletMenuProcessor(
                sharedContext,
                cartValidator,
                context
        );

        itemCountTextView.setText(String.valueOf(qtty));

        // The max check applies only when minQtty is above 1 and maxQtty is positive. For example,
        // with min 2, max 5 and qtty 5, a tap shows the toast and leaves the count unchanged. Both
        // remaining branches add one and revalidate.
        addItem.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(minQtty > 1 && maxQtty > 0 && qtty == maxQtty)
                {
                    Toast.makeText(context,"You reached max quantity", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(qtty <= minQtty)
                {
                    qtty++;
                    itemCountTextView.setText(String.format("%s", qtty));
                    validateVariant();
                }else {
                    qtty = qtty + 1;
                    itemCountTextView.setText(String.format("%s", qtty));
                    validateVariant();
                }

            }

        });

        // The count never drops below 1. When a minimum above 1 is reached (min 3, qtty 3), the
        // count stays, a toast names the minimum, and a validation is still scheduled.
        removeItem.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (qtty > 1) {
                    if(minQtty > 1 && minQtty == qtty)
                        {                            qtty = minQtty;
                            itemCountTextView.setText(String.format("%s", qtty));
                            showToastMessage("Minimum quantity for this item is "+qtty);
                            validateVariant();
                    }else{
                    qtty = qtty - 1;
                    itemCountTextView.setText(String.format("%s", qtty));
                    validateVariant();}

                }

            }

        });

        // The cart write does not happen here; the flag makes the next validation reply in
        // onProductVariantsValidationCompleted add the product if no variant reports an error.
        // Products marked as not allowed only get a disabled, greyed button.
        addToCart.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isKeypadOpened) {
                    isKeypadOpened = false;
                    hideKeypad();
                } else {
                    if (variantProcessor != null && variantProcessor.getProduct() != null &&
                            variantProcessor.getProduct().isNotAllowAddToCart()) {
                        addToCart.setTextColor(context.getResources().getColor(R.color.gray_50));
                        addToCart.setEnabled(false);
                    } else {
                        isAddToCartAction = true;
                        validateVariant();
                    }
                }
            }
        });

        emptyView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }

        });

        // The adapter starts with an empty list and is filled later through addItems, either right
        // below or when a variant response arrives.
        variantRecyclerView.setHasFixedSize(true);
        variantRecyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        variantRecyclerView.setLayoutManager(layoutManager);

        ArrayList<Variant> items = new ArrayList<>();
        variantRecyclerAdapter = new VariantRecyclerAdapter(this, items, itemId,
                itemImage,sharedContext,presenter);
        variantRecyclerView.setAdapter(variantRecyclerAdapter);

        // When opened from Checkout with a matching cart entry, the existing item is validated
        // directly and the button reads as an update. Otherwise, a selected product that already
        // carries variants is rendered locally without a request. Failing that, variants are
        // fetched by alias, or by outletId when alias is empty.
        SubOrder.Item value = Utils.getCartItemByProductId(sharedContext.getCartModel(), itemId, cartRefId);
        if (fromPage.equalsIgnoreCase("Checkout") && value != null) {
            variantReset.setVisibility(View.GONE);
            presenter.validateVariant(alias, itemId, value, true);
            addToCart.setText(getResources().getString(R.string.update_to_cart));
        } else {
            addToCart.setText(getResources().getString(R.string.add_cart));
            if (sharedContext.getSelectedProduct() != null && sharedContext.getSelectedProduct().getVariants() != null
                    && sharedContext.getSelectedProduct().getVariants().size() > 0) {
                variantProcessor = new VariantProcessor(sharedContext.getSelectedProduct().getVariants(),
                        sharedContext.getSelectedProduct());
                variantRecyclerAdapter.addItems(variantProcessor.getVariants(), isAddToCartAction);
                variantProcessor.getProduct().setQtty(qtty);
                variantProcessor.getProduct().setSelectedVariantItems(variantProcessor.getSelectedVariantItems());
                renderSelectedVariantItems();
            } else {
                if(StringUtil.isNotEmpty(alias))
                {
                    presenter.getProductVariants(alias, itemId);
                }else{
                    presenter.getProductVariants(outletId, itemId);
                }

            }
        }

        // Reset clears the selection in both the processor and the adapter but schedules no
        // validation itself.
        variantReset.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (variantProcessor != null) {
                    variantProcessor.unSelectAll();
                }
                variantRecyclerAdapter.reset();
                variantRecyclerAdapter.notifyDataSetChanged();
            }

        });

    }

    /**
     * Does nothing until a VariantProcessor exists. It copies the current quantity and selection
     * onto the product, mirrors isAddToCartAction into isInCart, builds the order item and
     * replaces any pending task. For example, three taps within 550 ms send only one validation,
     * carrying the final quantity.
     */
    private void validateVariant() {
        if (variantProcessor == null || variantProcessor.getProduct() == null) {
            return;
        }

        variantProcessor.getProduct().setQtty(qtty);
        variantProcessor.getProduct().setSelectedVariantItems(variantProcessor.getSelectedVariantItems());
        if (isAddToCartAction) {
            variantProcessor.getProduct().setIsInCart(true);
        } else {
            variantProcessor.getProduct().setIsInCart(false);
        }

        validateCartItem = new SubOrder.Item();
        validateCartItem = setOrderProperties(validateCartItem, qtty, variantProcessor.getProduct());

        if (myTimerTask != null) {
            myTimerTask.cancel();
        }

        // Debounce: only the last change within the delay triggers a server validation. The timer
        // is cancelled in onDestroy, so a reply that comes later schedules nothing.
        if (isDestroyed()) {
            return;
        }
        myTimerTask = new MyTimerTask();
        timer.schedule(myTimerTask, delay);
    }

    /**
     * Returns null if either argument is null. For variant products the quantity is set outright.
     * For other products it is added to the item's existing quantity and clamped at 0 (existing 2
     * plus 3 gives 5; 0 plus -1 gives 0). The remaining fields are copied from the product, with
     * variants taken from its selected variant items and units from its selected units.
     */
    private SubOrder.Item setOrderProperties(SubOrder.Item orderItem, int qtty, Product product) {
        if (orderItem == null || product == null) {
            return null;
        }

        if (product.isVariantAvailable()) {
            orderItem.setQtty(qtty);
        } else {
            orderItem.setQtty(orderItem.getQtty() + qtty < 0 ? 0 : orderItem.getQtty() + qtty);
        }
        orderItem.setMinQty(product.getMinQty());
        orderItem.setMaxQty(product.getMaxQty());
        orderItem.setId(product.getId());
        orderItem.setOutOfStockLabel(product.getOutOfStockLabel());
        orderItem.setName(product.getName());
        orderItem.setList(product.getList());
        orderItem.setPrice(product.getPrice());
        orderItem.setNextAvailability(product.getNextAvailability());
        orderItem.setIsInCart(product.getIsInCart());
        orderItem.setNetPrice(product.getNetPrice());
        orderItem.setBasePrice(product.getBasePrice());
        orderItem.setComputedPrice(product.getComputedPrice());
        orderItem.setGroups(product.getGroups());
        orderItem.setMessage(product.getMessage());
        orderItem.setImage(product.getImage());
        orderItem.setSupportedPayment(product.getSupportedPayment());
        orderItem.setUnits(product.getSelectedUnits());
        orderItem.setVariants(product.getSelectedVariantItems());
        orderItem.setVariantAvailable(product.isVariantAvailable());
        orderItem.setWeight(product.getWeight());
        return orderItem;
    }

    /**
     * Registers this activity as the view of each presenter so their callbacks below are delivered
     * here.
     */
    private void setPresenter() {
        presenter.setView(this);
        userDetailsPresenter.setView(this);
        checkOutPresenter.setView(this);
    }

    /**
     * Hides the soft keyboard using the window token of whichever view currently has focus.
     */
    private void hideKeypad() {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.outlet_customization_page;
    }

    /**
     * Builds the outlet component from the application and activity components and injects this
     * activity.
     */
    @Override
    protected void initializeInjector() {
        DaggerOutletComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .outletModule(new OutletModule(this))
                .build()
                .injectOutletMenuVariantActivity(this);
    }

    @OnClick(R.id.slide_container)
    public void expandOrderAmountDetails() {
        showDetailedAmount();
    }

    /**
     * Collapsed or anchored panels expand; any other state, including expanded, collapses.
     */
    @OnClick(R.id.expand_arrow)
    public void showDetailedAmount() {
        if (slidingUpPanelLayout.getPanelState().equals(SlidingUpPanelLayout.PanelState.COLLAPSED)) {
            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        } else if (slidingUpPanelLayout.getPanelState().equals(SlidingUpPanelLayout.PanelState.ANCHORED)) {
            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        } else {
            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }
    }

    /**
     * Writes the product to the cart through OutletMenuProcessor, passing false when opened from
     * Checkout and true otherwise.
     */
    public void addVariant(String alias, Product product) {
        if (fromPage.equalsIgnoreCase("Checkout")) {
            outletMenuProcessor.addVariant(alias, product, false);
        } else {
            outletMenuProcessor.addVariant(alias, product, true);
        }
    }

    /**
     * Clears the previous rows first, then returns early if there is no product, which leaves any
     * waiting state from MyTimerTask in place. The base-price row shows only when the base price
     * is above 0. Each selected item gets a row with its label (falling back to its name) and its
     * net price (falling back to its price when the net price is 0 or less).
     */
    public void renderSelectedVariantItems() {
        if (selectedVariantContainer != null) {
            selectedVariantContainer.removeAllViews();
        }
        if (variantProcessor == null || variantProcessor.getProduct() == null) {
            return;
        }
        if (StringUtil.isNotEmpty(Float.toString(variantProcessor.getProduct().getBasePrice())) && variantProcessor.getProduct().getBasePrice() > 0) {
            basePriceContainer.setVisibility(View.VISIBLE);
            basePrice.setText(Session.currencyFormatter()
                    .format(variantProcessor.getProduct().getBasePrice()));
        } else {
            basePriceContainer.setVisibility(View.GONE);
        }

        if (variantProcessor.getProduct().getSelectedVariantItems() != null
                && variantProcessor.getProduct().getSelectedVariantItems().size() > 0) {
            // The typeface is loaded once per render, outside the loop, and shared by every price
            // row.
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/quicksand_bold.ttf");
            for (VariantItem selectedItems : variantProcessor.getProduct().getSelectedVariantItems()) {
                View view = getLayoutInflater().inflate(R.layout.selected_variant_items, null);
                TextView name = (TextView) view.findViewById(R.id.selected_name);
                TextView price = (TextView) view.findViewById(R.id.selected_price);
                name.setText(selectedItems.getLabel() != null ? selectedItems.getLabel() : selectedItems.getName());
                price.setText(Session.currencyFormatter()
                        .format(selectedItems.getNetPrice() > 0 ? selectedItems.getNetPrice() : selectedItems.getPrice()));
                price.setTypeface(typeface);
                selectedVariantContainer.addView(view);
            }
        }
        // The total shows the computed price when positive, otherwise the plain price.
        if (variantProcessor != null && variantProcessor.getProduct() != null) {
            if (variantProcessor.getProduct().getComputedPrice() > 0) {
                netPrice.setText(Session.currencyFormatter()
                        .format(variantProcessor.getProduct().getComputedPrice()));
            } else {
                netPrice.setText(Session.currencyFormatter()
                        .format(variantProcessor.getProduct().getPrice()));
            }
        }
        // Reverses every change made by MyTimerTask. The button background is restored only when
        // no add-to-cart validation is in progress.
        netPrice.setTextColor(getResources().getColor(R.color.accent));
        addToCart.setEnabled(true);
        emptyView.setVisibility(View.GONE);
        if (!isAddToCartAction) {
            addToCart.setBackgroundColor(getResources().getColor(R.color.accent));
        }
        variantRecyclerView.setEnabled(true);
        variantRecyclerView.setClickable(true);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * As a listener callback, this closes the screen instead of refreshing any list.
     */
    @Override
    public void notifyDataSetChanged() {
        finish();
    }

    /**
     * Without read permission it only requests it with code 1, and onRequestPermissionsResult
     * reopens this dialog with photoURI once permission is granted. Confirm asks the presenter for
     * a signed URL named after photoFile, and cancel drops photoFile.
     */
    public void showSelectedImageDialog(Uri selectedImage) {
        if (!Utils.hasStorageReadPermissions(context)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE};
                ActivityCompat.requestPermissions((OutletMenuVariantActivity) context, PERMISSIONS_STORAGE, 1);
            }
        } else {
            LayoutInflater layoutInflaterAndroid = LayoutInflater.from(context);
            View mView = layoutInflaterAndroid.inflate(R.layout.dialog_display_image, null);
            AppTextView title = (AppTextView) mView.findViewById(R.id.title);
            final ImageView imgView = (ImageView) mView.findViewById(R.id.imgView);
            AppButton cancel = (AppButton) mView.findViewById(R.id.cancel);
            cancel.setTextColor(getResources().getColor(R.color.light_black));
            AppButton confirm = (AppButton) mView.findViewById(R.id.confirm);
            AlertDialog.Builder alertDialogBuilder;
            alertDialogBuilder = new AlertDialog.Builder(this);
            final AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.setView(mView);
            alertDialog.setCancelable(false);
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    presenter.getSignedUrl(photoFile.getName());
                    alertDialog.cancel();
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.cancel();
                    photoFile = null;
                }
            });

            if (selectedImage != null)
                imgView.setImageURI(selectedImage);

            alertDialog.show();
        }
    }

    /**
     * A non-null result stores the download URL on the photo variants and revalidates; either way,
     * the progress dialog shown by getSignedUrlCompleted is dismissed.
     */
    @Override
    public void onImageUploadCompleted(SignedUrlResponseModel result) {
        if (result != null)
            updatePhotoUrl(false, result.getDownloadUrl());
        else
            showToastMessage("Image upload failed. Try again!");

        dismissProgressDialog();
    }

    @Override
    public void onGetUploadImageCompleted() {

    }

    @Override
    public void onMenuListResponseCompleted(ProductList result) {
    }

    @Override
    public void onMenuGroupsResponseCompleted(OutletMenuListResponseDataModel result) {

    }

    /**
     * The presenter's signed-URL reply starts the size check and upload in getSignedUrlCompleted;
     * a null reply is ignored.
     */
    @Override
    public void onGetSignedUrlCompleted(SignedUrlResponseModel result) {
        if (result != null)
            getSignedUrlCompleted(result);
    }

    @Override
    public void onProductUnitsCompleted(OutletMenuListActivityModel result) {

    }

    @Override
    public void render(OutletMenuListActivityModel outletMenuListViewModel) {

    }

    /**
     * Without write permission it requests write and camera access with MY_PERMISSION, and a
     * granted first result calls this method again. Otherwise it shows a dialog whose two options
     * close it and start the camera or the gallery picker.
     */
    @Override
    public void openImageTypeChooser() {
        if (!Utils.hasStorageWritePermissions(context)) {
            String[] PERMISSIONS_STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
            ActivityCompat.requestPermissions((OutletMenuVariantActivity) context, PERMISSIONS_STORAGE, MY_PERMISSION);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.choose_image_dialog, null);

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            alertDialogBuilder.setView(view);
            alertDialogBuilder
                    .setCancelable(false)
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            final AlertDialog primaryAlert = alertDialogBuilder.create();
            TextView takePhotoText = (TextView) view.findViewById(R.id.take_pic);
            TextView uploadPhotoText = (TextView) view.findViewById(R.id.upload_pic);


            takePhotoText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    primaryAlert.cancel();
                    startCamera();
                }
            });
            uploadPhotoText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    primaryAlert.cancel();
                    openImageChooser();
                }
            });

            primaryAlert.show();
        }
    }

    /**
     * Any exception from launching the camera is only logged, so the user sees no error.
     */
    private void startCamera() {
        try {
            dispatchTakePictureIntent();
        } catch (Exception ex) {
            Log.e("Exception", ex.getMessage());
        }
    }

    /**
     * The picked image comes back through onActivityResult with SELECT_PICTURE.
     */
    private void openImageChooser() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        ((Activity) context).startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_PICTURE);
    }


    /**
     * Runs only if some app can handle image capture. Without write permission it requests it with
     * CAMERA_REQUEST, and a grant calls this method again. With permission it creates the target
     * file and passes its FileProvider URI as EXTRA_OUTPUT, so the camera writes the full image
     * there. photoURI is kept for onActivityResult.
     */
    public void dispatchTakePictureIntent() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (cameraIntent.resolveActivity(context.getPackageManager()) != null) {
            photoFile = null;
            photoURI = null;
            try {
                if (!Utils.hasStorageWritePermissions(context)) {
                    String[] PERMISSIONS_STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    ActivityCompat.requestPermissions((OutletMenuVariantActivity) context, PERMISSIONS_STORAGE, CAMERA_REQUEST);
                } else {
                    photoFile = createImageFile();
                }
            } catch (IOException ex) {
                Log.e("Exception", ex.getStackTrace().toString());
            }
            if (photoFile != null) {
                photoURI = FileProvider.getUriForFile(context,
                        "in.dalvirel.dalvirel.provider",
                        photoFile);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                ((Activity) context).startActivityForResult(cameraIntent, CAMERA_REQUEST);
            }
        }
    }

    /**
     * File.createTempFile inserts generated characters between the timestamp prefix and ".jpg", so
     * two captures in the same second still get distinct names in DCIM/Camera.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = timeStamp + "_";
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        File image = File.createTempFile(
                imageFileName,
                ".jpg",
                storageDir
        );
        return image;
    }

    /**
     * A gallery result is used only if FileUtil resolves it to a file path, which then becomes
     * photoFile. A camera result reuses the photoURI and photoFile set by
     * dispatchTakePictureIntent, then asks the media scanner to index the new file.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == SELECT_PICTURE && resultCode == RESULT_OK) {
            photoURI = data.getData();
            if (photoURI != null) {
                String path = FileUtil.getPath(context, photoURI);
                if (path != null) {
                    photoFile = new File(path);
                    showSelectedImageDialog(photoURI);
                }
            }
        }
        if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {
            try {
                showSelectedImageDialog(photoURI);
            } catch (Exception ex) {
                return;
            }
            MediaScannerConnection.scanFile(context,
                    new String[]{photoFile.getAbsolutePath()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });
        }
    }

    /**
     * Every item of type Photo in every variant receives the same change: the download URL and
     * selected, or no image and unselected. A validation is then scheduled so prices reflect the
     * photo.
     */
    @Override
    public void updatePhotoUrl(boolean isRemove, String downloadUrl) {
        for (Variant variants : variantProcessor.getVariants()) {
            for (VariantItem photo : variants.getItems()) {
                if (photo.getType().equals(Enums.VariantsType.Photo)) {
                    if (isRemove) {
                        photo.setImage(null);
                        photo.setSelected(false);
                    } else {
                        photo.setImage(downloadUrl);
                        photo.setSelected(true);
                    }
                }
            }
        }
        validateVariant();
    }

    /**
     * params[0] is the signed upload URL and params[1] is the download URL. doInBackground runs
     * off the UI thread and reads the activity's photoFile field. When photoFile is null, no
     * request is made and the download URL is still returned.
     */
    public class uploadImageToS3 extends AsyncTask<String, Void, SignedUrlResponseModel> {

        public IOutletMenuVariantActivity delegate = null;

        uploadImageToS3(IOutletMenuVariantActivity variantActivity) {
            this.delegate = variantActivity;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected SignedUrlResponseModel doInBackground(String... params) {
            if (photoFile != null) {

                try {
                    Uri photoUri = FileProvider.getUriForFile(context,
                            "in.dalvirel.dalvirel.provider",
                            photoFile);

                    OkHttpClient client = new OkHttpClient();
                    Log.i("Request Started", params[0]);
                    // The MIME type comes from the content resolver for the FileProvider URI and
                    // is used both as the Content-Type header's top-level type and as the body's
                    // media type.
                    Request request = new Request.Builder()
                            .header("Content-Type", MediaType.parse(getContext().getContentResolver().getType(photoUri)).type())
                            .url(params[0])
                            .post(RequestBody.create(MediaType.parse(getContext().getContentResolver().getType(photoUri)), photoFile))
                            .build();

                    try {
                        Response response = client.newCall(request).execute();
                        boolean isSuccessful = response.isSuccessful();
                        // The body is closed before the status check so the connection is released
                        // on both paths.
                        response.body().close();
                        if (!isSuccessful) {
                            throw new IOException("Unexpected code " + response);
                        }
                    } catch (Exception e) {
                        Log.i("Error ", params[0]);
                        // A failed call or non-success status yields null, and onPostExecute then
                        // reports the failure to the delegate.
                        return null;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return null;
                }
            }

            return new SignedUrlResponseModel(params[1]);
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPostExecute(SignedUrlResponseModel result) {
            if (result != null) {
                Log.i("Response Received", result.getDownloadUrl());
            }
            // onPostExecute runs on the UI thread, so the delegate can update views directly; null
            // signals failure.
            delegate.onImageUploadCompleted(result);
        }
    }

    /**
     * Reply to the initial variant fetch; a null model only shows a retry toast.
     */
    @Override
    public void onProductVariantsRequestCompleted(VariantResponseModel variantResponseModel) {
        if (variantResponseModel != null) {
            onVariantResponseModelCompleted(variantResponseModel);
        } else {
            showToastMessage("Please try again!");
        }
    }

    /**
     * Each reply re-renders. For an add-to-cart validation, the ids of variants with a non-empty
     * error message are collected. With none, the product is marked in cart, written through
     * addVariant with outletId, and the screen closes. Otherwise the first id goes into a toast
     * and the button is disabled until the next render enables it.
     */
    @Override
    public void onProductVariantsValidationCompleted(VariantResponseModel variantResponseModel) {
        if (variantResponseModel != null) {
            onVariantResponseModelCompleted(variantResponseModel);
            if (isAddToCartAction) {
                isAddToCartAction = false;
                List<String> errVariants = new ArrayList<>();
                errVariants.clear();
                for (Variant variant : variantResponseModel.getVariants()) {
                    if (StringUtil.isNotEmpty(variant.getErrMsg())) {
                        errVariants.add(variant.getId());
                    }
                }

                if (errVariants.size() <= 0) {
                    variantProcessor.getProduct().setIsInCart(true);
                    addVariant(outletId, variantProcessor.getProduct());
                    finish();
                } else {
                    showToastMessage("Select minimum " + errVariants.get(0) + " to add this product");
                    addToCart.setEnabled(false);
                }
            }
        } else {
            showToastMessage("Please try again!");
        }
    }

    /**
     * Listener entry point for selection changes; it goes through the same debounced validation as
     * quantity taps.
     */
    @Override
    public void invalidate() {
        validateVariant();
    }

    /**
     * Replaces the processor with the server's variants and item, keeping the locally held
     * quantity. cartRefId is reapplied when positive, so a Checkout update targets the same cart
     * entry.
     */
    private void onVariantResponseModelCompleted(VariantResponseModel result) {
        if (result != null) {
            variantProcessor = new VariantProcessor(result.getVariants(),
                    result.getItem());
            variantRecyclerAdapter.addItems(variantProcessor.getVariants(), isAddToCartAction);
            if (variantProcessor.getProduct() != null) {
                variantProcessor.getProduct().setQtty(qtty);
                if (cartRefId > 0) {
                    variantProcessor.getProduct().setCartRefId(cartRefId);
                }
                variantProcessor.getProduct().setSelectedVariantItems(variantProcessor.getSelectedVariantItems());
            }
            renderSelectedVariantItems();
        }
    }

    /**
     * Clears both Session navigation flags before leaving.
     */
    @Override
    public void onBackPressed() {
        if (Session.isNavigatedFromVariant) {
            Session.isNavigatedFromVariant = false;
        }
        if (Session.isNavigateVariantFromCheckout) {
            Session.isNavigateVariantFromCheckout = false;
        }
        super.onBackPressed();
    }

    /**
     * Routes each grant back to the step that asked for it: code 1 reopens the image dialog,
     * CAMERA_REQUEST retries the camera, and MY_PERMISSION reopens the chooser. Only the first
     * grant result is checked, and any denial shows the same toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showSelectedImageDialog(photoURI);
            } else {
                Toast.makeText(this, "We need media storage access permission to upload your photo. " +
                        "Please enable the same!", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == CAMERA_REQUEST) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    dispatchTakePictureIntent();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                Toast.makeText(this, "We need media storage access permission to upload your photo. " +
                        "Please enable the same!", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == MY_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    openImageTypeChooser();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                Toast.makeText(this, "We need media storage access permission to upload your photo. " +
                        "Please enable the same!", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Length is in whole KB after integer division, so 10,486,783 bytes gives 10240 and is
     * accepted, while 12,000,000 bytes gives 11718 and is rejected. The loading indicator shown
     * here is dismissed by onImageUploadCompleted after the upload.
     */
    void getSignedUrlCompleted(SignedUrlResponseModel result) {
        showLoading(R.string.upload_default);
        if (photoFile != null) {
            long length = photoFile.length() / 1024;
            if (length > 10240) {
                showToastMessage("File size should be less then " + 10 + "MB.");
                dismissProgressDialog();
                return;
            }
            new uploadImageToS3(this).execute(result.getSignedUrl(), result.getDownloadUrl());
        }
    }

    /**
     * Cancelling the timer discards any pending MyTimerTask along with its presenter call.
     */
    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void dataNotFound() {

    }
}
