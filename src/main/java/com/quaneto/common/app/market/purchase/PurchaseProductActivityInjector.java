/*
 * Assigns the activity's four dependency fields from Dagger providers. injectMembers takes one
 * instance from each provider in a fixed order and passes it to a static setter that writes the
 * package-private field directly. The static setters can also be called alone to set a single
 * field.
 */
package com.quaneto.common.app.market.purchase;

import com.quaneto.i.d.payment.PaymentRepository;
import com.quaneto.i.d.product.ProductRepository;
import com.quaneto.presentation.app.payments.PaymentProvider;
import com.quaneto.query.entity.KeyedEntityLoader;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PurchaseProductActivityInjector implements MembersInjector<PurchaseProductActivity> {
    private final Provider<KeyedEntityLoader> productPresenterProvider;
    private final Provider<PaymentRepository> paymentApiProvider;
    private final Provider<PaymentProvider> inAppManagerProvider;
    private final Provider<ProductRepository> preorderServiceProvider;

    public PurchaseProductActivityInjector(Provider<KeyedEntityLoader> productPresenterProvider, Provider<PaymentRepository> paymentApiProvider, Provider<PaymentProvider> inAppManagerProvider, Provider<ProductRepository> preorderServiceProvider) {
        this.productPresenterProvider = productPresenterProvider;
        this.paymentApiProvider = paymentApiProvider;
        this.inAppManagerProvider = inAppManagerProvider;
        this.preorderServiceProvider = preorderServiceProvider;
    }

    /**
     * Each call queries the providers again; whether that yields new objects or shared ones
     * depends on how the providers are scoped.
     */
    @Override
    public void injectMembers(PurchaseProductActivity instance) {
        injectProductPresenter(instance, productPresenterProvider.get());
        injectPaymentApi(instance, paymentApiProvider.get());
        injectInAppManager(instance, inAppManagerProvider.get());
        injectPreorderService(instance, preorderServiceProvider.get());
    }


    public static void injectProductPresenter(PurchaseProductActivity instance,
                                              KeyedEntityLoader productPresenter) {
        instance.productPresenter = productPresenter;
    }

    public static void injectPaymentApi(PurchaseProductActivity instance, PaymentRepository instance2) {
        instance.paymentApi = instance2;
    }

    public static void injectInAppManager(PurchaseProductActivity instance, PaymentProvider instance2) {
        instance.inAppManager = instance2;
    }

    public static void injectPreorderService(PurchaseProductActivity instance, ProductRepository instance2) {
        instance.preorderService = instance2;
    }
}
