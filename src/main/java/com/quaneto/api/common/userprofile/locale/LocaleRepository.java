package com.quaneto.api.common.userprofile.locale;

import c.b.a.b_2;
import c.b.a.j_2;
import c.b.a.k.c_2;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.language.LanguageOption;
import com.quaneto.language.LanguageRepository;

import g.b.z;

import java.util.List;

import retrofit2.Response;

/**
 * The restApi and mapper fields are filled after construction, so every method needs both
 * injections done first.
 */
public class LocaleRepository implements LanguageRepository {
    ApiServiceProvider restApi;
    LocaleMapper mapper;

    LocaleRepository() {

    }

    @Override
    public z<Boolean> setLanguage(String language) {
        // The result shows only whether the HTTP status was successful (200–299); the Void body is
        // never read.
        return restApi.getService(LocaleApi.class)
                .updateLocale(new LocaleRequest(language))
                .d(Response::isSuccessful);
    }

    @Override
    public z<String> getCurrentLanguage() {
        return restApi.getService(LocaleApi.class)
                .getLocale()
                .d(response -> {
                    // Yields null when the response is missing or unsuccessful, or when it has no
                    // body.
                    if (response != null && response.isSuccessful() && response.body() != null) {
                        return response.body().getValue();
                    }
                    return null;
                });
    }

    @Override
    public z<List<LanguageOption>> getLanguages() {
        return restApi.getService(LocaleApi.class)
                .getLocales()
                .d(response -> {
                    if (response.isSuccessful() && response.body() != null) {
                        // Maps each LocaleEntity through the injected mapper and keeps the
                        // server's order.
                        return j_2.a(response.body())
                                .a((c_2<LocaleEntity, LanguageOption>) localeEntity -> mapper.toDomain(localeEntity))
                                .a(b_2.c());
                    }
                    return null;
                });
    }
}
