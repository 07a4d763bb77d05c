package com.quaneto.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;

import androidx.core.view.MenuItemCompat;

import com.sarcs.members.R;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

/**
 * A SearchView that sends each query change as a QueryEvent into a subject, which callers read
 * through a 500 ms debounced observable. The close button, expand and collapse all send an empty
 * query. The close button also clears the text, drops focus and asks the optional Refreshable to
 * refresh.
 */
public class SearchView extends androidx.appcompat.widget.SearchView
        implements androidx.appcompat.widget.SearchView.OnQueryTextListener,
                   MenuItemCompat.OnActionExpandListener {
    /**
     * A PublishSubject passes on events only to current subscribers, so queries typed before
     * subscribing are lost.
     */
    io.reactivex.subjects.PublishSubject<QueryEvent> searchSubject = io.reactivex.subjects.PublishSubject.create();


    Refreshable iMenu;

    public SearchView(Context context) {
        super(context);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchView(Context context, AttributeSet attrs,
                      int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Observable<SearchView.QueryEvent> getSearchObservable() {
        // Each call builds a new debounced chain on the shared subject. Example: "a", "ab" and
        // "abc" typed within 500 ms deliver only "abc", 500 ms after the last key.
        return searchSubject.debounce(500, TimeUnit.MILLISECONDS);
    }

    public Refreshable getiMenu() {
        return iMenu;
    }

    public void setiMenu(Refreshable iMenu) {
        this.iMenu = iMenu;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // R.id.search_close_btn only exists once the widget's layout is inflated, so the listener
        // is set here. Each attach sets it again.
        findViewById(R.id.search_close_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty event goes out first, so subscribers reset even though setQuery passes
                // false and does not submit.
                searchSubject.onNext(new QueryEvent(""));
                setQuery("", false);
                clearFocus();
                if (iMenu != null)
                    iMenu.refresh();
            }
        });
        // This view is its own listener, so onQueryTextChange feeds the subject.
        setOnQueryTextListener(this);
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returning false keeps the default handling, such as suggestions.
        searchSubject.onNext(new QueryEvent(newText));
        return false;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        searchSubject.onNext(new QueryEvent(""));
        return true;
    }

    /**
     * Returning true lets the menu item expand. Collapse returns true as well.
     */
    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        searchSubject.onNext(new QueryEvent(""));
        return true;
    }

    /**
     * A non-static inner class, so an event can only be created from a SearchView instance.
     */
    public class QueryEvent {
        private String query;

        public String getQuery() {
            return query;
        }

        public QueryEvent(String query) {
            this.query = query;
        }
    }
}
