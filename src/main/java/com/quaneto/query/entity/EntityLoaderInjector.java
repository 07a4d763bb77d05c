package com.quaneto.query.entity;

import com.quaneto.usecase.model.share.ShareApi;

import e.b_2;

public final class EntityLoaderInjector implements b_2<EntityLoader> {
  /**
   * Assigns the package-private field directly, replacing any repository already set.
   */
  public static void injectRepository(EntityLoader instance, ShareApi repository) {
    instance.repository = repository;
  }
}
