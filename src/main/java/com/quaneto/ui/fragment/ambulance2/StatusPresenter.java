package com.quaneto.ui.fragment.ambulance2;

import com.quaneto.ui.tag.Taggable;
import com.quaneto.data.network.ambulance.model.AmbulanceRequest;
import com.quaneto.enums.FeedType;
import com.quaneto.descriptor.FeedTypeResources;
import com.quaneto.usecase.ResultCallback;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.k.z.lookup.task.LookupTask;
import com.quaneto.ambulance.request.AmbulanceIdRequest;

/**
 * Each call reuses an injected use case, so its setters overwrite the id passed by the previous
 * call.
 */
public class StatusPresenter implements Taggable<StatusView> {
  private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

  LookupTask<AmbulanceRequest> statusUseCase;

  AmbulanceIdRequest<AmbulanceRequest> cancelUseCase;

  private StatusView view;

  /**
   * The argument is passed as the ambulance id. Results go to StatusSubscriber, which reschedules
   * the poll after completion or error.
   */
  public void cancelRequest(String userId) {
    AmbulanceIdRequest<AmbulanceRequest> useCase = cancelUseCase;

    useCase.setAmbulanceId(userId);

    disposables.add(useCase.execute(new StatusSubscriber()));
  }

  public void attachView(StatusView view) {
    this.view = view;
  }

  public void detachView() {
    disposables.clear();
  }

  /**
   * The URL is the ambulance endpoint, a slash and the id; for id "42" it ends in "/42". Errors
   * are shown and the value goes to showUpdate.
   */
  public void fetchStatus(String userId) {
    String url = new FeedTypeResources(FeedType.TYPE_AMBULANCE)
        .readField(FeedTypeResources.FeedTypeField.ENDPOINT) + "/" + userId;

    LookupTask<AmbulanceRequest> useCase = statusUseCase;

    useCase.setId(url);

    disposables.add(useCase.execute(new CancelSubscriber()));
  }

  private class StatusSubscriber extends ResultCallback<AmbulanceRequest> {
    @Override
    public void onError(Throwable e) {
      // An error also reschedules, so one failed call does not end the polling.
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
