package com.quaneto.query.entity;

import com.quaneto.usecase.model.share.ShareApi;

import e.b_2;

public final class ListLoaderInjector implements b_2<ListLoader> {
  /**
   * Assigns the package-private field directly, replacing any repository already set.
   */
  public static void injectRepository(ListLoader instance, ShareApi repository) {
    instance.repository = repository;
  }
}
