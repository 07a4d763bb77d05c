/*
 * Network LanguageRepository that sets, reads and lists locales through LocaleApi, mapping
 * responses to a boolean, a string and a list of LanguageOption. Its fields are filled after
 * construction by the members injector, so restApi and mapper must both be set before any method
 * is called; restApi is used by all three methods, mapper only by getLanguages.
 */
package com.quaneto.api.common.userprofile.locale;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.language.LanguageOption;
import com.quaneto.language.LanguageRepository;

import io.reactivex.Single;

import java.util.List;

import retrofit2.HttpException;
import retrofit2.Response;

public class LocaleRepository implements LanguageRepository {
    ApiServiceProvider restApi;
    LocaleMapper mapper;

    LocaleRepository() {

    }

    @Override
    public Single<Boolean> setLanguage(String language) {
        // Completes with false rather than failing when the server answers with a non-2xx status.
        return restApi.getService(LocaleApi.class)
                .updateLocale(new LocaleRequest(language))
                .map(Response::isSuccessful);
    }

    @Override
    public Single<String> getCurrentLanguage() {
        return restApi.getService(LocaleApi.class)
                .getLocale()
                .map(response -> {
                    if (response != null && response.isSuccessful() && response.body() != null) {
                        return response.body().getValue();
                    }
                    return null;
                });
    }

    @Override
    public Single<List<LanguageOption>> getLanguages() {
        return restApi.getService(LocaleApi.class)
                .getLocales()
                .map(response -> {
                    // A non-2xx status or a missing body fails the Single with an HttpException
                    // that carries the response.
                    if (response.isSuccessful() && response.body() != null) {
                        return Stream.of(response.body())
                                .map((Function<LocaleEntity, LanguageOption>) localeEntity -> mapper.toDomain(localeEntity))
                                .collect(Collectors.toList());
                    }
                    throw new HttpException(response);
                });
    }
}
