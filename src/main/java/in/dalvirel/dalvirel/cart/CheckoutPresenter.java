/*
 * Mediates checkout between a view and two interactors. The public methods hand cart, order,
 * distance, store and payment requests to CartInteractor or PaymentInteractor, with this presenter
 * as the callback, and the callback methods relay results back to the view. setView must be called
 * before requests are made, because validate and several callbacks dereference the view without a
 * null check. Callbacks cast the view to ICartModel or IPayment, so the attached view has to
 * implement whichever interface its results arrive through. Cart state lives in SharedContext:
 * validated or fetched carts are stored there before the view hears of them, and deletions reset
 * it along with the selected delivery address in Session.
 */
package in.dalvirel.dalvirel.cart;

import in.dalvirel.dalvirel.application.Session;
import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.cart.models.CartModel;
import in.dalvirel.dalvirel.common.DummyModel;
import in.dalvirel.dalvirel.di.PerActivity;
import in.dalvirel.dalvirel.framework.exception.ErrorBundle;
import in.dalvirel.dalvirel.framework.interactor.InteractorCallback;
import in.dalvirel.dalvirel.framework.view.BaseView;
import in.dalvirel.dalvirel.framework.view.Presenter;
import in.dalvirel.dalvirel.location.models.DistanceMatrix;
import in.dalvirel.dalvirel.location.models.PaymentStatus;
import in.dalvirel.dalvirel.main.interfaces.ICartModel;
import in.dalvirel.dalvirel.order.models.LogData;
import in.dalvirel.dalvirel.order.models.PayPalRequestBody;
import in.dalvirel.dalvirel.outlet.models.StoreListResponse;
import in.dalvirel.dalvirel.payment.PaymentInteractor;
import in.dalvirel.dalvirel.payment.interfaces.IPayment;
import in.dalvirel.dalvirel.payment.models.Payment;
import in.dalvirel.dalvirel.payment.models.PaypalResponse;
import in.dalvirel.dalvirel.payment.models.PaytmRequest;

import java.io.IOException;

@PerActivity
public class CheckoutPresenter extends Presenter implements InteractorCallback<DummyModel>, ICartModel, IPayment {

  /**
   * Message id passed to showLoading by validate and getDeliveryDistances; both use this same
   * value.
   */
  public static final int LOAD_MSG_ORDER_CONFIRM = 0;

  SharedContext sharedContext;

  private CartInteractor cartInteractor;
  private PaymentInteractor paymentInteractor;

  /**
   * The attached view; it stays null until setView, and nothing in this class clears it.
   */
  private BaseView<CartViewModel> view;

  public CheckoutPresenter(CartInteractor cartInteractor,
      PaymentInteractor paymentInteractor,
      SharedContext sharedContext) {
    this.cartInteractor = cartInteractor;
    this.paymentInteractor = paymentInteractor;
    this.sharedContext = sharedContext;
  }

  @Override
  public void initialize() {

  }

  @Override
  public void resume() {

  }

  @Override
  public void pause() {

  }

  @Override
  public <T extends BaseView> void setView(T v) {
    // Unchecked cast: any BaseView is accepted here. A view lacking ICartModel or IPayment only
    // fails, with ClassCastException, when a callback of that type arrives.
    view = (BaseView<CartViewModel>) v;
  }

  @Override
  public void render(CartViewModel model) {

  }

  public void InitializePayment(String orderId, String razorPaymentId, Payment payment) {
    paymentInteractor.InitializePayment(orderId, razorPaymentId, payment, this);
  }

  public void UpdatePayment(String orderId, String razorPaymentId, Payment payment) {
    paymentInteractor.updatePayment(orderId, razorPaymentId, payment, this);
  }

  /**
   * A cart that passes the local checks shows the loading indicator and goes to the interactor. A
   * failing cart skips the interactor and goes straight to onValidateOrderCompleted with
   * bufferChanged true, after validateCart has already shown its toast.
   */
  public void validate(CartModel cartModel, String paymentType) {

    if (validateCart(cartModel)) {
      view.showLoading(LOAD_MSG_ORDER_CONFIRM);
      cartInteractor.validate(cartModel, paymentType, this);
    } else {
      onValidateOrderCompleted(cartModel, true);
    }
  }

