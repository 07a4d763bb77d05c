/*
 * Supplies a PurchaseGameTicketActivity with five dependencies: an entity loader, the ticket API,
 * the payment repository, the payment provider and the event logger. The constructor keeps one
 * provider per dependency. injectMembers takes an instance from each provider and hands it to a
 * matching static setter, which writes the activity's package-visible field. No setter reads
 * another field, so the fixed sequence in injectMembers is the only ordering involved.
 */
package com.quaneto.common.app.games.view.game_details;

import com.quaneto.ticket.TicketApi;
import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.i.d.payment.PaymentRepository;
import com.quaneto.query.entity.KeyedEntityLoader;
import com.quaneto.presentation.app.payments.PaymentProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PurchaseGameTicketActivityMembersInjector implements MembersInjector<PurchaseGameTicketActivity> {
  private final Provider<KeyedEntityLoader> gameLoaderProvider;
  private final Provider<TicketApi> ticketPurchaseServiceProvider;
  private final Provider<PaymentRepository> onlinePaymentServiceProvider;
  private final Provider<PaymentProvider> paymentLauncherProvider;
  private final Provider<CleverTapEventLogger> analyticsProvider;

  /**
   * Providers are stored without being resolved, so no dependency is obtained until injectMembers
   * runs.
   */
  public PurchaseGameTicketActivityMembersInjector(Provider<KeyedEntityLoader> gameLoaderProvider, Provider<TicketApi> ticketPurchaseServiceProvider, Provider<PaymentRepository> onlinePaymentServiceProvider, Provider<PaymentProvider> paymentLauncherProvider, Provider<CleverTapEventLogger> analyticsProvider) {
    this.gameLoaderProvider = gameLoaderProvider;
    this.ticketPurchaseServiceProvider = ticketPurchaseServiceProvider;
    this.onlinePaymentServiceProvider = onlinePaymentServiceProvider;
    this.paymentLauncherProvider = paymentLauncherProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(PurchaseGameTicketActivity instance) {
    // Fields are written in declaration order; since each setter only assigns its own field,
    // reordering these calls gives the same end state.
    injectGameLoader(instance, gameLoaderProvider.get());
    injectTicketPurchaseService(instance, ticketPurchaseServiceProvider.get());
    injectOnlinePaymentService(instance, onlinePaymentServiceProvider.get());
    injectPaymentLauncher(instance, paymentLauncherProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }


  public static void injectGameLoader(PurchaseGameTicketActivity instance, KeyedEntityLoader gameLoader) {
    instance.gameLoader = gameLoader;
  }

  public static void injectTicketPurchaseService(PurchaseGameTicketActivity instance, TicketApi ticketPurchaseService) {
    instance.ticketPurchaseService = ticketPurchaseService;
  }

  public static void injectOnlinePaymentService(PurchaseGameTicketActivity instance,
      PaymentRepository onlinePaymentService) {
    instance.onlinePaymentService = onlinePaymentService;
  }

  public static void injectPaymentLauncher(PurchaseGameTicketActivity instance, PaymentProvider paymentLauncher) {
    instance.paymentLauncher = paymentLauncher;
  }

  public static void injectAnalytics(PurchaseGameTicketActivity instance,
      CleverTapEventLogger analytics) {
    instance.analytics = analytics;
  }
}
