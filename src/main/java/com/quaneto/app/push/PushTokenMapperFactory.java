/*
 * One shared factory is kept, but every get() or createMapper() call builds a new PushTokenMapper,
 * which has no fields.
 */
package com.quaneto.app.push;

public final class PushTokenMapperFactory implements dagger.internal.Factory<PushTokenMapper> {
  private static final PushTokenMapperFactory INSTANCE = new PushTokenMapperFactory();

  @Override
  public PushTokenMapper get() {
    return createMapper();
  }

  public static PushTokenMapperFactory getInstance() {
    return INSTANCE;
  }

  public static PushTokenMapper createMapper() {
    return new PushTokenMapper();
  }
}
