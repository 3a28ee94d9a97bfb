/*
 * Builds the main screen's navigation drawer and turns taps on its rows into screen launches.
 * prepareLeftSlidePanelElements fills parallel label and icon arrays, picks a greeting, and hands
 * them to a SideDrawerMenuAdapter with this object as its callback; the adapter then calls
 * selectSidePanelItem or selectUserProfile. Most actions branch on the login flag in
 * SharedContext: guests are sent to UserAuthActivity after a static Session flag is set, and
 * signed-in users go to the target screen. Many launches are delayed through Handler posts on the
 * calling thread. prepareLeftSlidePanelElements must run before setCartAmount, because only it
 * creates the adapter.
 */
package in.dalvirel.dalvirel.main.drawer;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.application.Session;
import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.cart.CheckoutPresenter;
import in.dalvirel.dalvirel.location.SearchDeliveryLocationActivity;
import in.dalvirel.dalvirel.main.adapters.SideDrawerMenuAdapter;
import in.dalvirel.dalvirel.main.interfaces.IMainActivity;
import in.dalvirel.dalvirel.main.interfaces.ISideDrawerAdapterCallback;
import in.dalvirel.dalvirel.moreInfo.MoreInfoActivity;
import in.dalvirel.dalvirel.notification.NotificationActivity;
import in.dalvirel.dalvirel.outlet.OutletListActivity;
import in.dalvirel.dalvirel.ui.controls.AppButton;
import in.dalvirel.dalvirel.ui.controls.AppTextView;
import in.dalvirel.dalvirel.user.UserAuthActivity;
import in.dalvirel.dalvirel.user.UserCurrentAndPastOrdersListActivity;
import in.dalvirel.dalvirel.user.UserEditProfileActivity;
import in.dalvirel.dalvirel.user.UserRecommendOutletActivity;
import in.dalvirel.dalvirel.user.models.UserPreferences;
import in.dalvirel.dalvirel.util.StringUtil;
import in.dalvirel.dalvirel.webapp.WebAppActivity;

/**
 * Both activity and context refer to the same Activity object, which must implement IMainActivity;
 * the logout confirmation also casts it to OutletListActivity.
 */
public class SideDrawerMenu implements ISideDrawerAdapterCallback {

    /**
     * Request code passed to startActivityForResult when UserAuthActivity is opened, so the host
     * activity can recognise that result in onActivityResult.
     */
    private static int MAIN_LOGIN = 2;
    private Activity activity;
    private Context context;
    private String appPackageName;
    private SharedContext sharedContext;
    private UserPreferences userPreferences;
    /**
     * Created only in prepareLeftSlidePanelElements and replaced on each call, including after
     * logout, so setCartAmount needs that method to have run first.
     */
    private SideDrawerMenuAdapter mAdapter;
    private CheckoutPresenter checkoutPresenter;

    public SideDrawerMenu(Activity activity, UserPreferences userPreferences, CheckoutPresenter checkoutPresenter) {
        // The cast throws ClassCastException if the activity does not implement IMainActivity.
        sharedContext = ((IMainActivity) activity).getSharedContext();
        this.activity = activity;
        this.context = activity;
        this.userPreferences = userPreferences;
        this.checkoutPresenter = checkoutPresenter;
        // The package name is cached for the Play Store link and for the launcher icon resource
        // URI used by the share action.
        this.appPackageName = context.getPackageName();
    }

