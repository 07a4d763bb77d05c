package com.quaneto.language;

import io.reactivex.Single;

import java.util.List;

/**
 * Interface which allows languages to be set and retrieved.
 *
 */
public interface LanguageRepository {

    /**
     * Retrieves the list of languages.
     *
     * @return a single which emits the list of languages
     */
    Single<List<LanguageOption>> getLanguages();

    /**
     * Set the language.
     *
     * @param languageTag the language tag of the language to set
     * @return a single which emits the result
     */
    Single<Boolean> setLanguage(String languageTag);

    /**
     * Get the tag of the currently selected language.
     *
     * @return a single which emits the language tag.
     */
    Single<String> getCurrentLanguage();
}
