/*
 * Dagger factory for TokenEntityMapper: with no dependencies, create hands out one shared factory,
 * while each get still builds a new mapper.
 */
package com.quaneto.auth.remote;

import dagger.internal.Factory;

public final class TokenEntityMapperFactory implements Factory<TokenEntityMapper> {
  private static final TokenEntityMapperFactory INSTANCE = new TokenEntityMapperFactory();

  @Override
  public TokenEntityMapper get() {
    return newInstance();
  }

  public static TokenEntityMapperFactory create() {
    return INSTANCE;
  }

  public static TokenEntityMapper newInstance() {
    return new TokenEntityMapper();
  }
}
