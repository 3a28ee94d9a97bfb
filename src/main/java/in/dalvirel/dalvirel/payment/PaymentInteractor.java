/*
 * Runs payment operations against PaymentRepository and reports each result back through IPayment.
 * Every public method follows one pattern: it passes a DefaultExecutable to the inherited execute,
 * whose run makes one blocking repository call. A private helper then posts a Runnable to
 * postExecutionThread, and that Runnable casts the callback to IPayment and invokes the matching
 * method. The callback must therefore implement IPayment, or the posted cast throws
 * ClassCastException. The only state shared between calls is the repository, and the class imposes
 * no call order.
 */
package in.dalvirel.dalvirel.payment;

import android.content.Context;

import in.dalvirel.dalvirel.di.PerActivity;
import in.dalvirel.dalvirel.framework.executor.ThreadExecutor;
import in.dalvirel.dalvirel.framework.interactor.BaseInteractor;
import in.dalvirel.dalvirel.framework.interactor.InteractorCallback;
import in.dalvirel.dalvirel.framework.interactor.PostExecutionThread;
import in.dalvirel.dalvirel.location.models.PaymentStatus;
import in.dalvirel.dalvirel.order.models.PayPalRequestBody;
import in.dalvirel.dalvirel.payment.interfaces.IPayment;
import in.dalvirel.dalvirel.payment.models.Payment;
import in.dalvirel.dalvirel.payment.models.PaypalResponse;
import in.dalvirel.dalvirel.payment.models.PaypalToken;
import in.dalvirel.dalvirel.payment.models.PaytmRequest;
import in.dalvirel.dalvirel.payment.repository.PaymentRepository;

import java.io.IOException;

@PerActivity
public class PaymentInteractor extends BaseInteractor<Payment> {

    /**
     * Set once in the constructor and used by every public method for its single repository call.
     */
    private PaymentRepository paymentRepository;

    public PaymentInteractor(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, Context context, PaymentRepository paymentRepository) {
        super(threadExecutor, postExecutionThread, context);
        this.paymentRepository = paymentRepository;
    }

    /**
     * Calls payNow with the user, order and payment, then reports the returned Payment through
     * OnPaymentInitiated. If payNow throws IOException, run exits before the helper is reached, so
     * nothing is posted.
     */
    public void InitializePayment(final String userId ,final String orderId, final Payment payment, final InteractorCallback callback) {

        execute(null, callback, new DefaultExecutable() {
            @Override
            public void run() throws IOException {

                Payment model = paymentRepository.payNow(userId, orderId, payment);
                updatePaymentInitiatedResponse(model, callback);
            }
        });
    }

    /**
     * Wraps the callback in a Runnable so OnPaymentInitiated runs where postExecutionThread
     * delivers it, not inside the executing run.
     */
    private void updatePaymentInitiatedResponse(final Payment model, final InteractorCallback callback) {
        postExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                ((IPayment)callback).OnPaymentInitiated(model);
            }
        });
    }

    /**
     * Makes the same payNow call as InitializePayment. The only difference is that the result goes
     * to OnPaymentUpdated, so the caller picks the callback by picking the method.
     */
    public void updatePayment(final String userId , final String orderId, final Payment payment, final InteractorCallback callback) {

        execute(null, callback, new DefaultExecutable() {
            @Override
            public void run() throws IOException {

                Payment model = paymentRepository.payNow(userId, orderId, payment);
                updatePaymentUpdateResponse(model, callback);

            }
        });
    }

    private void updatePaymentUpdateResponse(final Payment model, final InteractorCallback callback) {
        postExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                ((IPayment)callback).OnPaymentUpdated(model);
            }
        });
    }

    /**
     * Fetches the status for the user and order and hands it to OnPaymentSuccess without
     * inspecting it, so the receiver must check what the status holds.
     */
    public void getPaymentStatus(final String userId, final String orderId, final InteractorCallback interactorCallback) {

        execute(null, interactorCallback, new DefaultExecutable() {

            @Override
            public void run() throws IOException {

                PaymentStatus paymentStatus = paymentRepository.getPaymentStatus(userId, orderId);
                onUpdatePaymentStatus(interactorCallback, paymentStatus);

            }
        });

    }

    private void onUpdatePaymentStatus(final InteractorCallback interactorCallback, final PaymentStatus paymentStatus) {
        postExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                ((IPayment)interactorCallback).OnPaymentSuccess(paymentStatus);
            }
        });

    }


    /**
     * Sends the request to the repository and delivers the PaytmRequest the repository returns,
     * not the one passed in, to OnCheckSumHashReceived.
     */
    public void OnGenerateChecksumHash(final PaytmRequest body, final InteractorCallback interactorCallback) {

        execute(null, interactorCallback, new DefaultExecutable() {
            @Override
            public void run() throws IOException {

                PaytmRequest paytmRequest = paymentRepository.getChecksumHash(body);
                updateChecksumHash(paytmRequest, interactorCallback);

            }
        });
    }

    private void updateChecksumHash(final PaytmRequest paytmRequest, final InteractorCallback interactorCallback) {

        postExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                ((IPayment)interactorCallback).OnCheckSumHashReceived(paytmRequest);
            }
        });

    }

    /**
     * Unwraps the token string before posting. If the repository returns null, token.getToken()
     * throws inside run and saveClientToken is never called.
     */
    public void getClientToken(final InteractorCallback interactorCallback) {
        execute(null, interactorCallback, new DefaultExecutable() {
            @Override
            public void run() throws IOException {

                PaypalToken token = paymentRepository.getClientToken();
                saveClientToken(token.getToken(), interactorCallback);

            }
        });


    }

    private void saveClientToken(final String paypalToken, final InteractorCallback interactorCallback) {
        postExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                ((IPayment)interactorCallback).saveClientToken(paypalToken);
            }
        });

    }

    /**
     * Sends the body to the repository and forwards the returned PaypalResponse unchanged to
     * paypalResponseData; GatewayResponse.parse(PaypalResponse) can map it into the common form.
     */
    public void postNonceToServer(final PayPalRequestBody payPalRequestBody, final InteractorCallback interactorCallback) {

        execute(null, interactorCallback, new DefaultExecutable() {
            @Override
            public void run() throws IOException {

                PaypalResponse paypalResponse = paymentRepository.postNonceToServer(payPalRequestBody);
                paypalResponseData(paypalResponse, interactorCallback);

            }
        });


    }

    private void paypalResponseData(final PaypalResponse paypalResponse, final InteractorCallback interactorCallback) {
        postExecutionThread.post(new Runnable() {
            @Override
            public void run() {

                ((IPayment)interactorCallback).paypalResponseData(paypalResponse);

            }
        });

    }
}
