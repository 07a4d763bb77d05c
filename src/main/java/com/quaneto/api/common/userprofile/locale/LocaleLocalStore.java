/*
 * Offline LanguageRepository that never touches the network, so each method completes at once with
 * a constant.
 */
package com.quaneto.api.common.userprofile.locale;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import com.quaneto.language.LanguageOption;
import com.quaneto.language.LanguageRepository;

import io.reactivex.Single;

import java.util.List;

// Answers with fixed values instead of asking the server.
public class LocaleLocalStore implements LanguageRepository {

    @Override
    public Single<Boolean> setLanguage(String language) {
        // Reports success although the language is not stored anywhere.
        return Single.just(true);
    }

    @Override
    public Single<String> getCurrentLanguage() {
        return Single.just("");
    }

    @Override
    public Single<List<LanguageOption>> getLanguages() {
        // Yields a list with exactly one LanguageOption built by its no-argument constructor.
        return Single.just(Stream.of(new LanguageOption[]{new LanguageOption()}).collect(Collectors.toList()));
    }
}
