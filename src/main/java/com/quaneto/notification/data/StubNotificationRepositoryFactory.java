/*
 * Dagger factory for StubNotificationRepository. The factory is one shared instance reached
 * through getInstance, but each get() returns a new repository that has no dependencies.
 */
package com.quaneto.notification.data;

import dagger.internal.Factory;

public final class StubNotificationRepositoryFactory implements Factory<StubNotificationRepository> {

  @Override
  public StubNotificationRepository get() {
    return newInstance();
  }

  private static final StubNotificationRepositoryFactory INSTANCE = new StubNotificationRepositoryFactory();

  public static StubNotificationRepositoryFactory getInstance() {
    return INSTANCE;
  }

  public static StubNotificationRepository newInstance() {
    return new StubNotificationRepository();
  }
}
