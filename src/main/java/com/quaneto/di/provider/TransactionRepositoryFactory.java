/*
 * Supplies a CouponRepository to Dagger: get() takes a CouponRepositoryImpl from the provider,
 * passes it to the module's provideCouponRepository and returns that same object cast to
 * CouponRepository.
 */
package com.quaneto.di.provider;

import com.quaneto.coupon.CouponRepository;
import com.quaneto.coupon.CouponRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TransactionRepositoryFactory implements Factory<CouponRepository> {
    private final AppModule module;
    private final Provider<CouponRepositoryImpl> provider;

    public TransactionRepositoryFactory(AppModule module, Provider<CouponRepositoryImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    /**
     * This is a static alias for the constructor; nothing is validated, so a null provider fails
     * only once get() runs.
     */
    public static TransactionRepositoryFactory create(AppModule module, Provider<CouponRepositoryImpl> provider) {
        return new TransactionRepositoryFactory(module, provider);
    }

    /**
     * Whatever provideCouponRepository returns is ignored. The implementation is null-checked
     * after the module call and then cast, so it must implement CouponRepository or a
     * ClassCastException follows.
     */
    public static CouponRepository proxyProvide(AppModule instance, CouponRepositoryImpl couponRepositoryImpl) {
        instance.provideCouponRepository(couponRepositoryImpl);
        Preconditions.checkNotNull(couponRepositoryImpl, "Cannot return null from a non-@Nullable @Provides method");
        return (CouponRepository) couponRepositoryImpl;
    }

    public static CouponRepository provideInstance(AppModule module, Provider<CouponRepositoryImpl> provider) {
        return proxyProvide(module, provider.get());
    }

    @Override
    public CouponRepository get() {
        // Every call requests a fresh value from the provider; this factory caches nothing.
        return provideInstance(this.module, this.provider);
    }
}
