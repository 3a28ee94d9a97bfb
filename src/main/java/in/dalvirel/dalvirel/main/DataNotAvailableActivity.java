/*
 * Shows an empty-state screen whose title, icon glyph, heading and subtext are chosen by an
 * integer "id" extra in the launching Intent. onCreate reads that extra into position and sets a
 * fallback title. It then lets checkAndDisplay fill the views and replace the title, and builds
 * the toolbar last so the chosen title is shown. Back navigation reads and clears static
 * navigation flags on Session: when the place-order flag is set it restarts OutletListActivity
 * instead of finishing, and otherwise it clears the other origin flags after the normal back step.
 */
package in.dalvirel.dalvirel.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.analytics.Tracker;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.application.Session;
import in.dalvirel.dalvirel.outlet.OutletListActivity;
import in.dalvirel.dalvirel.ui.controls.AppTextView;
import in.dalvirel.dalvirel.ui.controls.AwesomeIcon;

public class DataNotAvailableActivity extends AppCompatActivity {
    Context context = this;
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private SpannableString titleName;
    /**
     * Screen selector taken from the "id" extra; it stays 0 when the extra is absent or not
     * positive, and no case matches 0, so the layout's default texts and the "Unexpected" title
     * remain.
     */
    int position;
    private Tracker appTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.data_not_available_activity);

        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbarTitle = (TextView) findViewById(R.id.title);

        // The cast holds only if the application object is a Session; the tracker must be fetched
        // before checkAndDisplay, whose trackPage calls use it.
        appTracker = ((Session)getApplicationContext()).getAppTracker();

        // Must run before checkAndDisplay, which switches on position.
        saveSelectedPosition();

        // Fallback title, kept when no case in checkAndDisplay matches, e.g. position 0, 9 or 10.
        titleName = new SpannableString("Unexpected");

        // Runs before prepareActionBar so that the toolbar title written there is the one picked
        // per case.
        checkAndDisplay();

        prepareActionBar();
    }

    private void saveSelectedPosition() {
        Intent position = getIntent();
        // getInt returns 0 for a missing key, so the > 0 check leaves position at 0 both when
        // there is no "id" and when it is zero or negative; e.g. id 3 sets position 3 and shows
        // the order history state.
        if (position.getExtras() != null && position.getExtras().getInt("id") > 0)
            this.position = position.getExtras().getInt("id");
    }

    /**
     * Each case sets the title, an icon glyph string on the AwesomeIcon view and the heading, and
     * most cases also record a page view through Session.trackPage and set the subtext. Cases 2 to
     * 11 hide the add-address button with INVISIBLE, so it still takes its layout space; only case
     * 1 leaves it shown. Cases 2 and 6 keep the layout's subtext, and unmatched values change
     * nothing.
     */
    public void checkAndDisplay() {
        AwesomeIcon imageView = (AwesomeIcon) findViewById(R.id.no_imageView);
        AppTextView heading = (AppTextView) findViewById(R.id.no_heading);
        AppTextView subText = (AppTextView) findViewById(R.id.no_subtext);
        FloatingActionButton addNewAddress = (FloatingActionButton) findViewById(R.id.add_new_address);

        switch (position) {
            case 1:
                titleName = SpannableString.valueOf(getString(R.string.no_address));
                imageView.setText(getString(R.string.fa_map_0));
                heading.setText(R.string.no_address);
                subText.setText(R.string.save_address);
                break;

            case 2:
                Session.trackPage(appTracker, getString(R.string.favorite_order), this);

                titleName = SpannableString.valueOf(getString(R.string.favorite_order));
                imageView.setText(getString(R.string.fa_heart_o));
                heading.setText(getString(R.string.fav_head_text));
                addNewAddress.setVisibility(View.INVISIBLE);
                break;

            case 3:
                Session.trackPage(appTracker, getString(R.string.order_history), this);

                titleName = SpannableString.valueOf(getString(R.string.order_history));
                imageView.setText(getString(R.string.fa_bookmark_o));
                heading.setText(R.string.order_head_text);
                subText.setText(R.string.order_subtext);
                addNewAddress.setVisibility(View.INVISIBLE);
                break;

            case 4:
                Session.trackPage(appTracker, getString(R.string.current_order_status), this);

                titleName = SpannableString.valueOf(getString(R.string.current_order_status));
                imageView.setText(getString(R.string.fa_shopping_cart));
                heading.setText(R.string.order_head_text);
                // Same static flag that onBackPressed checks; when set, the subtext refers to the
                // just-placed order instead of the generic order text.
                if (Session.isNavigatedFromPlaceOrder)
                    subText.setText(R.string.order_subtext_delivered_order);
                else
                    subText.setText(R.string.order_subtext);
                addNewAddress.setVisibility(View.INVISIBLE);
                break;

            case 5:
                Session.trackPage(appTracker, getString(R.string.no_notification_headtext), this);

                titleName = SpannableString.valueOf(getString(R.string.notification));
                imageView.setText(getString(R.string.fa_heart_o));
                heading.setText(R.string.no_notification_headtext);
                subText.setText(R.string.no_notification_subtext);
                addNewAddress.setVisibility(View.INVISIBLE);
                break;

            case 6:
                Session.trackPage(appTracker, getString(R.string.notification), this);

                titleName = SpannableString.valueOf(getString(R.string.notification));
                imageView.setText(getString(R.string.fa_bell_slash_o));
                heading.setText(R.string.no_offerzone_headtext);
                addNewAddress.setVisibility(View.INVISIBLE);
                break;

            case 7:
                Session.trackPage(appTracker, "Checkout", this);

                titleName = SpannableString.valueOf(getString(R.string.my_cart));
                imageView.setText(getString(R.string.fa_shopping_cart));
                heading.setText(R.string.no_item_found_in_cart);
                subText.setText(R.string.no_item_add_to_cart_instruction);
                addNewAddress.setVisibility(View.INVISIBLE);
                break;

            case 8:
                titleName = SpannableString.valueOf(getString(R.string.no_review));
                imageView.setText(getString(R.string.fa_star_half_o));
                heading.setText(R.string.no_review_found);
                subText.setText(R.string.no_review_instruction);
                addNewAddress.setVisibility(View.INVISIBLE);
                break;

            case 11:
                Session.trackPage(appTracker, getString(R.string.title_activity_freebie), this);

                titleName = SpannableString.valueOf(getString(R.string.no_freebie));
                imageView.setText(getString(R.string.fa_gift));
                heading.setText(R.string.no_freebie_found);
                subText.setText(R.string.no_freebie_instruction);
                addNewAddress.setVisibility(View.INVISIBLE);
                break;
        }
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow, enabled in prepareActionBar, goes through onBackPressed so it gets
        // the same flag handling as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // After placing an order, back does not pop this screen but restarts the outlet list; the
        // flag is cleared in navigateToMainActivity, so a later back takes the normal path.
        if (Session.isNavigatedFromPlaceOrder)
            navigateToMainActivity();
        else {
            // The origin flags are reset only on this branch and only after the normal back step
            // has run.
            super.onBackPressed();
            if (Session.isNavigatedFromMainActivity)
                Session.isNavigatedFromMainActivity = false;
            if (Session.isNavigatedFromPastOrder)
                Session.isNavigatedFromPastOrder = false;
            if (Session.isNavigatedFromFavouriteOrder)
                Session.isNavigatedFromFavouriteOrder = false;
        }
    }

    private void navigateToMainActivity() {
        Session.isNavigatedFromPlaceOrder = false;
        Intent intent = new Intent(this, OutletListActivity.class);
        // With CLEAR_TOP, if OutletListActivity is already in the task, the activities above it,
        // this one included, are finished and it comes to the front instead of a new copy being
        // stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    protected void prepareActionBar() {
        setSupportActionBar(toolbar);
        // getSupportActionBar can return null, so the bar settings are applied only when one
        // exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setElevation(4.0F);
        }

        // The title goes into the separate TextView inside the toolbar, not into the action bar's
        // own title.
        if (titleName != null && toolbarTitle != null)
            toolbarTitle.setText(titleName);
    }
}
