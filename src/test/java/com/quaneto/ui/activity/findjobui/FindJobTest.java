/*
 * Drives an organization's jobs feature on a 360dp by 640dp screen, with ShadowFirebaseInstanceId
 * and ShadowDeviceAccountManager installed. serve seeds the organization and two positions, and
 * each test adds its own. The job count on the shared server therefore grows over the run, and the
 * checks use relative counts or lower bounds. openJob signs in, opens the feature, checks the
 * list, refreshes it with pull, then searches and opens one job. The tests act on that job's
 * details and confirm each outcome through position, which reads the job back from the server as
 * the member.
 */
package com.quaneto.ui.activity.findjobui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaneto.flow.FindJobFlow;
import com.quaneto.host.Accounts;
import com.quaneto.host.Host;
import com.quaneto.host.HubScreens;
import com.quaneto.host.ShadowDeviceAccountManager;
import com.quaneto.host.ShadowFirebaseInstanceId;
import com.quaneto.host.Taps;
import com.sarcs.members.R;

import localserver.MembersServer;

import java.lang.reflect.Method;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * A member opens an organisation's jobs (hub FIND_A_JOB -> FindJobFragment, GET search
 * type 16), opens a job (GET positions/{id}), keeps it as a favourite and applies (POST
 * positions/{id}/apply); an application without a cover text is not sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {ShadowFirebaseInstanceId.class, ShadowDeviceAccountManager.class})
public class FindJobTest {

