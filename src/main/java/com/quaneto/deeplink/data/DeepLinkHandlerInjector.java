package com.quaneto.deeplink.data;

public final class DeepLinkHandlerInjector implements e.b_2<DeepLinkHandler> {
  /**
   * Fields are assigned directly. The handler needs both injections before route runs.
   */
  public static void injectRegistry(DeepLinkHandler instance, DeepLinkRegistry registry) {
    instance.registry = registry;
  }

  public static void injectData(DeepLinkHandler instance, DeepLinkData data) {
    instance.data = data;
  }
}
