package com.quaneto.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaneto.orm.feed.Organization;
import com.quaneto.tabs.model.TabItem;
import com.quaneto.ui.activity.organization.OrganizationFeaturesActivity;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.JsonUtils;

import localserver.MembersServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

/**
 * Steps a user takes through an organisation's hub: open the organisation, tap one of its tiles
 * (from its apps), tap a row of a list, follow the screen the program starts.
 */
public final class HubScreens {

    private HubScreens() {
    }

    /**
     * Opens the organisation's feature screen as its hub tile does (OrganizationActivity.onSelect:
     * the tile's flow carries the organisation the hub read from the server).
     */
    public static Activity openFeature(MembersServer server, Accounts.Person as, String organizationId, TabItem flow)
            throws IOException {
        Organization organization = JsonUtils.gson.fromJson(
                Accounts.call(server, as, "GET", "organizations/" + organizationId, null), Organization.class);
        flow.setPayload(organization);
        return Robolectric.buildActivity(OrganizationFeaturesActivity.class,
                IntentFactory.organizationFeaturesIntent(RuntimeEnvironment.getApplication(), flow, organization)).setup().get();
    }

    /** Taps the list row (RecyclerView child) that shows the text. */
    public static void tapRow(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) throw new AssertionError("no row shows " + text + ": " + Host.texts(activity));
        while (!(view.getParent() instanceof RecyclerView)) {
            ViewParent parent = view.getParent();
            if (!(parent instanceof View)) throw new AssertionError(text + " is not in a list");
            view = (View) parent;
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Builds the Activity the given one started last (other starts, such as permission requests, passed over). */
    public static Activity next(Activity from) throws ClassNotFoundException {
        for (Intent intent; (intent = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && !intent.getComponent().getClassName().startsWith("android")) {
                return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
                        intent).setup().get();
            }
        }
        throw new AssertionError(from.getClass().getSimpleName() + " started nothing; it shows " + Host.texts(from));
    }

    /** Awaits the Activity of that class that the given one starts (other starts passed over) and builds it. */
    public static <T extends Activity> T opened(Activity from, Class<T> type) {
        Intent[] started = new Intent[1];
        Host.await(from, () -> {
            for (Intent intent; started[0] == null && (intent = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) started[0] = intent;
            }
            return started[0] != null;
        });
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /** Whether a shown TextView with a size shows exactly that text. */
    public static boolean sized(Activity activity, String text) {
        TextView view = find(activity.getWindow().getDecorView(), text);
        return view != null && view.getWidth() > 0 && view.getHeight() > 0;
    }

    /** The shown TextView with exactly that text, or null. */
    public static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
