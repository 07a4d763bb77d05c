/*
 * Turns per-activity lifecycle callbacks into application-level foreground and background events
 * for one listener. A single instance registers itself with the Application. Each resume cancels
 * any pending background event, and a pause schedules one 2000 ms later, so a switch between
 * activities, where the next resume comes quickly, produces no event. inForeground is true while
 * the next resume should count as a return to the foreground: it starts true, that resume clears
 * it, and the delayed background event sets it again. Foreground and background events reach the
 * listener only while UserSession holds a user id, but activity starts are always forwarded.
 */
package com.quaneto.helpers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.quaneto.session.UserSession;

public class ForegroundDetector implements Application.ActivityLifecycleCallbacks {

    private static ForegroundDetector instance;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the instance, and the
     * delayed background event runs there. So the first getInstance call needs a thread with a
     * looper, normally the main thread.
     */
    private final Handler handler = new Handler();

    private boolean inForeground = true;
    private Runnable runnable;
    private ForegroundListener listener;

    private ForegroundDetector(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    /**
     * Schedules the background notification; it is cancelled if an activity resumes
     * within the delay.
     *
     * @param activity
     */
    @Override
    public void onActivityPaused(Activity activity) {
        // The runnable check stops a second timer from starting when several pauses arrive before
        // the first one fires.
        if (!inForeground && runnable == null) {
            runnable = new Runnable() {
                @Override
                @SuppressLint("LongLogTag")
                public void run() {
                    inForeground = true;
                    runnable = null;
                    notifyBackground();
                    Log.d("ForegroundBackgroundDetector", "Application went to background");
                }
            };
            handler.postDelayed(runnable, 2000);
        }
    }

    /**
     * Cancels a pending background notification and notifies when the application
     * comes to foreground.
     *
     * @param activity
     */
    @Override
    @SuppressLint("LongLogTag")
    public void onActivityResumed(Activity activity) {
        if (runnable != null) {
            // Cancelling here is what keeps a switch between activities from being reported as
            // going to the background.
            handler.removeCallbacks(runnable);
            runnable = null;
        }
        if (inForeground) {
            inForeground = false;
            String className = "";
            try {
                className = activity.getClass().getSimpleName();
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
            notifyForeground(className);
            Log.d("ForegroundBackgroundDetector", "Application went to foreground");
        }
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onActivityStarted(Activity activity) {
        Log.d("ForegroundBackgroundDetector", "onActivityStarted " + activity.getClass().getSimpleName());
        try {
            if (listener != null) {
                listener.onActivityStart(activity);
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onActivityStopped(Activity activity) {
        Log.d("ForegroundBackgroundDetector", "onActivityStopped " + activity.getClass().getSimpleName());
    }

    public static ForegroundDetector getInstance(Application application) {
        // Only the first call registers the callbacks; later calls return the same instance and
        // ignore their argument.
        if (instance == null) {
            instance = new ForegroundDetector(application);
        }
        return instance;
    }

    public void setListener(ForegroundListener listener) {
        this.listener = listener;
    }

    private void notifyForeground(String className) {
        try {
            if (UserSession.getInstance().getUserId() != null) {
                // If no listener is set, this call throws inside the try, and the event is dropped
                // without a report.
                listener.onForeground(className);
            }
        } catch (Exception ignored) {
        }
    }

    private void notifyBackground() {
        try {
            if (UserSession.getInstance().getUserId() != null) {
                listener.onBackground();
            }
        } catch (Exception ignored) {
        }
    }

    /* (non-Javadoc)
     * @see android.app.Application.ActivityLifecycleCallbacks#onActivityCreated(android.app.Activity, android.os.Bundle)
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    /* (non-Javadoc)
     * @see android.app.Application.ActivityLifecycleCallbacks#onActivityDestroyed(android.app.Activity)
     */
    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    /* (non-Javadoc)
     * @see android.app.Application.ActivityLifecycleCallbacks#onActivitySaveInstanceState(android.app.Activity, android.os.Bundle)
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    public interface ForegroundListener{
        void onForeground(String className);
        void onBackground();
        void onActivityStart(Activity activity);
    }
}
