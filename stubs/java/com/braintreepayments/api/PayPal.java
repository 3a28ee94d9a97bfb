// Stand-in for Braintree's com.braintreepayments.api.PayPal (not served, billing): no PayPal page exists here, so every request
// ends unpaid as a user cancel: onCancel of the activity's BraintreeCancelListener, on the main thread.
package com.braintreepayments.api;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.braintreepayments.api.interfaces.BraintreeCancelListener;
import com.braintreepayments.api.models.PayPalRequest;

public class PayPal {
    private static final int PAYPAL_REQUEST_CODE = 13591;

    public static void requestOneTimePayment(final BraintreeFragment fragment, PayPalRequest request) {
        Log.i("PayPal", "one-time payment " + request + ": no PayPal page here, cancelled");
        if (fragment.activity instanceof BraintreeCancelListener) {
            new Handler(Looper.getMainLooper()).post(() ->
                    ((BraintreeCancelListener) fragment.activity).onCancel(PAYPAL_REQUEST_CODE));
        }
    }
}