  /**
   * Checks the order count first, then the promo. A cart with zero orders and a bad promo shows
   * only the order message and returns false. The result is true only when there is at least one
   * order and validatePromo passes.
   */
  private boolean validateCart(CartModel cartModel) {

    int count = cartModel.getOrders().size();
    if (count <= 0) {
      view.showToastMessage("Order is not valid");

    } else if (!cartModel.validatePromo()) {
      view.showToastMessage("Invalid Promo Code");

    } else {
      return true;
    }
    return false;
  }

  public void placeOrder(String paymentType, CartModel cartModel) {
    cartInteractor.placeOrder(paymentType, cartModel, this);
  }

  public void getCartDetails() {
    cartInteractor.getCartDetails(this);
  }

  public void saveCartDetailsLocal(CartModel cartModel) {
    cartInteractor.saveCartDetailsLocal(cartModel, this);
  }

  public void deleteCartDetails(CartModel cartModel) {
    cartInteractor.deleteCartDetails(cartModel, this);
  }

  public void deleteCartDetailsLocal(CartModel cartModel) {
    cartInteractor.deleteCartDetailsLocal(cartModel, this);
  }

  // Interactor callbacks
  @Override
  public void onConnectionError() {
    // Skips the view updates when no view has been set; the same guard appears in most callbacks
    // below.
    if (view != null) {
      view.hideLoading();
      view.showConnectionErrorMessage();
    }
  }

  @Override
  public void onError(ErrorBundle errorBundle) {
    if (view != null) {
      view.hideLoading();
      view.showError(errorBundle);
    }
  }

  @Override
  public void dataLoaded(DummyModel model) {

    // Only hides the loading indicator; the loaded model is not used.
    view.hideLoading();
  }

  @Override
  public void dataNotFound() {
    if (view != null) {
      view.hideLoading();
      view.dataNotFound();
    }
  }

  @Override
  public void onApplicationError(ErrorBundle errorBundle) {
    // Guards on isReady rather than on null, so the error is shown only to a view that reports
    // itself ready.
    if (view.isReady()) {
      view.hideLoading();
      view.showApplicationError(errorBundle);
    }
  }

  @Override
  public void OnPaymentInitiated(Payment payment) {
    ((IPayment) view).OnPaymentInitiated(payment);
    // The view receives the payment before the loading indicator is hidden; the payment callbacks
    // below keep this order.
    view.hideLoading();
  }

  @Override
  public void OnPaymentUpdated(Payment payment) {
    if (view != null) {
      ((IPayment) view).OnPaymentUpdated(payment);
      view.hideLoading();
    }
  }

  @Override
  public void OnPaymentSuccess(PaymentStatus paymentStatus) {
    if (view != null) {
      ((IPayment) view).OnPaymentSuccess(paymentStatus);
      view.hideLoading();
    }
  }

  @Override
  public void OnCheckSumHashReceived(PaytmRequest paytmRequest) {
    if (view != null) {
      ((IPayment) view).OnCheckSumHashReceived(paytmRequest);
      view.hideLoading();
    }
  }

  @Override
  public void saveClientToken(String token) {
    if (view != null) {
      ((IPayment) view).saveClientToken(token);
      view.hideLoading();
    }
  }

  @Override
  public void paypalResponseData(PaypalResponse paypalResponse) {
    if (view != null) {
      ((IPayment) view).paypalResponseData(paypalResponse);
      view.hideLoading();
    }
  }

  @Override
  public void onPlaceOrderCompleted(CartModel cartModel) {
    if (view != null) {
      ((ICartModel) view).onPlaceOrderCompleted(cartModel);
      view.hideLoading();
    }
  }

