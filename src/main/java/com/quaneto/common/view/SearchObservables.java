package com.quaneto.common.view;

import androidx.appcompat.widget.SearchView;

import g.b.q;
import g.b.q0.b_2;

public class SearchObservables {
    public static q<String> observeQuery(SearchView searchView) {
        final b_2<String> subject = b_2.b();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submit completes the stream instead of emitting the query. Returning false
                // leaves the submit to SearchView's default handling.
                subject.onComplete();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every text change is emitted, including the empty string when the field is
                // cleared.
                subject.onNext(newText);
                return true;
            }
        });
        return subject;
    }
}
