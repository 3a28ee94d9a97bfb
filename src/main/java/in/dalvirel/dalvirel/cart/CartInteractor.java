/*
 * Runs cart and order operations off the caller's thread. Each public method passes a
 * DefaultExecutable to BaseInteractor.execute, and its run calls OrderRepository. A private helper
 * then posts the result to postExecutionThread, where the callback, cast to ICartModel, receives
 * the matching completion method. The callback must implement ICartModel, or the cast fails when
 * the result is delivered. saveCartDetailsLocal is the only operation that posts no completion.
 */
package in.dalvirel.dalvirel.cart;

import android.content.Context;

import in.dalvirel.dalvirel.cart.models.CartModel;
import in.dalvirel.dalvirel.di.PerActivity;
import in.dalvirel.dalvirel.framework.executor.ThreadExecutor;
import in.dalvirel.dalvirel.framework.interactor.BaseInteractor;
import in.dalvirel.dalvirel.framework.interactor.InteractorCallback;
import in.dalvirel.dalvirel.framework.interactor.PostExecutionThread;
import in.dalvirel.dalvirel.location.models.DistanceMatrix;
import in.dalvirel.dalvirel.main.interfaces.ICartModel;
import in.dalvirel.dalvirel.order.models.LogData;
import in.dalvirel.dalvirel.order.repository.OrderRepository;
import in.dalvirel.dalvirel.outlet.models.StoreListResponse;

import java.io.IOException;
import java.text.ParseException;

@PerActivity
public class CartInteractor extends BaseInteractor<CartModel> {
	/**
	 * The single data source behind every operation in this class.
	 */
	private OrderRepository repository;

	public CartInteractor(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, Context context, OrderRepository repository) {
		super(threadExecutor, postExecutionThread, context);
		this.repository = repository;
	}

	/**
	 * Unlike the other operations, this one passes its cart model as the first execute argument
	 * rather than null. The validated model that the repository returns, not the input, reaches
	 * the callback.
	 */
	public void validate(CartModel cartModel, String page, InteractorCallback callback) {
		execute(cartModel, callback, new DefaultExecutable() {
			@Override
			public void run() throws IOException {
				CartModel model = repository.validate(cartModel,page);
				onValidate(model, callback);
			}
		});
	}

	/**
	 * Posting moves delivery onto the post-execution thread. The callback always receives false as
	 * its second argument from this path.
	 */
	private void onValidate(final CartModel model, final InteractorCallback callback) {
		postExecutionThread.post(new Runnable() {
			@Override
			public void run() {
				((ICartModel) callback).onValidateOrderCompleted(model, false);
			}
		});
	}

	/**
	 * The repository receives the user id and basket, and the CartModel it returns is delivered
	 * through onPlaceOrderCompleted.
	 */
	public void placeOrder(final String userId, final CartModel basket, final InteractorCallback callback) {

		execute(null, callback, new DefaultExecutable() {
			@Override
			public void run() throws IOException {
				CartModel model = repository.placeOrder(userId, basket);
				onPlaceOrder(model, callback);
			}
		});
	}

	private void onPlaceOrder(final CartModel model, final InteractorCallback callback) {
		postExecutionThread.post(new Runnable() {
			@Override
			public void run() {
				((ICartModel) callback).onPlaceOrderCompleted(model);
			}
		});
	}

	public void getCartDetails(final InteractorCallback callback) {

		execute(null, callback, new BaseInteractor<CartModel>.DefaultExecutable() {
			@Override
			public void run() throws IOException {
				CartModel model = repository.getCartDetails();
				onGetCartDetails(model, callback);
			}
		});
	}

	private void onGetCartDetails(final CartModel model, final InteractorCallback callback) {
		postExecutionThread.post(new Runnable() {
			@Override
			public void run() {
				((ICartModel) callback).onGetCartDetailsCompleted(model);
			}
		});
	}

	/**
	 * Only saves through the repository. No completion is posted, so the callback hears nothing on
	 * success.
	 */
	public void saveCartDetailsLocal(final CartModel updatingCartModel, final InteractorCallback callback) {
		execute(null, callback, new BaseInteractor<CartModel>.DefaultExecutable() {
			@Override
			public void run() {
				repository.saveCartDetailsLocal(updatingCartModel);
			}
		});
	}

	/**
	 * Calls the repository's deleteCartDetails and then signals onDeleteCartDetailsCompleted. The
	 * local variant below uses a different repository call and a different completion method.
	 */
	public void deleteCartDetails(final CartModel deletingCartModel, final InteractorCallback callback) {
		execute(null, callback, new DefaultExecutable() {
			@Override
			public void run() throws IOException {
				repository.deleteCartDetails(deletingCartModel);

				onGetDeleteCartDetails(callback);
			}
		});
	}

