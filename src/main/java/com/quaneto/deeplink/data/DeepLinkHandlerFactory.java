package com.quaneto.deeplink.data;

/**
 * Each get() builds a new handler and asks both providers again.
 */
public final class DeepLinkHandlerFactory implements e.c.b_2<DeepLinkHandler> {
  private final h.a.a_2<DeepLinkRegistry> registryProvider;

  private final h.a.a_2<DeepLinkData> dataProvider;

  public DeepLinkHandlerFactory(
      h.a.a_2<DeepLinkRegistry> registryProvider,
      h.a.a_2<DeepLinkData> dataProvider) {
    this.registryProvider = registryProvider;
    this.dataProvider = dataProvider;
  }

  @Override
  public DeepLinkHandler get() {
    return newInstance(registryProvider, dataProvider);
  }

  public static DeepLinkHandlerFactory create(
      h.a.a_2<DeepLinkRegistry> registryProvider,
      h.a.a_2<DeepLinkData> dataProvider) {
    return new DeepLinkHandlerFactory(registryProvider, dataProvider);
  }

  /**
   * Only the registry and data are injected here. prefs and view stay null until initPrefs and
   * attachView.
   */
  public static DeepLinkHandler newInstance(
      h.a.a_2<DeepLinkRegistry> registryProvider,
      h.a.a_2<DeepLinkData> dataProvider) {
    DeepLinkHandler result = new DeepLinkHandler();
    DeepLinkHandlerInjector.injectRegistry(result, registryProvider.get());
    DeepLinkHandlerInjector.injectData(result, dataProvider.get());
    return result;
  }
}
