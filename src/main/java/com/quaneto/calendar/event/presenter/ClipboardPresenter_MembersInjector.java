/*
 * Sets ClipboardPresenter's package-private copyUseCase, either from a held provider in
 * injectMembers or from a caller's value through injectCopyUseCase.
 */
package com.quaneto.calendar.event.presenter;

import com.quaneto.k.z.name.request.NameRequest;

import dagger.MembersInjector;

public final class ClipboardPresenter_MembersInjector
    implements MembersInjector<ClipboardPresenter> {
  /** Proxies {@link ClipboardPresenter#copyUseCase}. */
  public static void injectCopyUseCase(ClipboardPresenter instance, NameRequest copyUseCase) {
    instance.copyUseCase = copyUseCase;
  }

  private final javax.inject.Provider<NameRequest> copyUseCaseProvider;

  public ClipboardPresenter_MembersInjector(javax.inject.Provider<NameRequest> copyUseCaseProvider) {
    this.copyUseCaseProvider = copyUseCaseProvider;
  }

  @Override
  public void injectMembers(ClipboardPresenter instance) {
    // Calls the provider once per injection, which must happen before the presenter's
    // copyToClipboard runs.
    injectCopyUseCase(instance, copyUseCaseProvider.get());
  }
}
