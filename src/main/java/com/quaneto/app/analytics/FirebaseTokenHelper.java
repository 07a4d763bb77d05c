package com.quaneto.app.analytics;

import android.app.Application;

import com.google.firebase.iid.FirebaseInstanceId;
import com.quaneto.controllers.CrashReporter;
import com.quaneto.utils.StringUtils;

import g.b.f0.b.a_2;
import g.b.q;
import g.b.x;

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
            q.defer(() -> {
                FirebaseInstanceId firebaseInstanceId = FirebaseInstanceId.getInstance();

                try {
                    return q.just(firebaseInstanceId.getToken(senderId, "FCM"));
                } catch (IOException exception) {
                    // The failure is recorded here; the empty onError then drops it, so the caller
                    // never learns of it.
                    CrashReporter.recordException(exception);
                    return q.error(exception);
                }
            })
                    .subscribeOn(g.b.p0.b_2.b())
                    .observeOn(a_2.a())
                    .subscribe(
                            new x<String>() {
                                @Override
                                public void onSubscribe(g.b.g0.b_2 d) {
                                }

                                @Override
                                public void onNext(String token) {
                                    // Runs once per token, on the observeOn scheduler.
                                    com.appsflyer.d_2.i().a(token);
                                    com.appsflyer.d_2.i().a(application, devKey);
                                }

                                @Override
                                public void onError(Throwable e) {
                                }

                                @Override
                                public void onComplete() {
                                }
                            });
        }
    }
}
