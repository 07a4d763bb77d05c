/*
 * Binds five view fields of CalendarFragment to their layout views by id when it is constructed
 * with the fragment and its root view, and clears them in unbind. CalendarFragment triggers the
 * binding from initViews through ButterKnife.bind. After unbind the fragment's view fields are
 * null, so no view-touching method may run until the fragment is bound again.
 */
package com.quaneto.common.app.calendar.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.p_v.flexiblecalendar.FlexibleCalendarView;
import com.quaneto.ui.view.offline.NoInternetView;
import com.sarcs.members.R;

/**
 * View binding for calendar fragment using Butterknife
 */
public class CalendarFragment_ViewBinding implements Unbinder {
    private CalendarFragment target;

    public CalendarFragment_ViewBinding(CalendarFragment target, View source) {
        this.target = target;

        // Each required lookup throws if the layout lacks the id or the view has another type; the
        // quoted field name goes into that error message.
        target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendarView'",
                FlexibleCalendarView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'",
                RecyclerView.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'",
                TextView.class);
        target.noInternetView = Utils.findRequiredViewAsType(source, R.id.no_internet, "field 'noInternetView'",
                NoInternetView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout,
                "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        CalendarFragment target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.calendarView = null;
        target.recyclerView = null;
        target.titleView = null;
        target.noInternetView = null;
        target.swipeRefreshLayout = null;
    }
}
