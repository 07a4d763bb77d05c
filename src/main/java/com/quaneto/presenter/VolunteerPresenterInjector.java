package com.quaneto.presenter;

import com.quaneto.logging.Logger;
import com.quaneto.search3.SearchUseCase;

import e.b_2;

public final class VolunteerPresenterInjector implements b_2<VolunteerPresenter> {
    public VolunteerPresenterInjector() {
    }

    /**
     * Both injections must happen before requestGroup, because the presenter reads useCase and
     * errorLogger without null checks.
     */
    public static void injectUseCase(VolunteerPresenter instance, SearchUseCase useCase) {
        instance.useCase = useCase;
    }

    public static void injectLogger(VolunteerPresenter instance, Logger logger) {
        instance.errorLogger = logger;
    }
}
