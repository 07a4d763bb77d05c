/*
 * Constructs the register company use case and presenter. provideRegisterCompanyUseCase builds an
 * ActionRequestBuilder from an ActionService, a ThreadExecutor and a PostExecutionThread, and
 * provideRegisterCompanyPresenter joins that builder with a ConnectivityProvider. Each call
 * returns a new object and nothing is stored.
 */
package com.quaneto.registercompany.di;

import com.quaneto.presentation.app.register_company.RegisterCompanyPresenter;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.model.action.ActionService;
import com.quaneto.model.action.builder.ActionRequestBuilder;
import com.quaneto.network.connectivity.ConnectivityProvider;

/**
 * Register Company Module.
 */
public class RegisterCompanyModule {

    ActionRequestBuilder provideRegisterCompanyUseCase(ActionService communityMembershipApi,
                                                       ThreadExecutor config,
                                                       PostExecutionThread settings) {

        return new ActionRequestBuilder(communityMembershipApi, config, settings);
    }

    RegisterCompanyPresenter provideRegisterCompanyPresenter(ActionRequestBuilder useCase,
                                                             ConnectivityProvider session) {

        return new RegisterCompanyPresenter(useCase, session);
    }
}
