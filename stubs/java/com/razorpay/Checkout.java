// Stand-in for the Razorpay SDK's com.razorpay.Checkout (not served, billing): no checkout page exists here, so every payment
// ends unpaid as a user cancel: onPaymentError on the activity implementing PaymentResultListener, on the main thread.
package com.razorpay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

public class Checkout {
    public static final int PAYMENT_CANCELED = 0;
    private int image;

    public void setImage(int image) {
        this.image = image;
    }

    public void open(final Activity activity, JSONObject options) {
        Log.i("Checkout", "open " + options + " image " + image + ": no checkout page here, cancelled");
        if (!(activity instanceof PaymentResultListener)) {
            Log.e("Checkout", activity.getLocalClassName() + " does not implement PaymentResultListener");
            return;
        }
        new Handler(Looper.getMainLooper()).post(() ->
                ((PaymentResultListener) activity).onPaymentError(PAYMENT_CANCELED, "Payment Cancelled"));
    }
}
