package com.quaneto.query.remote.removal;

import com.quaneto.i.removal.ItemRemover;

import e.b_2;

public final class RecordLoaderInjector implements b_2<RecordLoader> {
  /**
   * Assigns the package-private field directly, replacing any service already set.
   */
  public static void injectService(RecordLoader instance, ItemRemover service) {
    instance.service = service;
  }
}
