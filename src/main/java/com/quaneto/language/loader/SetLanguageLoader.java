/*
 * Asks the repository to switch to a language tag, which is configured through withLanguageTag
 * before execution.
 */
package com.quaneto.language.loader;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.language.LanguageRepository;

import io.reactivex.Single;

/**
 * UseCase class responsible for setting the language.
 *
 */
public class SetLanguageLoader extends SingleUseCase<Boolean> {
    LanguageRepository repository;
    private String languageTag;

    SetLanguageLoader(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    /**
     * Converts underscore form back to hyphens, e.g. en_GB to en-GB, the inverse of
     * CurrentLanguageLoader; returns this for chaining.
     */
    public SetLanguageLoader withLanguageTag(String languageTag) {
        this.languageTag = languageTag.replace("_", "-");
        return this;
    }

    @Override
    protected Single<Boolean> buildUseCaseSingle() {
        // Uses whichever tag was last set.
        return repository.setLanguage(languageTag);
    }
}
