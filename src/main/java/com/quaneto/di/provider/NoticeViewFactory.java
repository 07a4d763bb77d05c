/*
 * Supplies a HistoryApi to Dagger: get() takes a PaymentRepositoryImpl from the provider, runs it
 * through the module's providePaymentRepository and returns that same object cast to HistoryApi.
 */
package com.quaneto.di.provider;

import com.quaneto.api.common.payment.PaymentRepositoryImpl;
import com.quaneto.k.z.history.HistoryApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NoticeViewFactory implements Factory<HistoryApi> {
    private final AppModule module;
    private final Provider<PaymentRepositoryImpl> provider;

    public NoticeViewFactory(AppModule module, Provider<PaymentRepositoryImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    /**
     * This is a static alias for the constructor with no argument checks; a null module or
     * provider surfaces only when get() runs.
     */
    public static NoticeViewFactory create(AppModule module, Provider<PaymentRepositoryImpl> provider) {
        return new NoticeViewFactory(module, provider);
    }

    /**
     * providePaymentRepository's own result, if any, is discarded. The argument is null-checked
     * afterwards and then cast, so a PaymentRepositoryImpl that does not implement HistoryApi
     * throws ClassCastException.
     */
    public static HistoryApi proxyProvide(AppModule instance, PaymentRepositoryImpl paymentRepositoryImpl) {
        instance.providePaymentRepository(paymentRepositoryImpl);
        Preconditions.checkNotNull(paymentRepositoryImpl, "Cannot return null from a non-@Nullable @Provides method");
        return (HistoryApi) paymentRepositoryImpl;
    }

    public static HistoryApi provideInstance(AppModule module, Provider<PaymentRepositoryImpl> provider) {
        return proxyProvide(module, provider.get());
    }

    @Override
    public HistoryApi get() {
        // The provider is asked again on each call; this factory caches nothing.
        return provideInstance(this.module, this.provider);
    }
}