    public void prepareLeftSlidePanelElements() {
        // Signed-in users get a twelfth row for logout and guests get 11 rows, so index 11 is only
        // filled further down when logged in.
        int max = sharedContext.getIsUserLoggedIn() ? 12 : 11;

        // The two arrays are parallel: the icon at each index belongs to the label at the same
        // index.
        String[] list = new String[max], iconList = new String[max];
        list[0] = context.getString(R.string.choose_other_location);
        list[1] = context.getString(R.string.side_drawer_my_cart);
        list[2] = context.getString(R.string.current_order_status);
        list[3] = context.getString(R.string.favorite_order);
        list[4] = context.getString(R.string.order_history);
        list[5] = context.getString(R.string.notification);
        list[6] = context.getString(R.string.drawer_menu_freebies);
        list[7] = context.getString(R.string.share_app);
        list[8] = context.getString(R.string.rate_us_play_store);
        list[9] = context.getString(R.string.recommend);
        list[10] = context.getString(R.string.about_more);

        iconList[0] = context.getString(R.string.fa_map_marker);
        iconList[1] = context.getString(R.string.fa_shopping_cart);
        iconList[2] = context.getString(R.string.fa_truck);
        iconList[3] = context.getString(R.string.fa_heart);
        iconList[4] = context.getString(R.string.fa_history);
        iconList[5] = context.getString(R.string.fa_bell);
        iconList[6] = context.getString(R.string.fa_gift);
        iconList[7] = context.getString(R.string.fa_share_alt);
        iconList[8] = context.getString(R.string.fa_star);
        iconList[9] = context.getString(R.string.fa_recom);
        iconList[10] = context.getString(R.string.fa_cog);

        if (sharedContext.getIsUserLoggedIn()) {
            list[11] = context.getString(R.string.logout);
            iconList[11] = context.getString(R.string.fa_sign_out);
        }

        RecyclerView recyclerView = (RecyclerView) activity.findViewById(R.id.side_drawer_menu);
        String loginName = context.getString(R.string.hi_guest);

        // Greeting rule: a signed-in user with an email sees "hi" plus the first name, or the raw
        // email when the first name is null; a signed-in user without an email still gets the
        // first name if present; anything else keeps the guest greeting. For example, email set
        // and first name null shows the email itself.
        if (sharedContext.getIsUserLoggedIn() && userPreferences != null && userPreferences.getEmail() != null) {
            if (userPreferences.getFirstname() != null) {
                loginName = context.getString(R.string.hi) + " " + userPreferences.getFirstname();
            } else {
                loginName = userPreferences.getEmail();
            }
        } else if (sharedContext.getIsUserLoggedIn() && null != userPreferences && null != userPreferences.getFirstname()) {
            loginName = context.getString(R.string.hi) + " " + userPreferences.getFirstname();
        }

        String userIcon = context.getString(R.string.fa_user);
        // The cart model and login flag are passed as well; setCartAmount later swaps a fresh cart
        // model into this same adapter.
        mAdapter = new SideDrawerMenuAdapter(list, iconList, loginName, userIcon, context, this, sharedContext.getCartModel(), sharedContext.getIsUserLoggedIn());
        recyclerView.setAdapter(mAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void selectSidePanelItem(int position) {
        // The drawer is closed first and the tap is handled 100 ms later, which lets the drawer
        // start closing before the next screen opens; the Handler posts to the looper of the
        // calling thread.
        if (context instanceof OutletListActivity) {
            ((OutletListActivity) context).closeDrawer();
        }
        new Handler().postDelayed(() -> selectedItemChanged(position), 100);
    }

    private void selectedItemChanged(int position) {
        // Case numbers are one above the index of the matching label in
        // prepareLeftSlidePanelElements: list[0], the location row, is case 1, and the logout row
        // list[11] is case 12, which only exists when signed in.
        switch (position) {
            case 1:
                navigateToCurrentLocation();
                break;

            case 2:
                ((IMainActivity) context).onCartClicked();
                break;

            case 3:
                checkAndNavigateToCurrentOrder();
                break;

            case 4:
                navigateToFavouriteOrder();
                break;

            case 5:
                checkAndNavigateToPastOrder();
                break;

            case 6:
                checkAndNavigateToOfferPage();
                break;

            case 7:
                navigateToFreebie();
                break;

            case 8:
                if (null != context) {
                    Intent share = new Intent();
                    share.setAction(Intent.ACTION_SEND);
                    // The server-provided share URL is used only when every link of the bootstrap
                    // chain is non-null and the URL is non-empty; otherwise a fixed Play Store
                    // link is shared.
                    if (null != Session.getBootstrapModel() && null != Session.getBootstrapModel().getTf_app() && null != Session.getBootstrapModel().getTf_app().getAndroid() && StringUtil.isNotEmpty(Session.getBootstrapModel().getTf_app().getAndroid().getShareUrl())) {
                        share.putExtra(Intent.EXTRA_TEXT, "Download dalvirel app at " + Session.getBootstrapModel().getTf_app().getAndroid().getShareUrl());
                    } else {
                        share.putExtra(Intent.EXTRA_TEXT, "Download dalvirel app at https://play.google.com/store/apps/details?id=in.dalvirel.dalvirel&referrer=utm_source%3Dshareapp%26utm_medium%3Dinapp%26utm_campaign%3Dappsharing");
                    }
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_SUBJECT, "Dalvirel - Not Just Delivery, Just Eat");
                    // Attaches the launcher icon as a stream through an android.resource URI built
                    // from the cached package name.
                    share.putExtra(Intent.EXTRA_STREAM, Uri.parse("android.resource://" + appPackageName + "/" + R.mipmap.ic_launcher));
                    context.startActivity(Intent.createChooser(share, "Share via"));
                }
                break;

            case 9:
                try {
                    // Tries the market scheme first; if no app handles it, the
                    // ActivityNotFoundException branch opens the bootstrap Play Store value as a
                    // URI instead.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Session.getBootstrapModel().getTf_app().getAndroid().getPlayStoreId())));
                }
                break;

            case 10:
                checkAndNavigateToRecommendPage();
                break;

            case 11:
                Intent intentMoreInfo = new Intent(context, MoreInfoActivity.class);
                // Tells MoreInfoActivity whether the user is signed in.
                intentMoreInfo.putExtra("isLogin", sharedContext.getIsUserLoggedIn());
                context.startActivity(intentMoreInfo);
                break;

            case 12:
                onLogout();
                break;
        }
    }

    private void checkAndNavigateToRecommendPage() {
        Intent intent = new Intent(context, UserRecommendOutletActivity.class);
        context.startActivity(intent);
    }

    private void navigateToCurrentLocation() {
        Intent intent = new Intent(context, SearchDeliveryLocationActivity.class);
        intent.putExtra("fromStore", true);
        context.startActivity(intent);
    }

    private void navigateToFavouriteOrder() {
        if (!sharedContext.getIsUserLoggedIn()) {
            noFavourite();
        } else {
            getFavouriteOrder();
        }
    }

    private void navigateToFreebie() {
        if (sharedContext.getIsUserLoggedIn()) {
            // Signed-in users reach the web page with id 11 after a further 200 ms; guests go to
            // sign-in carrying the same id.
            new Handler().postDelayed(this::getFreebie, 200);
        } else {
            noWebApp(11);
        }
    }

    private void checkAndNavigateToPastOrder() {
        if (!sharedContext.getIsUserLoggedIn()) {
            noPastOrder();
        } else {
            getPastOrder();
        }
    }

    private void checkAndNavigateToCurrentOrder() {
        if (!sharedContext.getIsUserLoggedIn()) {
            noCurrentOrder();
        } else {
            // The current-order list is launched from a new background thread after a null check
            // on context.
            new Thread(() -> {
                if (null != context) {
                    getCurrentOrder();
                }
            }).start();
        }
    }

    private void checkAndNavigateToOfferPage() {
        // The flag is set before NotificationActivity is launched; this row opens the same screen
        // for guests and signed-in users.
        Session.isNavigatedFromMainActivity = true;
        Intent intent = new Intent(context, NotificationActivity.class);
        context.startActivity(intent);
    }

    private void onLogout() {
        // Does nothing for guests; the logout row is only present in the list when signed in.
        if (sharedContext.getIsUserLoggedIn()) {
            Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            if (null != layoutInflater) {
                View view = layoutInflater.inflate(R.layout.ok_cancel_dialog, null, false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setContentView(view);
                if (null != dialog.getWindow()) {
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }

                ((AppTextView) dialog.findViewById(R.id.txt_dialog_title)).setText(context.getString(R.string.sign_out));
                ((AppTextView) dialog.findViewById(R.id.txt_dialog_message)).setText(context.getString(R.string.are_you_sure_logout));
                ((AppButton) dialog.findViewById(R.id.dialog_ok_button)).setOnClickListener(v -> {
                    // Confirming resets the checkout count, deletes the locally stored cart
                    // through checkoutPresenter, and clears the chosen delivery address index to
                    // -1 before the host activity logs out.
                    Session.setCheckoutItemCount(0);
                    clearLocalCart();
                    Session.selectedDeliveryAddressIndex = -1;

                    if (null != context) {
                        ((OutletListActivity) context).logout();
                    }
                    // Rebuilding afterwards re-reads the login flag, so the menu drops the logout
                    // row and falls back to the guest greeting if logout cleared that flag.
                    prepareLeftSlidePanelElements();
                    dialog.cancel();
                });

                ((AppButton) dialog.findViewById(R.id.dialog_cancel_button)).setOnClickListener(v -> dialog.cancel());

                dialog.show();
            } else {
                // If no inflater is available, no dialog is shown and the sign-in screen opens
                // instead.
                navigateToRegistrationPage();
            }
        }
    }

    private void noFavourite() {
        // The flag is set at once, before the 100 ms delayed launch of UserAuthActivity, and
        // records which entry led the guest to sign in.
        Session.isNavigatedFromFavouriteOrder = true;
        new Handler().postDelayed(() -> {
            Intent intent = new Intent(context, UserAuthActivity.class);
            context.startActivity(intent);
        }, 100);
    }

    private void getFavouriteOrder() {
        Intent intent = new Intent(context, UserCurrentAndPastOrdersListActivity.class);
        // The same list screen serves favourite, past and current orders; the Session flag set
        // here marks the favourites request.
        Session.isNavigatedFromFavouriteOrder = true;
        context.startActivity(intent);
    }

    private void noWebApp(int id) {
        // Unlike the other guest paths, the target id is passed as an intent extra, so the auth
        // screen receives which page was requested.
        Session.isNavigatedFromWebapp = true;
        new Handler().postDelayed(() -> {
            Intent intent = new Intent(context, UserAuthActivity.class);
            intent.putExtra("id", id);
            context.startActivity(intent);
        }, 100);
    }

    private void getFreebie() {
        Intent intent = new Intent(context, WebAppActivity.class);
        intent.putExtra("id", 11);
        context.startActivity(intent);
    }

    private void noCurrentOrder() {
        // As with the favourites path, the flag is set immediately and the auth screen opens 100
        // ms later.
        Session.isNavigatedFromCurrentOrder = true;
        new Handler().postDelayed(() -> {
            Intent intent = new Intent(context, UserAuthActivity.class);
            context.startActivity(intent);
        }, 100);
    }

    private void noPastOrder() {
        // Set immediately, before the delayed launch, so the auth screen starts with the
        // past-order origin already recorded.
        Session.isNavigatedFromPastOrder = true;
        new Handler().postDelayed(() -> {
            Intent intent = new Intent(context, UserAuthActivity.class);
            context.startActivity(intent);
        }, 100);
    }

    private void getPastOrder() {
        Intent intent = new Intent(context, UserCurrentAndPastOrdersListActivity.class);
        // The same flag as the guest path is set here before opening the order list for a
        // signed-in user.
        Session.isNavigatedFromPastOrder = true;
        context.startActivity(intent);
    }

    private void getCurrentOrder() {
        Intent intent = new Intent(context, UserCurrentAndPastOrdersListActivity.class);
        context.startActivity(intent);
    }

    private void navigateToUserProfilePage() {
        if (sharedContext.getIsUserLoggedIn()) {
            // Signed-in users open the profile editor after 200 ms; guests go through
            // navigateToRegistrationPage.
            new Handler().postDelayed(() -> {
                Intent intentProfile = new Intent(context, UserEditProfileActivity.class);
                context.startActivity(intentProfile);
            }, 200);
        } else {
            navigateToRegistrationPage();
        }
    }

    private void navigateToRegistrationPage() {
        Session.isNavigatedFromMainActivity = true;
        new Handler().postDelayed(() -> {
            Intent intent = new Intent(context, UserAuthActivity.class);
            // Started for a result with MAIN_LOGIN through the Activity, so the result returns to
            // the host activity rather than to this class.
            activity.startActivityForResult(intent, MAIN_LOGIN);
        }, 100);
    }

    @Override
    public void selectUserProfile() {
        // Navigation is scheduled before the drawer closes; both launch paths are delayed, so the
        // close call still runs first.
        navigateToUserProfilePage();
        if (context instanceof OutletListActivity) {
            ((OutletListActivity) context).closeDrawer();
        }
    }

    public void setCartAmount() {
        // Pushes the current cart model from SharedContext into the existing adapter and redraws
        // all rows.
        mAdapter.setCartModel(sharedContext.getCartModel());
        mAdapter.notifyDataSetChanged();
    }

    private void clearLocalCart() {
        // Deletes the locally stored cart for the current cart model; it is called only from the
        // logout confirmation.
        checkoutPresenter.deleteCartDetailsLocal(sharedContext.getCartModel());
    }
}
