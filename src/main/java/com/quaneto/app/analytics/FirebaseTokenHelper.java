package com.quaneto.app.analytics;

import android.app.Application;

import com.google.firebase.iid.FirebaseInstanceId;
import com.quaneto.controllers.CrashReporter;
import com.quaneto.utils.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.Observer;

import java.io.IOException;

public final class FirebaseTokenHelper {
    /**
     * Fetches the FCM token in the background and passes it to AppsFlyer.
     *
     * @param application, the {@link Application} to be used.
     * @param senderId, the {@link String} senderId used to request the token.
     * @param devKey, the {@link String} passed to AppsFlyer together with the application.
     */
    public static void registerFcmToken(final Application application, String senderId, final String devKey) {
        // Nothing is requested unless both senderId and devKey are non-empty.
        if (!StringUtils.isEmpty2(senderId) &&
                !StringUtils.isEmpty2(devKey)) {
            // defer postpones the blocking getToken call until subscription, so it runs on the
            // subscribeOn scheduler instead of the caller's thread.
            Observable.defer(() -> {
                FirebaseInstanceId firebaseInstanceId = FirebaseInstanceId.getInstance();

                try {
                    return Observable.just(firebaseInstanceId.getToken(senderId, "FCM"));
                } catch (IOException exception) {
                    // The failure is recorded here; onError then starts tracking without a token.
                    CrashReporter.recordException(exception);
                    return Observable.error(exception);
                }
            })
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            new Observer<String>() {
                                @Override
                                public void onSubscribe(io.reactivex.disposables.Disposable d) {
                                }

                                @Override
                                public void onNext(String token) {
                                    // Runs once per token, on the observeOn scheduler.
                                    com.appsflyer.AppsFlyerLib.getInstance().updateServerUninstallToken(application, token);
                                    com.appsflyer.AppsFlyerLib.getInstance().startTracking(application, devKey);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    com.appsflyer.AppsFlyerLib.getInstance().startTracking(application, devKey);
                                }

                                @Override
                                public void onComplete() {
                                }
                            });
        }
    }
}
