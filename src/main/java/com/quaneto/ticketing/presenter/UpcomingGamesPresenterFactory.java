/*
 * Creates a new UpcomingGamesPresenter on each get, with no fields set;
 * UpcomingGamesPresenterMembersInjector assigns analytics and repository afterwards.
 */
package com.quaneto.ticketing.presenter;

public final class UpcomingGamesPresenterFactory implements dagger.internal.Factory<UpcomingGamesPresenter> {
    public static UpcomingGamesPresenter provideInstance() {
        return new UpcomingGamesPresenter();
    }

    @Override
    public UpcomingGamesPresenter get() {
        return provideInstance();
    }
}
