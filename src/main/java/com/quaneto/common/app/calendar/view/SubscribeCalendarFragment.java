/*
 * Shows instructions for subscribing to the calendar, with help links for several calendar apps, a
 * copy-link button and a contact-support line. Taps arrive through the view binding. They go
 * either to the injected ClipboardPresenter, which reports back through showCopiedMessage, or to
 * the host's openUrl with a help URL taken from string resources. The presenter is injected in
 * setupComponent, attached and created in initData, resumed and paused with listening, and
 * detached in clearViews.
 */
package com.quaneto.common.app.calendar.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.quaneto.calendar.event.presenter.ClipboardPresenter;
import com.quaneto.common.view.BaseFragment;
import com.quaneto.utils.ThemeAttrUtils;
import com.sarcs.members.R;

/**
 * Calendar subscribe screen implementation
 */
public class SubscribeCalendarFragment
        extends BaseFragment<SubscribeCalendarActivity>
        implements SubscribeCalendarFragmentView {

    ClipboardPresenter clipboardPresenter;

    View textOne;
    View textTwo;
    TextView contactSupportTextView;

    /**
     * Build a fragment in a default way.
     */
    public static SubscribeCalendarFragment newInstance() {
        // Sets an empty argument bundle; nothing here reads from it.
        Bundle args = new Bundle();
        SubscribeCalendarFragment fragment = new SubscribeCalendarFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_calendar_subscribe;
    }

    @Override
    protected int getMenuId() {
        return 0;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setToolbarTitleRes(R.string.subscribe_to_calendar);
        enableUpNavigation();

        // Attaches the view before onCreate so the presenter already has its view when it starts.
        clipboardPresenter.attachView(this);
        clipboardPresenter.onCreate();

        // Both card views must have a GradientDrawable background, or the cast in applyCardStyle
        // throws.
        applyCardStyle(textOne);
        applyCardStyle(textTwo);

        contactSupportTextView.setText(buildContactSupportText(getContext()));
        // LinkMovementMethod makes the mail link in the parsed text respond to taps.
        contactSupportTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void saveState(Bundle outState) {

    }

    @Override
    protected boolean handleMenuItem(MenuItem item) {
        return false;
    }

    @Override
    protected void clearViews() {
        clipboardPresenter.detachView();
    }

    @Override
    protected void startListening() {
        clipboardPresenter.onResume();
    }

    @Override
    protected void stopListening() {
        clipboardPresenter.onPause();
    }

    void copyLink() {
        clipboardPresenter.copyToClipboard();
    }

    void openIcalUrl() {
        getBaseActivity().openUrl(getString(R.string.ical_help_url));
    }

    protected void openGoogleUrl() {
        getBaseActivity().openUrl(getString(R.string.google_calendar_help_url));
    }

    void openOutlookUrl() {
        getBaseActivity().openUrl(getString(R.string.outlook_help_url));
    }

    private void applyCardStyle(View view) {
        GradientDrawable background = (GradientDrawable) view.getBackground();
        // Recolours the view's background drawable with the theme's secondary background fill and
        // a 2-pixel border in the primary colour.
        background.setColor(ThemeAttrUtils.getThemeAttrValue(getContext(), R.attr.backgroundSecondary));
        background.setStroke(2, ThemeAttrUtils.getThemeAttrValue(getContext(), R.attr.colorPrimary));
    }

    @Override
    protected void setupComponent(SubscribeCalendarActivity activityComponent) {
        activityComponent.buildComponent().injectSubscribeCalendarFragment(this);
    }

    @Override
    protected void initViews(View v) {
        ButterKnife.bind(this, v);
    }

    @Override
    public void showCopiedMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    public static Spanned buildContactSupportText(Context context) {
        // Formats the mail link resource from the support email and its label, inserts that link
        // into the calendar_contact_support text, and parses the result as HTML so the link
        // becomes an anchor.
        String link = context.getString(R.string.mail_to_link,
                context.getString(R.string.support_email),
                context.getString(R.string.contact_support));
        String text = context.getString(R.string.calendar_contact_support, link);
        return Html.fromHtml(text);
    }
}
