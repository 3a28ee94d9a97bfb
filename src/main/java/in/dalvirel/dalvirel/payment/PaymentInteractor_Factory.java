package in.dalvirel.dalvirel.payment;

import a.a.b_2;

import android.content.Context;

import in.dalvirel.dalvirel.framework.executor.ThreadExecutor;
import in.dalvirel.dalvirel.framework.interactor.PostExecutionThread;
import in.dalvirel.dalvirel.payment.repository.PaymentRepository;

import javax.a.a_2;

/**
 * Builds a PaymentInteractor from four injected dependency holders, in constructor order.
 */
public final class PaymentInteractor_Factory implements b_2<PaymentInteractor> {

    private final a_2<ThreadExecutor> threadExecutorProvider;
    private final a_2<PostExecutionThread> postExecutionThreadProvider;
    private final a_2<Context> contextProvider;
    private final a_2<PaymentRepository> paymentRepositoryProvider;

    /**
     * The constructor only stores the holders. No dependency is resolved until get() is called.
     */
    public PaymentInteractor_Factory(a_2<ThreadExecutor> threadExecutorProvider,
                                     a_2<PostExecutionThread> postExecutionThreadProvider,
                                     a_2<Context> contextProvider,
                                     a_2<PaymentRepository> paymentRepositoryProvider) {
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.contextProvider = contextProvider;
        this.paymentRepositoryProvider = paymentRepositoryProvider;
    }

    /**
     * Every call creates a new PaymentInteractor and reads each dependency at that moment. Calling
     * it twice yields two separate interactors.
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
     * This is equivalent to the constructor and takes the same four holders in the same order.
     */
    public static PaymentInteractor_Factory create(a_2<ThreadExecutor> threadExecutorProvider,
                                                   a_2<PostExecutionThread> postExecutionThreadProvider,
                                                   a_2<Context> contextProvider,
                                                   a_2<PaymentRepository> paymentRepositoryProvider) {
        return new PaymentInteractor_Factory(
                threadExecutorProvider,
                postExecutionThreadProvider ,
                contextProvider,
                paymentRepositoryProvider
        );
    }

}
