/*
 * Loads the plan list and the current ambulance request for the plans screen and passes results to
 * the attached PlanView. Every load's subscription goes into one CompositeDisposable, which
 * detachView clears. A plan result shows the plans or an error. A request result shows the
 * request, and an error or completion ends in onLoadFinished. attachView must come before any
 * load, because the observers call view without a null check.
 */
package com.quaneto.ui.fragment.ambulance;

import com.quaneto.usecase.ResultCallback;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.ambulance.request.AmbulanceListRequest;
import com.quaneto.model2.Organization;
import com.quaneto.menu.MenuItemsLoader;
import com.quaneto.ui.tag.Taggable;
import com.quaneto.data.network.ambulance.model.AmbulanceRequest;

import io.reactivex.disposables.CompositeDisposable;

public class AmbulanceMembershipPlansPresenter implements Taggable<com.quaneto.ui.fragment.ambulance.PlanView> {

    /**
     * Package-private, and assigned outside this class before any load runs.
     */
    MenuItemsLoader plansRepository;
    AmbulanceListRequest<AmbulanceRequest> cardRepository;

    private final CompositeDisposable disposables = new CompositeDisposable();

    private com.quaneto.ui.fragment.ambulance.PlanView view;

    public void loadPlans() {
        disposables.add(plansRepository.execute(new PlansObserver()));
    }

    @Override
    public void attachView(com.quaneto.ui.fragment.ambulance.PlanView view) {
        this.view = view;
    }

    public void loadCard() {
        // Each call adds a new subscription, and an earlier card load still running is not
        // cancelled.
        disposables.add(cardRepository.execute(new CardObserver()));
    }

    @Override
    public void detachView() {
        // Loads still running when the view goes are dropped; the view loads again when made anew.
        disposables.clear();
    }

    private class PlansObserver extends ResultConsumer<Organization[]> {

        @Override
        public void onNext(Organization[] plans) {
            view.setLoading(false);
            view.showPlans(plans);
        }

        @Override
        public void onError(Throwable t) {
            view.setLoading(false);
            view.showError(t);
        }
    }

    private class CardObserver extends ResultCallback<AmbulanceRequest> {

        @Override
        public void onNext(AmbulanceRequest request) {
            view.setLoading(false);
            view.showRequest(request);
        }

        @Override
        public void onError(Throwable t) {
            view.setLoading(false);
            view.onLoadFinished();
        }

        @Override
        public void onComplete() {
            view.onLoadFinished();
        }
    }

}
