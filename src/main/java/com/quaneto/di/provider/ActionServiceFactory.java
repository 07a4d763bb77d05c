/*
 * Supplies the ActionService binding. get() takes a CompanyService from its provider and passes it
 * through proxyProvide to AppModule.bindActionService, returning that method's result as the
 * ActionService.
 */
package com.quaneto.di.provider;

import com.quaneto.i.d.company.CompanyService;
import com.quaneto.model.action.ActionService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds the company service as the action service.
 */
public final class ActionServiceFactory implements Factory<ActionService> {
    private final AppModule module;
    private final Provider<CompanyService> companyServiceProvider;

    public ActionServiceFactory(AppModule module, Provider<CompanyService> companyServiceProvider) {
        this.module = module;
        this.companyServiceProvider = companyServiceProvider;
    }

    public static ActionServiceFactory create(AppModule module, Provider<CompanyService> companyServiceProvider) {
        return new ActionServiceFactory(module, companyServiceProvider);
    }

    public static ActionService proxyProvide(AppModule module, CompanyService companyService) {
        // Rejects a null from bindActionService by throwing a NullPointerException with this
        // message.
        return Preconditions.checkNotNull(module.bindActionService(companyService),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ActionService get() {
        // Nothing is cached in this class: each call asks the provider again and calls the module
        // again.
        return proxyProvide(module, companyServiceProvider.get());
    }
}
