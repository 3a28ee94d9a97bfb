// Stand-in for the Paytm PG SDK's com.paytm.pgsdk.PaytmPGService (not served, billing): no payment page exists here, so every
// transaction ends unpaid, as when the user backs out of the page (onBackPressedCancelTransaction, on the main thread).
package com.paytm.pgsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class PaytmPGService {
    private static final String TAG = "PaytmPGService";
    private final boolean production;
    private PaytmOrder order;

    private PaytmPGService(boolean production) {
        this.production = production;
    }

    public static synchronized PaytmPGService getStagingService() {
        return new PaytmPGService(false);
    }

    public static synchronized PaytmPGService getProductionService() {
        return new PaytmPGService(true);
    }

    public synchronized void initialize(PaytmOrder order, PaytmClientCertificate certificate) {
        this.order = order;
    }

    public synchronized void startPaymentTransaction(Context context, boolean hideHeader, boolean sendAllChecksumResponseParamsToPG,
                                                     final PaytmPaymentTransactionCallback callback) {
        Log.i(TAG, (production ? "production" : "staging") + " transaction " + (order == null ? null : order.getRequestParamMap())
                + ": no payment page here, cancelled");
        new Handler(Looper.getMainLooper()).post(callback::onBackPressedCancelTransaction);
    }
}
