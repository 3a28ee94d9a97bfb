/*
 * Shows a contact screen. It loads the support image from the session's bootstrap data into the
 * header, sets up the collapsing toolbar, and adds one contact card per city to the details
 * container. A city gets a card when its service is available and its address is not empty.
 * Bootstrap data is read through static Session accessors, and each one is null-checked before
 * use. The email button sends an ACTION_SEND intent to the support email, or to a built-in default
 * when no support data exists. onActivityCreated reassigns layoutInflater from this activity
 * before any card is inflated.
 */
package in.dalvirel.dalvirel.moreInfo;

import android.content.Intent;
import android.support.design.widget.CollapsingToolbarLayout;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.application.Session;
import in.dalvirel.dalvirel.common.DummyModel;
import in.dalvirel.dalvirel.config.Config;
import in.dalvirel.dalvirel.framework.view.BaseActivity;
import in.dalvirel.dalvirel.main.models.BootstrapModel;
import in.dalvirel.dalvirel.ui.ImageLinearLayout;
import in.dalvirel.dalvirel.ui.controls.AppTextView;
import in.dalvirel.dalvirel.util.StringUtil;
import in.dalvirel.dalvirel.util.Utils;

import java.util.List;

import javax.inject.Inject;

public class CompanyDetailsActivity extends BaseActivity<DummyModel> {

    @Override
    protected int getContentViewId() {
        return R.layout.details_activity;
    }

    private SpannableString titleName;
    /**
     * The only view here bound by id through the binding class; the other views are looked up by
     * hand.
     */
    @BindView(R.id.company_image)
    ImageLinearLayout companyImage;
    AppTextView address2;
    AppTextView address;
    private String mobileNumber;
    AppTextView mobile_number;
    AppTextView landLine_number;
    CollapsingToolbarLayout collapsingToolbarLayout;
    AppTextView addressCity;
    AppTextView addressState;
    AppTextView devAppIdentity;

    @Override
    protected void onActivityCreated() {
        // The bootstrap model and its support section may each be null; without them the header
        // image is not loaded.
        if (Session.getBootstrapModel() != null && Session.getBootstrapModel().getSupport() != null) {
            String imageURl =Session.getBootstrapModel().getSupport().getImageUrl();
            Picasso.with(getContext()).load(Utils.urlEncodedImagePath(imageURl)).into(companyImage);
        }
        prepareTooBar();
        // The toolbar is looked up by id here rather than bound, so it exists only once this line
        // has run.
        collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        collapsingToolbarLayout.setCollapsedTitleTextAppearance(R.style.CollapsingToolbarSize);
        collapsingToolbarLayout.setTitle(getString(R.string.about_contact));

        // A transparent expanded title hides the text while the toolbar is expanded, so the title
        // shows only when collapsed, in the CollapsingToolbarSize style.
        collapsingToolbarLayout.setExpandedTitleColor(getResources().getColor(android.R.color.transparent));
        // Replaces any injected inflater with one for this activity before updateContactView uses
        // it.
        layoutInflater = LayoutInflater.from(this);
        if (Session.getBootstrapModel() != null && Session.getBootstrapModel().getCities() != null) {
            supporedCities =Session.getBootstrapModel().getCities();
        }
        // supporedCities stays null when the bootstrap model or its city list is missing, and then
        // no cards are added.
        if(supporedCities !=null) {

            for (BootstrapModel.City city : supporedCities) {
                // A city is shown only if its service is non-null and reports available; cards
                // follow the list order.
                if (city.getService() != null && city.getService().isAvailable()) {
                    updateContactView(city);
                }
            }
        }

    }


    @Inject
    LayoutInflater layoutInflater;
    private List<BootstrapModel.City> supporedCities;

    public CompanyDetailsActivity() {

    }

    @OnClick({R.id.company_send_email})
    public void emailName() {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        String emailSupport = "contact@app.example"; //default value
        if (Session.getBootstrapModel() != null && Session.getBootstrapModel().getSupport() != null) {
            emailSupport = Session.getBootstrapModel().getSupport().getEmail();
        }
        // part of email subject
        String part_of_subject = getString(R.string.send_email_subject);
        String defaultEmailBody = getString(R.string.send_email_compose);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailSupport});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, part_of_subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, defaultEmailBody);

        emailIntent.setType("message/rfc822");

        startActivity(Intent.createChooser(emailIntent, getString(R.string.send_email_choose)));
    }



    @Override
    protected void initializeInjector() {

    }

    @Override
    public void render(DummyModel dummyModel) {

    }

    @Override
    public void dataNotFound() {

    }

    /**
     * Inflates one contact_item_view card and appends it to company_details_container, so N calls
     * give N stacked cards. A city with an empty address is skipped before anything is inflated.
     * The address, landline, mobile and identity fields are reassigned on each call, so they
     * always point at the most recently added card.
     */
    private void updateContactView(BootstrapModel.City city) {
        if (StringUtil.isEmpty(city.getAddress())) {
            return;
        }
        // With a null parent the card's root layout params from XML are not applied; addView gives
        // it the container's default params instead.
        View mainView = layoutInflater.inflate(R.layout.contact_item_view, null);

        ViewGroup mainContainer = ((ViewGroup) findViewById(R.id.company_details_container));
        mainContainer.addView(mainView);

        address = (AppTextView) mainView.findViewById(R.id.app_address_1);
        landLine_number = (AppTextView) mainView.findViewById(R.id.landline_number);
        mobile_number = (AppTextView) mainView.findViewById(R.id.call_phone_number);
        devAppIdentity = (AppTextView) mainView.findViewById(R.id.dev_app_identity);

        if(StringUtil.isNotEmpty(city.getAddress())) {
            address.setText(city.getAddress());
            address.setVisibility(View.VISIBLE);
        }

        String landline = "";
        String mobile = "";
        // city.getContact() must be non-null here. At most the first two landline numbers are
        // shown, joined by a space: {"A","B","C"} becomes "A B". An empty array leaves the view
        // visible with empty text, and a null array hides it.
        if (city.getContact().getLandline() != null) {
            if (city.getContact().getLandline().length > 1)
                landline = city.getContact().getLandline()[0] + " " + city.getContact().getLandline()[1];
            else if (city.getContact().getLandline().length == 1)
                landline = city.getContact().getLandline()[0];

            landLine_number.setText(landline);
        } else {
            landLine_number.setVisibility(View.GONE);
        }
        // Mobile numbers follow the same rule as landlines: up to two joined by a space, and the
        // view is hidden when the array is null.
        if (city.getContact().getMobile() != null) {
            if (city.getContact().getMobile() != null && city.getContact().getMobile().length > 1)
                mobile = city.getContact().getMobile()[0] + " " + city.getContact().getMobile()[1];
            else if (city.getContact().getMobile().length == 1)
                mobile = city.getContact().getMobile()[0];
            mobile_number.setText(mobile);
        } else {

            mobile_number.setVisibility(View.GONE);
        }

        // The developer identity view is made visible only when Config.isProduction() is false.
        if(!Config.isProduction())
        {
            devAppIdentity.setVisibility(View.VISIBLE);
        }
    }

}
