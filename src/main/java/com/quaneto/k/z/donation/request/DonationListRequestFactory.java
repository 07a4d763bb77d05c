package com.quaneto.k.z.donation.request;

import com.quaneto.k.z.donation.DonationRepository;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import e.c.b_2;

import h.a.a_2;

public final class DonationListRequestFactory implements b_2<DonationListRequest> {
  private final a_2<DonationRepository> repositoryProvider;

  private final a_2<ThreadExecutor> contextProvider;

  private final a_2<PostExecutionThread> schedulersProvider;

  public DonationListRequestFactory(
      a_2<DonationRepository> repositoryProvider,
      a_2<ThreadExecutor> contextProvider,
      a_2<PostExecutionThread> schedulersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.contextProvider = contextProvider;
    this.schedulersProvider = schedulersProvider;
  }

  /**
   * Creates a new request on every call, reading all three providers at that moment.
   */
  @Override
  public DonationListRequest get() {
    return newInstance(repositoryProvider, contextProvider, schedulersProvider);
  }

  public static DonationListRequestFactory create(
      a_2<DonationRepository> repositoryProvider,
      a_2<ThreadExecutor> contextProvider,
      a_2<PostExecutionThread> schedulersProvider) {
    return new DonationListRequestFactory(repositoryProvider, contextProvider, schedulersProvider);
  }

  /**
   * The providers' get() calls run left to right: repository, then executor, then post-execution
   * thread.
   */
  public static DonationListRequest newInstance(
      a_2<DonationRepository> repositoryProvider,
      a_2<ThreadExecutor> contextProvider,
      a_2<PostExecutionThread> schedulersProvider) {
    return new DonationListRequest(
        repositoryProvider.get(), contextProvider.get(), schedulersProvider.get());
  }
}
