/*
 * Shows a month calendar with an event list below it and passes user actions to an injected
 * EventListPresenter and the host CalendarActivity. The presenter pushes data back through
 * showCalendarEvents, which installs a per-day event provider on the calendar, and through
 * showEvents, which fills the list. A date click filters that provider for the chosen day, and a
 * month change asks the presenter for the new month. A reloadPending flag is set after an event is
 * opened or an add returns RESULT_OK, and it makes the next startListening call restart loading
 * once.
 */
package com.quaneto.common.app.calendar.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.p_v.flexiblecalendar.FlexibleCalendarView;
import com.p_v.flexiblecalendar.view.SquareCellView;
import com.p_v.flexiblecalendar.view.BaseCellView;
import com.quaneto.calendar.event.model.CalendarEvent;
import com.quaneto.calendar.event.presenter.EventListPresenter;
import com.quaneto.common.view.BaseFragment;
import com.quaneto.common.view.CustomLinearLayoutManager;
import com.quaneto.helpers.UiHelpers;
import com.quaneto.ui.view.offline.NoInternetView;
import com.sarcs.members.R;

import java.util.GregorianCalendar;
import java.util.List;

import org.joda.time.DateTime;

public class CalendarFragment
        extends BaseFragment<CalendarActivity>
        implements CalendarFragmentView,
        EventListAdapter.EventClickListener,
        FlexibleCalendarView.OnMonthChangeListener,
        FlexibleCalendarView.OnDateClickListener,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Swipe reload view
     */
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * No internet connection handler
     */
    NoInternetView noInternetView;
    /**
     * Calendar view should display a set of dates.
     */
    FlexibleCalendarView calendarView;
    /**
     * Events should display in recycler view
     */
    RecyclerView recyclerView;

    /**
     * Title
     */
    TextView titleView;

    /**
     * Event list presenter, injected through the event component
     */
    EventListPresenter eventListPresenter;
    /**
     * Adapter for the events shown below the calendar
     */
    EventListAdapter adapter;
    /**
     * Event data provider
     */
    private FlexibleCalendarView.EventDataProvider eventDataProvider;
    /**
     * Is the data on this view potentially out of date, and should be reloaded on resume?
     */
    private boolean reloadPending = false;

    /**
     * Build a fragment in a default way.
     */
    public static CalendarFragment newInstance() {
        return new CalendarFragment();
    }

    @Override
    public void showEvents(List<CalendarEvent> events) {
        adapter.setEvents(events);
        adapter.notifyDataSetChanged();
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Handle ui interactions for showing events on calendar
     */
    @Override
    public void showCalendarEvents(final List<CalendarEvent> events) {
        // The provider closes over this events list, so each later day lookup filters the list
        // from the most recent call; a new call replaces the provider.
        eventDataProvider = new FlexibleCalendarView.EventDataProvider() {
            @Override
            public List<? extends com.p_v.flexiblecalendar.entity.Event> getEventsForTheDay(int year, int month, int day) {
                GregorianCalendar calendar = new GregorianCalendar(year,
                        month, day);
                return EventListPresenter.filterEventsForDay(events, new DateTime(calendar));
            }
        };
        calendarView.setEventDataProvider(eventDataProvider);
        calendarView.refresh();
        // Re-runs the lookup for the selected date so the list under the calendar shows that day's
        // events from the new data instead of the previous ones.
        onDateClick(calendarView.getSelectedDateItem().getYear(), calendarView.getSelectedDateItem().getMonth(),
                calendarView.getSelectedDateItem().getDay());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showTitle(String title) {
        titleView.setText(title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_calendar;
    }

    @Override
    protected int getMenuId() {
        // Returns the add menu only while attached to a host whose canAddEvents is true; otherwise
        // it returns 0, which is the case for the default host.
        if (getActivity() != null && ((CalendarActivity) getActivity()).canAddEvents()) {
            return R.menu.menu_add;
        }
        return 0;
    }

    @Override
    protected void setupComponent(CalendarActivity activityComponent) {
        // The passed component is not used. Injection goes through the host's buildComponent,
        // which fills eventListPresenter and adapter.
        getBaseActivity()
                .buildComponent()
                .injectCalendarFragment(this);
    }

    @Override
    protected boolean handleMenuItem(MenuItem item) {
        if (item.getItemId() == R.id.menu_add) {
            // onActivityResult checks this same request code, so a successful add marks the data
            // for reload.
            startActivityForResult(getBaseActivity().createAddEventIntent(), getBaseActivity().getRequestCode());
            return true;
        }
        return false;
    }

    @Override
    protected void initViews(View v) {
        ButterKnife.bind(this, v);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setToolbarTitleRes(R.string.calendar);

        // Attaching before the refresh below lets the presenter deliver results to this view;
        // setupComponent must already have injected eventListPresenter and adapter.
        eventListPresenter.attachView(this);

        enableUpNavigation();

        calendarView.setCalendarView(new FlexibleCalendarView.CalendarView() {

            @Override
            public BaseCellView getCellView(int position, View convertView, ViewGroup container, int dateType) {
                // Reuses the recycled cell when the calendar passes one, and inflates a new cell
                // only when convertView is null.
                BaseCellView view = (BaseCellView) convertView;
                if (view == null) {
                    view = (BaseCellView) LayoutInflater.from(getActivity())
                            .inflate(R.layout.calendar_date_cell_view, null);
                }

                // Picks the text colour by date type: types 1 and 4 share the primary colour,
                // types 5 and 0 each use a theme colour, and every other type falls back to the
                // theme's reading colour.
                if (dateType == 5) {
                    ((BaseCellView) view).setTextColor(Color.parseColor(viewStyler.getTheme().getTextLight()));
                } else if (dateType == 0) {
                    ((BaseCellView) view).setTextColor(Color.parseColor(viewStyler.getTheme().getAccentBlue()));
                } else if (dateType == 1 || dateType == 4) {
                    ((BaseCellView) view).setTextColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    ((BaseCellView) view).setTextColor(Color.parseColor(viewStyler.getTheme().getTextReading()));
                }
                return view;
            }

            @Override
            public BaseCellView getWeekdayCellView(
                    int position,
                    View convertView, ViewGroup container) {
                BaseCellView cell = (BaseCellView) convertView;
                if (cell == null) {
                    cell = (SquareCellView) LayoutInflater.from(getActivity())
                            .inflate(R.layout.calendar_week_cell_view, null);
                    // The background is set only when a cell is first inflated; recycled cells
                    // keep the colour they already have.
                    cell.setBackgroundColor(Color.parseColor(viewStyler.getTheme().getPrimaryBg()));
                }
                return cell;
            }

            @Override
            public String getDayOfWeekDisplayValue(int i, String s) {
                // Shortens the day name to its first character, so "Monday" gives "M"; s must not
                // be empty.
                return String.valueOf(s.charAt(0));
            }

        });

        calendarView.setOnMonthChangeListener(this);
        calendarView.setOnDateClickListener(this);
        calendarView.setBackgroundColor(Color.parseColor(viewStyler.getTheme().getPrimaryBg()));

        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(UiHelpers.createThemedDivider(getActivity()));
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        // Loading starts only after the adapter and listeners are in place, so results that arrive
        // through showEvents find them ready.
        eventListPresenter.refresh();
        recyclerView.setNestedScrollingEnabled(false);
        calendarView.goToCurrentDay();
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void saveState(Bundle outState) {

    }

    @Override
    protected void clearViews() {
        eventListPresenter.detachView();
    }

    @Override
    protected void stopListening() {
        eventListPresenter.onPause();
    }

    @Override
    protected void startListening() {
        eventListPresenter.onResume();
        // Only the first resume after an add or an opened event calls start, because the flag is
        // cleared here; later resumes only call onResume.
        if (reloadPending) {
            eventListPresenter.start();
            reloadPending = false;
        }
    }

    @Override
    public void showError(Throwable throwable) {
        // Also ends the refresh indicator, so a failed pull-to-refresh doesn't keep spinning.
        noInternetView.handleError(throwable);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the host's own request code flags a reload, and the reload
        // runs on the next startListening rather than here.
        if (resultCode == Activity.RESULT_OK
                && requestCode == getBaseActivity().getRequestCode()) {
            reloadPending = true;
        }
    }

    @Override
    public void onEventClick(CalendarEvent event) {
        getBaseActivity().openUrl(event.getId());
        // Flags a reload so that loading restarts when the fragment next resumes after the opened
        // event.
        reloadPending = true;
    }

    @Override
    public void onDateClick(int year, int month, int day) {
        // Until the first showCalendarEvents call there is no provider, so a date click is
        // ignored. The raw List cast lets the provider's wildcard-typed list go to showEvents.
        if (eventDataProvider != null) {
            showEvents((List) eventDataProvider.getEventsForTheDay(year, month, day));
        }
    }

    @Override
    public void onMonthChange(int year, int month, int day) {
        // Normalises to the first day of the reported month: a change reported on day 17 is sent
        // to the presenter as day 1 of that month.
        GregorianCalendar calendar = new GregorianCalendar(year, month, 1);
        eventListPresenter.onDateChanged(calendar.getTime());
    }

    @Override
    public void onRefresh() {
        eventListPresenter.start();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Applies the theme styler to every child of the fragment's root view once the view
        // exists.
        viewStyler.styleChildren((ViewGroup) view);
    }
}
