package com.quaneto.host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quaneto.utils.IntentFactory;
import com.sarcs.members.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import localserver.MembersServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The host's part of the start, as Android does it: Robolectric has created the Application that
 * the manifest names; this launches the launcher Activity, runs the main looper and follows each
 * Activity that the program starts, until none is started any more.
 */
public final class Host {

    private static MembersServer server;
    private static File trustStore;

    private Host() {
    }

    /**
     * Starts the stand-in REST server on this machine and points the app at it. Call it before the
     * Application is created (from a @BeforeClass method).
     * <p>
     * The server speaks HTTPS with a throw-away certificate, because the app's authenticated client
     * is TLS-only and pins the base URL host's certificate. The app is pointed at it through its
     * settings: com.sarcs.members.baseUrl (the base URL) and com.sarcs.members.certificatePin (the
     * pin PositionInApplication.getCertificatePins hands the pinner); the JVM's trust
     * (javax.net.ssl.trustStore) gets a trust store holding that certificate, so every OkHttp
     * client of the app built with the platform's trust accepts it. Robolectric's Conscrypt is off
     * for the tests (conscryptMode=OFF in src/test/resources/robolectric.properties): with Conscrypt
     * first among the JVM's security providers the server's own TLS, the JDK's, fails every
     * handshake. Server and Application are per Robolectric sandbox, so each test class calls this.
     */
    public static synchronized MembersServer serve() throws IOException {
        if (server == null) {
            server = new MembersServer();
            server.startHttps();
            trustStore = File.createTempFile("membersserver", ".jks");
            trustStore.deleteOnExit();
            server.writeTrustStore(trustStore);
        }
        // Set on every call: another test class may have pointed the JVM at another server since.
        System.setProperty("javax.net.ssl.trustStore", trustStore.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStoreType", "JKS");
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("com.sarcs.members.certificatePin", server.certificatePin());
        System.setProperty("com.sarcs.members.baseUrl", server.getBaseUrl());
        return server;
    }

    /** Launches the launcher Activity and returns the Activity that the program ends up showing. */
    public static Activity start() throws ClassNotFoundException {
        return start(null);
    }

    /**
     * As start(), but stops following at the first Activity of the given class: a screen that goes
     * on only after the server answers is then left for the test to await (see started).
     */
    public static Activity start(String until) throws ClassNotFoundException {
        installed();
        // A device has an Android id (the app's device uuid when there is no advertising id).
        if (Settings.Secure.getString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID) == null) {
            Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        }
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity shown = launch(launch);
        for (int step = 0; step < 10 && !shown.getClass().getName().equals(until); step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) next = shadowOf(shown).getNextStartedActivity();
            if (next == null) break;
            shown = launch(next);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return shown;
    }

