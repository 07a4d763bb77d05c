/*
 * Writes the repository into a TokenLoader, which buildUseCaseObservable reads when the use case
 * runs.
 */
package com.quaneto.tokens.loader;

import com.quaneto.tokens.TokenRepository;

public final class TokenLoaderInjector {
  public static void injectRepository(TokenLoader instance, TokenRepository repository) {
    instance.repository = repository;
  }
}
