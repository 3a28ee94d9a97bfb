/*
 * Starts a Paytm payment from a PaytmRequest. onStartTransaction picks the production or staging
 * service according to Config.isProduction() and copies the request's eleven fields into a
 * parameter map under matching upper-case keys. It then wraps the map in a PaytmOrder and starts
 * the transaction, with the stored context acting as the result callback. The constructor only
 * stores the request and context, so onStartTransaction can be called any time after construction.
 */
package in.dalvirel.dalvirel.payment;

import android.content.Context;

import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPGService;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;

import in.dalvirel.dalvirel.application.Session;
import in.dalvirel.dalvirel.application.SharedContext;
import in.dalvirel.dalvirel.config.Config;
import in.dalvirel.dalvirel.payment.models.PaytmRequest;

import java.util.TreeMap;

public class PaymentPaytm {

    private Context context;
    private PaytmRequest paytmRequest;

    /**
     * The context must be an Activity-like object that also implements PaytmPaymentTransactionCallback, because
     * onStartTransaction casts it.
     */
    public PaymentPaytm(PaytmRequest paytmRequest, Context context) {

        this.context = context;
        // The application context must be a Session, or this cast throws ClassCastException during
        // construction.
        SharedContext sh = ((Session)context.getApplicationContext()).sharedContext;

        this.paytmRequest = paytmRequest;
    }

    public void onStartTransaction() {

        PaytmPGService pgService;

        // production or staging payment gateway service
        if (Config.isProduction()) {
            pgService = PaytmPGService.getProductionService();
        } else {
            pgService = PaytmPGService.getStagingService();
        }

        // A TreeMap keeps the keys sorted. A null request field is stored as a null value rather
        // than skipped.
        TreeMap<String, String> paramMap = new TreeMap<String, String>();

        paramMap.put("MID", paytmRequest.MID);
        paramMap.put("ORDER_ID", paytmRequest.ORDER_ID);
        paramMap.put("CUST_ID", paytmRequest.CUST_ID);
        paramMap.put("INDUSTRY_TYPE_ID", paytmRequest.INDUSTRY_TYPE_ID);
        paramMap.put("CHANNEL_ID", paytmRequest.CHANNEL_ID);
        paramMap.put("TXN_AMOUNT", paytmRequest.TXN_AMOUNT);
        paramMap.put("WEBSITE", paytmRequest.WEBSITE);
        paramMap.put("CALLBACK_URL", paytmRequest.CALLBACK_URL);
        paramMap.put("CHECKSUMHASH", paytmRequest.CHECKSUMHASH);
        paramMap.put("EMAIL", paytmRequest.EMAIL);
        paramMap.put("MOBILE_NO", paytmRequest.MOBILE_NO);

        PaytmOrder order = new PaytmOrder(paramMap);
        pgService.initialize(order, null);

        // the context is expected to implement the transaction callback
        pgService.startPaymentTransaction(context, true, true, (PaytmPaymentTransactionCallback) context);
    }
}
