/*
 * Turns a SearchView's text edits into an Observable: each edit is emitted, and submitting the
 * query completes the stream.
 */
package com.quaneto.common.view;

import androidx.appcompat.widget.SearchView;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class SearchObservables {
    public static Observable<String> observeQuery(SearchView searchView) {
        // A PublishSubject replays nothing, so subscribers see only edits made after they
        // subscribe.
        final PublishSubject<String> subject = PublishSubject.create();
        // Replaces any query listener already on the view.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false lets the SearchView run its default submit action; the completed
                // subject ignores later edits.
                subject.onComplete();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                subject.onNext(newText);
                return true;
            }
        });
        return subject;
    }
}