  @Override
  public void onValidateOrderCompleted(CartModel cartModel, boolean bufferChanged) {

    // Does nothing unless a view is attached and ready and the model is non-null; in those cases
    // neither the shared cart nor the loading indicator changes.
    if (view != null && view.isReady()) {
      if (cartModel != null) {

        // CheckoutActivity keeps its loading indicator; other views hide it here
        if (view instanceof CheckoutActivity) {
          sharedContext.setCartModel(cartModel);
        } else {
          view.hideLoading();
          sharedContext.setCartModel(cartModel);
        }

        // Save the cart locally unless it is editable
        if (!sharedContext.getCartModel().getIsEditable()) {
          // Saves the model just stored in SharedContext, which is this same cartModel.
          saveCartDetailsLocal(sharedContext.getCartModel());
        } else {
          // Editable carts are only kept in SharedContext; either way, SharedContext holds
          // cartModel before the view is told.
          sharedContext.setCartModel(cartModel);
        }
        ((ICartModel) view).onValidateOrderCompleted(cartModel, bufferChanged);
      }
    }
  }

  @Override
  public void onGetCartDetailsCompleted(CartModel cartModel) {

    if (view != null) {
      // Stored in SharedContext before the view is notified, so the view can read it back from
      // there.
      sharedContext.setCartModel(cartModel);
      ((ICartModel) view).onGetCartDetailsCompleted(cartModel);
      view.hideLoading();
    }
  }

  @Override
  public void onDeleteCartDetailsCompleted() {
    // Resets the shared cart state even when no view is attached: no cart, zero checkout items and
    // a delivery address index of -1.
    sharedContext.setCartModel(null);
    sharedContext.setCheckoutItemCount(0);
    Session.selectedDeliveryAddressIndex=-1;
    if (view != null) {
      ((ICartModel) view).onDeleteCartDetailsCompleted();
    }
  }

  @Override
  public void onDeleteCartDetailsLocalCompleted() {
    // Same reset as onDeleteCartDetailsCompleted, after a local delete.
    sharedContext.setCartModel(null);
    sharedContext.setCheckoutItemCount(0);
    Session.selectedDeliveryAddressIndex=-1;
    ((ICartModel) view).onDeleteCartDetailsLocalCompleted();
  }

  @Override
  public void onGetDeliveryDistanceCompleted(DistanceMatrix distanceMatrix) {
    ((ICartModel) view).onGetDeliveryDistanceCompleted(distanceMatrix);
  }

  /**
   * An IOException thrown by the view's handler propagates to the caller.
   */
  @Override
  public void onGetDeliveryHelpDocumentCompleted(String result)
      throws IOException {
      ((ICartModel) view).onGetDeliveryHelpDocumentCompleted(result);
  }

  @Override
  public void onpostPaymentMessageCompleted() {
    ((ICartModel) view).onpostPaymentMessageCompleted();
  }

  @Override
  public void onStoreDataCompleted(StoreListResponse storeListResponse) {
    ((ICartModel) view).onStoreDataCompleted(storeListResponse);
  }

  public void getPaymentStatus(String razorpayPaymentId, String orderId) {
    paymentInteractor.getPaymentStatus(razorpayPaymentId, orderId, this);
  }

  public void generateChecksumHash(PaytmRequest paytmRequest) {
    paymentInteractor.OnGenerateChecksumHash(paytmRequest, this);
  }

  public void getDeliveryDistances(String originString, String destinationString) {
    // Without a view nothing is requested; with one, loading is shown before the distance lookup
    // starts.
    if(view!=null) {
      view.showLoading(LOAD_MSG_ORDER_CONFIRM);
      cartInteractor.getDeliveryDistance(originString, destinationString, this);
    }
  }

  public void getDeliveryHelpDocument(String destinationString)
  {
    cartInteractor.getDeliveryHelpDocument(destinationString, this);
  }

  public void getClientToken() {
    paymentInteractor.getClientToken(this);
  }

  public void postNonceToServer(PayPalRequestBody busyPayPalRequestBody) {
    paymentInteractor.postNonceToServer(busyPayPalRequestBody,this);
  }

  public void postLog(LogData logData) {
    cartInteractor.postLog(logData, this);
  }

  public void getStoreById(double latitude, double longitude, String appName, String country, String versionName) {
    // Adds the tester flag from SharedContext to the caller's location, app and version values.
    cartInteractor.getStoreById( latitude, longitude, appName, sharedContext.isTester(), country, versionName, this);
  }
}
