// Stand-in for the OneSky screenshot tool (com.oneskyapp.screenshot, not on any registry; the
// library's real class and member names are unknown, so the names stay as the code writes them).
// A singleton that keeps the OneSky API key, app secret and endpoint and, once started with the
// application, saves a PNG of every activity screen that is shown into the app's files folder
// "onesky-screenshots" (one file per activity class), for uploading to OneSky.
package com.oneskyapp.screenshot;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class a_2 {
    private static a_2 instance;

    private String apiKey;
    private String appSecret;
    private String endpoint;
    private Class<?> stringResources;
    private Class<?> arrayResources;
    private boolean started;

    private a_2() {
    }

    /** The single instance. */
    public static synchronized a_2 c() {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    /** The OneSky API key. */
    public void a(String apiKey) {
        this.apiKey = apiKey;
    }

    /** The OneSky app secret. */
    public void b(String appSecret) {
        this.appSecret = appSecret;
    }

    /** The OneSky endpoint the screenshots are meant for. */
    public void c(String endpoint) {
        this.endpoint = endpoint;
    }

    /** Starts taking screenshots of the application's activities; a second call does nothing. */
    public synchronized void a(Application application, Class<?> stringResources, Class<?> arrayResources) {
        this.stringResources = stringResources;
        this.arrayResources = arrayResources;
        if (started) {
            return;
        }
        started = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(final Activity activity) {
                final View root = activity.getWindow().getDecorView();
                root.post(() -> save(activity, root));
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private void save(Activity activity, View root) {
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File folder = new File(activity.getFilesDir(), "onesky-screenshots");
        if (!folder.isDirectory() && !folder.mkdirs()) {
            return;
        }
        File file = new File(folder, activity.getClass().getSimpleName() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            file.delete();
        } finally {
            bitmap.recycle();
        }
    }
}
