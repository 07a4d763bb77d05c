/*
 * Loads the current language as a selected LanguageOption, turning the repository's hyphenated tag
 * into underscore form, e.g. en-US into en_US. Any repository error yields an option built from
 * the injected default tag instead.
 */
package com.quaneto.language.loader;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.language.LanguageOption;
import com.quaneto.language.LanguageRepository;

import io.reactivex.Single;

/**
 * UseCase class responsible for retrieving the currently selected language of the app.
 *
 */
public class CurrentLanguageLoader extends SingleUseCase<LanguageOption> {
    /**
     * Package-private so the members injector in this package can set it after construction.
     */
    LanguageRepository repository;
    String languageTag;

    CurrentLanguageLoader(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    @Override
    protected Single<LanguageOption> buildUseCaseSingle() {
        return repository.getCurrentLanguage()
                .map(s -> new LanguageOption(s.replace("-", "_"), true))
                .onErrorResumeNext(error -> Single.just(new LanguageOption(languageTag, true)));
    }
}
