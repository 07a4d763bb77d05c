/*
 * Builds one ActionRequest from the six submit arguments and posts it through CompanyApi, which it
 * takes from the ApiServiceProvider on every call.
 */
package com.quaneto.i.d.company;

import com.quaneto.i.network.ApiServiceProvider;

import com.quaneto.model.action.ActionRequest;
import com.quaneto.model.action.ActionService;

import io.reactivex.Completable;

/** An implementation of {@link ActionService} whose values are backed by Retrofit. */
public class CompanyService implements ActionService {

  private final ApiServiceProvider restApi;

  public CompanyService(ApiServiceProvider restApi) {
    this.restApi = restApi;
  }

  @Override
  public Completable submit(
      String jobId, String actionId, String newsId, String circleId, String reason, String fileType) {
    CompanyApi companyApi = restApi.getService(CompanyApi.class);
    // Arguments go to the ActionRequest constructor by position, so swapping two String parameters
    // still compiles but sends the wrong fields.
    return companyApi.submit(
        new ActionRequest(jobId, actionId, newsId, circleId, reason, fileType));
  }
}
