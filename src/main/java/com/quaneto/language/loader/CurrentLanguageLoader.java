package com.quaneto.language.loader;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.language.LanguageOption;
import com.quaneto.language.LanguageRepository;

import g.b.z;

/**
 * UseCase class responsible for retrieving the currently selected language of the app.
 *
 */
public class CurrentLanguageLoader extends SingleUseCase<LanguageOption> {
    LanguageRepository repository;
    String languageTag;

    CurrentLanguageLoader(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    @Override
    protected z<LanguageOption> buildUseCaseSingle() {
        // Repository tags have hyphens turned into underscores and are marked selected; on error
        // the injected languageTag is used as given, without that conversion.
        return repository.getCurrentLanguage()
                .d(s -> new LanguageOption(s.replace("-", "_"), true))
                .e(error -> z.a(new LanguageOption(languageTag, true)));
    }
}
