/*
 * Supplies PaymentInteractor instances for Dagger from four providers, one per constructor
 * argument. Each get() asks every provider for a value and builds a new PaymentInteractor, so the
 * factory itself holds no instance. Any reuse depends on how the providers and the caller scope
 * them. create is a static shortcut for the constructor.
 */
package in.dalvirel.dalvirel.payment;

import dagger.internal.Factory;

import android.content.Context;

import in.dalvirel.dalvirel.framework.executor.ThreadExecutor;
import in.dalvirel.dalvirel.framework.interactor.PostExecutionThread;
import in.dalvirel.dalvirel.payment.repository.PaymentRepository;

import javax.inject.Provider;

public final class PaymentInteractor_Factory implements Factory<PaymentInteractor> {

    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;
    private final Provider<Context> contextProvider;
    private final Provider<PaymentRepository> paymentRepositoryProvider;

    public PaymentInteractor_Factory(Provider<ThreadExecutor> threadExecutorProvider,
                                     Provider<PostExecutionThread> postExecutionThreadProvider,
                                     Provider<Context> contextProvider,
                                     Provider<PaymentRepository> paymentRepositoryProvider) {
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.contextProvider = contextProvider;
        this.paymentRepositoryProvider = paymentRepositoryProvider;
    }

    /**
     * Provider values are fetched in constructor-argument order. A provider that creates new
     * objects on each call gives every interactor its own dependency.
     */
    @Override
    public PaymentInteractor get() {
        return new PaymentInteractor(
                threadExecutorProvider.get(),
                postExecutionThreadProvider.get() ,
                contextProvider.get(),
                paymentRepositoryProvider.get()
        );
    }

    /**
     * Equivalent to calling the constructor; it stores the four providers without calling any of
     * them.
     */
    public static PaymentInteractor_Factory create(Provider<ThreadExecutor> threadExecutorProvider,
                                                   Provider<PostExecutionThread> postExecutionThreadProvider,
                                                   Provider<Context> contextProvider,
                                                   Provider<PaymentRepository> paymentRepositoryProvider) {
        return new PaymentInteractor_Factory(
                threadExecutorProvider,
                postExecutionThreadProvider ,
                contextProvider,
                paymentRepositoryProvider
        );
    }

}
