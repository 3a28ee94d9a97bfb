/*
 * Lets a user suggest an outlet. The name and street are checked first, then the four text fields
 * are packed into a RecommendOutletModel for the injected presenter while a busy dialog shows.
 * initializeInjector fills sharedContext and presenter, and onActivityCreated then registers the
 * activity as the presenter's view and records a page view. onRecommendStoreCompleted dismisses
 * the dialog, shows a confirmation, clears the form and closes the screen. The remaining
 * IPastOrderListener callbacks are empty, so they have no effect here.
 */
package in.dalvirel.dalvirel.user;

import android.view.Gravity;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.analytics.Tracker;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.application.Session;
import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.cart.models.CartModel;
import in.dalvirel.dalvirel.framework.view.BaseActivity;
import in.dalvirel.dalvirel.location.models.LocationFragmentModel;
import in.dalvirel.dalvirel.ui.controls.AppButton;
import in.dalvirel.dalvirel.ui.controls.AppEditText;
import in.dalvirel.dalvirel.user.di.DaggerUserComponent;
import in.dalvirel.dalvirel.user.interfaces.IPastOrderListener;
import in.dalvirel.dalvirel.user.models.CancellationReason;
import in.dalvirel.dalvirel.user.models.PastOrdersDataModel;
import in.dalvirel.dalvirel.user.models.RecommendOutletModel;

import java.util.List;

import javax.inject.Inject;

public class UserRecommendOutletActivity extends BaseActivity<IPastOrderListener> implements IPastOrderListener {
    @Inject
    SharedContext sharedContext;
    @BindView(R.id.outlet_name)
    AppEditText outletName;
    @BindView(R.id.street)
    AppEditText outletStreet;
    @BindView(R.id.telephoneNumber)
    AppEditText outletMobileNumber;
    @BindView(R.id.comments)
    AppEditText outletComments;
    @BindView(R.id.recommend)
    AppButton recommandButton;
    @Inject
    UserDetailsPresenter presenter;
    private Tracker appTracker;

    @Override
    protected int getContentViewId() {
        return R.layout.recommend_outlet_activity;
    }

    @Override
    protected int getActionBarTitleText() {
        return R.string.title_activity_recommend_outlet;
    }

    @Override
    protected void onActivityCreated() {
        prepareActionBar();
        // Hands this activity to the presenter as its view.
        this.presenter.setView(this);
        // Casting the application context to Session throws ClassCastException if the running
        // application is not a Session.
        this.appTracker = ((Session) getApplicationContext()).getAppTracker();
        Session.trackPage(this.appTracker, "Recommend", this);
    }

    @Override
    protected void initializeInjector() {
        // Builds the user component from the application component and this activity's module,
        // then fills sharedContext and presenter.
        DaggerUserComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
                .injectRecommendOutlet(this);
    }

    @OnClick({R.id.recommend})
    public void onRecommendClick() {
        // animation, toastMessage and busyDialog are inherited fields; the shake animation is
        // reloaded on every click.
        animation = AnimationUtils.loadAnimation(this, R.anim.shake);
        // length() counts characters, so whitespace-only input such as "  " has length 2 and
        // passes. The name is checked before the street, so if both are empty only the name field
        // shakes and one toast appears.
        if (this.outletName.length() <= 0) {
            findViewById(R.id.outlet_name).startAnimation(animation);
            toastMessage.show(getString(R.string.recommend_resturant_name_require));
        } else if (this.outletStreet.length() <= 0) {
            findViewById(R.id.street).startAnimation(animation);
            toastMessage.show(getString(R.string.recommend_street_require));
        } else {
            RecommendOutletModel recommendModel = new RecommendOutletModel();
            recommendModel.setResturantName(this.outletName.getText().toString());
            recommendModel.setResturantStreet(this.outletStreet.getText().toString());
            // The telephone and comments fields are not validated, so empty strings are passed for
            // them.
            recommendModel.setResturantTelephone(this.outletMobileNumber.getText().toString());
            recommendModel.setComments(this.outletComments.getText().toString());
            this.presenter.saveRecommendOutlet(recommendModel);
            // The busy dialog shows the loading text while the save is outstanding.
            this.busyDialog.showText(getResources().getString(R.string.loading_register_userdetails));
            this.busyDialog.show();
        }
    }

    public void onRecommendStoreCompleted() {
        // The progress dialog is dismissed first, then a long toast is centred on screen.
        dismissProgressDialog();
        Toast toast = Toast.makeText(getContext(), R.string.recommend_successfully, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        // The form is emptied before finish() closes the activity.
        this.outletName.setText("");
        this.outletStreet.setText("");
        this.outletMobileNumber.setText("");
        this.outletComments.setText("");
        finish();
    }

    /**
     * This and the following callbacks belong to IPastOrderListener and are deliberately left
     * empty on this screen.
     */
    public void onGetPastOrderCompleted(List<PastOrdersDataModel> pastOrderModel) {
    }

    public void onGetPastOrderDetailsCompleted(CartModel cartModel) {
    }

    public void onGetOutletDetailsCompleted(LocationFragmentModel locationFragmentModel) {
    }

    public void dataNotFound() {
    }

    public void render(IPastOrderListener listener) {
    }

    public void gettingCurrentOrderDetails(String orderId, Double[] latlong) {
    }

    public void displayCurrentOrderDetails(String orderId) {
    }

    public void displayPastOrderDetails(int Id) {
    }

    public void onUpdateCurrentOrder() {
    }

    public void cancelOrder(String orderId, CancellationReason cacellationReason) {
    }
}
