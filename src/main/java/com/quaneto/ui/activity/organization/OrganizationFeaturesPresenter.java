/*
 * Loads an organization by id for an OrganizationFeaturesView and refreshes a cached donor item.
 * fetchOrganization shows progress, parses the JSON response into an Organization with Gson, and
 * passes the result to showOrganization, or null on error. refreshCache stores the Donation it
 * gets in GiveBloodController. Both subscriptions go into one CompositeDisposable that detachView
 * disposes. attachView must run before either call, since both use the view.
 */
package com.quaneto.ui.activity.organization;

import com.quaneto.ui.tag.Taggable;
import com.quaneto.controllers.CrashReporter;
import com.quaneto.controllers.GiveBloodController;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.k.z.donation.Donation;
import com.quaneto.k.z.donation.request.DonationListRequest;
import com.quaneto.organization.request.AboutRequest;
import com.quaneto.orm.feed.Organization;
import com.quaneto.utils.JsonUtils;

public class OrganizationFeaturesPresenter implements Taggable<OrganizationFeaturesView> {

    /**
     * Set by the injector; used only by refreshCache to load the Donation.
     */
    DonationListRequest organizationRepository;

    AboutRequest organizationUseCase;

    private OrganizationFeaturesView view;

    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    public void refreshCache() {
        disposables.add(organizationRepository.execute(new CacheCallback()));
    }

    public void onPause() {

    }

    public void onResume() {
        //empty
    }

    public void attachView(OrganizationFeaturesView view) {
        this.view = view;
    }

    /**
     * A disposed CompositeDisposable disposes anything added later right away, so this presenter
     * cannot load again after detach.
     */
    public void detachView() {
        disposables.dispose();
    }

    public void fetchOrganization(String id) {
        view.showProgress(true);
        // The id must be set before subscribing, since the request is built from it.
        organizationUseCase.setId(id);

        disposables.add(organizationUseCase.getScheduledSingle().subscribe(new ResultConsumer<String>() {
            @Override
            public void onNext(String responseObject) {
                view.showProgress(false);
                Organization result = JsonUtils.gson.fromJson(responseObject, Organization.class);
                view.showOrganization(result);
            }

            @Override
            public void onError(Throwable e) {
                view.showProgress(false);
                CrashReporter.recordError(e);
                // reset to default values
                view.showOrganization(null);
            }
        }));
    }

    private class CacheCallback extends ResultConsumer<Donation> {

        @Override
        public void onNext(Donation result) {
            // Uses the attached view's Activity as the context, so the view must still be attached
            // when the result arrives.
            GiveBloodController.getInstance(view.getActivity()).setDonorItem(result);
        }

        @Override
        public void onError(Throwable e) {
            //empty
        }

    }

}
