/*
 * Dagger factory that builds DonationListRequest from three providers. The methods form a chain:
 * create wraps the providers in a factory, get hands them to newInstance, and newInstance resolves
 * each provider once and passes the values to the request constructor.
 */
package com.quaneto.k.z.donation.request;

import com.quaneto.k.z.donation.DonationRepository;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DonationListRequestFactory implements Factory<DonationListRequest> {
  private final Provider<DonationRepository> repositoryProvider;

  private final Provider<ThreadExecutor> contextProvider;

  private final Provider<PostExecutionThread> schedulersProvider;

  public DonationListRequestFactory(
      Provider<DonationRepository> repositoryProvider,
      Provider<ThreadExecutor> contextProvider,
      Provider<PostExecutionThread> schedulersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.contextProvider = contextProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public DonationListRequest get() {
    // Every call builds a new request and calls each provider's get again, so no instance is
    // cached here.
    return newInstance(repositoryProvider, contextProvider, schedulersProvider);
  }

  public static DonationListRequestFactory create(
      Provider<DonationRepository> repositoryProvider,
      Provider<ThreadExecutor> contextProvider,
      Provider<PostExecutionThread> schedulersProvider) {
    return new DonationListRequestFactory(repositoryProvider, contextProvider, schedulersProvider);
  }

  public static DonationListRequest newInstance(
      Provider<DonationRepository> repositoryProvider,
      Provider<ThreadExecutor> contextProvider,
      Provider<PostExecutionThread> schedulersProvider) {
    // Provider values are fetched in constructor-argument order: repository, executor, then
    // post-execution thread.
    return new DonationListRequest(
        repositoryProvider.get(), contextProvider.get(), schedulersProvider.get());
  }
}
