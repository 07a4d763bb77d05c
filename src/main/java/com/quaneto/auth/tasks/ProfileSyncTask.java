/*
 * Loads the profile, waits for AccountStore.verify on its id, then pairs the profile with a list
 * of membership offers. Offers come from the injected ListTask, queried by the profile's
 * membership plan id, but only when offers are enabled and the profile has a membership; otherwise
 * a new empty list is paired.
 */
package com.quaneto.auth.tasks;

import android.util.Pair;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.usecase.model.accountstore.AccountStore;
import com.quaneto.k.z.list.MembershipOffer;
import com.quaneto.k.z.list.task.ListTask;
import com.quaneto.model3.PhoneNumberApi;
import com.quaneto.orm.feed.UserProfile;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

/**
 * includeOffers is false unless setIncludeOffers(true) is called, so by default the offer list is
 * always empty.
 */
public class ProfileSyncTask extends SingleUseCase<Pair<UserProfile, List<MembershipOffer>>> {

    PhoneNumberApi profileStore;

    AccountStore cacheWriter;

    ListTask offersTask;

    private boolean includeOffers;

    ProfileSyncTask(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    @Override
    protected Single<Pair<UserProfile, List<MembershipOffer>>> buildUseCaseSingle() {
        // ignoreElements drops verify's value, and andThen re-emits the profile only after verify
        // finishes, so an error from verify fails the whole Single.
        return profileStore.loadRecords()
                .flatMap(profile -> cacheWriter.verify(profile.getId()).toObservable()
                        .ignoreElements()
                        .andThen(Single.just(profile)))
                .flatMap(profile -> {
                    Single<List<MembershipOffer>> offersSingle;
                    // A profile without a membership gets the empty list even when offers are
                    // enabled.
                    if (includeOffers && profile.getMembership() != null) {
                        // setQuery changes state on the shared ListTask, so it has to run before
                        // getScheduledSingle builds the Single that uses that query.
                        offersTask.setQuery(profile.getMembership().getMembershipPlanId());
                        offersSingle = offersTask.getScheduledSingle();
                    } else {
                        offersSingle = Single.just(new ArrayList<>());
                    }
                    // Zipping with Single.just(profile) keeps the profile next to the offers, and
                    // an error from offersSingle fails the combined result.
                    return Single.zip(Single.just(profile), offersSingle, Pair::new);
                });
    }

    public void setIncludeOffers(boolean includeOffers) {
        this.includeOffers = includeOffers;
    }
}
