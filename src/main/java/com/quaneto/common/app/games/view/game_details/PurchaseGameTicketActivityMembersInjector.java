package com.quaneto.common.app.games.view.game_details;

import com.quaneto.ticket.TicketApi;
import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.i.d.payment.PaymentRepository;
import com.quaneto.query.entity.KeyedEntityLoader;
import com.quaneto.presentation.app.payments.PaymentProvider;

import dagger.MembersInjector;

/**
 * Static setters that each assign one injected dependency directly to a PurchaseGameTicketActivity
 * field. The fields must stay visible in this package, not private. Call order does not matter,
 * because each setter writes a separate field.
 */
public final class PurchaseGameTicketActivityMembersInjector implements MembersInjector<PurchaseGameTicketActivity> {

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
