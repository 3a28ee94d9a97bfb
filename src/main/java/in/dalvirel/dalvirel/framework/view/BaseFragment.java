/*
 * Base for the app's fragments: it retains the instance, runs the subclass injector in onCreate,
 * inflates the layout a subclass names and binds views with ButterKnife once the view exists. A
 * busy indicator is built for each host activity and backs showLoading and hideLoading. Each show
 * schedules a timeout that dismisses the indicator and toasts a server message, and only the
 * latest timeout stays pending. The error and toast callbacks act only while the fragment is
 * added, and getContext hands out the application context.
 */
package in.dalvirel.dalvirel.framework.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.application.Session;
import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.common.BusyIndicator;
import in.dalvirel.dalvirel.di.ActivityModule;
import in.dalvirel.dalvirel.di.ApplicationComponent;
import in.dalvirel.dalvirel.di.HasComponent;
import in.dalvirel.dalvirel.framework.exception.ErrorBundle;
import in.dalvirel.dalvirel.util.Utils;

/**
 * Base Fragment Class
 * Enables Injection for Member Variables
 */

public abstract class BaseFragment<T> extends Fragment implements BaseView<T> {

    /**
     * Null between onDetach and the next onActivityCreated, so every use checks for null first.
     */
    protected BusyIndicator busyDialog;

    /**
     * Handler and runnable of the most recent loading timeout, kept so the next showLoading can
     * cancel it before it schedules its own.
     */
    private Handler timeoutHandler;
    private Runnable timeoutRunnable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Retain this fragment across configuration changes.
        setRetainInstance(true);

        // Runs before the indicator is built, after the fragment is attached, so subclasses can
        // inject their members here while getActivity() already returns the host.
        initializeInjector();
        busyDialog = new BusyIndicator(getActivity());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The indicator is rebuilt for each new host activity, so it never outlives its window.
        if (busyDialog == null) {
            busyDialog = new BusyIndicator(getActivity());
        }
    }

    @Override
    public void onDetach() {
        hideLoading();
        // Dropped along with the old activity. After a configuration change the retained fragment
        // is not created again, so onActivityCreated builds a new indicator for the new host.
        busyDialog = null;
        super.onDetach();
    }

    /**
     * Action bar size in pixels, 0 when not attached to an activity
     */
    protected int getActionBarSize() {
        Activity activity = getActivity();
        if (activity == null) {
            return 0;
        }

        TypedValue typedValue = new TypedValue();
        int[] attribute = new int[] { R.attr.actionBarSize };
        TypedArray array = activity.obtainStyledAttributes(typedValue.data, attribute);
        // Reads the theme's actionBarSize as whole pixels, or -1 when it cannot be resolved. The
        // TypedArray is recycled straight after the read.
        int actionBarSize = array.getDimensionPixelSize(0, -1);
        array.recycle();
        return actionBarSize;
    }

    protected int getScreenHeight(){
        Activity activity = getActivity();
        if (activity == null) {
            return 0;
        }
        return activity.findViewById(android.R.id.content).getHeight();
    }

    protected void bindViews(View view){
        ButterKnife.bind(this, view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getFragmentLayout() == 0) {
            return null;
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. A layout id of 0 yields no view.
        return inflater.inflate(getFragmentLayout(), container, false);
    }

    /**
     * gets base app component for framework layer
     */
    protected ApplicationComponent getApplicationComponent() {
        // The application object must be a Session, otherwise the cast throws.
        return ((Session) getActivity().getApplication()).getComponent();
    }

    /**
     * Retrieve Activity Module
     */
    protected ActivityModule getActivityModule() {
        return new ActivityModule(getActivity());
    }

    /**
     * Fragment layout resource Id, Return 0 when fragment not using layout;
     */
    protected int getFragmentLayout() {
        return 0;
    }

    /**
     * Get Share context, Return null when context is not needed
     */
    protected SharedContext getSharedContext() {
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        injectViews(view);
    }

    private void injectViews(View view) {
        ButterKnife.bind(this, view);
    }

    protected <C> C getComponent(Class<C> componentType) {
        // The host activity must implement HasComponent and its component must be of
        // componentType, otherwise a ClassCastException is thrown.
        return componentType.cast((((HasComponent) getActivity()).getComponent()));
    }

    protected abstract void initializeInjector();

    @Override
    public void showLoading(int message) {
        try {
            if (busyDialog != null) {
                // A message id of 0 falls back to the fixed "Loading..." text.
                busyDialog.setMessage(message != 0 ? getString(message) : "Loading...");
                busyDialog.show();
                Handler handler = new Handler();
                Runnable r = () -> {
                    hideLoading();
                    showToastMessage("Not able to reach server. Please try again");

                };
                // Cancels any earlier pending timeout, so only this showing can fire the server
                // message.
                replaceTimeout(handler, r);
                // Utils.getTimeOut() is taken as milliseconds. If the indicator is still up after
                // that delay, the runnable hides it and toasts the server message.
                handler.postDelayed(r, Utils.getTimeOut());

                // Dismissing the indicator cancels this timeout. This listener replaces the one
                // from any earlier call, which is why replaceTimeout clears the earlier timeout
                // separately.
                busyDialog.setOnDismissListener(dialog -> handler.removeCallbacks(r));
            }
        } catch (Exception ignored) {

        }
    }

    protected void showLoading(String message) {
        try {
            if (busyDialog != null) {
                busyDialog.setMessage(message);
                busyDialog.show();
                Handler handler = new Handler();
                Runnable r = () -> {
                    hideLoading();
                    showToastMessage("Not able to reach server. Please try again");

                };
                replaceTimeout(handler, r);
                handler.postDelayed(r, Utils.getTimeOut());

                busyDialog.setOnDismissListener(dialog -> handler.removeCallbacks(r));
            }
        } catch (Exception ignored) {

        }
    }

    private void replaceTimeout(Handler handler, Runnable r) {
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacks(timeoutRunnable);
        }
        timeoutHandler = handler;
        timeoutRunnable = r;
    }

    @Override
    public void hideLoading() {
        // Dismisses only an indicator that is showing, so repeated calls and calls after onDetach
        // do nothing.
        if (busyDialog != null && busyDialog.isShowing()) {
            busyDialog.dismiss();
        }
    }

    @Override
    public void showConnectionErrorMessage() {
        showToastMessage(getString(R.string.connection_lost));

    }

    @Override
    public void showToastMessage(String message) {
        // Skipped when the fragment is not added, since there is no activity to show the toast on.
        if (isAdded())
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }
    public void showSnackBar(String message){
        // Needs the fragment's view, so call it only after onCreateView has returned a view and
        // before onDestroyView.
        Snackbar.make(getView(),message,Snackbar.LENGTH_LONG).show();
    }

    @Override
    public boolean isReady() {
        return isAdded();
    }

    @Override
    public void showError(ErrorBundle errorBundle){
        if(isAdded())
            showToastMessage(errorBundle.getErrorMessage());
    }

    @Override
    public Context getContext() {
        // Returns the application context rather than the activity, and null once detached.
        if(getActivity() == null)
            return null;
        else
            return getActivity().getApplicationContext();
    }

    @Override
    public void showApplicationError(ErrorBundle errorBundle){
        // Same error text as showError, but shown as a long toast.
        if(isAdded())
            Toast.makeText(getActivity(),errorBundle.getErrorMessage(),Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDestroy() {
        hideLoading();
        super.onDestroy();
    }

}
