// Stand-in for the Razorpay SDK's com.razorpay.PaymentResultListener (not served): the result callbacks of Checkout.
package com.razorpay;

public interface PaymentResultListener {
    void onPaymentSuccess(String razorpayPaymentID);

    void onPaymentError(int code, String response);
}
