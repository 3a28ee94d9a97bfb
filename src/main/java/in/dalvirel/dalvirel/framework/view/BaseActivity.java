/*
 * Abstract base for the app's screens. onCreate runs the subclass injector, sets the layout,
 * creates the busy dialog and toast helper, binds views and finally calls onActivityCreated, so
 * subclasses can rely on injected fields and bound views there. The screen in front is recorded in
 * the shared context on start and resume and cleared on pause; the REST client's auth path reads
 * it. The class also offers a busy dialog with a server timeout and toolbar and action bar setup,
 * and it reacts to network changes by opening the network error screen or navigating back.
 */
package in.dalvirel.dalvirel.framework.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.application.Session;
import in.dalvirel.dalvirel.common.BusyIndicator;
import in.dalvirel.dalvirel.common.ToastMessage;
import in.dalvirel.dalvirel.di.ActivityModule;
import in.dalvirel.dalvirel.di.ApplicationComponent;
import in.dalvirel.dalvirel.framework.exception.ErrorBundle;
import in.dalvirel.dalvirel.interfaces.OnNetworkChangeListener;
import in.dalvirel.dalvirel.network.NetworkErrorActivity;
import in.dalvirel.dalvirel.order.PlaceYourOrderActivity;
import in.dalvirel.dalvirel.outlet.interfaces.IOutletList;
import in.dalvirel.dalvirel.ui.controls.AppTextView;
import in.dalvirel.dalvirel.util.ForegroundCheckTask;
import in.dalvirel.dalvirel.util.StringUtil;
import in.dalvirel.dalvirel.util.Utils;

import java.util.concurrent.ExecutionException;

/**
 * Base activity for all screens.
 */
public abstract class BaseActivity<T> extends AppCompatActivity implements BaseView<T>, OnNetworkChangeListener {

    protected Animation animation;
    protected BusyIndicator busyDialog;
    protected ToastMessage toastMessage;

    private final static String TAG = "BaseActivity";
    /**
     * Holds the timeout for the dialog now showing; showLoading clears it and makes a new one on
     * each call.
     */
    Handler handler;
    protected ActionBar actionBar;

    /**
     * Bound as optional, so it stays null when the layout has no toolbar.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The injector runs first so injected fields exist before any view work. Views are bound
        // only after setContentView, because the lookup searches the inflated layout, and
        // onActivityCreated comes last so subclasses see both.
        initializeInjector();
        setContentView(getContentViewId());
        busyDialog = new BusyIndicator(this);
        toastMessage = new ToastMessage(this);
        bindViews();
        onActivityCreated();
    }


    protected void bindViews() {
        ButterKnife.bind(this);
    }

    protected void prepareTooBar() {
        setSupportActionBar(toolbar);
        setSupportToolBarProperties();
        if(toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
        }
    }

    protected void setSupportToolBarProperties() {
        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

    }

    /**
     * Replaces the standard title with the inflated custom view. Its text comes from
     * getActionBarTitleText and is left as inflated when that string is empty.
     */
    protected void prepareActionBar() {

        View mCustomView;
        LayoutInflater mInflater = LayoutInflater.from(this);
        mCustomView = mInflater.inflate(R.layout.title_bar_title, null);
        actionBar = getSupportActionBar();

        if (StringUtil.isNotEmpty(getString(getActionBarTitleText())))
            ((AppTextView) mCustomView.findViewById(R.id.action_bar_title)).setText(getString(getActionBarTitleText()));

        //set font
        Typeface typeface_donk = Typeface.createFromAsset(getContext().getAssets(), "fonts/quicksand_bold.ttf");

        if (typeface_donk != null)
            ((AppTextView) mCustomView.findViewById(R.id.action_bar_title)).setTypeface(typeface_donk);


        if (actionBar != null) {
            actionBar.setElevation(4);  // higher the number more the shadow intensity
            actionBar.show();
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setCustomView(mCustomView);
        }
    }

    /**
     * Returns the actionBarSize attribute in pixels, or -1 when it does not resolve. The typed
     * array is recycled because it is a pooled object.
     */
    protected int getActionBarSize() {
        TypedValue tv = new TypedValue();
        TypedArray styledAttributes = obtainStyledAttributes(tv.data, new int[]{R.attr.actionBarSize});
        int actionBarHeight = styledAttributes.getDimensionPixelSize(0, -1);
        styledAttributes.recycle();
        return actionBarHeight;
    }

    /**
     * Returns 0 until the content view has been laid out, so call it only after layout.
     */
    protected int getScreenHeight() {
        return findViewById(android.R.id.content).getHeight();
    }


    /*
       *  *onOptionsItemSelected* handle widget (e.g. button) clicks from the action bar.
       */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow in the bar behaves like the back button.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    /**
     * Gets an instance of ApplicationComponent to inject dependency
     *
     * @return ApplicationComponent
     */
    protected ApplicationComponent getApplicationComponent() {
        // Works only when the application class is Session, since the cast otherwise fails.
        return ((Session) getApplication()).getComponent();
    }

    /**
     * Provides a module used by derived classes which need one
     *
     * @return ActivityModule
     */
    protected ActivityModule getActivityModule() {
        return new ActivityModule(this);
    }

