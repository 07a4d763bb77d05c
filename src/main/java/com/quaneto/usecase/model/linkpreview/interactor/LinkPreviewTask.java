/*
 * Use case that loads a LinkPreview for the url set through the chained setUrl, delegating to the
 * LinkPreviewApi passed to the constructor.
 */
package com.quaneto.usecase.model.linkpreview.interactor;

import android.text.TextUtils;

import com.quaneto.usecase.model.linkpreview.LinkPreview;
import com.quaneto.usecase.model.linkpreview.LinkPreviewApi;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;

import io.reactivex.Single;

public class LinkPreviewTask extends SingleUseCase<LinkPreview> {
    private final LinkPreviewApi api;
    private String url;

    public LinkPreviewTask(LinkPreviewApi repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.api = repository;
    }

    public LinkPreviewTask setUrl(String url) {
        this.url = url;
        return this;
    }

    @Override
    protected Single<LinkPreview> buildUseCaseSingle() {
        // Thrown from this method, before any Single exists, when url is null or zero-length; set
        // the url before running the task.
        if (TextUtils.isEmpty(url)) {
            throw new RuntimeException("Parameter url must be initialized !");
        }
        return api.load(url);
    }
}
