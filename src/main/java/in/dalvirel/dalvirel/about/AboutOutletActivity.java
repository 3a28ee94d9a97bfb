package in.dalvirel.dalvirel.about;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.framework.view.BaseActivity;
import in.dalvirel.dalvirel.outlet.di.DaggerOutletComponent;
import in.dalvirel.dalvirel.outlet.di.OutletModule;
import in.dalvirel.dalvirel.outlet.models.Store;

/**
 * Store details for the extra restaurantId. The delivery line shows the shortDesc extra and is
 * hidden when hasDelivery is false; the rest comes from the store loaded by id.
 */
public class AboutOutletActivity extends BaseActivity<Store> {

    @BindView(R.id.about_outlet_name)
    TextView name;

    @BindView(R.id.about_outlet_desc)
    TextView description;

    @BindView(R.id.about_outlet_address)
    TextView address;

    @BindView(R.id.about_outlet_timings)
    TextView timings;

    @BindView(R.id.about_outlet_delivery)
    TextView delivery;

    AboutOutletPresenter presenter;

    @Override
    protected void onActivityCreated() {
        presenter.setView(this);
        if (getIntent().getBooleanExtra("hasDelivery", false)) {
            delivery.setText(getIntent().getStringExtra("shortDesc"));
        } else {
            delivery.setVisibility(View.GONE);
        }
        presenter.getOutletDetails(getIntent().getStringExtra("restaurantId"));
    }

    @Override
    protected void initializeInjector() {
        DaggerOutletComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .outletModule(new OutletModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.about_outlet_activity;
    }

    @Override
    public void render(Store store) {
        name.setText(store.getName());
        description.setText(store.getDesc());
        address.setText(store.getAddress());
        timings.setText(store.getTimingsText());
    }

    /**
     * With no store for the id there is nothing to show, so the screen closes.
     */
    @Override
    public void dataNotFound() {
        finish();
    }
}