    /**
     * This is used to show loader
     * In case we want to over the default message we can pass the message
     */
    @Override
    public void showLoading(int message) {
        // Any earlier timeout is cancelled first, then a new one is posted. If the dialog is still
        // up after Utils.getTimeOut() milliseconds, it is dismissed with a toast; dismissing it
        // sooner removes the pending runnable through the dismiss listener. Exceptions here are
        // swallowed.
        try {
            if (busyDialog != null) {
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
                busyDialog.setMessage(getDisplayString(message));
                busyDialog.show();

                //to dismiss dialog if no response from the server
                handler = new Handler();
                final Runnable r = () -> {
                    dismissProgressDialog();
                    showToastMessage("Not able to reach server. Please try again");
                };

                handler.postDelayed(r, Utils.getTimeOut());

                busyDialog.setOnDismissListener(dialog -> {
                    handler.removeCallbacks(r);
                });
            }
        } catch (Exception e) {
        }
    }

    /**
     * This is used to close progress dialog
     */
    public void dismissProgressDialog() {
        if (busyDialog != null && busyDialog.isShowing()) {
            busyDialog.dismiss();
        }
    }


    /**
     * An id that is not a string resource, such as 0, falls back to the default loading text.
     */
    protected String getDisplayString(int message) {
        String displayMessage;
        try {
            displayMessage = getResources().getString(message);
        } catch (Resources.NotFoundException ex) {
            displayMessage = getResources().getString(R.string.loading_default);
        }
        return displayMessage;
    }


    protected int getActionBarTitleText() {
        return R.string.toolbar_title_default;
    }


    protected int getToolBarTitleText() {
        return R.string.toolbar_title_default;
    }

    /**
     * This is present for network state change
     *
     * @param connected true for connected
     */
    @Override
    public void networkStateChanged(Boolean connected) {
        // execute then get blocks the calling thread until the foreground check finishes. If the
        // check is interrupted or fails, the screen counts as background.
        boolean isForeground = false;
        try {
            isForeground = new ForegroundCheckTask().execute(getContext()).get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

        // The flag is set here and never cleared in this method.
        if(Session.currentRunningActivity != null && Session.currentRunningActivity instanceof PlaceYourOrderActivity){
            Session.isNavigatedFromPlaceOrder = true;
        }

        Session session = ((Session)getContext().getApplicationContext());

        // An offline event while the app is in front opens the error screen unless it is already
        // showing. Every other case with the app in front and no outlet list on top calls
        // onBackPressed. That includes the connection coming back and an offline event while the
        // error screen is already showing.
        if (!connected & isForeground && session!=null && !(session.sharedContext.currentActivity instanceof NetworkErrorActivity)) {
            startActivity(new Intent(this, NetworkErrorActivity.class));
        } else {
            try{
                 if (isForeground && session!=null && !(session.sharedContext.currentActivity instanceof IOutletList)){
                     onBackPressed();
                 }
            }catch (IllegalStateException e){
                // onBackPressed can throw IllegalStateException once the state has been saved; it
                // is logged here instead of crashing.
                Log.e(TAG, e.getMessage());
            }
        }
    }


    /**
     * This is used to hide loader
     */
    @Override
    public void hideLoading() {
        if (null != busyDialog) {
            dismissProgressDialog();
        }
    }

    /**
     * This is the callback used to show error message
     */
    @Override
    public void showConnectionErrorMessage() {
        showToastMessage(getString(R.string.connection_lost));
    }


    /**
     * Called first in onCreate, before the layout is set.
     */
    protected abstract void initializeInjector();

    /**
     * provide layout id
     *
     * @return layoutId
     */
    protected abstract int getContentViewId();

    @Override
    public void showToastMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showError(ErrorBundle errorBundle) {
        Toast.makeText(this, errorBundle.getErrorMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean isReady() {
        return true;
    }

    /**
     * Returns the application context, not the activity, so code that needs an activity context
     * must use this instead.
     */
    @Override
    public Context getContext() {
        return getApplicationContext();
    }

    @Override
    public void showApplicationError(ErrorBundle errorBundle) {
        Toast.makeText(this, errorBundle.getErrorMessage(), Toast.LENGTH_LONG).show();

    }
    public void disableActionBar() {
        getSupportActionBar().hide();
    }
    public void disableActionBarBackNavigation() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }
    /**
     * Last step of onCreate, after injection, layout and view binding.
     */
    protected abstract void onActivityCreated();

    @Override
    public void onStart() {
        // currentActivity is set on start and resume and cleared on pause, so it points at this
        // screen only while it is in front; the REST client reads it to open the login screen.
        super.onStart();
        if (getContext() != null)
            ((Session) getContext().getApplicationContext()).sharedContext.currentActivity = this;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getContext() != null)
            ((Session) getContext().getApplicationContext()).sharedContext.currentActivity = null;
    }

    @Override
    protected void onResume() {
        if (getContext() != null) {
            super.onResume();
            ((Session) getContext().getApplicationContext()).sharedContext.currentActivity = this;
        }

    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed first so it is not left attached to a window being destroyed.
        dismissProgressDialog();
        super.onDestroy();
    }
}
