/*
 * Supplies a MessageService by taking a MessagesRepository from the provider, passing it to
 * AppModule.bindMessageService and returning that same repository. get() runs through
 * proxyProvide, which fetches it and calls provideToken.
 */
package com.quaneto.di.provider;

import com.quaneto.i.d.messages.MessagesRepository;
import com.quaneto.k.messages.MessageService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TokenFactory implements dagger.internal.Factory<MessageService> {
  private final AppModule module;

  private final Provider<MessagesRepository> provider;

  public TokenFactory(AppModule module, Provider<MessagesRepository> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public MessageService get() {
    return proxyProvide(module, provider);
  }

  public static TokenFactory create(AppModule module, Provider<MessagesRepository> provider) {
    return new TokenFactory(module, provider);
  }

  public static MessageService proxyProvide(AppModule instance, Provider<MessagesRepository> provider) {
    // The provider is asked on every call; any reuse is up to it.
    return provideToken(instance, provider.get());
  }

  public static MessageService provideToken(AppModule instance, MessagesRepository token) {
    // This runs before the null check, so a null repository reaches bindMessageService before the
    // exception.
    instance.bindMessageService(token);
    return Preconditions.checkNotNull(token, "Cannot return null from a non-@Nullable @Provides method");
  }
}
