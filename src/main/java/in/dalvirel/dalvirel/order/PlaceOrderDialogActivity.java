/*
 * Status screen shown while an order is placed: it binds the success and failure views, starts a
 * ripple animation and chooses a progress message from the shared cart. The track-my-order button
 * closes this screen and opens the orders list as a fresh task with the back stack cleared. The
 * sharedContext field is assigned by PlaceOrderDialogActivity_MembersInjector, and
 * onActivityCreated reads it.
 */
package in.dalvirel.dalvirel.order;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.dalvirel.dalvirel.R;
import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.cart.CartViewModel;
import in.dalvirel.dalvirel.framework.view.BaseActivity;
import in.dalvirel.dalvirel.ui.RippleBackground;
import in.dalvirel.dalvirel.ui.controls.AppTextView;
import in.dalvirel.dalvirel.user.UserCurrentAndPastOrdersListActivity;

import javax.inject.Inject;

public class PlaceOrderDialogActivity extends BaseActivity<CartViewModel> {
  @Inject
  SharedContext sharedContext;

  private AppTextView deliveryTimeTitle;
  private TextView deliveryTime;
  private AppTextView errrorMessage;
  private TextView trackMyOrder;
  private LinearLayout deliveryTimeContainer;
  RippleBackground rippleBackground;
  private TextView tryAgain;
  ImageView successIcon;
  ImageView failureIcon;
  LinearLayout transitionContainer;
  private AppTextView errorMessageTextView;
  private AppTextView progressMessage;


  @Override
  protected int getContentViewId() {
    return R.layout.order_success_failure_dialog;
  }

  @Override
  protected void initializeInjector() {

  }

  @Override
  protected void onActivityCreated() {
    trackMyOrder = (TextView) findViewById(R.id.order_success_track_my_order);
    transitionContainer = (LinearLayout) findViewById(R.id.transitions_container);
    rippleBackground = (RippleBackground) findViewById(R.id.content);
    successIcon = (ImageView) findViewById(R.id.success);
    failureIcon = (ImageView) findViewById(R.id.failure);
    deliveryTime = (TextView) findViewById(R.id.estimated_delivery_time);
    deliveryTimeContainer = (LinearLayout) findViewById(R.id.delivery_time_container);
    deliveryTimeTitle = (AppTextView) findViewById(R.id.estimated_delivery_time_title);
    errorMessageTextView = (AppTextView) findViewById(R.id.error_message_title);
    errrorMessage = (AppTextView) findViewById(R.id.order_failure_message);
    progressMessage = (AppTextView) findViewById(R.id.progress_message);
    rippleBackground.startRippleAnimation();


    // The chained null checks guard each step of the lookup. A refund amount of zero or more,
    // including exactly 0.0, selects the updating text. A missing cart, a missing refund or a
    // negative amount falls back to the loading text. Both branches make the message visible.
    if (sharedContext.getCartModel() != null && sharedContext.getCartModel().getRefund() != null && sharedContext.getCartModel().getRefund().getAmount() >= 0.0f) {
      progressMessage.setText(getString(R.string.updating_place_order));
      progressMessage.setVisibility(View.VISIBLE);
    } else {
      progressMessage.setText(getString(R.string.loading_place_order));
      progressMessage.setVisibility(View.VISIBLE);
    }



    trackMyOrder.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // finish() only marks the activity to close; the code after it still runs, so the
        // orders-list intent is still started.
        transitionContainer.setVisibility(View.GONE);
        finish();
        Intent intentOrderDetails = new Intent(getContext(), UserCurrentAndPastOrdersListActivity.class);
        // CLEAR_TASK together with NEW_TASK removes every activity in the task before the orders
        // list starts, so pressing back does not return to earlier screens.
        intentOrderDetails.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intentOrderDetails);
      }
    });

    tryAgain = (TextView) findViewById(R.id.order_failure_button);
    tryAgain.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

      }
    });

    failureIcon.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

      }
    });

  }

  @Override
  public void render(CartViewModel cartViewModel) {

  }

  @Override
  public void dataNotFound() {

  }
}
