/*
 * Drives the ambulance status screen through two injected tasks: statusUseCase fetches the current
 * request for an id, and cancelUseCase sends a cancel for it. Status results go to showRequest,
 * and every completed or failed fetch asks the view to scheduleRefresh, which keeps the polling
 * loop going. Cancel results go to showUpdate or showError. All subscriptions share one
 * CompositeDisposable, which detachView clears. attachView must come before either call, because
 * the subscribers use the view field directly.
 */
package com.quaneto.ui.fragment.ambulance2;

import com.quaneto.ui.tag.Taggable;
import com.quaneto.data.network.ambulance.model.AmbulanceRequest;
import com.quaneto.enums.FeedType;
import com.quaneto.descriptor.FeedTypeResources;
import com.quaneto.usecase.ResultCallback;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.k.z.lookup.task.LookupTask;
import com.quaneto.ambulance.request.AmbulanceIdRequest;

public class StatusPresenter implements Taggable<StatusView> {
  private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

  LookupTask<AmbulanceRequest> cancelUseCase;

  AmbulanceIdRequest<AmbulanceRequest> statusUseCase;

  private StatusView view;

  public void fetchStatus(String ambulanceId) {
    // The same task instance is reused, so its ambulance id is overwritten on every poll.
    AmbulanceIdRequest<AmbulanceRequest> useCase = statusUseCase;

    useCase.setAmbulanceId(ambulanceId);

    disposables.add(useCase.execute(new StatusSubscriber()));
  }

  public void attachView(StatusView view) {
    this.view = view;
  }

  public void detachView() {
    disposables.clear();
  }

  public void cancelRequest(String ambulanceId) {
    // The cancel address is the ambulance endpoint from FeedTypeResources followed by "/" and the
    // id, so id 42 gives the endpoint plus "/42".
    String url = new FeedTypeResources(FeedType.TYPE_AMBULANCE)
        .readField(FeedTypeResources.FeedTypeField.ENDPOINT) + "/" + ambulanceId;

    LookupTask<AmbulanceRequest> useCase = cancelUseCase;

    useCase.setId(url);

    disposables.add(useCase.execute(new CancelSubscriber()));
  }

  private class StatusSubscriber extends ResultCallback<AmbulanceRequest> {
    @Override
    public void onError(Throwable e) {
      view.scheduleRefresh();
    }

    @Override
    public void onComplete() {
      view.scheduleRefresh();
    }

    @Override
    public void onNext(AmbulanceRequest status) {
      view.showRequest(status);
    }
  }

  private class CancelSubscriber extends ResultConsumer<AmbulanceRequest> {
    @Override
    public void onError(Throwable e) {
      view.showError(e);
    }

    @Override
    public void onNext(AmbulanceRequest result) {
      view.showUpdate(result);
    }
  }
}
