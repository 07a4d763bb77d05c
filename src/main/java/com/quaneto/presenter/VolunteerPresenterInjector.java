/*
 * Dagger members injector that fills a VolunteerPresenter's search use case and error logger from
 * two providers. injectMembers calls each provider's get once per call, use case first and then
 * logger. The static helpers set either field directly on a given presenter.
 */
package com.quaneto.presenter;

import com.quaneto.logging.Logger;
import com.quaneto.search3.SearchUseCase;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class VolunteerPresenterInjector implements MembersInjector<VolunteerPresenter> {
    private final Provider<SearchUseCase> useCaseProvider;

    private final Provider<Logger> loggerProvider;

    public VolunteerPresenterInjector(Provider<SearchUseCase> useCaseProvider, Provider<Logger> loggerProvider) {
        this.useCaseProvider = useCaseProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public void injectMembers(VolunteerPresenter instance) {
        injectUseCase(instance, useCaseProvider.get());
        injectLogger(instance, loggerProvider.get());
    }

    public static void injectUseCase(VolunteerPresenter instance, SearchUseCase useCase) {
        instance.useCase = useCase;
    }

    public static void injectLogger(VolunteerPresenter instance, Logger logger) {
        instance.errorLogger = logger;
    }
}
