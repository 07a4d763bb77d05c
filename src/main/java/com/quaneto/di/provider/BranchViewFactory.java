/*
 * Supplies a SearchMarker to Dagger: get() takes a RestApiUser from the provider, passes it to the
 * module's provideRestApiUser and returns that same object cast to SearchMarker.
 */
package com.quaneto.di.provider;

import com.quaneto.i.d.injection.RestApiUser;
import com.quaneto.search2.SearchMarker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BranchViewFactory implements Factory<SearchMarker> {
    private final AppModule module;
    private final Provider<RestApiUser> provider;

    public BranchViewFactory(AppModule module, Provider<RestApiUser> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static BranchViewFactory create(AppModule module, Provider<RestApiUser> provider) {
        return new BranchViewFactory(module, provider);
    }

    /**
     * The module call's result is dropped. The null check runs after that call, so a null
     * RestApiUser still reaches provideRestApiUser before the NullPointerException, and the cast
     * throws ClassCastException if it is not a SearchMarker.
     */
    public static SearchMarker proxyProvide(AppModule instance, RestApiUser restApiUser) {
        instance.provideRestApiUser(restApiUser);
        Preconditions.checkNotNull(restApiUser, "Cannot return null from a non-@Nullable @Provides method");
        return (SearchMarker) restApiUser;
    }

    public static SearchMarker provideInstance(AppModule module, Provider<RestApiUser> provider) {
        return proxyProvide(module, provider.get());
    }

    @Override
    public SearchMarker get() {
        // Each call re-reads the provider; this factory holds no instance.
        return provideInstance(this.module, this.provider);
    }
}
