/*
 * Receiver for PaymentInteractor results. Each method gets the outcome of one repository call,
 * posted through postExecutionThread after the interactor casts its callback to this type.
 */
package in.dalvirel.dalvirel.payment.interfaces;

import in.dalvirel.dalvirel.location.models.PaymentStatus;
import in.dalvirel.dalvirel.payment.models.Payment;
import in.dalvirel.dalvirel.payment.models.PaypalResponse;
import in.dalvirel.dalvirel.payment.models.PaytmRequest;

public interface IPayment {
    void OnPaymentInitiated(Payment model);
    void OnPaymentUpdated(Payment model);
    void OnPaymentSuccess(PaymentStatus paymentStatus);
    void OnCheckSumHashReceived(PaytmRequest paytmRequest);

    /**
     * Receives only the string unwrapped from PaypalToken, not the token object.
     */
    void saveClientToken(String paypalToken);

    void paypalResponseData(PaypalResponse paypalResponse);
}
