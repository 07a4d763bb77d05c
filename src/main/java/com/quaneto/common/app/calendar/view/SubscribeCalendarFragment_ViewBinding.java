/*
 * Binds SubscribeCalendarFragment's two card views and support text view by id, and wires four
 * clickable views to copyLink and to the fragment's three help-link methods. The clickable views
 * are kept in fields so that unbind can remove their listeners after it nulls the fragment's
 * fields. The fragment's ButterKnife.bind call in initViews runs this constructor, and a binding
 * can be unbound only once.
 */
package com.quaneto.common.app.calendar.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sarcs.members.R;

/**
 * View binding for subscribe calendar fragment using Butterknife
 */
public class SubscribeCalendarFragment_ViewBinding implements Unbinder {
    private SubscribeCalendarFragment target;
    private View googleCalendarView;
    private View outlookView;
    private View icalView;
    private View copyLinkView;

    public SubscribeCalendarFragment_ViewBinding(final SubscribeCalendarFragment target, View source) {
        this.target = target;

        // Required lookups throw with the quoted name if the layout lacks the id.
        target.textOne = Utils.findRequiredView(source, R.id.calendar_subscribe_text_one, "field 'textOne'");
        target.textTwo = Utils.findRequiredView(source, R.id.calendar_subscribe_text_two, "field 'textTwo'");
        target.contactSupportTextView = Utils.findRequiredViewAsType(source, R.id.calendar_subscribe_contact_support,
                "field 'contactSupportTextView'", TextView.class);

        // One local is reused for each clickable view, and each view is stored in its own field
        // before the next lookup overwrites the local.
        View view;
        view = Utils.findRequiredView(source, R.id.ll_google_calendar, "method 'openGoogleUrl'");
        googleCalendarView = view;
        // DebouncingOnClickListener is Butterknife's guard against handling a rapid second tap
        // right after the first.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.openGoogleUrl();
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_outlook, "method 'openOutlookUrl'");
        outlookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.openOutlookUrl();
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_ical, "method 'openIcalUrl'");
        icalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.openIcalUrl();
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_copy_link, "method 'copyLink'");
        copyLinkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.copyLink();
            }
        });
    }

    @Override
    public void unbind() {
        SubscribeCalendarFragment target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.textOne = null;
        target.textTwo = null;
        target.contactSupportTextView = null;

        // Removing each listener drops its reference to the fragment, so these views no longer
        // call into it after unbind.
        googleCalendarView.setOnClickListener(null);
        googleCalendarView = null;
        outlookView.setOnClickListener(null);
        outlookView = null;
        icalView.setOnClickListener(null);
        icalView = null;
        copyLinkView.setOnClickListener(null);
        copyLinkView = null;
    }
}
