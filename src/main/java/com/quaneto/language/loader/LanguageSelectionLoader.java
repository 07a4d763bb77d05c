package com.quaneto.language.loader;

import c.b.a.b_2;
import c.b.a.j_2;
import c.b.a.k.c_2;
import c.b.a.k.f_2;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.language.LanguageOption;
import com.quaneto.language.LanguageRepository;
import com.quaneto.language.LanguageSelection;

import g.b.d0;
import g.b.j0.n;
import g.b.z;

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
     * Compared against tags after hyphens become underscores, e.g. "pt_BR", and also against bare
     * two-letter codes.
     */
    String[] preferredLanguages;

    LanguageSelectionLoader(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, String[] preferredLanguages) {
        super(threadExecutor, postExecutionThread);
        this.preferredLanguages = preferredLanguages;
    }


    private Locale findLocaleByCode(LanguageOption languageOption) {
        return j_2
                .a(Locale.getAvailableLocales())
                .a((f_2<Locale>) locale -> locale.toString().equals(languageOption.getLanguageCode()))
                .b()
                .a();
    }

    @Override
    protected z<LanguageSelection> buildUseCaseSingle() {
        return repository.getLanguages().a((n<List<LanguageOption>, d0<? extends LanguageSelection>>) languages -> {
            List<LanguageOption> languagesCopy = j_2
                    .a(languages)
                    .a((c_2<LanguageOption, LanguageOption>) languageOption ->
                    {
                        // Looks for a locale whose toString equals the normalized tag;
                        // findLocaleByCode is an argument, so it is evaluated for every option
                        // even when an exact locale exists.
                        Locale l = j_2
                                .a(Locale.getAvailableLocales())
                                .a((f_2<Locale>) lo -> lo.toString().equals(languageOption.getTag().replace("-", "_")))
                                .b().a(findLocaleByCode(languageOption));

                        // Copies carry underscore tags and a name from Locale.getDisplayName,
                        // which is in the default locale's language.
                        return new LanguageOption(languageOption.getTag().replace("-", "_"),
                                    l.getDisplayName(),
                                    languageOption.isSelected());
                    })
                    .a(b_2.c());

            // Options whose full tag equals a preferred entry.
            List<LanguageOption> importantLanguages = j_2
                    .a(languagesCopy)
                    .a((f_2<LanguageOption>) languageOption -> j_2
                                .a(preferredLanguages)
                                .a((f_2<String>) f -> languageOption.getTag().equals(f))
                                .b()
                                .b())
                    .a(b_2.c());

            // Options whose two-letter code equals a preferred entry.
            List<LanguageOption> sameLanguageList = j_2
                    .a(languagesCopy)
                    .a((f_2<LanguageOption>) languageOption -> j_2
                                .a(preferredLanguages)
                                .a((f_2<String>) f -> languageOption.getLanguageCode().equals(f))
                                .b()
                                .b())
                    .a(b_2.c());

            LanguageOption found = j_2
                    .a(sameLanguageList)
                    .a((f_2<LanguageOption>) LanguageOption::isSelected)
                    .b()
                    .a((LanguageOption) null);

            // Deduplication runs only when a selected option is in sameLanguageList. Every code
            // appearing more than once is dropped entirely, then found is put back first. Example:
            // [en_GB (selected), en_US, fr] becomes [fr], then [en_GB, fr].
            if (found != null) {
                sameLanguageList.remove(found);
                sameLanguageList.add(0, found);


                // REMOVE DUPLICATES
                Set<String> languageSet = new HashSet<>();
                Set<String> languageDupesToRemove = new HashSet<>();

                j_2
                        .a(sameLanguageList)
                        .a(language -> {
                            if (!languageSet.contains(language.getLanguageCode())) {
                                languageSet.add(language.getLanguageCode());
                            } else {
                                languageDupesToRemove.add(language.getLanguageCode());
                            }
                        });

                Set<LanguageOption> languageToRemoveId = new HashSet<>();
                j_2
                        .a(languageDupesToRemove)
                        .a(languageId -> {
                            for (LanguageOption dlo : sameLanguageList) {
                                if (languageId.equals(dlo.getLanguageCode())) {
                                    languageToRemoveId.add(dlo);
                                }
                            }
                        });

                sameLanguageList.removeAll(languageToRemoveId);
                //END REMOVE
                if (!sameLanguageList.contains(found)) {
                    sameLanguageList.add(0, found);
                }
            }

            // Final order: exact-tag matches first, then code matches; options matching neither
            // are dropped.
            languagesCopy.clear();
            languagesCopy.addAll(importantLanguages);
            languagesCopy.addAll(sameLanguageList);

            return currentLoader.buildUseCaseSingle().a((n<LanguageOption, d0<? extends LanguageSelection>>) beLanguage ->
                    {
                        // With no current language from currentLoader, the option flagged selected
                        // in the list is used instead.
                        if (beLanguage == null) {
                            LanguageOption lod = j_2
                                    .a(languagesCopy)
                                    .a((f_2<LanguageOption>) LanguageOption::isSelected)
                                    .b()
                                    .a((LanguageOption) null);
                            return z.a(new LanguageSelection(languagesCopy, lod));
                        } else {
                            return z.a(new LanguageSelection(languagesCopy, beLanguage));
                        }
                    }
            );
        });
    }
}