    /**
     * Grants the manifest's install-time permissions (INTERNET, ACCESS_NETWORK_STATE) as a device
     * does when the app is installed; Robolectric grants none unless told. The start and the
     * sign-in helper call it.
     */
    public static void installed() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Runs the main looper until the condition holds: the app's OkHttp and Rx io threads post their
     * answers there. Fails after 20 s with the texts the screen shows.
     */
    public static void await(Activity activity, BooleanSupplier condition) {
        long end = System.nanoTime() + Duration.ofSeconds(20).toNanos();
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out; the screen shows " + texts(activity));
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /**
     * Awaits the share sheet the activity opens (a chooser wrapping ACTION_SEND, the latest start)
     * and answers the message it carries, after checking that the message holds a link. The sheet
     * is taken off both of Robolectric's stacks of starts (started, started for a result). Branch,
     * with no session here, keeps its link request queued and hands the link back again on each
     * later Activity resume, so a later screen may see the sheet started again.
     */
    public static String shared(Activity activity) {
        await(activity, () -> shadowOf(activity).peekNextStartedActivity() != null
                && Intent.ACTION_CHOOSER.equals(shadowOf(activity).peekNextStartedActivity().getAction()));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        if (shadowOf(activity).peekNextStartedActivityForResult() != null
                && shadowOf(activity).peekNextStartedActivityForResult().intent == chooser) {
            shadowOf(activity).getNextStartedActivityForResult();
        }
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        if (!Intent.ACTION_SEND.equals(send.getAction()) || text == null || !text.matches("(?s).*https://\\S+.*")) {
            throw new AssertionError("the sheet sends no link: " + send + " " + text);
        }
        return text;
    }

    /** Awaits the clipboard and answers the link it holds (an AssertionError if it holds none). */
    public static String copied(Activity activity) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        await(activity, clipboard::hasPrimaryClip);
        String link = String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText());
        if (!link.matches("https://\\S+")) throw new AssertionError("not a link: " + link);
        return link;
    }

    /** The resumed fragment of that simple class name, or null. */
    public static Fragment fragment(FragmentActivity activity, String simpleName) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getClass().getSimpleName().equals(simpleName) && fragment.isResumed()) return fragment;
        }
        return null;
    }

    /**
     * Whether the activity has started the named Activity since the last call; other starts (such
     * as a permission request) are passed over.
     */
    public static boolean started(Activity activity, String className) {
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(className)) return true;
        }
        return false;
    }

    /** The texts of the shown TextViews (buttons and fields included), top to bottom. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts, false);
        return texts;
    }

    /** The texts of the TextViews under a view that are not gone (a closed drawer's included). */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts, true);
        return texts;
    }

    private static void collect(View view, List<String> texts, boolean hiddenToo) {
        if (view.getVisibility() == View.GONE || (!hiddenToo && view.getVisibility() != View.VISIBLE)) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) texts.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts, hiddenToo);
        }
    }

    /** The device has a gallery app that answers the app's image picker. */
    public static void galleryInstalled() {
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "com.example.gallery";
        gallery.activityInfo.name = "Gallery";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(IntentFactory.imagePickerIntent(), gallery);
    }

    /**
     * The user taps the shown control, then "Attach photo" on the sheet it opens, with the camera allowed and a gallery
     * on the device, and the gallery hands back a picture of that name.
     */
    public static void attachPhoto(Activity form, View control, String name) throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        galleryInstalled();
        if (!(control.isShown() && control.getWidth() > 0 && control.getHeight() > 0)) throw new AssertionError("the control is not shown");
        control.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        if (!Taps.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), form.getString(R.string.attach_photo))) {
            throw new AssertionError("the sheet shows no Attach photo");
        }
        Intent gallery = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pickedPhoto(name))));
    }

    /** A small picture in the app's cache, as a file picker hands one back. */
    public static File pickedPhoto(String name) throws IOException {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked/" + name);
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return photo;
    }

    /** Draws the Activity's window into a PNG file. */
    public static void screenshot(Activity activity, File png) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Collects into words the first group ("null" when it matched nothing) of each line of OkHttp's log of the app's
     * calls that the pattern finds, until the returned handler is removed from OkHttp's logger.
     */
    public static Handler asked(String pattern, List<String> words) {
        Handler handler = new Handler() {
            @Override public void publish(LogRecord record) {
                Matcher asked = Pattern.compile(pattern).matcher(record.getMessage());
                if (asked.find()) words.add(String.valueOf(asked.group(1)));
            }
            @Override public void flush() { }
            @Override public void close() { }
        };
        Logger.getLogger("okhttp3.OkHttpClient").addHandler(handler);
        return handler;
    }

    /**
     * Holds on its way, as a slow network does, each of the app's calls whose line in OkHttp's log the pattern matches,
     * until slow opens (20 s at most); none is held once the returned handler is removed from OkHttp's logger.
     */
    public static Handler held(String pattern, CountDownLatch slow) {
        Handler handler = new Handler() {
            @Override public void publish(LogRecord record) {
                if (record.getMessage().matches(pattern)) {
                    try { slow.await(20, TimeUnit.SECONDS); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
                }
            }
            @Override public void flush() { }
            @Override public void close() { }
        };
        Logger.getLogger("okhttp3.OkHttpClient").addHandler(handler);
        return handler;
    }

    /**
     * Fails, as a dropped connection does, each of the app's calls whose line in OkHttp's log the pattern matches, until
     * the returned handler is removed from OkHttp's logger; lost tells that one was.
     */
    public static Handler dropped(String pattern, AtomicBoolean lost) {
        Handler handler = new Handler() {
            @Override public void publish(LogRecord record) {
                if (record.getMessage().matches(pattern)) {
                    lost.set(true);
                    throw new UncheckedIOException(new IOException("connection dropped"));
                }
            }
            @Override public void flush() { }
            @Override public void close() { }
        };
        Logger.getLogger("okhttp3.OkHttpClient").addHandler(handler);
        return handler;
    }
}
