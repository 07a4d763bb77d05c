package com.quaneto.di.dagger.component.linkpreview;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.usecase.model.linkpreview.LinkPreviewApi;
import com.quaneto.usecase.model.linkpreview.interactor.LinkPreviewTask;

/**
 * Builds the task that fetches a link preview; each call returns a new task.
 */
public class LinkPreviewModule {

    LinkPreviewTask provideLinkPreviewTask(LinkPreviewApi repository, ThreadExecutor threadExecutor,
                                           PostExecutionThread postExecutionThread) {
        return new LinkPreviewTask(repository, threadExecutor, postExecutionThread);
    }
}
