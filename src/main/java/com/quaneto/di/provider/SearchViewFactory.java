/*
 * Supplies a TokenProvider to Dagger by resolving a GoogleTermsUrl and a TermsConditionsUrl from
 * two providers and letting the module's provideTokenProvider build the result.
 */
package com.quaneto.di.provider;

import com.quaneto.app.terms.GoogleTermsUrl;
import com.quaneto.app.terms.TermsConditionsUrl;
import com.quaneto.k.z.token.TokenProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SearchViewFactory implements Factory<TokenProvider> {
    private final AppModule module;
    private final Provider<GoogleTermsUrl> provider;
    private final Provider<TermsConditionsUrl> secondProvider;

    public SearchViewFactory(AppModule module, Provider<GoogleTermsUrl> provider, Provider<TermsConditionsUrl> secondProvider) {
        this.module = module;
        this.provider = provider;
        this.secondProvider = secondProvider;
    }

    public static SearchViewFactory create(AppModule module, Provider<GoogleTermsUrl> provider, Provider<TermsConditionsUrl> secondProvider) {
        return new SearchViewFactory(module, provider, secondProvider);
    }

    public static TokenProvider proxyProvide(AppModule instance, GoogleTermsUrl googleTermsUrl, TermsConditionsUrl termsConditionsUrl) {
        // Here the module's own return value is the binding, unlike the cast-based factories in
        // this package; that value is null-checked, while the two URL arguments are passed on
        // without any check.
        return Preconditions.checkNotNull(instance.provideTokenProvider(googleTermsUrl, termsConditionsUrl), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static TokenProvider provideInstance(AppModule module, Provider<GoogleTermsUrl> provider, Provider<TermsConditionsUrl> provider2) {
        // provider is read before provider2, so the GoogleTermsUrl is resolved first; both are
        // fetched anew on each get().
        return proxyProvide(module, provider.get(), provider2.get());
    }

    @Override
    public TokenProvider get() {
        return provideInstance(this.module, this.provider, this.secondProvider);
    }
}
