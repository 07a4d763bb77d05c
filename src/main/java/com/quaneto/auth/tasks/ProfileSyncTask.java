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
 * includePhoto is false unless setIncludePhoto(true) is called, so by default the offer list is
 * always empty.
 */
public class ProfileSyncTask extends SingleUseCase<Pair<UserProfile, List<MembershipOffer>>> {

    PhoneNumberApi profileStore;

    AccountStore cacheWriter;

    ListTask photoStore;

    private boolean includePhoto;

    ProfileSyncTask(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    @Override
    protected Single<Pair<UserProfile, List<MembershipOffer>>> buildUseCaseSingle() {
        return profileStore.loadRecords()
                .flatMap(profile -> cacheWriter.verify(profile.getId()).toObservable()
                        .ignoreElements()
                        .andThen(Single.just(profile)))
                .flatMap(profile -> {
                    Single<List<MembershipOffer>> offersSingle;
                    // A profile without a membership also gets an empty list rather than an error.
                    if (includePhoto && profile.getMembership() != null) {
                        // The query is set just before getScheduledSingle so the request uses this
                        // profile's membership id.
                        photoStore.setQuery(profile.getMembership().getMembershipPlanId());
                        offersSingle = photoStore.getScheduledSingle();
                    } else {
                        offersSingle = Single.just(new ArrayList<>());
                    }
                    return Single.zip(Single.just(profile), offersSingle, Pair::new);
                });
    }

    public void setIncludePhoto(boolean includePhoto) {
        this.includePhoto = includePhoto;
    }
}
