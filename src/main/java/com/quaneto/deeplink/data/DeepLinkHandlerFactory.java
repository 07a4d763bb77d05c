/*
 * Dagger factory for DeepLinkHandler. Each get builds a new handler and sets registry and data
 * through DeepLinkHandlerInjector, pulling one value from each provider. prefs, view and url stay
 * unset here; the handler fills them later through attachView, initPrefs and loadStoredUrl.
 */
package com.quaneto.deeplink.data;

public final class DeepLinkHandlerFactory implements dagger.internal.Factory<DeepLinkHandler> {
  private final javax.inject.Provider<DeepLinkRegistry> registryProvider;

  private final javax.inject.Provider<DeepLinkData> dataProvider;

  public DeepLinkHandlerFactory(
      javax.inject.Provider<DeepLinkRegistry> registryProvider,
      javax.inject.Provider<DeepLinkData> dataProvider) {
    this.registryProvider = registryProvider;
    this.dataProvider = dataProvider;
  }

  @Override
  public DeepLinkHandler get() {
    // Delegating to newInstance gives Dagger and direct callers a single construction path.
    return newInstance(registryProvider, dataProvider);
  }

  public static DeepLinkHandlerFactory create(
      javax.inject.Provider<DeepLinkRegistry> registryProvider,
      javax.inject.Provider<DeepLinkData> dataProvider) {
    return new DeepLinkHandlerFactory(registryProvider, dataProvider);
  }

  public static DeepLinkHandler newInstance(
      javax.inject.Provider<DeepLinkRegistry> registryProvider,
      javax.inject.Provider<DeepLinkData> dataProvider) {
    DeepLinkHandler result = new DeepLinkHandler();
    DeepLinkHandlerInjector.injectRegistry(result, registryProvider.get());
    DeepLinkHandlerInjector.injectData(result, dataProvider.get());
    return result;
  }
}
