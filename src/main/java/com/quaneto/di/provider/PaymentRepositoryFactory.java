/*
 * Exposes PaymentRepositoryImpl as the PaymentRepository interface: each get pulls the
 * implementation from its provider and passes it through AppModule.bindPaymentRepository.
 */
package com.quaneto.di.provider;

import com.quaneto.i.d.payment.PaymentRepository;
import com.quaneto.i.d.payment.PaymentRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds the payment repository implementation.
 */
public final class PaymentRepositoryFactory implements Factory<PaymentRepository> {
    private final AppModule module;
    /**
     * Typed to the concrete PaymentRepositoryImpl, while consumers of this factory only see the
     * PaymentRepository interface.
     */
    private final Provider<PaymentRepositoryImpl> paymentRepositoryProvider;

    public PaymentRepositoryFactory(AppModule module, Provider<PaymentRepositoryImpl> paymentRepositoryProvider) {
        this.module = module;
        this.paymentRepositoryProvider = paymentRepositoryProvider;
    }

    public static PaymentRepositoryFactory create(AppModule module, Provider<PaymentRepositoryImpl> paymentRepositoryProvider) {
        return new PaymentRepositoryFactory(module, paymentRepositoryProvider);
    }

    public static PaymentRepository proxyProvide(AppModule module, PaymentRepositoryImpl paymentRepository) {
        // The module's result is returned as is; null throws a NullPointerException with the
        // message below rather than reaching the consumer.
        return Preconditions.checkNotNull(module.bindPaymentRepository(paymentRepository),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public PaymentRepository get() {
        return proxyProvide(module, paymentRepositoryProvider.get());
    }
}
