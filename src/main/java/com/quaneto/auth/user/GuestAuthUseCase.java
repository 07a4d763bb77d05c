/*
 * Signs in a guest without credentials. validateCredentials returns null on every call,
 * authenticate registers the loaded profile and looks up a record by the returned token, and
 * resolveUserType yields GUEST_USER. profileService is set separately by GuestAuthUseCaseInjector
 * and must be present before the Single is built.
 */
package com.quaneto.auth.user;

import com.quaneto.orm.feed.UserProfile;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.k.z.auth.AuthModel;
import com.quaneto.k.z.auth.NamePair;
import com.quaneto.k.z.auth.UserType;
import com.quaneto.model3.PhoneNumberApi;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

public class GuestAuthUseCase extends BaseAuthUseCase {

    private AuthModel guestProfile;

    PhoneNumberApi profileService;

    public GuestAuthUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    @Override
    public Single<AuthModel> authenticate(com.quaneto.model.profile.UserProfile profileInfo) {
        return authApi.registerUser(profileInfo)
            .flatMap((Function<AuthModel, SingleSource<UserProfile>>) authModel -> {
                // Keeps the AuthModel in a field so the later map step can return it after the
                // record lookup.
                guestProfile = authModel;
                return profileService.findRecord(authModel.token);
            })
            .map(userProfile1 -> {
                // Registers the record id paired with the guest's userId, then passes the stored
                // AuthModel on as the result of authenticate.
                registrationTask.execute(new NamePair(userProfile1.getId(), guestProfile.userId));
                return guestProfile;
            });
    }

    @Override
    public Single<UserType> resolveUserType() {
        return Single.just(UserType.GUEST_USER);
    }

    @Override
    public Exception validateCredentials() {
        return null;
    }
}
