/*
 * Members injector that assigns DeepLinkHandler's registry and data fields;
 * DeepLinkHandlerFactory.newInstance calls its static setters directly. Each injectMembers call
 * pulls one value from each provider and assigns the registry first.
 */
package com.quaneto.deeplink.data;

public final class DeepLinkHandlerInjector implements dagger.MembersInjector<DeepLinkHandler> {
  public static void injectRegistry(DeepLinkHandler instance, DeepLinkRegistry registry) {
    instance.registry = registry;
  }

  public static void injectData(DeepLinkHandler instance, DeepLinkData data) {
    instance.data = data;
  }

  private final javax.inject.Provider<DeepLinkRegistry> registryProvider;

  private final javax.inject.Provider<DeepLinkData> dataProvider;

  public DeepLinkHandlerInjector(javax.inject.Provider<DeepLinkRegistry> registryProvider, javax.inject.Provider<DeepLinkData> dataProvider) {
    this.registryProvider = registryProvider;
    this.dataProvider = dataProvider;
  }

  @Override
  public void injectMembers(DeepLinkHandler instance) {
    injectRegistry(instance, registryProvider.get());
    injectData(instance, dataProvider.get());
  }
}
