/*
 * Submits an ambulance request through the injected UrlFetchTask and forwards its RequestUrl
 * result or error to the attached RequestView. attachView must run before submitRequest, because
 * the subscriber calls the view directly. requestUseCase is filled by
 * RequestPresenterMembersInjector.
 */
package com.quaneto.ui.fragment.ambulance2;

import com.quaneto.app.analytics.GoogleAnalyticsTracker;
import com.quaneto.ui.tag.Taggable;
import com.quaneto.data.network.ambulance.model.AmbulanceRequest;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.k.z.url.RequestUrl;
import com.quaneto.k.z.url.task.UrlFetchTask;

public class RequestPresenter implements Taggable<RequestView> {
  private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

  UrlFetchTask<AmbulanceRequest> requestUseCase;

  private RequestView view;

  public void attachView(RequestView view) {
    this.view = view;
  }

  /**
   * Sets userId as the task's URL and the request as its parameter, then executes it; the
   * analytics event is sent right after starting, before any result arrives.
   */
  public void submitRequest(String userId, AmbulanceRequest request) {
    UrlFetchTask<AmbulanceRequest> useCase = requestUseCase;

    useCase.setUrl(userId);
    useCase.setParameter(request);

    disposables.add(useCase.execute(new RequestSubscriber()));

    GoogleAnalyticsTracker.getInstance().sendEvent("Ambulance", "Ambulance", "RequestSent");
  }

  private class RequestSubscriber extends ResultConsumer<RequestUrl> {
    @Override
    public void onNext(RequestUrl requestResult) {
      view.showResult(requestResult);
    }

    @Override
    public void onError(Throwable e) {
      view.showError(e);
    }
  }
}
