/*
 * Implements the payment contract by turning each call into a Retrofit request on a proxy built
 * from the shared REST client, then running it synchronously with execute(). The calls block the
 * current thread, so on Android they have to be invoked off the UI thread. A transport failure
 * surfaces as IOException, while a response that is not successful yields a null body rather than
 * an exception.
 */
package in.dalvirel.dalvirel.payment.repository;

import in.dalvirel.dalvirel.framework.restclient.RestClientService;
import in.dalvirel.dalvirel.location.models.PaymentStatus;
import in.dalvirel.dalvirel.order.models.PayPalRequestBody;
import in.dalvirel.dalvirel.payment.models.Payment;
import in.dalvirel.dalvirel.payment.models.PaypalResponse;
import in.dalvirel.dalvirel.payment.models.PaypalToken;
import in.dalvirel.dalvirel.payment.models.PaytmRequest;

import java.io.IOException;

class PaymentCloudService implements IPaymentService {
    private final IPaymentCloudServiceAPIs service;


    PaymentCloudService(RestClientService restClientService, PaymentLocalService paymentLocalService) {
        this.service = restClientService.createService(IPaymentCloudServiceAPIs.class);
    }

    PaymentCloudService(RestClientService restClientService) {
        this.service = restClientService.createService(IPaymentCloudServiceAPIs.class);
    }

    @Override
    public Payment payNow(String userId, String orderId, Payment payment) throws IOException {
        return service.payNow(userId, orderId, payment).execute().body();
    }

    @Override
    public PaymentStatus getPaymentStatus(String userId, String orderId) throws IOException {
        // The two arguments are passed in the API method's (orderId, userId) order, which differs
        // from this method's signature; both are bound by their @Path names.
        return service.getPaymentStatus(orderId, userId).execute().body();
    }

    @Override
    public PaytmRequest getCheckSumHash(PaytmRequest paytmRequest) throws IOException {
        return service.getCheckSumHash(paytmRequest).execute().body();
    }

    @Override
    public PaypalToken getPaypalClientToken() throws IOException {
        return service.getPaypalClientToken().execute().body();
    }

    @Override
    public PaypalResponse postNonceToServer(PayPalRequestBody payPalRequestBody) throws IOException {
        return service.postNonceToServer(payPalRequestBody).execute().body();
    }
}
