/*
 * Defines the payment operations shared by the network-backed and local implementations, so the
 * repository can get either one from the factory without knowing which it holds. Every method
 * blocks until it has a result and may throw IOException when the transport fails.
 */
package in.dalvirel.dalvirel.payment.repository;

import in.dalvirel.dalvirel.location.models.PaymentStatus;
import in.dalvirel.dalvirel.order.models.PayPalRequestBody;
import in.dalvirel.dalvirel.payment.models.Payment;
import in.dalvirel.dalvirel.payment.models.PaypalResponse;
import in.dalvirel.dalvirel.payment.models.PaypalToken;
import in.dalvirel.dalvirel.payment.models.PaytmRequest;

import java.io.IOException;

public interface IPaymentService {

    Payment payNow(String userId, String orderId, Payment payment) throws IOException;

    PaymentStatus getPaymentStatus(String userId, String orderId) throws IOException;

    PaytmRequest getCheckSumHash(PaytmRequest paytmRequest) throws IOException;

    PaypalToken getPaypalClientToken() throws IOException;

    PaypalResponse postNonceToServer(PayPalRequestBody payPalRequestBody) throws IOException;
}