	public void deleteCartDetailsLocal(final CartModel deletingCartModel, final InteractorCallback callback) {
		execute(null, callback, new DefaultExecutable() {
			@Override
			public void run() throws IOException {
				repository.deleteCartDetailsLocal(deletingCartModel);

				onGetDeleteCartDetailsLocal(callback);
			}
		});
	}

	private void onGetDeleteCartDetailsLocal(final InteractorCallback callback) {
		postExecutionThread.post(new Runnable() {
			@Override
			public void run() {
				((ICartModel) callback).onDeleteCartDetailsLocalCompleted();
			}
		});
	}

	private void onGetDeleteCartDetails(final InteractorCallback callback) {
		postExecutionThread.post(new Runnable() {
			@Override
			public void run() {
				((ICartModel) callback).onDeleteCartDetailsCompleted();
			}
		});
	}

	/**
	 * The origin and destination strings go to the repository unchanged, and the DistanceMatrix it
	 * returns goes to the callback.
	 */
	public void getDeliveryDistance(final String origin, final String destination, final InteractorCallback callback) {
		execute(null, callback, new BaseInteractor<CartModel>.DefaultExecutable() {
			@Override
			public void run() throws IOException {
				DistanceMatrix distanceMatrix = repository.getDeliveryDistance(origin, destination);
				onGetDeliveryDistanceCompleted(distanceMatrix, callback);
			}
		});
	}

	private void onGetDeliveryDistanceCompleted(final DistanceMatrix distanceMatrix, final InteractorCallback callback) {
		postExecutionThread.post(new Runnable() {
			@Override
			public void run() {
				((ICartModel) callback).onGetDeliveryDistanceCompleted(distanceMatrix);
			}
		});
	}

	/**
	 * Package-private. The repository result is read as text through string(); if that yields
	 * null, no completion is posted.
	 */
	void getDeliveryHelpDocument(String areaCode, InteractorCallback callback) {
		execute(null, callback, new BaseInteractor<CartModel>.DefaultExecutable() {

			@Override
			public void run() throws IOException {
				String htmlData = repository.getDeliveryHelpDocument(areaCode).string();
				if (htmlData != null)
					onGetDeliveryHelpDocumentCompleted(htmlData, callback);
			}
		});
	}

	/**
	 * An IOException thrown by the callback while handling the HTML is caught here on the
	 * post-execution thread and only printed.
	 */
	private void onGetDeliveryHelpDocumentCompleted(final String htmlData, final InteractorCallback callback) {
		postExecutionThread.post(new Runnable() {

			@Override
			public void run() {
				try {
					((ICartModel) callback).onGetDeliveryHelpDocumentCompleted(htmlData);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		});

	}

	/**
	 * After the log is posted, completion is reported through onpostPaymentMessageCompleted rather
	 * than a log-specific method.
	 */
	public void postLog(LogData logBody, InteractorCallback interactorCallback) {
		execute(null, interactorCallback, new BaseInteractor<CartModel>.DefaultExecutable() {
			@Override
			public void run() throws IOException {
				repository.postLog(logBody);
				onpostPaymentMessageCompleted(interactorCallback);
			}
		});
	}

	private void onpostPaymentMessageCompleted(InteractorCallback interactorCallback) {
		postExecutionThread.post(new Runnable() {

			@Override
			public void run() {
				((ICartModel) interactorCallback).onpostPaymentMessageCompleted();
			}
		});
	}

	/**
	 * Passes every argument straight to repository.getStoreById. The run body may also throw
	 * ParseException besides IOException.
	 */
	public void getStoreById(final double lat,final double lon, String unAvailableStoreIds, final boolean avoidMock , final String availabilityTime, String city, final InteractorCallback interactorCallback) {

		execute(null, interactorCallback, new BaseInteractor<CartModel>.DefaultExecutable() {
			@Override
			public void run() throws IOException , ParseException{


				StoreListResponse storeListResponse = repository.getStoreById(lat,lon,unAvailableStoreIds, avoidMock,availabilityTime, city);
				onStoreListCompleted(storeListResponse, interactorCallback);
			}
		});
	}



	/**
	 * Written as a lambda but behaves like the other helpers: it posts the store list to the
	 * callback's onStoreDataCompleted.
	 */
	private void onStoreListCompleted(final StoreListResponse storeListResponse, final InteractorCallback callback) {
		postExecutionThread.post(() -> ((ICartModel) callback).onStoreDataCompleted(storeListResponse));
	}
}
