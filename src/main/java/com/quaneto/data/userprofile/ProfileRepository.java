package com.quaneto.data.userprofile;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.i.network.HeaderInterceptor;
import com.quaneto.i.d.upload.PhotoUploadService;
import com.quaneto.storage.InMemoryCache;
import com.quaneto.orm.feed.UserProfile;
import com.quaneto.orm.model.Address2;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.usecase.UseCaseSchedulers;
import com.quaneto.logging.Logger;
import com.quaneto.model3.PhoneNumberApi;

import io.reactivex.Completable;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.Single;

import java.io.File;
import java.util.Collections;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.HttpException;

/**
 * Network-backed PhoneNumberApi. Only loadRecords applies singleTransformer; the other methods
 * return their calls without it.
 */
public class ProfileRepository extends UseCaseSchedulers implements PhoneNumberApi {

    /**
     * restApi, memoryCache and locationTransportObjectMapper are field-injected after construction
     * and must be set before these methods run.
     */
    ApiServiceProvider restApi;

    Logger logger;

    InMemoryCache memoryCache;

    LocationMapper locationTransportObjectMapper;

    protected ProfileRepository(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    private PhotoEntity photoEntity;

    private Single<UserProfile> fetchProfile() {
        // doOnSuccess writes the cache only after a successful fetch, so a failed request leaves
        // the previously cached profile in place.
        return restApi.getService(UserApi.class).getMe().doOnSuccess(profile -> memoryCache.put("profile", profile));
    }

    /**
     * A non-successful response, a null body or any value other than true maps to false rather
     * than an error; for example TRUE gives true and 1 gives false.
     */
    private Single<Boolean> checkFlag(String name) {
        return restApi.getService(UserApi.class).getProperty(name)
                .map(response -> response.isSuccessful() && response.body() != null && "true".equalsIgnoreCase(response.body().getValue()));
    }

    private Completable setFlag(String name, boolean v) {
        String value = v ? "true" : "false";
        return restApi.getService(UserApi.class).updateProperties(new UserProperty[]{ new UserProperty(name, value) });
    }

    @Override
    public Single<UserProfile> loadRecords() {
        // ProfileUnwrapFunction turns a null profile into an error before singleTransformer is
        // composed.
        return fetchProfile().map(ProfileUnwrapFunction.INSTANCE).compose(singleTransformer());
    }

    @Override
    public Single<Boolean> hasRecords() {
        // Shares the "isProfileFilled" flag with setProfileFilled, which sets it to true.
        return checkFlag("isProfileFilled");
    }

    @Override
    public Completable setProfileFilled() {
        return setFlag("isProfileFilled", true);
    }

    @Override
    public Completable setLocation(Address2 location) {
        // The mapper wraps the address in a LocationHolder, which is what updateLocation receives.
        return restApi.getService(UserApi.class)
            .updateLocation(this.locationTransportObjectMapper.toData(location));
    }

    @Override
    public Completable saveRecordWithFile(UserProfile userProfile, File file) {
        // A null or missing file skips the upload and only saves the profile fields.
        if (file == null || !file.exists()) {
            return restApi.getService(UserApi.class).updateMe(userProfile);
        } else {
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            return restApi.getService(PhotoUploadService.class).uploadPhoto(body)
                    .doOnSuccess(entity -> {
                        if (entity.getUrl() != null) {
                            userProfile.setAvatar(entity.getUrl());
                        }
                    }).flatMapCompletable(ignore -> restApi.getService(UserApi.class).updateMe(userProfile));
        }
    }

    @Override
    public Completable importFile(File file, String cropTopLeftX, String cropTopLeftY, String cropBottomRightX, String cropBottomRightY) {
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        // The chain runs the upload, then a fresh getMe, then updateMe, so the saved profile is
        // the server's current one with its avatar replaced; a failure at any stage stops the
        // rest.
        return restApi.getService(PhotoUploadService.class).uploadPhotoCropped(body, cropTopLeftX, cropTopLeftY, cropBottomRightX, cropBottomRightY)
            .flatMap((Function<PhotoEntity, SingleSource<UserProfile>>) entity -> {
                // The upload result is kept in a field; the avatar url is taken from this upload's own result.
                photoEntity = entity;
                return restApi.getService(UserApi.class).getMe().map(profile -> {
                    profile.setAvatar(entity.getUrl());
                    return profile;
                });
            }).flatMapCompletable(profile -> {
                return restApi.getService(UserApi.class).updateMe(profile);
            });
    }

    @Override
    public Completable clear() {
        // clear only writes the acceptedTermsOfService property as true.
        return setFlag("acceptedTermsOfService", true);
    }

    @Override
    public Single<UserProfile> findRecord(String id) {
        // Builds a separate service with a HeaderInterceptor carrying id instead of calling
        // getService, and caches the result under the same key as loadRecords.
        return restApi.createService(UserApi.class, Collections.singletonList(new HeaderInterceptor(id))).getMe().doOnSuccess(profile -> memoryCache.put("profile", profile));
    }

    /**
     * A successful response whose body is null also errors, because Single.just rejects null.
     */
    @Override
    public Single<UserProfile> findPendingRecord(String phone) {
        // An unsuccessful status becomes an HttpException that keeps the status, since its body is
        // null.
        return restApi.getService(UserApi.class).getUser(phone).flatMap(response -> response.isSuccessful() ? Single.just(response.body()) : Single.error(new HttpException(response)));
    }
}
