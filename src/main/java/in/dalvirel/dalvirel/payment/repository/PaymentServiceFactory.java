/*
 * Builds the payment service implementations from a REST client and a database manager, and keeps
 * only the application context. getCloudService and getLocalService return a new instance on each
 * call. createCacheService returns a cloud-backed service that is constructed together with a
 * fresh local one.
 */
package in.dalvirel.dalvirel.payment.repository;

import android.content.Context;

import in.dalvirel.dalvirel.db.DatabaseManager;
import in.dalvirel.dalvirel.framework.restclient.RestClientService;

public class PaymentServiceFactory {
    private RestClientService service;
    private final Context context;
    private DatabaseManager databaseManager;

    public PaymentServiceFactory(Context context, RestClientService service, DatabaseManager databaseManager) {
        this.service = service;
        this.databaseManager = databaseManager;
        // Only context is checked. service and databaseManager may still be null, and they are
        // assigned before this check, but a thrown exception means no object is returned anyway.
        if (context == null) {
            throw new IllegalArgumentException("Constructor parameters cannot be null!!!");
        }
        this.context = context.getApplicationContext();

    }


    public IPaymentService getCloudService() {
        return new PaymentCloudService(service);
    }


    public IPaymentService getLocalService() {
        return new PaymentLocalService(databaseManager);
    }

    public IPaymentService createCacheService() {
        PaymentLocalService paymentLocalService = new PaymentLocalService(databaseManager);
        return getCachedService(paymentLocalService);
    }

    private PaymentCloudService getCachedService(PaymentLocalService paymentLocalService) {
        return new PaymentCloudService(service, paymentLocalService);
    }

}
