/*
 * Shows one product's detail page and lets the user change how much of it is in the cart. On
 * creation the activity takes the selected product from the shared context and copies the cart's
 * quantities onto it. It then renders the price, offer, texts and quantity controls, and starts a
 * units request when the product has units that are not yet loaded. Every add or remove goes
 * through updateOrderInOutlet. That method hands the change to OutletMenuProcessor and, on
 * success, refreshes the cart snackbar and count, saves the cart locally and records analytics. A
 * note typed for the product is written into matching cart items by saveMessage on back, pause,
 * resume and destroy. A background task reads the product image and colors the collapsing toolbar
 * and status bar from its palette.
 */
package in.dalvirel.dalvirel.menu;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;


import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.squareup.picasso.Picasso;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.analytics.AnalyticsManager;
import in.dalvirel.dalvirel.application.Session;
import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.cart.CartViewModel;
import in.dalvirel.dalvirel.cart.CheckoutActivity;
import in.dalvirel.dalvirel.cart.CheckoutPresenter;
import in.dalvirel.dalvirel.cart.models.CartModel;
import in.dalvirel.dalvirel.cart.models.CartValidator;
import in.dalvirel.dalvirel.cart.models.SubOrder;
import in.dalvirel.dalvirel.common.OkCancelDialog;
import in.dalvirel.dalvirel.common.SimpleDividerItemDecoration;
import in.dalvirel.dalvirel.config.Config;
import in.dalvirel.dalvirel.framework.view.BaseActivity;
import in.dalvirel.dalvirel.location.models.DistanceMatrix;
import in.dalvirel.dalvirel.main.DataNotAvailableActivity;
import in.dalvirel.dalvirel.main.interfaces.ICartModel;
import in.dalvirel.dalvirel.menu.adapter.OutletProductUnitsListViewAdapter;
import in.dalvirel.dalvirel.menu.interfaces.IOutletMenuListActivity;
import in.dalvirel.dalvirel.menu.interfaces.IProductListener;
import in.dalvirel.dalvirel.menu.models.OutletMenuListActivityModel;
import in.dalvirel.dalvirel.menu.models.OutletMenuListResponseDataModel;
import in.dalvirel.dalvirel.menu.models.Product;
import in.dalvirel.dalvirel.menu.models.ProductList;
import in.dalvirel.dalvirel.menu.models.SignedUrlResponseModel;
import in.dalvirel.dalvirel.menu.models.Unit;
import in.dalvirel.dalvirel.menu.models.VariantResponseModel;
import in.dalvirel.dalvirel.outlet.di.DaggerOutletComponent;
import in.dalvirel.dalvirel.outlet.di.OutletModule;
import in.dalvirel.dalvirel.outlet.models.Store;
import in.dalvirel.dalvirel.outlet.models.StoreListResponse;
import in.dalvirel.dalvirel.outlet.models.TileContent;
import in.dalvirel.dalvirel.ui.controls.AppButton;
import in.dalvirel.dalvirel.ui.controls.AppTextView;
import in.dalvirel.dalvirel.user.UserDetailsPresenter;
import in.dalvirel.dalvirel.user.models.UserPreferences;
import in.dalvirel.dalvirel.util.StringUtil;
import in.dalvirel.dalvirel.util.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

/**
 * Serves as the view for the menu, checkout and user-details presenters and as the app bar offset
 * listener. Interface callbacks that this screen does not use are left with empty bodies.
 */
public class OutletMenuProductActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener, ICartModel, IOutletMenuListActivity, IProductListener {

    /**
     * Holds the product's units. It is set up with an adapter only when the product reports units
     * as available.
     */
    @BindView(R.id.outlet_menu_list_units)
    RecyclerView unitsRecyclerView;

    @BindView(R.id.coordinate_layout)
    CoordinatorLayout rootLayout;
    /**
     * Shared state read and written here: the selected product, the selected outlet, the cart
     * model and the user preferences. Quantity changes made on this screen land in this cart
     * model.
     */
    @Inject
    SharedContext sharedContext;