    // Shared by all tests, so positions added by one test stay on the server for the next.
    private static MembersServer server;
    private static String organizationId;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
        organizationId = server.addOrganization("{\"name\":\"Safari Logistics\",\"apps\":[{\"app\":\"FIND_A_JOB\"}]}");
        server.addPosition("{\"name\":\"Night guard\",\"organization\":{\"id\":\"" + organizationId + "\"}}");
        // The two seeded jobs plus each test's own make more than two rows, which openJob waits
        // for.
        server.addPosition("{\"name\":\"Gate keeper\",\"organization\":{\"id\":\"" + organizationId + "\"}}");
    }

    /**
     * Opens the jobs of the organisation as the member (the list fills the screen below the hub's
     * header, no "Clear" without a filter, a pull brings in a new job), searches the job's first
     * word and taps it; answers its details screen.
     */
    private static Activity openJob(Accounts.Person me, String title) throws Exception {
        Accounts.signIn(me);
        Activity jobs = HubScreens.openFeature(server, me, organizationId, new FindJobFlow(false));
        Host.await(jobs, () -> jobs(jobs) > 2);
        RecyclerView rows = jobs.findViewById(R.id.rv_find_job);
        // A visible third row with a height shows that the list fills the space below the hub's
        // header rather than a sliver.
        View third = rows.getChildAt(2);
        assertTrue(third != null && third.isShown() && third.getHeight() > 0);
        assertNull("no filter is set", HubScreens.find(jobs.getWindow().getDecorView(), "Clear"));
        // This is the count before the new job is added, and the pull must raise it by exactly
        // one: 3 shown becomes 4.
        int shown = jobs(jobs);
        server.addPosition("{\"name\":\"Dock loader\",\"organization\":{\"id\":\"" + organizationId + "\"}}");
        pull((ViewGroup) rows.getParent());
        Host.await(jobs, () -> jobs(jobs) == shown + 1);
        // Only the first word is typed, "Fleet" for "Fleet driver", so the await needs exactly one
        // match showing the full title.
        HubScreens.search(jobs, title.split(" ")[0]);
        Host.await(jobs, () -> jobs(jobs) == 1 && HubScreens.find(jobs.getWindow().getDecorView(), title) != null);
        HubScreens.tapRow(jobs, title);
        // HubScreens.leave hands over the activity the list started, which must be the job's
        // details.
        Activity details = HubScreens.leave(jobs);
        assertTrue(details instanceof JobDetailsActivity);
        return details;
    }

    @Test
    public void appliesForAFavouriteJob() throws Exception {
        // addPosition returns the new job's id, which position later uses to read its follows and
        // isApplied flags.
        String job = server.addPosition("{\"name\":\"Fleet driver\",\"description\":\"Long-haul routes\","
                + "\"location\":{\"formattedAddress\":\"Depot, Mombasa Road\"},\"organization\":{\"id\":\"" + organizationId + "\"}}");
        Accounts.Person me = Accounts.register(server, "j50.jo@example.org", "Jo", "Driver");
        Activity details = openJob(me, "Fleet driver");
        Host.await(details, () -> Host.texts(details).contains("Long-haul routes") && HubScreens.sized(details, "Depot, Mombasa Road"));

        details.findViewById(R.id.iv_favorite).performClick();
        // The favourite tap counts only once the server's follows flag for the job turns true.
        Host.await(details, () -> position(me, job).get("follows").getAsBoolean());
        details.findViewById(R.id.btn_action).performClick();
        // The apply form is started for a result, so it is built from that intent, and its result
        // code is checked after it finishes.
        ShadowActivity.IntentForResult form = shadowOf(details).getNextStartedActivityForResult();
        FindJobApplyActivity apply = Robolectric.buildActivity(FindJobApplyActivity.class, form.intent).setup().get();
        // Before anything is typed, the description field must be the one inside the
        // TextInputLayout and the title field must be hidden.
        assertTrue(apply.findViewById(R.id.et_offer_description) == ((TextInputLayout) apply.findViewById(R.id.til_offer_description)).getEditText()
                && !apply.findViewById(R.id.et_offer_title).isShown());
        ((EditText) apply.findViewById(R.id.et_offer_description)).setText("Ten years on the Mombasa road");
        ((EditText) apply.findViewById(R.id.etPhoneNumber)).setText("712345678");
        shadowOf(apply).clickMenuItem(R.id.menu_send);
        // The send involves a server request, so the test waits until the form finishes before
        // reading its result.
        Host.await(apply, apply::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(apply).getResultCode());
        assertTrue(position(me, job).get("isApplied").getAsBoolean());
        HubScreens.back();
    }

    @Test
    public void anApplicationWithoutCoverTextIsNotSent() throws Exception {
        String job = server.addPosition("{\"name\":\"Warehouse clerk\",\"organization\":{\"id\":\"" + organizationId + "\"}}");
        Accounts.Person me = Accounts.register(server, "j50.al@example.org", "Al", "Clerk");
        Activity details = openJob(me, "Warehouse clerk");
        details.findViewById(R.id.btn_action).performClick();
        ShadowActivity.IntentForResult form = shadowOf(details).getNextStartedActivityForResult();
        FindJobApplyActivity apply = Robolectric.buildActivity(FindJobApplyActivity.class, form.intent).setup().get();
        ((EditText) apply.findViewById(R.id.etPhoneNumber)).setText("712345678");
        // Without a description the form shows an error; nothing is awaited, so the check must
        // happen within the menu click.
        shadowOf(apply).clickMenuItem(R.id.menu_send);

        assertTrue(((TextInputLayout) apply.findViewById(R.id.til_offer_description)).isErrorEnabled());
        assertTrue(!apply.isFinishing() && !position(me, job).get("isApplied").getAsBoolean());
    }

    @Test
    public void aJobTypeListsJustThoseJobsUntilCleared() throws Exception {
        server.addPosition("{\"name\":\"Crane operator\",\"positionType\":\"FULL_TIME\",\"organization\":{\"id\":\"" + organizationId + "\"}}");
        server.addPosition("{\"name\":\"Relief cashier\",\"positionType\":\"PART_TIME\",\"organization\":{\"id\":\"" + organizationId + "\"}}");
        Accounts.Person me = Accounts.register(server, "j50.fay@example.org", "Fay", "Filter");
        Accounts.signIn(me);
        Activity jobs = HubScreens.openFeature(server, me, organizationId, new FindJobFlow(false));
        Host.await(jobs, () -> HubScreens.sized(jobs, "Crane operator") && HubScreens.sized(jobs, "Relief cashier"));

        // Full time ticked and saved: the full-time job alone, under "Job type (1)"; Part time ticked too: both jobs
        HubScreens.filter(jobs, R.string.position_full_time, R.id.menu_save);
        Host.await(jobs, () -> jobs(jobs) == 1 && HubScreens.sized(jobs, "Crane operator") && HubScreens.sized(jobs, "Job type (1)"));
        // Ticking Part time as well widens the filter, so both typed jobs are listed.
        HubScreens.filter(jobs, R.string.position_part_time, R.id.menu_save);
        Host.await(jobs, () -> jobs(jobs) == 2 && HubScreens.sized(jobs, "Crane operator") && HubScreens.sized(jobs, "Relief cashier"));

        // Clear lists every job again
        assertTrue(Taps.tap(jobs.getWindow().getDecorView(), "Clear"));
        // More than two jobs, because the seeded jobs and the other tests' jobs return once the
        // filter is cleared.
        Host.await(jobs, () -> jobs(jobs) > 2 && HubScreens.sized(jobs, "Relief cashier"));
    }

    /**
     * Pulls the list's top down past the refresh distance, as a finger does; the spinner then ends
     * its move into place, as the next frames would (this host draws none).
     */
    private static void pull(ViewGroup refresh) throws ReflectiveOperationException {
        // Every event shares one down time and one event time, and the gesture counts without any
        // real delay.
        long at = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f;
        // Each pair is an action and a y: down at 10, moves to 100 and 600, up at 600, a 590-pixel
        // drag at the list's middle x.
        for (float[] step : new float[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_MOVE, 600}, {MotionEvent.ACTION_UP, 600}}) {
            // obtain takes the down time, event time, action, x, y and meta state; each event is
            // recycled once dispatched.
            MotionEvent event = MotionEvent.obtain(at, at, (int) step[0], x, step[1], 0);
            refresh.dispatchTouchEvent(event);
            event.recycle();
        }
        // View.onAnimationEnd is not public, so reflection calls it on each child that has an
        // animation set, which ends the spinner's move at once.
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        for (int i = 0; i < refresh.getChildCount(); i++) {
            if (refresh.getChildAt(i).getAnimation() != null) end.invoke(refresh.getChildAt(i));
        }
    }

    private static int jobs(Activity jobs) {
        RecyclerView rows = jobs.findViewById(R.id.rv_find_job);
        // A list not yet inflated counts as zero jobs, so the awaits can poll before the screen
        // has it.
        return rows == null ? 0 : rows.getAdapter().getItemCount();
    }

    private static JsonObject position(Accounts.Person me, String id) {
        // Wrapping the checked IOException lets this method be called from the await conditions
        // without a throws clause.
        try {
            return JsonParser.parseString(Accounts.call(server, me, "GET", "positions/" + id, null)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
