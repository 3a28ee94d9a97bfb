/*
 * Declares the Retrofit HTTP endpoints for payments: posting a payment for an order, polling its
 * status, requesting a Paytm checksum, fetching a PayPal client token and sending a PayPal nonce
 * for checkout. Each method returns a Call that has not run yet, so the caller decides when to
 * execute it. All five endpoints carry the auth-required header.
 */
package in.dalvirel.dalvirel.payment.repository;

import in.dalvirel.dalvirel.location.models.PaymentStatus;
import in.dalvirel.dalvirel.order.models.PayPalRequestBody;
import in.dalvirel.dalvirel.payment.models.Payment;
import in.dalvirel.dalvirel.payment.models.PaypalResponse;
import in.dalvirel.dalvirel.payment.models.PaypalToken;
import in.dalvirel.dalvirel.payment.models.PaytmRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface IPaymentCloudServiceAPIs {

    @Headers("auth-required: true")
    @POST("v1/tf/payment/user/{userId}/order/{orderId}")
    Call<Payment> payNow(
            @Path("userId") String userId,
            @Path("orderId") String orderId,
            @Body Payment payment);


    @GET("v1/tf/payment/user/{userId}/order/{orderId}/status")
    @Headers("auth-required: true")
    Call<PaymentStatus> getPaymentStatus(
            @Path("orderId") String orderId, @Path("userId") String userId);

    @Headers("auth-required: true")
    @POST("v1/tf/payment/ptm/csum/generate")
    Call<PaytmRequest> getCheckSumHash(@Body PaytmRequest paytmRequest);

    @GET("v1/tf/payment/paypal/generate/token")
    @Headers("auth-required: true")
    Call<PaypalToken> getPaypalClientToken();

    @POST("v1/tf/payment/paypal/checkout")
    @Headers("auth-required: true")
    Call<PaypalResponse> postNonceToServer(@Body PayPalRequestBody payPalRequestBody);

}
