/*
 * Implements LinkPreviewApi by handing each URL to SmartLinkApi. Unlike the other repositories
 * here, it receives its service provider through the constructor and keeps it in a final field.
 */
package com.quaneto.i.d.smartlink;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.usecase.model.linkpreview.LinkPreviewApi;

import io.reactivex.Single;

public class SmartLinkRepositoryImpl implements LinkPreviewApi {

    private final ApiServiceProvider restApi;

    public SmartLinkRepositoryImpl(ApiServiceProvider restApi) {
        this.restApi = restApi;
    }

    @Override
    public Single load(String url) {
        return restApi.getService(SmartLinkApi.class).fetchSmartLink(url);
    }
}
