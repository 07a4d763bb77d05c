/*
 * Drives company registration from an organization hub with the COMPANY_REGISTRATION app, against
 * a local server. openForm signs the member in, builds the hub from the organization fetched from
 * the server, clicks its registration button and builds whatever activity that click started.
 * Tests then call the form web view's client directly as if the page had navigated, or set a
 * result on the page's interOp JavaScript interface, and check the server's enrollments, the hub's
 * fragments or the script loaded back into the page.
 */
package com.quaneto.ui.fragment.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaneto.flow.CompanyRegistrationFlow;
import com.quaneto.host.Accounts;
import com.quaneto.host.Host;
import com.quaneto.host.Taps;
import com.quaneto.model.entities.JsResultHandler;
import com.quaneto.orm.feed.Organization;
import com.quaneto.ui.activity.organization.OrganizationFeaturesActivity;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.JsonUtils;
import com.sarcs.members.R;

import localserver.MembersServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;

/**
 * A member registers a company with an organization: the hub's registration app shows the intro,
 * its button opens the web form, and the form's submission (the page navigating with its form
 * data) enrols the company; the hub then shows the registration as submitted. A picture the form
 * asks for is attached from the gallery, uploaded, and its address handed back to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterCompanyTest {

    private static MembersServer server;
    private static String organizationId;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serve();
        // Only the COMPANY_REGISTRATION app is enabled, so the hub opens straight into
        // registration.
        organizationId = server.addOrganization("{\"name\":\"Business Council\",\"apps\":[{\"app\":\"COMPANY_REGISTRATION\"}]}");
    }

    @Test
    public void submittingTheFormRegistersTheCompany() throws Exception {
        Accounts.Person me = Accounts.register(server, "j48.cara@example.org", "Cara", "Company");
        Activity form = openForm(me);
        // The JSON is URL-encoded twice before it becomes the form parameter of the address below.
        String data = URLEncoder.encode(URLEncoder.encode("{\"companyName\":\"Cara Bakery Ltd\",\"industry\":\"Food\"}", "UTF-8"), "UTF-8");
        // Calls the client directly, as if the page navigated to a registration-form address
        // carrying form data.
        webView(form).getWebViewClient().shouldOverrideUrlLoading(webView(form), "https://members.example/registration-form/?form=" + data);
        Host.await(form, form::isFinishing);

        // Reads the organization as Cara and takes its first enrollment.
        JsonObject enrollment = JsonParser.parseString(Accounts.call(server, me, "GET", "organizations/" + organizationId, null))
                .getAsJsonObject().getAsJsonArray("enrollments").get(0).getAsJsonObject();
        assertEquals("Cara Bakery Ltd", enrollment.getAsJsonObject("formData").get("companyName").getAsString());
        Activity hub = openHub(me);
        // The hub's fragments are searched through every child manager, since the submitted screen
        // can be nested.
        Host.await(hub, () -> shows(((androidx.fragment.app.FragmentActivity) hub).getSupportFragmentManager(), RegistrationSubmittingFragment.class));
        assertFalse(shows(((androidx.fragment.app.FragmentActivity) hub).getSupportFragmentManager(), RegistrationIntroFragment.class));
    }

    @Test
    public void leavingTheFormWithoutItsDataSendsNothing() throws Exception {
        Accounts.Person me = Accounts.register(server, "j48.lou@example.org", "Lou", "Later");
        Activity form = openForm(me);
        // A registration-form address without a form parameter.
        webView(form).getWebViewClient().shouldOverrideUrlLoading(webView(form), "https://members.example/registration-form/help");
        Host.await(form, () -> true);
        // The form stays open and no enrollment is made.
        assertFalse(form.isFinishing());
        assertEquals(0, JsonParser.parseString(Accounts.call(server, me, "GET", "organizations/" + organizationId, null))
                .getAsJsonObject().getAsJsonArray("enrollments").size());
    }

    @Test
    public void aPictureAttachedForTheFormIsUploadedAndHandedToThePage() throws Exception {
        Accounts.Person me = Accounts.register(server, "j48.pia@example.org", "Pia", "Picture");
        Activity form = openForm(me);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Host.galleryInstalled();
        // the page's picture field asks for a picture through its interOp bridge
        ((JsResultHandler) shadowOf(webView(form)).getJavascriptInterface("interOp")).setResult("{\"type\":\"image\",\"key\":\"logo\"}");
        // Runs the main looper so the dialog the request opens is showing before it is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Taps.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), form.getString(R.string.attach_photo)));
        // The intent started for a result is the gallery picker; it is handed back to
        // receiveResult so the result matches that request.
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        // RESULT_OK with the picked file's URI.
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(Host.pickedPhoto("logo.png"))));
        // once uploaded, the picture's address goes back to the page's field
        Host.await(form, () -> String.valueOf(shadowOf(webView(form)).getLastLoadedUrl()).startsWith("javascript:window.storeAndShow("));
        // The script carries the logo key and an https value, the address of the uploaded picture.
        assertTrue(shadowOf(webView(form)).getLastLoadedUrl().contains("\"key\":\"logo\",\"value\":\"https://"));
    }

    /**
     * Depth-first over the manager's fragments and their child managers; true on the first
     * instance of type, false when none is found.
     */
    private static boolean shows(androidx.fragment.app.FragmentManager fragments, Class<?> type) {
        for (androidx.fragment.app.Fragment fragment : fragments.getFragments()) {
            if (type.isInstance(fragment) || shows(fragment.getChildFragmentManager(), type)) return true;
        }
        return false;
    }

    /**
     * Builds the hub from the organization as the server returns it to this member, parsed with
     * the app's own gson.
     */
    private static Activity openHub(Accounts.Person me) throws Exception {
        Organization organization = JsonUtils.gson.fromJson(
                Accounts.call(server, me, "GET", "organizations/" + organizationId, null), Organization.class);
        return Robolectric.buildActivity(OrganizationFeaturesActivity.class, IntentFactory.organizationFeaturesIntent(
                RuntimeEnvironment.getApplication(), new CompanyRegistrationFlow(false), organization)).setup().get();
    }

    /**
     * Signs in first, so the hub and the form make their requests as this member.
     */
    private static Activity openForm(Accounts.Person me) throws Exception {
        Accounts.signIn(me);
        Activity hub = openHub(me);
        // The button may appear only after the hub loads, so the click waits for it.
        Host.await(hub, () -> hub.findViewById(R.id.btnRegistration) != null);
        hub.findViewById(R.id.btnRegistration).performClick();
        Intent open = shadowOf(hub).getNextStartedActivity();
        // The form's class is resolved from the intent's component and built with that same
        // intent, so its extras reach it.
        return Robolectric.buildActivity(Class.forName(open.getComponent().getClassName()).asSubclass(Activity.class), open).setup().get();
    }

    private static WebView webView(Activity form) {
        return form.findViewById(R.id.wvRegistrationForm);
    }
}
