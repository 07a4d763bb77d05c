package com.quaneto.ui.fragment;

import com.quaneto.auth.tasks.SaveSessionTask;

import e.b_2;

public final class PlayerWebFragmentInjector implements b_2<PlayerWebFragment> {
  public static void injectRepository(PlayerWebFragment instance, SaveSessionTask repository) {
    instance.repository = (repository);
  }
}
