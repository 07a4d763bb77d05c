/*
 * Checks the language loaders against an in-memory repository. The repository offers five
 * hyphenated options, records each tag given to setLanguage in setTags, and returns whatever the
 * current field holds at call time. The executor and post thread keep all work on the test thread,
 * so blockingGet returns the finished result. Each test builds a loader and then assigns its
 * repository, and for selections its currentLoader, straight into the fields before subscribing.
 */
package com.quaneto.language.loader;

import static org.junit.Assert.assertEquals;

import com.quaneto.language.LanguageOption;
import com.quaneto.language.LanguageRepository;
import com.quaneto.language.LanguageSelection;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/** Settings/language: the languages offered, their order, the current one, and the one set. */
public class LanguageSelectionLoaderTest {

    /**
     * Runs each task on the calling thread, so a loader's work happens inside blockingGet with no
     * background pool.
     */
    private final ThreadExecutor executor = Runnable::run;
    /**
     * The trampoline scheduler also delivers results on the test thread, so no test has to wait.
     */
    private final PostExecutionThread postThread = Schedulers::trampoline;
    /**
     * Holds each tag passed to setLanguage, in call order, for the hyphen test to compare.
     */
    private final List<String> setTags = new ArrayList<>();
    /**
     * Not final so a test can swap in an error before subscribing; getCurrentLanguage returns the
     * field as it is at the time of the call.
     */
    private Single<String> current = Single.just("en-GB");

    private final LanguageRepository repository = new LanguageRepository() {
        @Override public Single<List<LanguageOption>> getLanguages() {
            // Tags here use hyphens, while the selections asserted below carry underscores; for
            // example, en-GB is expected back as en_GB.
            return Single.just(Arrays.asList(new LanguageOption("en-GB", true), new LanguageOption("en-US", false),
                    new LanguageOption("fr-FR", false), new LanguageOption("de", false), new LanguageOption("pt-BR", false)));
        }

        @Override public Single<Boolean> setLanguage(String languageTag) {
            setTags.add(languageTag);
            return Single.just(true);
        }

        @Override public Single<String> getCurrentLanguage() {
            return current;
        }
    };

    /**
     * The configured tag "fr" is what the loader is expected to report when getCurrentLanguage
     * fails.
     */
    private CurrentLanguageLoader currentLoader() {
        CurrentLanguageLoader loader = new CurrentLanguageLoader(executor, postThread);
        loader.repository = repository;
        loader.languageTag = "fr";
        return loader;
    }

    /**
     * Keeps the selection's order, so assertEquals also checks the ordering.
     */
    private static List<String> tags(LanguageSelection selection) {
        List<String> tags = new ArrayList<>();
        for (LanguageOption option : selection.getLanguages()) tags.add(option.getTag());
        return tags;
    }

    @Test
    public void preferredTagsComeFirstThenOneOptionPerPreferredLanguage() {
        // With preferences en, fr and pt_BR, the expected list is pt_BR first (an exact tag), then
        // one option for en (en_GB) and one for fr (fr_FR); en_US and de are left out.
        LanguageSelectionLoader loader = new LanguageSelectionLoader(executor, postThread, new String[] {"en", "fr", "pt_BR"});
        loader.repository = repository;
        loader.currentLoader = currentLoader();

        LanguageSelection selection = loader.getScheduledSingle().blockingGet();

        assertEquals(Arrays.asList("pt_BR", "en_GB", "fr_FR"), tags(selection));
        // The selected option is the server's current en-GB, given back in underscore form.
        assertEquals("en_GB", selection.getSelected().getTag());
    }

    @Test
    public void aLanguageMatchingByTagAndByCodeIsListedOnce() {
        // en_GB matches both by its own tag and by the code en, yet it is expected only once,
        // which leaves two entries.
        LanguageSelectionLoader loader = new LanguageSelectionLoader(executor, postThread, new String[] {"en", "fr", "en_GB"});
        loader.repository = repository;
        loader.currentLoader = currentLoader();

        assertEquals(Arrays.asList("en_GB", "fr_FR"), tags(loader.getScheduledSingle().blockingGet()));
    }

    @Test
    public void withoutCurrentLanguageFromTheServerTheConfiguredOneIsUsed() {
        // A failing getCurrentLanguage makes the loader fall back to its configured "fr".
        current = Single.error(new RuntimeException("offline"));
        assertEquals("fr", currentLoader().getScheduledSingle().blockingGet().getTag());
    }

    @Test
    public void chosenLanguageIsSentWithHyphens() {
        SetLanguageLoader loader = new SetLanguageLoader(executor, postThread);
        loader.repository = repository;
        // Given the underscored pt_BR, the repository must receive the hyphenated pt-BR.
        loader.withLanguageTag("pt_BR").getScheduledSingle().blockingGet();
        assertEquals(Arrays.asList("pt-BR"), setTags);
    }
}