    /**
     * Loads the product's units. It reports back through onProductUnitsCompleted once setPresenter
     * has registered this activity as its view.
     */
    @Inject
    OutletMenuListPresenter menuPresenter;
    /**
     * Used to save the cart locally after each successful quantity change, and to delete the cart
     * when the user confirms clearing it.
     */
    @Inject
    CheckoutPresenter checkOutPresenter;
    @Inject
    UserDetailsPresenter userDetailsPresenter;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.group_recycler_view)
    RecyclerView groupRecyclerView;
    @BindView(R.id.menu_ingredients)
    in.dalvirel.dalvirel.ui.controls.AppTextView ingredients;
    @BindView(R.id.menu_description)
    in.dalvirel.dalvirel.ui.controls.AppTextView description;
    @BindView(R.id.menu_brand)
    TextView brandName;
    @BindView(R.id.next_availability)
    AppTextView nextAvailability;
    @BindView(R.id.item_image)
    ImageView productImage;
    @BindView(R.id.product_name)
    TextView productName;
    @BindView(R.id.item_count)
    TextView quantity;
    @BindView(R.id.add_Item)
    ImageButton add;
    @BindView(R.id.remove_item)
    ImageButton remove;
    @BindView(R.id.add_cart)
    TextView addCartBtn;
    @BindView(R.id.comment_added)
    ImageView commentAdded;
    @BindView(R.id.item_message_text)
    EditText itemMessageText;
    @BindView(R.id.weight_info)
    TextView weight;
    @BindView(R.id.menu_rate)
    TextView productPrice;
    @BindView(R.id.menu_rate_offer)
    TextView productOfferPrice;
    @BindView(R.id.customize_item)
    in.dalvirel.dalvirel.ui.controls.AppTextView customizeItem;
    @BindView(R.id.separator_new)
    View separatorMoreProduct;
    @BindView(R.id.add_message)
    TextView addMessageBtn;
    @BindView(R.id.separator)
    View descriptionSeparator;
    @BindView(R.id.description_layout)
    LinearLayout descriptionLayout;
    @BindView(R.id.out_of_stock_text)
    TextView outOfStockText;
    @BindView(R.id.out_of_stock_container)
    RelativeLayout outOfStockContainer;
    @BindView(R.id.menu_unit_text_view)
    TextView units;
    @BindView(R.id.add_remove_layout)
    LinearLayout itemAddRemoveLayout;

    /**
     * Both menu items stay null until onCreateOptionsMenu runs. setWishListSelection checks for
     * null, so it can be called earlier without effect.
     */
    MenuItem addToWishlist;
    MenuItem share;

    /**
     * Stays null until the image palette has been generated. Until then onOffsetChanged leaves the
     * collapsed status bar color unchanged.
     */
    private Palette palleteColor;
    private Product selectedProduct;
    private Tracker appTracker;
    private Context context;
    private Snackbar snackbar;
    /**
     * Count label in the toolbar cart icon. It only exists after the options menu is inflated,
     * which is why updateTotalPriceInCartUI skips its work while this is null.
     */
    private TextView cartAmount;
    private View view;
    /**
     * Latest non-empty note text from the message field. It is set back to null when the field is
     * cleared.
     */
    private String itemMessage;
    private OutletProductUnitsListViewAdapter outletUnitsListViewAdapter;

    /**
     * Count label inside the custom snackbar view. It is kept so showSnackBar can update the count
     * without searching the layout again.
     */
    private AppTextView textViewTop;
    /**
     * Both values come from the launching intent. The units request sends alias when present and
     * falls back to storeId.
     */
    private String storeId;
    private String alias;
    private OutletMenuSingleGroupRecyclerAdapter mRecyclerAdapter;
    /**
     * Created in onActivityCreated after the CartValidator. updateOrderInOutlet depends on it, so
     * no quantity change can happen before that point.
     */
    private OutletMenuProcessor outletMenuProcessor;

    /**
     * Order matters here. Presenters get their view before any request, and the snackbar is built
     * before showSnackBar uses it. Cart quantities are copied onto the product before
     * setProductInformation renders them.
     */
    @Override
    protected void onActivityCreated() {
        context = this;
        setPresenter();
        initializeSnackBar();
        showSnackBar();
        // The application object is cast to Session to obtain the analytics tracker used by every
        // tracking call on this screen.
        appTracker = ((Session) getContext().getApplicationContext()).getAppTracker();
        Intent intent = getIntent();
        alias = intent.getStringExtra("alias");
        storeId = intent.getStringExtra("storeId");
        // The progress bar stays visible until one of the three branches below hides it, or until
        // the units response arrives.
        progressBar.setVisibility(View.VISIBLE);

        selectedProduct = sharedContext.getSelectedProduct();

        // Without a selected product nothing is bound, no listeners are attached and the progress
        // bar stays visible.
        if (selectedProduct == null) {
            return;
        }

        // Copies cart quantities onto the product and its units so the stepper shows what is
        // already in the cart.
        updateSelectedProduct();

        if (sharedContext.getSelectedOutlet() != null) {
            AnalyticsManager.trackProductDetails(appTracker, selectedProduct, sharedContext.getSelectedOutlet(), this);
        }

        prepareActionBar();

        if (sharedContext.getSelectedOutlet() != null) {
            // The page name uses the outlet brand, or the outlet name when the brand is null,
            // followed by the product name, for example "BrandX/Paneer Roll".
            String brand = sharedContext.getSelectedOutlet().getBrand() != null ? sharedContext.getSelectedOutlet().getBrand() : sharedContext.getSelectedOutlet().getName();
            Session.trackPage(appTracker, brand + "/" + selectedProduct.getName(), this);
        }

        CartValidator cartValidator = new CartValidator(sharedContext);
        outletMenuProcessor = new OutletMenuProcessor(sharedContext, cartValidator, context);

        // The units adapter exists only in this case. Otherwise outletUnitsListViewAdapter stays
        // null, and showUnitsModal checks for that.
        if (selectedProduct.isUnitAvailable()) {
            unitsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            unitsRecyclerView.setNestedScrollingEnabled(false);
            outletUnitsListViewAdapter = new OutletProductUnitsListViewAdapter(this, getContext(), selectedProduct, sharedContext.getSelectedOutlet());
            unitsRecyclerView.setItemAnimator(new DefaultItemAnimator());
            unitsRecyclerView.setAdapter(outletUnitsListViewAdapter);
            unitsRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));
        }

        // Nested scrolling is turned off on both lists so they scroll with the surrounding
        // collapsing layout instead of on their own.
        groupRecyclerView.setHasFixedSize(true);
        groupRecyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        groupRecyclerView.setLayoutManager(layoutManager);
        mRecyclerAdapter = new OutletMenuSingleGroupRecyclerAdapter(getContext());
        groupRecyclerView.setAdapter(mRecyclerAdapter);

        // The image download and palette work run on a background thread, so network access stays
        // off the main thread.
        new MyDownloadTask().execute();
        updateTotalPriceInCartUI();
        setProductInformation();

        // This runs after setProductInformation, so it leaves the button's visibility alone and
        // only greys it out and disables it.
        if (selectedProduct.isNotAllowAddToCart()) {
            addCartBtn.setTextColor(context.getResources().getColor(R.color.gray_50));
            addCartBtn.setEnabled(false);
        }

        // There are three paths. If units are already on the product, they are shown at once. If
        // the product has units that are not loaded yet, the busy dialog is shown and the progress
        // bar stays up until onProductUnitsCompleted receives the response. Otherwise the
        // plain product layout is shown.
        if (selectedProduct.getUnits() != null && selectedProduct.getUnits().size() > 0) {
            showUnitsModal();
            itemMessageText.setVisibility(View.VISIBLE);
            separatorMoreProduct.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        } else if (selectedProduct.isUnitAvailable()) {
            if (!isFinishing() && busyDialog != null) {
                busyDialog.show();
                busyDialog.setCancelable(false);
            }
            // The busy dialog shown just above stays up until onProductUnitsCompleted dismisses
            // it, whether or not the response contains units.
            menuPresenter.getSelectedUnits(alias != null ? alias : storeId, selectedProduct.getId());

        } else {
            itemMessageText.setVisibility(View.VISIBLE);
            separatorMoreProduct.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }

        // When Utils.validateCartOutlets returns true the click stops there. Otherwise the button
        // hides itself before addItem, which shows it again if the quantity ends at zero.
        addCartBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.validateCartOutlets(sharedContext, context)) {
                    return;
                }

                addCartBtn.setVisibility(View.GONE);
                addItem();
            }
        });

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addItem();
            }
        });

        // With a minimum quantity set and the cart holding exactly that amount, the whole block is
        // removed: minQty 3 and qty 3 sends -3 and ends at 0. Any other case removes one: minQty 3
        // and qty 5 ends at 4. The local quantity changes only when the cart update returns an
        // item.
        remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubOrder.Item subItem;

                if (selectedProduct.getMinQty() > 0 && selectedProduct.getMinQty() == selectedProduct.getQtty()) {
                    subItem = updateOrderInOutlet(selectedProduct, -selectedProduct.getMinQty());
                    if (subItem != null) {
                        selectedProduct.setQtty(selectedProduct.getQtty() - selectedProduct.getMinQty());
                    }
                } else {
                    subItem = updateOrderInOutlet(selectedProduct, -1);
                    if (subItem != null) {
                        selectedProduct.setQtty(selectedProduct.getQtty() - 1);
                    }
                }

                // A null subItem means the cart was not changed, so the UI keeps its current
                // state. At zero the stepper is hidden and the Add button returns.
                if (subItem != null) {
                    setQuantityElementVisibility(selectedProduct);

                    if (selectedProduct.getQtty() > 0) {
                        selectedProduct.setIsInCart(true);
                        quantity.setVisibility(View.VISIBLE);
                        quantity.setText(String.format("%s", selectedProduct.getQtty()));
                        remove.setVisibility(View.VISIBLE);
                    } else {
                        selectedProduct.setIsInCart(false);
                        quantity.setText(getResources().getString(R.string.add_string));
                        remove.setVisibility(View.GONE);
                        itemAddRemoveLayout.setVisibility(View.GONE);
                        addCartBtn.setVisibility(View.VISIBLE);
                    }
                }

            }
        });

        customizeItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Products with variants are changed on the variant screen that
                // OutletMenuProcessor opens, not with this page's stepper.
                outletMenuProcessor.navigateToVariantActivity(alias, storeId, selectedProduct);
            }
        });

        itemMessageText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A non-empty text replaces itemMessage. Clearing the field clears itemMessage
                // and the note on this product's cart items.
                if (s.length() > 0) {
                    itemMessage = s.toString();
                    addMessageBtn.setVisibility(View.GONE);
                    commentAdded.setVisibility(View.VISIBLE);
                } else {
                    itemMessage = null;
                    // itemMessage is already null here, so saveMessage writes null into this
                    // product's cart items, which removes their note.
                    saveMessage();
                    addMessageBtn.setVisibility(View.GONE);
                    commentAdded.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Copies quantities from the cart onto the selected product. The sub-order is matched by
     * outlet id and the item by product id, both ignoring case. For a matching outlet, every unit
     * is first reset to 0 and then given its cart quantity. For example, a cart item with qty 2
     * and unit u1 qty 2 leaves the product at 2, u1 at 2 and all other units at 0. With no
     * matching item, the product's own quantity is left as it was.
     */
    private void updateSelectedProduct() {
        // An empty or missing cart leaves the product's quantities exactly as they were received.
        if (sharedContext == null || sharedContext.getCartModel() == null || sharedContext.getCartModel().getOrders() == null || sharedContext.getCartModel().getOrders().size() == 0) {
            return;
        }

        for (SubOrder subOrder : sharedContext.getCartModel().getOrders()) {
            // Sub-orders with an empty outlet id are skipped, and so is every sub-order when the
            // product itself has no outlet id.
            if (subOrder == null || !StringUtil.isNotEmpty(subOrder.getOutletId()) || !StringUtil.isNotEmpty(selectedProduct.getOutletId())) {
                continue;
            }

            if (selectedProduct.getOutletId().equalsIgnoreCase(subOrder.getOutletId())) {
                if (selectedProduct.getUnits() != null && selectedProduct.getUnits().size() > 0) {
                    for (Unit unit : selectedProduct.getUnits()) {
                        unit.setQtty(0);
                    }
                }

                if (subOrder.getItems() == null) {
                    continue;
                }

                for (SubOrder.Item cartItem : subOrder.getItems()) {
                    if (cartItem == null || !cartItem.getId().equalsIgnoreCase(selectedProduct.getId())) {
                        continue;
                    }

                    selectedProduct.setQtty(cartItem.getQtty());

                    // Only the product-level quantity is copied when either side has no unit list.
                    if (selectedProduct.getUnits() == null || cartItem.getUnits() == null || cartItem.getUnits().size() <= 0) {
                        continue;
                    }

                    // update units qtty
                    for (Unit cartItemUnit : cartItem.getUnits()) {
                        for (Unit productUnit : selectedProduct.getUnits()) {
                            if (cartItemUnit.getId().equalsIgnoreCase(productUnit.getId())) {
                                productUnit.setQtty(cartItemUnit.getQtty());
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Builds an indefinite snackbar whose default text is hidden and whose content is a custom
     * view added at index 0. The view shows the cart item count and opens the cart when tapped.
     */
    private void initializeSnackBar() {
        snackbar = Snackbar.make(rootLayout, "", Snackbar.LENGTH_INDEFINITE);
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
        TextView textViewSnackBar = (TextView) snackbarLayout.findViewById(R.id.snackbar_text);
        textViewSnackBar.setVisibility(View.INVISIBLE);
        // The default text view is hidden, so its line limit does not affect what is shown.
        textViewSnackBar.setMaxLines(20);
        // Inflate our custom view
        LayoutInflater inflater = getLayoutInflater();
        View snackView = inflater.inflate(R.layout.outelt_menu_custom_snackebar, null);

        // Configure the view
        textViewTop = (AppTextView) snackView.findViewById(R.id.add_cart_total);
        final TextView textChecout = (TextView) snackView.findViewById(R.id.checkout);

        // With no orders the tap opens DataNotAvailableActivity with id 7. Otherwise it sets the
        // outlet-menu navigation flag and opens checkout for storeId.
        snackView.setOnClickListener(v -> {
            if (sharedContext.getCartModel() == null || sharedContext.getCartModel().getOrders() == null || sharedContext.getCartModel().getOrders().size() <= 0) {
                Intent intent = new Intent(getContext(), DataNotAvailableActivity.class);
                intent.putExtra("id", 7);
                startActivity(intent);
                return;
            }

            Session.isNavigatedFromOutletMenu = true;
            Intent intent = new Intent(getContext(), CheckoutActivity.class);
            intent.putExtra("id", storeId);
            startActivity(intent);
        });

        textChecout.setEnabled(true);
        textViewTop.setText(String.valueOf(Utils.getItemsLength(sharedContext.getCartModel())));

        // Add the view to the Snackbar's layout
        snackbarLayout.addView(snackView, 0);

        // The snackbar is shown only when the cart has at least one item. showSnackBar later shows
        // or dismisses it as the count changes.
        if (Utils.getItemsLength(sharedContext.getCartModel()) > 0) {
            snackbar.show();
        }
    }

    /**
     * Fills every product field and sets the visibility of the price, offer, quantity and
     * description parts. It reads only selectedProduct and the cart, so calling it again redraws
     * the page from the current state.
     */
    private void setProductInformation() {

        // The placeholder and the error drawable are both image_na, so a failed load still leaves
        // an image in place.
        Picasso.with(this).load(StringUtil.isEmpty(selectedProduct.getImage()) ? "2131231098"
                : Utils.urlEncodedImagePath(selectedProduct.getImage())).placeholder(R.drawable.image_na).fit().centerCrop()
                .error(R.drawable.image_na).into(productImage);
        productName.setText(selectedProduct.getName());

        // Shows the list price when it is positive, otherwise the amount. With list 120 and amount
        // 100 the label reads 120; with list 0 it reads 100.
        float productAmount = selectedProduct.getList() > 0 ? selectedProduct.getList() : selectedProduct.getAmount();
        String formattedAmount = Session.currencyFormatter().format(productAmount);
        productPrice.setText(formattedAmount);

        if (StringUtil.isNotEmpty(selectedProduct.getMessage())) {
            itemMessageText.setText(selectedProduct.getMessage());
        } else {
            itemMessageText.setText(null);
        }

        //set the visibility of add item and customized item.
        if (selectedProduct.isVariantAvailable()) {
            addCartBtn.setVisibility(View.GONE);
            customizeItem.setVisibility(View.VISIBLE);
            itemAddRemoveLayout.setVisibility(View.GONE);
        } else {
            customizeItem.setVisibility(View.GONE);
            addCartBtn.setVisibility(View.VISIBLE);
            itemAddRemoveLayout.setVisibility(View.GONE);
        }

        // The in-cart count is looked up only for variant products, because their quantity lives
        // in the cart's variant entries rather than on this product.
        int cartQty = selectedProduct.isVariantAvailable() ? Utils.getVariantQtyFromCart(sharedContext, selectedProduct.getId()) : 0;

        // The units label is used here only as the "qty in cart" badge for variants. Products with
        // units show the units list instead.
        if (selectedProduct.isUnitAvailable()) {
            units.setVisibility(View.GONE);
        } else if (selectedProduct.isVariantAvailable() && cartQty > 0) {
            units.setText(cartQty + " qty in cart  ");
            units.setVisibility(View.VISIBLE);
            Drawable editIcon = getResources().getDrawable(R.drawable.ic_edit_white_24dp);
            units.setCompoundDrawablesWithIntrinsicBounds(null, null, editIcon, null);
            units.setBackgroundResource(R.drawable.variant_selected);
        } else {
            units.setVisibility(View.GONE);
        }

        setMenuItemAvailability(selectedProduct);

        // A "#" marks a text that carries a color code. Utils splits it into display text and a
        // color. If setTextColor throws IllegalArgumentException, the text is kept in its current
        // color.
        if (StringUtil.isNotEmpty(selectedProduct.getNextAvailability())) {
            if (selectedProduct.getNextAvailability().contains("#")) {
                int colorCode = Utils.getColorCodeFromText(selectedProduct.getNextAvailability());
                String nextAvailabilityText = Utils.getTextFromColorCode(selectedProduct.getNextAvailability().trim());
                nextAvailability.setText(nextAvailabilityText);
                try {
                    nextAvailability.setTextColor(colorCode);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            } else {
                nextAvailability.setText(selectedProduct.getNextAvailability());
            }
            nextAvailability.setVisibility(View.VISIBLE);
        } else {
            nextAvailability.setVisibility(View.GONE);
        }

        if (StringUtil.isNotEmpty(selectedProduct.getDesc())) {
            description.setVisibility(View.VISIBLE);
            descriptionSeparator.setVisibility(View.VISIBLE);
            description.setText(selectedProduct.getDesc());
        } else {
            description.setVisibility(View.GONE);
            descriptionSeparator.setVisibility(View.GONE);
        }

        // When the description contains "#", only the text from Utils.getTextFromColorCode is
        // shown, and its color is set to black instead of a parsed color.
        if (StringUtil.isNotEmpty(selectedProduct.getDesc())) {
            if (selectedProduct.getDesc().contains("#")) {
                String descText = Utils.getTextFromColorCode(selectedProduct.getDesc().trim());
                description.setText(descText);
                description.setTextColor(getResources().getColor(R.color.black));
            } else {
                description.setText(selectedProduct.getDesc());
            }
            description.setVisibility(View.VISIBLE);
            descriptionSeparator.setVisibility(View.VISIBLE);
        } else {
            description.setVisibility(View.GONE);
            descriptionSeparator.setVisibility(View.GONE);
        }

        // Ingredients and brand are each shown only when present, and each hides its own view
        // otherwise.
        if (selectedProduct.getIngredients() != null && StringUtil.isNotEmpty(selectedProduct.getIngredients())) {
            ingredients.setVisibility(View.VISIBLE);
            ingredients.setText(selectedProduct.getIngredients());
        } else {
            ingredients.setVisibility(View.GONE);
        }

        if (selectedProduct.getBrand() != null && StringUtil.isNotEmpty(selectedProduct.getBrand())) {
            brandName.setVisibility(View.VISIBLE);
            brandName.setText(selectedProduct.getBrand());
        } else {
            brandName.setVisibility(View.GONE);
        }

        // The weight text is set here, but whether it is visible is decided in the price branches
        // below.
        if (StringUtil.isNotEmpty(selectedProduct.getWeight())) {
            weight.setText(StringUtil.convertCase(String.format(getString(R.string.weight_text), selectedProduct.getWeight())));
        }

        // Three price cases. With an offer, the offer price is the computed price less the offer
        // percent: computed 200 and offer 10 gives 200 - 200*10/100 = 180. With no offer but a
        // computed price below the list price, the computed price is shown as the offer. Otherwise
        // the plain price is shown unstruck.
        float offerPrice = checkOfferAvailability(selectedProduct);
        if (offerPrice > 0) {
            productPrice.setPaintFlags(productPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            offerPrice = (selectedProduct.getComputedPrice() - (selectedProduct.getComputedPrice() * (selectedProduct.getOffer()) / 100));
            productOfferPrice.setText(Session.currencyFormatter().format(offerPrice));
            productOfferPrice.setVisibility(View.VISIBLE);
            setWeightVisibility(selectedProduct);
        } else if (offerPrice <= 0 && selectedProduct.getComputedPrice() < selectedProduct.getList()) {
            productPrice.setPaintFlags(productPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            productOfferPrice.setText(Session.currencyFormatter().format(selectedProduct.getComputedPrice()));
            productOfferPrice.setVisibility(View.VISIBLE);
            setWeightVisibility(selectedProduct);
        } else if (offerPrice <= 0) {
            productPrice.setPaintFlags(productPrice.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            productOfferPrice.setVisibility(View.GONE);
            if (StringUtil.isNotEmpty(selectedProduct.getWeight())) {
                weight.setVisibility(View.VISIBLE);
            } else {
                weight.setVisibility(View.GONE);
            }
        }

        // Ties the strike-through to whether the offer label is visible, so the plain price is
        // struck exactly when a lower price sits beside it.
        if (productOfferPrice.getVisibility() == View.VISIBLE) {
            productPrice.setPaintFlags(productPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            productPrice.setPaintFlags(productPrice.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
        }

        // This runs last, so a positive quantity shows the stepper and hides the Add button even
        // for a variant product whose block above had hidden the stepper.
        if (selectedProduct.getQtty() > 0) {
            quantity.setVisibility(View.VISIBLE);
            quantity.setText(String.format("%s", selectedProduct.getQtty()));
            remove.setVisibility(View.VISIBLE);
            itemAddRemoveLayout.setVisibility(View.VISIBLE);
            addCartBtn.setVisibility(View.GONE);
        } else {
            quantity.setText(getResources().getString(R.string.add_string));
            remove.setVisibility(View.GONE);
            itemAddRemoveLayout.setVisibility(View.GONE);
            addCartBtn.setVisibility(View.VISIBLE);
        }

        // The description box is hidden only when the description, ingredients and next
        // availability are all empty. Brand and weight are not part of this check.
        if (StringUtil.isEmpty(selectedProduct.getDesc()) && StringUtil.isEmpty(selectedProduct.getIngredients()) && StringUtil.isEmpty(selectedProduct.getNextAvailability())) {
            descriptionLayout.setVisibility(View.GONE);
        } else {
            descriptionLayout.setVisibility(View.VISIBLE);
        }
    }

    private void setMoreProducts() {
        groupRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Adds to the cart while respecting the product's quantity limits. With a minimum set, a
     * quantity below it jumps by the whole minimum (qty 0 and min 3 gives 3). Otherwise it adds
     * one. The local quantity changes only when updateOrderInOutlet returns an item.
     */
    private void addItem() {
        SubOrder.Item subItem;

        if (selectedProduct.getMinQty() > 0) {
            // The maximum is checked only when a minimum is also set, and only when the quantity
            // equals it. For example, min 1, max 5 and qty 5 shows the toast and adds nothing.
            if (selectedProduct.getMaxQty() > 0 && selectedProduct.getQtty() == selectedProduct.getMaxQty()) {
                Toast.makeText(context, "You reached max quantity", Toast.LENGTH_SHORT).show();
                return;
            }

            if (selectedProduct.getQtty() < selectedProduct.getMinQty()) {
                subItem = updateOrderInOutlet(selectedProduct, selectedProduct.getMinQty());
                if (subItem != null) {
                    selectedProduct.setQtty(selectedProduct.getQtty() + selectedProduct.getMinQty());
                }
            } else {
                subItem = updateOrderInOutlet(selectedProduct, 1);
                if (subItem != null) {
                    selectedProduct.setQtty(selectedProduct.getQtty() + 1);
                }
            }
        } else {
            subItem = updateOrderInOutlet(selectedProduct, 1);
            if (subItem != null) {
                selectedProduct.setQtty(selectedProduct.getQtty() + 1);
            }
        }

        // After a successful add, the stepper is shown with the new count. The zero branch returns
        // the Add button when the resulting quantity is not positive.
        if (subItem != null) {
            setQuantityElementVisibility(selectedProduct);

            if (selectedProduct.getQtty() > 0) {
                selectedProduct.setIsInCart(true);
                addCartBtn.setVisibility(View.GONE);
                quantity.setVisibility(View.VISIBLE);
                itemAddRemoveLayout.setVisibility(View.VISIBLE);
                quantity.setText(String.format("%s", selectedProduct.getQtty()));
                remove.setVisibility(View.VISIBLE);
            } else {
                selectedProduct.setIsInCart(false);
                quantity.setText(getResources().getString(R.string.add_string));
                remove.setVisibility(View.GONE);
                itemAddRemoveLayout.setVisibility(View.GONE);
                addCartBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Each presenter needs this activity as its view before it can deliver results, so this is the
     * first step in onActivityCreated.
     */
    private void setPresenter() {
        menuPresenter.setView(this);
        checkOutPresenter.setView(this);
        userDetailsPresenter.setView(this);
    }

    @Override
    protected void initializeInjector() {
        // Builds the outlet component from the application and activity components plus an
        // OutletModule for this activity, then fills the @Inject fields.
        DaggerOutletComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .outletModule(new OutletModule(this))
                .build()
                .injectOutletMenuProductActivity(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.product_list_page;
    }

    /**
     * Uses the toolbar as the action bar with up navigation. The product name, in upper case,
     * becomes the collapsing title. The expanded title is transparent, so the name only appears
     * once the bar collapses. The offset listener registered last drives the status bar color.
     */
    @Override
    public void prepareActionBar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setElevation(4.0F);
        }
        actionBar = getSupportActionBar();

        // The font is loaded from the assets folder and applied to both the collapsed and expanded
        // title.
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "fonts/quicksand.ttf");
        collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        collapsingToolbarLayout.setTitle(selectedProduct.getName().toUpperCase());
        collapsingToolbarLayout.setCollapsedTitleTextColor(getResources().getColor(R.color.text_white));
        collapsingToolbarLayout.setExpandedTitleTextColor(ColorStateList.valueOf(getResources().getColor(android.R.color.transparent)));

        // set custom font
        if (font != null) {
            collapsingToolbarLayout.setCollapsedTitleTypeface(font);
            collapsingToolbarLayout.setExpandedTitleTypeface(font);
        }

        collapsingToolbarLayout.setCollapsedTitleTextAppearance(R.style.CollapsedTextView);
        appBarLayout.addOnOffsetChangedListener(this);
    }

    /**
     * Clearing the whole cart goes through the checkout presenter. Its completion callback,
     * onDeleteCartDetailsCompleted, closes this screen.
     */
    public void onClearCart() {
        checkOutPresenter.deleteCartDetails(sharedContext.getCartModel());
    }

    /**
     * Does the same work as MyDownloadTask but on the calling thread. It downloads the image,
     * falls back to image_na when nothing can be decoded, and sets the toolbar scrims from the
     * palette's muted color, keeping the palette for onOffsetChanged.
     */
    private void dynamicToolbarColor() {
        URL imgUrl = null;

        try {
            imgUrl = new URL(Utils.urlEncodedImagePath(selectedProduct.getImage()));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        Bitmap myBitmap = null;

        try {
            if (imgUrl != null && StringUtil.isNotEmpty(imgUrl.toString())) {
                URLConnection connection = imgUrl.openConnection();
                InputStream input = connection.getInputStream();
                myBitmap = BitmapFactory.decodeStream(input);
            }

            if (myBitmap == null) {
                myBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.image_na);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        Palette.from(myBitmap).generate(new Palette.PaletteAsyncListener() {
            @Override
            public void onGenerated(Palette palette) {
                collapsingToolbarLayout.setContentScrimColor(palette.getMutedColor(getResources().getColor(R.color.primary)));
                collapsingToolbarLayout.setStatusBarScrimColor(palette.getMutedColor(getResources().getColor(R.color.primary_dark)));
                palleteColor = palette;
            }
        });
    }

    /**
     * Navigate to all products page
     *
     * @param title String
     */
    public void navigateToAllProductsPage(CharSequence title) {
        // Does nothing when no product group set is selected, since the list screen has nothing to
        // show.
        if (sharedContext.getSelectedProductGroupSet() == null) {
            return;
        }

        // Finishing first means pressing back on the list screen will not return to this product
        // page.
        finish(); // close current activity

        Intent intent = new Intent(this, OutletAllProductListActivity.class);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The cart item gets a custom action view holding the count label. Its click opens the
        // cart and its long click offers to clear it.
        getMenuInflater().inflate(R.menu.product_menu, menu);
        MenuItem item = menu.findItem(R.id.add_cart);
        MenuItemCompat.setActionView(item, R.layout.outlet_menu_titlebar_cart);
        view = MenuItemCompat.getActionView(item);

        cartAmount = (TextView) view.findViewById(R.id.add_cart_amount);
        updateTotalPriceInCartUI();
        // The listener is created with the cart action view and is not stored. Its overrides route
        // the click to onCartClicked and the long click to onCartLongClicked.
        new OutletMenuListActivity.ActionBarMenuItemClickListener(view, "Show hot message") {
            @Override
            public void onClick(View v) {
                onCartClicked();
            }

            @Override
            public boolean onLongClick(View v) {
                onCartLongClicked();
                return true;
            }
        };

        share = menu.findItem(R.id.share_item);
        addToWishlist = menu.findItem(R.id.add_wishlist);
        // The heart icon starts filled or outlined from the product's own wishlist flag, once
        // addToWishlist exists.
        setWishListSelection(selectedProduct != null && selectedProduct.isWishListed()); // set wishlist flag
        return true;
    }

    /**
     * Opens checkout when the cart has orders, or the empty-cart screen otherwise, after
     * Utils.validateCartOutlets has allowed it.
     */
    public void onCartClicked() {

        if (Utils.validateCartOutlets(sharedContext, context)) {
            return;
        }

        if (sharedContext.getCartModel() == null || sharedContext.getCartModel().getOrders() == null || sharedContext.getCartModel().getOrders().size() <= 0) {
            Intent intent = new Intent(getContext(), DataNotAvailableActivity.class);
            intent.putExtra("id", 7);
            startActivity(intent);
        } else {

            Session.isNavigatedFromOutletMenu = true;
            Intent intent = new Intent(getContext(), CheckoutActivity.class);
            Session.isNavigatedFromProductPage = true;
            intent.putExtra("id", storeId);
            startActivity(intent);
        }

        // When this page was reached through the pick-alternative flow, the flag is cleared and
        // this page closes, so only that one visit is affected.
        if (Session.isNavigatedFromPickAlternative) {
            Session.isNavigatedFromPickAlternative = false;
            finish();
        }
    }

    /**
     * Handle long click on the cart: ask before clearing it
     */
    public void onCartLongClicked() {
        // With no orders there is nothing to clear, so no dialog is shown.
        if (sharedContext.getCartModel().getOrders().size() == 0) {
            return;
        }

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.ok_cancel_dialog, null, false);

        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(layout);

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        AppTextView txtViewDialogTitle = (AppTextView) dialog.findViewById(R.id.txt_dialog_title);
        txtViewDialogTitle.setText(context.getString(R.string.confirm));

        AppTextView txtViewDialogMessage = (AppTextView) dialog.findViewById(R.id.txt_dialog_message);
        txtViewDialogMessage.setText(context.getString(R.string.are_you_sure_cancel_order));

        AppButton dialogOkButton = (AppButton) dialog.findViewById(R.id.dialog_ok_button);
        dialogOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming records a cart-cleared event, asks the presenter to delete the cart
                // and refreshes the count before closing the dialog.
                Session.trackEvent(appTracker, "Cart", "Cleared", "By Long Press", getContext());

                onClearCart();
                updateTotalPriceInCartUI();
                dialog.cancel();
            }
        });

        AppButton dialogCancelButton = (AppButton) dialog.findViewById(R.id.dialog_cancel_button);
        dialogCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        dialog.show();
    }

    /**
     * The wishlist item only flips the product's local flag and the heart icon. The share item
     * builds a plain-text message with a store link.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.add_wishlist) {
            if (selectedProduct.isWishListed()) {
                selectedProduct.setIsWishListed(false);
                setWishListSelection(false);
            } else {
                selectedProduct.setIsWishListed(true);
                setWishListSelection(true);
            }

            return true;
        } else if (id == R.id.share_item) {

            // Sharing needs an outlet with a brand or name and an area. Without them the method
            // returns false and nothing is shared.
            if (sharedContext.getSelectedOutlet() == null) {
                return false;
            }
            String productName = selectedProduct.getName();
            String brandName = sharedContext.getSelectedOutlet().getBrand() != null ? sharedContext.getSelectedOutlet().getBrand() :
                    sharedContext.getSelectedOutlet().getName();
            String areaName = sharedContext.getSelectedOutlet().getArea() != null ? sharedContext.getSelectedOutlet().getArea() : "";

            if (StringUtil.isEmpty(brandName) || StringUtil.isEmpty(areaName)) {
                return false;
            }

            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // The link host depends on whether a bootstrap model exists and Config.isProduction.
            // The brand, area and product name are each lower-cased and URL-encoded into the path.
            if (Session.getBootstrapModel() != null && Config.isProduction()) {
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Try " + productName + " from " + brandName + " on Munchbox.  "
                        + "https://www.munchbox.example/store/" + Utils.urlEncodedSharePath(brandName.toLowerCase()) + "-"
                        + Utils.urlEncodedSharePath(areaName.toLowerCase())
                        + "/" + Utils.urlEncodedSharePath(productName.toLowerCase()));
            } else {
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Try " + productName + " from " + brandName + " on Munchbox.  "
                        + "https://beta.munchbox.example/store/" + Utils.urlEncodedSharePath(brandName.toLowerCase()) + "-"
                        + Utils.urlEncodedSharePath(areaName.toLowerCase())
                        + "/" + Utils.urlEncodedSharePath(productName.toLowerCase()));
            }

            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Munchbox - Not Just Delivery, Just Eat");
            // The launcher icon is attached as a stream through an android.resource Uri built from
            // the package name.
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("android.resource://" + context.getPackageName() + "/" + R.mipmap.ic_launcher));
            context.startActivity(Intent.createChooser(shareIntent, "Share via"));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Makes the units list visible and resets its layout margins to zero once the units adapter
     * exists.
     */
    private void showUnitsModal() {
        unitsRecyclerView.setVisibility(View.VISIBLE);

        if (outletUnitsListViewAdapter != null) {
            if (outletUnitsListViewAdapter.getItemCount() > 3) {
                LinearLayout.LayoutParams mParam = (LinearLayout.LayoutParams) unitsRecyclerView.getLayoutParams();
                mParam.setMargins(0, 0, 0, 0);
                unitsRecyclerView.setLayoutParams(mParam);
            } else {
                LinearLayout.LayoutParams mParam = (LinearLayout.LayoutParams) unitsRecyclerView.getLayoutParams();
                mParam.setMargins(0, 0, 0, 0);
                unitsRecyclerView.setLayoutParams(mParam);
            }
        }
    }

    /**
     * Returns the product's maximum offer amount when the list price and the amount differ, and 0
     * when they are equal. For example, list 120 and amount 100 returns the maximum offer; list
     * 100 and amount 100 returns 0. The floats are compared exactly.
     */
    private float checkOfferAvailability(Product product) {
        return product.getList() != product.getAmount() ? product.getMaxOfferAmount() : 0;
    }

    /**
     * Variant products keep their quantity controls unchanged here, because their quantity is
     * edited on the variant screen.
     */
    private void setQuantityElementVisibility(Product product) {
        if (!product.isVariantAvailable()) {
            if (product.getQtty() > 0) {
                quantity.setVisibility(View.VISIBLE);
                quantity.setText(String.format("%s", product.getQtty()));
                remove.setVisibility(View.VISIBLE);
            } else {
                quantity.setText(getResources().getString(R.string.add_string));
                remove.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Adds up the unit quantities: units with 2, 0 and 3 give 5, and an empty list gives 0.
     */
    private int getValidUnitsTotalCount(List<Unit> units) {
        int validTotalCount = 0;

        for (Unit unit : units) {
            validTotalCount += unit.getQtty();
        }

        return validTotalCount;
    }

    /**
     * Shows the weight line only when the product has a weight text.
     */
    private void setWeightVisibility(Product product) {
        if (StringUtil.isNotEmpty(product.getWeight())) {
            weight.setVisibility(View.VISIBLE);
        } else {
            weight.setVisibility(View.GONE);
        }
    }

    /**
     * A non-empty out-of-stock label shows the overlay with that text. An empty one hides it.
     */
    private void setMenuItemAvailability(Product product) {
        if (StringUtil.isNotEmpty(product.getOutOfStockLabel())) {
            outOfStockContainer.setVisibility(View.VISIBLE);
            outOfStockText.setText(product.getOutOfStockLabel());
        } else {
            outOfStockContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void render(CartViewModel result) {
    }

    @Override
    public void render(Object o) {
    }

    @Override
    public void onStoreDataCompleted(StoreListResponse response) {

    }

    @Override
    public void onProductVariantsRequestCompleted(VariantResponseModel result) {

    }

    @Override
    public void onProductVariantsValidationCompleted(VariantResponseModel result) {

    }

    @Override
    public void onMenuGroupsResponseCompleted(OutletMenuListResponseDataModel result) {

    }

    @Override
    public void onMenuListResponseCompleted(ProductList result) {

    }

    /**
     * Update units items qty when clicked on add units
     *
     * @param item    key
     * @param product {@link Product}
     * @param unit    {@link Unit}
     */
    public void addUnit(String item, Product product, Unit unit) {
        // Passes the product's minimum quantity as the count to updateOrderInOutlet. The product
        // is marked as in the cart only when that update returned an item and the unit's quantity
        // is positive.
        SubOrder.Item cartItem = updateOrderInOutlet(product, product.getMinQty());

        if (cartItem != null && unit.getQtty() > 0) {
            product.setIsInCart(true);
        }

        // Add event to analytics
        Store outlet = sharedContext.getSelectedOutlet();
        // The analytics product id joins the product and unit ids with "#", for example "p1#u2",
        // and custom dimension 1 is set to "Variant". The selected outlet must not be null here.
        com.google.android.gms.analytics.ecommerce.Product productBuilder = new com.google.android.gms.analytics.ecommerce.Product().setId(product.getId() + "#" + unit.getId()).setName(product.getName())
                .setPrice(unit.getComputedPrice()).setQuantity(unit.getQtty()).setBrand(outlet.getName()).setCustomDimension(1, "Variant");

        ProductAction eventBuilder =
                new ProductAction("add").setProductActionList(outlet.getName());

        HitBuilders.ScreenViewBuilder hitBuilder = new HitBuilders.ScreenViewBuilder().addProduct(productBuilder).setProductAction(eventBuilder);
        appTracker.send(hitBuilder.build());

        // Redraws the units list so it shows the changed quantities.
        outletUnitsListViewAdapter.notifyDataSetChanged();
    }

    /**
     * Update units items qty when clicked on remove units
     *
     * @param item    String
     * @param product Product
     * @param unit    Unit
     */
    public void removeUnit(String item, Product product, Unit unit) {
        SubOrder.Item cartItem = updateOrderInOutlet(product, product.getMinQty());

        // The product is marked as out of the cart once the unit's quantity reaches zero and the
        // cart update returned an item.
        if (cartItem != null && unit.getQtty() == 0) {
            product.setIsInCart(false);
        }

        outletUnitsListViewAdapter.notifyDataSetChanged();
    }

    /**
     * The busy dialog and the progress bar are cleared for any unit list. Only a non-empty list
     * shows the units.
     */
    @Override
    public void onProductUnitsCompleted(OutletMenuListActivityModel responseValue) {
        // With no selected product the method returns before the busy dialog and progress bar are
        // cleared.
        if (selectedProduct == null) {
            return;
        }

        if (responseValue.getUnits() != null && responseValue.getUnits().size() > 0) {
            dismissProgressDialog();
            // The loaded units are stored on the selected product before the list is shown, so
            // later code reading getUnits sees them.
            selectedProduct.setUnits(responseValue.getUnits());
            showUnitsModal();
            itemMessageText.setVisibility(View.VISIBLE);
            separatorMoreProduct.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        } else {
            dismissProgressDialog();
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public SubOrder.Item updateOrderInOutlet(Product product, int count) {
        // The single path for every quantity change on this screen. The count is signed, so -1
        // removes one. A null result means the cart did not change, and then no refresh, save or
        // tracking happens. The selected outlet must be set, since its id is read here.
        SubOrder.Item cartItem = outletMenuProcessor.updateOrderInOutlet(sharedContext.getSelectedOutlet().getId(), product, count, false);

        if (cartItem != null) {
            showSnackBar();
            updateTotalPriceInCartUI();
            // The cart is saved locally after every successful change, so it survives leaving this
            // screen.
            checkOutPresenter.saveCartDetailsLocal(sharedContext.getCartModel());

            TileContent outlet = sharedContext.getSelectedOutlet();
            AnalyticsManager.trackAddToCart(appTracker, product, outlet, false, this);
        }

        return cartItem;
    }

    /**
     * After the cart is deleted, the snackbar is refreshed and the page closes.
     */
    @Override
    public void onDeleteCartDetailsCompleted() {
        showSnackBar();
        finish();
    }

    @Override
    public void onDeleteCartDetailsLocalCompleted() {
        showSnackBar();
        updateTotalPriceInCartUI();
    }

    /**
     * Builds an OkCancelDialog with the given title resource and content view.
     */
    private OkCancelDialog createDialog(int titleResId, View container) {
        return new OkCancelDialog.Builder(context)
                .setTitle(titleResId)
                .setContent(container)
                .build();
    }

    @Override
    public void onGetDeliveryHelpDocumentCompleted(String response) {

    }

    @Override
    public void onGetUploadImageCompleted() {

    }

    @Override
    public void onGetSignedUrlCompleted(SignedUrlResponseModel response) {

    }

    @Override
    public void onValidateOrderCompleted(CartModel cartModel, boolean duplicate) {

    }

    @Override
    public void onGetDeliveryDistanceCompleted(DistanceMatrix response) {

    }

    @Override
    public void onpostPaymentMessageCompleted() {

    }

    @Override
    public void onPlaceOrderCompleted(CartModel cartModel) {

    }

    @Override
    public void onGetCartDetailsCompleted(CartModel response) {
    }

    /**
     * Replaces this page with a new instance for another product. The product is stored in the
     * shared context before the start, because the new instance reads it in onActivityCreated.
     */
    @Override
    public void navigateToItemPage(String alias, String outletId, Product product) {
        if (Utils.validateCartOutlets(sharedContext, context)) {
            return;
        }

        if (sharedContext.getSelectedOutlet() != null) {
            AnalyticsManager.trackProductDetails(appTracker, product, sharedContext.getSelectedOutlet(), this);
        }

        Intent intent = new Intent(this, OutletMenuProductActivity.class);
        intent.putExtra("alias", alias);
        intent.putExtra("storeId", outletId);

        sharedContext.setSelectedProduct(product);

        finish();
        startActivity(intent);
    }

    @Override
    public void navigateToUnitsPage(String storeId, Product product) {

    }

    @Override
    public void navigateToVariantPage(String alias, String storeId, Product product) {
        if (Utils.validateCartOutlets(sharedContext, context)) {
            return;
        }

        if (sharedContext.getSelectedOutlet() != null) {
            AnalyticsManager.trackProductDetails(appTracker, product, sharedContext.getSelectedOutlet(), this);
        }

        // Analytics is recorded before the variant screen is opened through the processor.
        outletMenuProcessor.navigateToVariantActivity(alias, storeId, product);
    }

    @Override
    public void wishListUpdated() {
        // The heart reflects whether the outlet has any wishlisted product, not just this one. The
        // user preferences are then saved under their uuid.
        setWishListSelection(hasWishList());
        userDetailsPresenter.saveUserData(sharedContext.getUserPreferences(), sharedContext.getUserPreferences().getUuid());
    }

    /**
     * Looks up the wishlist set for the selected outlet's id. It returns true only for a non-empty
     * set, so a missing key, an empty set, or missing preferences or outlet all give false.
     */
    private boolean hasWishList() {
        Set<String> wishListedProductSet = new HashSet<>();
        UserPreferences userPreferences = sharedContext.getUserPreferences();

        if (userPreferences != null && userPreferences.getWishlist() != null && sharedContext.getSelectedOutlet() != null) {
            wishListedProductSet = userPreferences.getWishlist().get(Utils.getOutletId(sharedContext.getSelectedOutlet()));
        }

        return wishListedProductSet != null && wishListedProductSet.size() > 0;
    }

    @Override
    public Store getCurrentStore() {
        return sharedContext.getSelectedOutlet();
    }

    @Override
    public SharedContext getSharedContext() {
        return sharedContext;
    }

    @Override
    public void updateTotalPriceInCartUI() {
        // The label shows the cart's item count from Utils.getItemsLength, not a price. It is
        // skipped until the cart model and the menu label both exist.
        if (sharedContext.getCartModel() == null || cartAmount == null) {
            return;
        }

        cartAmount.setText(String.valueOf(Utils.getItemsLength(sharedContext.getCartModel())));
    }

    @Override
    public void setWishListSelection(boolean alreadyWishListed) {
        // Called before the menu exists, this does nothing. onCreateOptionsMenu sets the icon
        // again once the item is available.
        if (addToWishlist == null) {
            return;
        }

        if (alreadyWishListed) {
            addToWishlist.setIcon(R.drawable.ic_heart);
        } else {
            addToWishlist.setIcon(R.drawable.ic_heart_outline);
        }
    }

    @Override
    public void hideKeypad() {
    }

    @Override
    public void dataNotFound() {

    }

    @Override
    public void filterItemClick(int position) {
    }

    @Override
    public void notifyDataSetChanged() {
        // Refreshes the group list's children and then the cart count, so both reflect cart
        // changes made on other screens.
        if (mRecyclerAdapter != null) {
            mRecyclerAdapter.notifyChildDataSetChanged();
        }
        updateTotalPriceInCartUI();
    }

    @Override
    public void showSnackBar() {

        // Dismisses the snackbar when the cart is empty. Otherwise it updates the count and shows
        // it. The show path expects the snackbar built in initializeSnackBar.
        if (Utils.getItemsLength(sharedContext.getCartModel()) <= 0) {
            if (snackbar != null) {
                snackbar.dismiss();
            }
        } else {
            if (textViewTop != null) {
                textViewTop.setText(String.valueOf(Utils.getItemsLength(sharedContext.getCartModel())));
            }
            snackbar.show();
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // An offset of 0 means the bar is fully expanded, which sets the primary color. Any other
        // offset uses the palette's muted color, with primary_dark as the fallback, once the
        // palette is ready on API 21 or later.
        if (verticalOffset == 0) {
            // Fully expanded
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.setStatusBarColor(getResources().getColor(R.color.primary));
            }

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && palleteColor != null) {
            Window window = getWindow();
            // The window must draw system bar backgrounds and must not have a translucent status
            // bar, otherwise setStatusBarColor has no visible effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(palleteColor.getMutedColor(getResources().getColor(R.color.primary_dark)));
        }
    }

    /**
     * Writes the note, trimmed, into every cart item in any sub-order whose id equals the product
     * id, or null when there is no note. For example, "  extra spicy " is stored as "extra spicy".
     * It then shows the note marker only when a note exists.
     */
    private void saveMessage() {
        if (sharedContext.getCartModel() != null && sharedContext.getCartModel().getOrders() != null && sharedContext.getCartModel().getOrders().size() > 0) {
            for (SubOrder subOrder : sharedContext.getCartModel().getOrders()) {
                for (SubOrder.Item subItem : subOrder.getItems()) {
                    if (selectedProduct.getId().equals(subItem.getId())) {
                        subItem.setMessage(StringUtil.isNotEmpty(itemMessage) ? itemMessage.trim() : null);
                    }
                }
            }

        }

        if (StringUtil.isNotEmpty(itemMessage)) {
            commentAdded.setVisibility(View.VISIBLE);
        } else {
            commentAdded.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // A cleared note has already been removed by the text watcher, so only a non-empty note is
        // saved here.
        if (StringUtil.isNotEmpty(itemMessage)) {
            saveMessage();
        }

        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        showSnackBar();

        // When returning from a variant screen opened through checkout, this page closes and
        // clears the flag so it acts only once.
        if (Session.isNavigateVariantFromCheckout) {
            Session.isNavigateVariantFromCheckout = false;
            finish();
        } else {
            // Otherwise the current note is written again and the group list is refreshed to show
            // any cart changes made elsewhere.
            if (StringUtil.isNotEmpty(itemMessage)) {
                saveMessage();
            }

            if (mRecyclerAdapter != null) {
                mRecyclerAdapter.notifyChildDataSetChanged();
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // The note is saved whenever the page goes to the background, so it is in the cart before
        // another screen reads it.
        if (StringUtil.isNotEmpty(itemMessage)) {
            saveMessage();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (StringUtil.isNotEmpty(itemMessage)) {
            saveMessage();
        }
    }

    @Override
    public void navigateToOutletMenuType(int outletMenuType) {

    }

    /**
     * Loads the product image and colors the toolbar from its palette
     */
    @SuppressLint("StaticFieldLeak")
    class MyDownloadTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Runs off the main thread. A malformed URL leaves imgUrl null, which skips the
            // download and goes straight to the image_na fallback.
            URL imgUrl = null;

            try {
                imgUrl = new URL(Utils.urlEncodedImagePath(selectedProduct.getImage()));
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

            Bitmap myBitmap = null;

            try {
                if (imgUrl != null && StringUtil.isNotEmpty(imgUrl.toString())) {
                    URLConnection connection = imgUrl.openConnection();
                    InputStream input = connection.getInputStream();
                    // The stream is closed in finally even when decoding throws.
                    try {
                        myBitmap = BitmapFactory.decodeStream(input);
                    } finally {
                        input.close();
                    }
                }

                // A failed or empty decode falls back to the bundled image_na, so a palette can
                // still be generated.
                if (myBitmap == null) {
                    myBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.image_na);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            // palette support
            if (myBitmap != null) {
                // The listener sets the collapsing toolbar's scrim colors from the muted swatch
                // and stores the palette, which onOffsetChanged then uses for the status bar.
                Palette.from(myBitmap).generate(palette -> {
                    collapsingToolbarLayout.setContentScrimColor(palette.getMutedColor(getResources().getColor(R.color.primary)));
                    collapsingToolbarLayout.setStatusBarScrimColor(palette.getMutedColor(getResources().getColor(R.color.primary_dark)));
                    palleteColor = palette;
                });
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void voids) {

        }
    }

}
