/*
 * Shows the orders held in SharedContext's order rating and review model as a list, and finishes
 * at once when no such model exists. The skip button and the back key both close the screen
 * without sending anything. submitRating sends the model with the user's id through the location
 * presenter and then closes.
 */
package in.dalvirel.dalvirel.outlet;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.framework.view.BaseActivity;
import in.dalvirel.dalvirel.location.LocationPresenter;
import in.dalvirel.dalvirel.location.models.LocationFragmentModel;
import in.dalvirel.dalvirel.outlet.adapters.RatingRecyclerAdapter;
import in.dalvirel.dalvirel.outlet.di.DaggerOutletComponent;
import in.dalvirel.dalvirel.outlet.di.OutletModule;
import in.dalvirel.dalvirel.ui.controls.AppTextView;

public class RatingActivity extends BaseActivity<LocationFragmentModel> implements View.OnClickListener {

    @BindView(in.dalvirel.dalvirel.R.id.rating_recycler_view)
    RecyclerView rRecyclerView;

    @BindView(in.dalvirel.dalvirel.R.id.skip)
    AppTextView skip;

    SharedContext sharedContext;

    RatingRecyclerAdapter ratingRecyclerAdapter;
    LocationPresenter locationPresenter;

    @Override
    protected void onActivityCreated() {

        // The view is registered before the early exit, so the presenter has its view even when
        // the activity finishes straight away.
        locationPresenter.setView(this);
        if (sharedContext.getOrderRatingReviewModel() == null) {
            finish();
            // Returning here is required because the adapter below reads the model's orders and
            // would dereference null.
            return;
        }
        // Fixed size is disabled because the list height changes with the number of orders.
        rRecyclerView.setHasFixedSize(false);
        rRecyclerView.setNestedScrollingEnabled(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rRecyclerView.setLayoutManager(layoutManager);
        ratingRecyclerAdapter = new RatingRecyclerAdapter(this, sharedContext.getOrderRatingReviewModel().getOrders());
        rRecyclerView.setAdapter(ratingRecyclerAdapter);

        skip.setOnClickListener(this);
    }

    @Override
    public void dataNotFound() {

    }

    @Override
    protected void initializeInjector() {
        DaggerOutletComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .outletModule(new OutletModule(this))
                .build()
                .injectOutletListFragment(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case in.dalvirel.dalvirel.R.id.skip:
                finish();
                break;
        }
    }

    /**
     * Sends the rating for the current user's id, then closes without waiting for the result.
     */
    public void submitRating() {
        locationPresenter.submitRating(sharedContext.getUserPreferences().getId(), sharedContext.getOrderRatingReviewModel());
        finish();
    }

    /**
     * Only finishes, without calling the parent implementation.
     */
    @Override
    public void onBackPressed() {
        finish();
    }


    @Override
    public void render(LocationFragmentModel model) {

    }

    @Override
    protected int getContentViewId() {
        return in.dalvirel.dalvirel.R.layout.order_reviews_acitivity;
    }
}
