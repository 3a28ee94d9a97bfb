/*
 * Hosts the login and registration screens in one container. On creation it requests GET_ACCOUNTS
 * if that permission is missing, then adds a login fragment unless the container already holds a
 * fragment. An "id" extra above zero is passed to each new login fragment as "webAppID".
 * navigateToRegistrationFragment stacks registration above the current screen, and
 * navigateToLoginFragment replaces the container's content with a fresh login fragment.
 */
package in.dalvirel.dalvirel.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.application.Session;
import in.dalvirel.dalvirel.framework.view.BaseActivity;
import in.dalvirel.dalvirel.user.interfaces.IUserDetails;
import in.dalvirel.dalvirel.user.interfaces.IUserFragment;
import in.dalvirel.dalvirel.util.Utils;

public class UserAuthActivity extends BaseActivity<IUserDetails> implements IUserFragment {

    @BindView(R.id.user_auth_activity_container)
    View container;
    private FragmentTransaction fragmentTransaction;
    private IUserFragment currentRootFragment;
    private FragmentManager fragmentManager;

    /**
     * Request code sent with the permission request. onRequestPermissionsResult only hands the
     * result to super, so a denial is not handled here.
     */
    int PERMISSION_ALL = 1;
    String[] PERMISSIONS = {android.Manifest.permission.GET_ACCOUNTS};

    @Override
    protected int getContentViewId() {
        return R.layout.registration_login_activity;
    }

    @Override
    protected void initializeInjector() {

    }

    @Override
    protected void onActivityCreated() {
        if (!Utils.hasPermissions(this, PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_ALL);
        }

        Fragment loginFragment;
        fragmentManager = getSupportFragmentManager();

        Intent intent = getIntent();
        loginFragment = new UserLoginFragment();
        if (intent.getExtras() != null) {
            // getInt returns 0 when the key is absent, so a missing "id" fails the count > 0 test
            // and the fragment gets no arguments.
            int count = intent.getExtras().getInt("id");
            if (count > 0) {
                Bundle bundle = new Bundle();
                bundle.putInt("webAppID", count);
                loginFragment.setArguments(bundle);
            }
        }
        // The container check stops a second login fragment from being stacked when the activity
        // is recreated with its fragments already restored.
        if (!isFinishing() && fragmentManager.findFragmentById(R.id.user_auth_activity_container) == null) {
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.user_auth_activity_container, loginFragment);
            fragmentTransaction.addToBackStack(null);
            // Unlike commit, commitAllowingStateLoss does not throw when run after the activity's
            // state is saved. The transaction may be lost if that state is later restored.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void render(IUserDetails iUserDetails) {

    }

    @Override
    public void dataNotFound() {

    }

    @Override
    protected int getActionBarTitleText() {
        return R.string.registration_login;
    }

    /**
     * Finishes the whole activity instead of popping the back stack, and resets the web-app
     * navigation flag on the shared session.
     */
    public void onBackPressed() {
        finish();
        Session.isNavigatedFromWebapp = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void navigateToRegistrationFragment() {
        Fragment registrationFragment = new UserRegistrationFragment();
        if (!isFinishing()) {
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
            // Uses add, not replace, so the login fragment stays underneath, and the transaction
            // goes on the back stack.
            fragmentTransaction.add(R.id.user_auth_activity_container, registrationFragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    public void navigateToLoginFragment() {
        Fragment loginFragment;
        Intent intent = getIntent();
        loginFragment = new UserLoginFragment();
        if (intent.getExtras() != null) {
            int count = intent.getExtras().getInt("id");
            if (count > 0) {
                Bundle bundle = new Bundle();
                bundle.putInt("webAppID", count);
                loginFragment.setArguments(bundle);
            }
        }
        if (!isFinishing()) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
            // Replace removes every fragment in the container, including a stacked registration
            // screen. This transaction is not put on the back stack.
            fragmentTransaction.replace(R.id.user_auth_activity_container, loginFragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }
}
