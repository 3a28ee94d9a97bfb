/*
 * Shows the user's notifications and offers in a RecyclerView, with valid campaign ads listed
 * after them. On creation the activity wires the presenter, records a page view, builds the
 * adapter and the offer dialog, and only then asks the presenter to load, so render, dataNotFound
 * and displayOffer find those objects already built. Tapping a notification row ends in
 * navigateToStorePage. That method either hands the target back to the previous screen through
 * SharedContext and Session flags, or opens OutletListActivity directly. Offers open in a dialog
 * whose OK action also leads to OutletListActivity.
 */
package in.dalvirel.dalvirel.notification;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.google.android.gms.analytics.Tracker;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Callback;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.application.Session;
import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.common.OkDialog;
import in.dalvirel.dalvirel.framework.view.BaseActivity;
import in.dalvirel.dalvirel.main.DataNotAvailableActivity;
import in.dalvirel.dalvirel.notification.model.NotificationData;
import in.dalvirel.dalvirel.outlet.OutletListActivity;
import in.dalvirel.dalvirel.util.Utils;

import java.util.ArrayList;

public class NotificationActivity extends BaseActivity<NotificationViewModel> implements NotificationAdapter.Callback {

    public static final String NOTIFICATION = "notification";
    private static final String TAG = NotificationActivity.class.getName();
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    SharedContext sharedContext;
    private Tracker appTracker;
    NotificationPresenter presenter;
    private NotificationAdapter notificationAdapter;
    private OkDialog dialog;
    private View dialogView;
    private SharedPreferences sharedPreferences;
    private Bundle payload;

    @Override
    protected void onActivityCreated() {
        prepareActionBar();
        presenter.setView(this);
        // The application object is cast to Session to reach its analytics tracker, which is used
        // here to record this page view.
        appTracker = ((Session)getApplicationContext()).getAppTracker();
        Session.trackPage(appTracker, "Offers & Notification", this);
        sharedContext.currentActivity = this;
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Extras of the launching intent, null when it carried none; the adapter uses them to log
        // a push-notification open for a Facebook-sourced row.
        payload = getIntent().getExtras();
        initView();
        createDialog();
        // Loading starts last because its results arrive in render and displayOffer, which use the
        // adapter and dialog built just above.
        presenter.loadNotifications();
    }

    @Override
    protected String getDisplayString(int type) {
        // Type 0 is resolved to the offers loading text; any other type is passed on as 0
        return super.getDisplayString(type != 0 ? 0 : R.string.loading_offers);
    }

    private void createDialog() {
        // The inflated content is kept in dialogView so displayOffer can load the offer image into
        // its offer_image view before the dialog is shown.
        dialogView = LayoutInflater.from(this).inflate(R.layout.custom_offer_notification_dialog, null, false);
        dialog = new OkDialog.Builder(this)
                .setTitle(R.string.offer)
                .setContent(dialogView)
                .build();
    }

    @Override
    protected int getActionBarTitleText() {
        return R.string.notification;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.notification_list_activity;
    }

    @Override
    protected void initializeInjector() {
        DaggerNotificationComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
                .inject(this);
    }

    private void initView() {

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
         // Ads are passed only when every link from the bootstrap model down to the ads list
         // exists, and only after Utils.validAdsModel filters them; otherwise null makes the
         // adapter count notification rows only.
         if (Session.bootstrapModel != null && Session.bootstrapModel.getCampaigns() != null && Session.bootstrapModel.getCampaigns().getAds() != null)
            notificationAdapter = new NotificationAdapter(this, new ArrayList<>(), payload, Utils.validAdsModel(Session.bootstrapModel.getCampaigns().getAds()));
        else
            notificationAdapter = new NotificationAdapter(this, new ArrayList<>(), payload,null);
        recyclerView.setAdapter(notificationAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

    }

    @Override
    public void render(NotificationViewModel viewModel) {
        // Appends to whatever the adapter already holds rather than replacing it; the adapter
        // re-sorts by timestamp as rows bind.
        notificationAdapter.addAll(viewModel.getNotifications());

    }

    @Override
    public void dataNotFound() {
        // Leaves for the no-data screen only when no rows are shown; because the count includes
        // ads, any ads present keep the user on this screen.
        if (notificationAdapter.getItemCount() == 0) {
            Intent intent = new Intent(this, DataNotAvailableActivity.class);
            intent.putExtra("id", 6);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void displayOffer(NotificationData data) {
        final NotificationData offerData = data;
        // The image goes into the dialog's view first, and the dialog is shown only when it loads;
        // on failure a toast names the URL and no dialog appears.
        Picasso.with(this).load(Utils.urlEncodedImagePath(offerData.getUrl()))
                .into((ImageView) dialogView.findViewById(R.id.offer_image), new Callback() {
                    @Override
                    public void onSuccess() {
                        showDialog(offerData);
                    }

                    @Override
                    public void onError() {
                        showToastMessage("Error loading image:" + offerData.getUrl());
                    }
                });
    }

    private void showDialog(NotificationData data) {
        OkDialog.DialogCallback callback = new OkDialog.DialogCallback() {
            @Override
            public void process() {
                Intent intent = new Intent(NotificationActivity.this, OutletListActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(intent);
                // Dismissing before finish keeps the dialog from outliving the window of the
                // closing activity.
                dialog.dismiss();
                finish();
            }
        };
        dialog.show(callback);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Called from the adapter's row click; screen, storeId and itemId may each be null when the
     * notification leaves that field empty.
     */
    public void navigateToStorePage(String screen, String storeId, String itemId) {

        // When reached from the main screen, the target is stored in SharedContext and the flags
        // are switched so the screen that onBackPressed returns to can pick it up.
        if (Session.isNavigatedFromMainActivity) {
            Session.isNavigatedFromMainActivity = false;
            Session.isNavigatedFromNotification = true;

           sharedContext.setSharedScreenName(screen);
           sharedContext.setSharedStoreId(storeId);
           sharedContext.setSharedProductId(itemId);
            onBackPressed();
        } else {
            // Otherwise the target travels to OutletListActivity as intent extras, and this
            // activity closes.
            Intent intent = new Intent(this, OutletListActivity.class);
            intent.putExtra("screen", screen);
            intent.putExtra("storeId", storeId);
            intent.putExtra("itemId", itemId);
            startActivity(intent);
            finish();
        }
    }

}
