package com.quaneto.ticketing.presenter;

public final class UpcomingGamesPresenterFactory implements e.c.b_2<UpcomingGamesPresenter> {
    /**
     * Always returns a new presenter whose injected fields stay null until the members injector
     * runs.
     */
    public static UpcomingGamesPresenter provideInstance() {
        return new UpcomingGamesPresenter();
    }
}
