/*
 * Dagger members injector that fills the two package-private dependency fields of an existing
 * PollPresenter. It pulls a fresh value from each provider on every injectMembers call. The static
 * helpers let other injection code set one field at a time without going through a provider.
 */
package com.quaneto.common.app.poll;

import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.api.polls.PollRepository;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PollInjector implements MembersInjector<PollPresenter> {
    private final Provider<PollRepository> interactorProvider;
    private final Provider<CleverTapEventLogger> trackerProvider;

    public PollInjector(Provider<PollRepository> interactorProvider, Provider<CleverTapEventLogger> trackerProvider) {
        this.interactorProvider = interactorProvider;
        this.trackerProvider = trackerProvider;
    }

    /**
     * Must run before the presenter loads anything, because getRepository returns the interactor
     * field and gives null until it is set.
     */
    @Override
    public void injectMembers(PollPresenter instance) {
        injectInteractor(instance, interactorProvider.get());
        injectTracker(instance, trackerProvider.get());
    }

    public static void injectInteractor(PollPresenter presenter, PollRepository interactor) {
        presenter.interactor = interactor;

    }

    public static void injectTracker(PollPresenter presenter, CleverTapEventLogger tracker) {
        presenter.tracker = tracker;

    }
}
