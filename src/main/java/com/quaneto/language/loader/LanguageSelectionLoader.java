/*
 * Builds the contents of the language picker. Repository languages are normalized to underscore
 * tags with locale display names, then filtered and ordered against the preferred-language list.
 * The result is paired with the current language from CurrentLanguageLoader inside a
 * LanguageSelection. Options whose full tag is preferred come first, followed by those whose
 * two-character code is preferred, and other options are dropped. The repository and current
 * loader are field-injected and the preferred list is given to the constructor, so all three must
 * be set before buildUseCaseSingle runs.
 */
package com.quaneto.language.loader;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.language.LanguageOption;
import com.quaneto.language.LanguageRepository;
import com.quaneto.language.LanguageSelection;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.Single;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * UseCase class to retrieve the list of selectable languages and the currently selected one.
 *
 */
public class LanguageSelectionLoader extends SingleUseCase<LanguageSelection> {
    LanguageRepository repository;
    CurrentLanguageLoader currentLoader;

    /**
     * Matched both against the normalized underscore tags and against two-character codes, so an
     * entry like en matches by code and en_GB by tag.
     */
    String[] preferredLanguages;

    LanguageSelectionLoader(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, String[] preferredLanguages) {
        super(threadExecutor, postExecutionThread);
        this.preferredLanguages = preferredLanguages;
    }


    /**
     * Fallback lookup that takes the first available locale whose toString equals the option's
     * two-character code, giving a display name for tags with no exact locale.
     */
    private Locale findLocaleByCode(LanguageOption languageOption) {
        return Stream
                .of(Locale.getAvailableLocales())
                .filter(locale -> locale.toString().equals(languageOption.getLanguageCode()))
                .findFirst()
                .get();
    }

    @Override
    protected Single<LanguageSelection> buildUseCaseSingle() {
        return repository.getLanguages().flatMap((Function<List<LanguageOption>, SingleSource<? extends LanguageSelection>>) languages -> {
            List<LanguageOption> languagesCopy = Stream
                    .of(languages)
                    .map(languageOption ->
                    {
                        // Looks for a locale whose toString equals the normalized tag;
                        // findLocaleByCode is only evaluated when no exact locale exists.
                        Locale locale = Stream
                                .of(Locale.getAvailableLocales())
                                .filter(lo -> lo.toString().equals(languageOption.getTag().replace("-", "_")))
                                .findFirst().orElseGet(() -> findLocaleByCode(languageOption));

                        // The rebuilt option keeps the selection flag but swaps in the underscore
                        // tag, e.g. en-GB becomes en_GB, along with the locale's display name.
                        return new LanguageOption(languageOption.getTag().replace("-", "_"),
                                    locale.getDisplayName(),
                                    languageOption.isSelected());
                    })
                    .collect(Collectors.toList());

            List<LanguageOption> importantLanguages = Stream
                    .of(languagesCopy)
                    .filter(languageOption -> Stream
                                .of(preferredLanguages)
                                .filter(f -> languageOption.getTag().equals(f))
                                .findFirst()
                                .isPresent())
                    .collect(Collectors.toList());

            // Options whose two-character code is preferred; this can overlap importantLanguages,
            // which the removeAll further down resolves.
            List<LanguageOption> sameLanguageList = Stream
                    .of(languagesCopy)
                    .filter(languageOption -> Stream
                                .of(preferredLanguages)
                                .filter(f -> languageOption.getLanguageCode().equals(f))
                                .findFirst()
                                .isPresent())
                    .collect(Collectors.toList());

            LanguageOption found = Stream
                    .of(sameLanguageList)
                    .filter(LanguageOption::isSelected)
                    .findFirst()
                    .orElse(null);

            // When a selected option is among the code matches, it is moved to the front before
            // duplicates are pruned.
            if (found != null) {
                sameLanguageList.remove(found);
                sameLanguageList.add(0, found);


                // REMOVE DUPLICATES
                Set<String> languageSet = new HashSet<>();
                Set<String> languageDupesToRemove = new HashSet<>();

                Stream
                        .of(sameLanguageList)
                        .forEach(language -> {
                            if (!languageSet.contains(language.getLanguageCode())) {
                                languageSet.add(language.getLanguageCode());
                            } else {
                                languageDupesToRemove.add(language.getLanguageCode());
                            }
                        });

                Set<LanguageOption> languageToRemoveId = new HashSet<>();
                Stream
                        .of(languageDupesToRemove)
                        .forEach(languageId -> {
                            for (LanguageOption dlo : sameLanguageList) {
                                if (languageId.equals(dlo.getLanguageCode())) {
                                    languageToRemoveId.add(dlo);
                                }
                            }
                        });

                // Every option sharing a code that occurs more than once is removed, the selected
                // one included, which is why it is re-added below. For example, [en_GB (selected),
                // fr, en_US] marks en as duplicated and removes en_GB and en_US, leaving [fr]. The
                // re-add then gives [en_GB, fr].
                sameLanguageList.removeAll(languageToRemoveId);
                //END REMOVE
                if (!sameLanguageList.contains(found)) {
                    sameLanguageList.add(0, found);
                }
            }

            // Final order: exact-tag matches first, then code matches; options matching neither
            // are dropped, and an option matching both is listed once.
            sameLanguageList.removeAll(importantLanguages);
            // Clearing reuses languagesCopy as the output, replacing the full normalized list with
            // the filtered one.
            languagesCopy.clear();
            languagesCopy.addAll(importantLanguages);
            languagesCopy.addAll(sameLanguageList);

            // The current language is fetched only after the list is built. LanguageSelection then
            // finds it by exact tag, or failing that by two-character code, to set its index.
            return currentLoader.buildUseCaseSingle().flatMap((Function<LanguageOption, SingleSource<? extends LanguageSelection>>) currentLanguage ->
                    {
                        if (currentLanguage == null) {
                            LanguageOption selected = Stream
                                    .of(languagesCopy)
                                    .filter(LanguageOption::isSelected)
                                    .findFirst()
                                    .orElse(null);
                            return Single.just(new LanguageSelection(languagesCopy, selected));
                        } else {
                            return Single.just(new LanguageSelection(languagesCopy, currentLanguage));
                        }
                    }
            );
        });
    }
}
