package com.quaneto.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.view.menu.MenuView;
import androidx.appcompat.widget.ActionMenuView;
import androidx.recyclerview.widget.RecyclerView;

import com.quaneto.orm.feed.Organization;
import com.quaneto.tabs.model.TabItem;
import com.quaneto.ui.activity.organization.OrganizationFeaturesActivity;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.JsonUtils;
import com.sarcs.members.R;

import localserver.MembersServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Steps a user takes through an organisation's hub: open the organisation, tap one of its tiles
 * (from its apps), tap a row of a list, follow the screen the program starts.
 */
public final class HubScreens {

    /** The hub last opened, to leave and come back to as a device does. */
    private static ActivityController<OrganizationFeaturesActivity> hub;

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
        hub = Robolectric.buildActivity(OrganizationFeaturesActivity.class,
                IntentFactory.organizationFeaturesIntent(RuntimeEnvironment.getApplication(), flow, organization)).setup();
        return hub.get();
    }

    /** The user leaves the hub last opened for the screen it started: the hub pauses and stops behind it. */
    public static Activity leave(Activity from) throws ClassNotFoundException {
        if (hub.get() != from) throw new AssertionError("not the hub last opened");
        hub.pause();
        Activity next = next(from);
        hub.stop();
        return next;
    }

    /**
     * Opens the list's filter from its bar, taps the filter's shown control of that word and confirms
     * it with the bar item of that id, the list paused and stopped meanwhile; the list gets the
     * filter's result and comes back.
     */
    public static void filter(Activity list, int word, int confirm) throws Exception {
        tapItem(list, R.id.menu_filter);
        Activity filter = leave(list);
        String control = filter.getString(word);
        Host.await(filter, () -> sized(filter, control));
        find(filter.getWindow().getDecorView(), control).performClick();
        tapItem(filter, confirm);
        shadowOf(list).receiveResult(filter.getIntent(), shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        back();
    }

    /** The user goes back from the hub last opened: it pauses, stops and is destroyed. */
    public static void closed() {
        hub.pause().stop().destroy();
    }

    /** The user comes back to the hub last opened: it restarts and resumes. */
    public static void back() {
        hub.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps the action bar item of that id as shown (an item view with a size), or else its row in
     * the menu that the bar's shown overflow button opens.
     */
    public static void tapItem(Activity activity, int id) {
        View item = shownItem(activity, id);
        if (item == null) throw new AssertionError("no shown item " + activity.getResources().getResourceEntryName(id));
        if (item.getParent() instanceof AdapterView) {
            AdapterView<?> rows = (AdapterView<?>) item.getParent();
            int at = rows.getPositionForView(item);
            rows.performItemClick(item, at, rows.getItemIdAtPosition(at));
        } else {
            item.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the action bar shows the item of that id, on the bar or in the menu its overflow button opens (left open). */
    public static boolean showsItem(Activity activity, int id) {
        return shownItem(activity, id) != null;
    }

    private static View shownItem(Activity activity, int id) {
        View item = null;
        // The bar and the overflow's menu lay their items out on a later frame, and a screen may
        // remake its menu (one that loads shows none meanwhile): look again, opening the overflow
        // anew, for up to 10 s.
        long end = System.nanoTime() + Duration.ofSeconds(10).toNanos();
        for (int frame = 0; System.nanoTime() < end && item == null; frame++) {
            item = item(activity.getWindow().getDecorView(), id);
            for (View window : ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews()) {
                if (item == null && window.getClass().getName().startsWith("android.widget.PopupWindow")) item = item(window, id);
            }
            View more = item == null && frame % 20 == 0 ? overflow(activity.getWindow().getDecorView()) : null;
            if (more != null) more.performClick();
            if (item == null) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        return item;
    }

    /** The word the shown item of that id on the bar shows. */
    public static String word(Toolbar bar, int id) {
        View item = item(bar, id);
        if (item == null) throw new AssertionError("no shown item " + bar.getResources().getResourceEntryName(id));
        return ((TextView) item).getText().toString();
    }

    /** The one bar (Toolbar) shown; an AssertionError if there are more or none. */
    public static Toolbar bar(Activity activity) {
        List<Toolbar> bars = new ArrayList<>();
        bars(activity.getWindow().getDecorView(), bars);
        if (bars.size() != 1) throw new AssertionError(bars.size() + " bars shown");
        return bars.get(0);
    }

    private static void bars(View view, List<Toolbar> found) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof Toolbar && view.getWidth() > 0 && view.getHeight() > 0) found.add((Toolbar) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) bars(((ViewGroup) view).getChildAt(i), found);
        }
    }

    /** The shown overflow button of the action bar, or null. */
    private static View overflow(View view) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view.getLayoutParams() instanceof ActionMenuView.LayoutParams
                && ((ActionMenuView.LayoutParams) view.getLayoutParams()).isOverflowButton) {
            return view.getWidth() > 0 && view.getHeight() > 0 ? view : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = overflow(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the shown search item and types the words into the search field it opens. */
    public static void search(Activity activity, String words) {
        tapItem(activity, R.id.menu_searchview);
        ((TextView) activity.findViewById(R.id.toolbar).findViewById(R.id.search_src_text)).setText(words);
    }

    private static View item(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof MenuView.ItemView && ((MenuView.ItemView) view).getItemData().getItemId() == id) {
            return view.getWidth() > 0 && view.getHeight() > 0 ? view : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = item(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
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

    /** Scrolls the view's page until the view is on screen; whether it then shows whole, with a size. */
    public static boolean scrolledTo(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        Rect shown = new Rect();
        return view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight() && shown.height() > 0;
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
