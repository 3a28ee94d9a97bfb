/*
 * Local-storage counterpart of the payment contract, which the factory returns from
 * getLocalService and uses inside createCacheService. Every method returns null whatever its
 * input, and none throws, so a caller holding this implementation receives no payment data and
 * must handle null results.
 */
package in.dalvirel.dalvirel.payment.repository;

import in.dalvirel.dalvirel.db.DatabaseManager;
import in.dalvirel.dalvirel.location.models.PaymentStatus;
import in.dalvirel.dalvirel.order.models.PayPalRequestBody;
import in.dalvirel.dalvirel.payment.models.Payment;
import in.dalvirel.dalvirel.payment.models.PaypalResponse;
import in.dalvirel.dalvirel.payment.models.PaypalToken;
import in.dalvirel.dalvirel.payment.models.PaytmRequest;

public class PaymentLocalService implements IPaymentService {

    public PaymentLocalService(DatabaseManager databaseManager) {
        //todo use db manager
    }

    @Override
    public Payment payNow(String userId, String orderId, Payment payment) {
        return null;
    }

    @Override
    public PaymentStatus getPaymentStatus(String userId, String orderId) {
        return null;
    }

    @Override
    public PaytmRequest getCheckSumHash(PaytmRequest paytmRequest) {
        return null;
    }

    @Override
    public PaypalToken getPaypalClientToken() {
        return null;
    }

    @Override
    public PaypalResponse postNonceToServer(PayPalRequestBody payPalRequestBody) {
        return null;
    }
}
