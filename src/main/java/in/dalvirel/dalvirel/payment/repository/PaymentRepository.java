/*
 * Entry point the rest of the app uses for payments. Every operation asks the injected factory for
 * a cloud service and forwards its arguments to it unchanged. The factory's local and cache
 * services are not used here, so each call goes over the network, and a null result means the
 * server returned no usable body.
 */
package in.dalvirel.dalvirel.payment.repository;

import in.dalvirel.dalvirel.location.models.PaymentStatus;
import in.dalvirel.dalvirel.order.models.PayPalRequestBody;
import in.dalvirel.dalvirel.payment.models.Payment;
import in.dalvirel.dalvirel.payment.models.PaypalResponse;
import in.dalvirel.dalvirel.payment.models.PaypalToken;
import in.dalvirel.dalvirel.payment.models.PaytmRequest;

import java.io.IOException;

public class PaymentRepository {

    private final PaymentServiceFactory dataStoreFactory;

    public PaymentRepository(PaymentServiceFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    public Payment payNow(String userId, String orderId, Payment payment) throws IOException {
        // getCloudService builds a new service, with its own Retrofit proxy, on every call, so
        // nothing is shared between operations.
        return dataStoreFactory.getCloudService().payNow(userId, orderId, payment);
    }

    public PaymentStatus getPaymentStatus(String userId, String orderId) throws IOException {
        return dataStoreFactory.getCloudService().getPaymentStatus(userId,orderId);
    }

    public PaytmRequest getChecksumHash(PaytmRequest paytmRequest) throws IOException {
        return dataStoreFactory.getCloudService().getCheckSumHash(paytmRequest);
    }

    public PaypalToken getClientToken() throws IOException {
        return dataStoreFactory.getCloudService().getPaypalClientToken();
    }

    public PaypalResponse postNonceToServer(PayPalRequestBody payPalRequestBody) throws IOException{
        return dataStoreFactory.getCloudService().postNonceToServer(payPalRequestBody);
    }
}
