/*
 * Dagger members injector that places a provider-supplied SaveSessionTask into PlayerWebFragment's
 * package-private repository field, which loadPlayerPage later runs.
 */
package com.quaneto.ui.fragment;

import com.quaneto.auth.tasks.SaveSessionTask;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PlayerWebFragmentInjector implements MembersInjector<PlayerWebFragment> {
  private final Provider<SaveSessionTask> repositoryProvider;

  public PlayerWebFragmentInjector(Provider<SaveSessionTask> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public void injectMembers(PlayerWebFragment instance) {
    // Asks the provider on each injection; whether that gives a new instance depends on the
    // provider.
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(PlayerWebFragment instance, SaveSessionTask repository) {
    instance.repository = (repository);
  }
}
