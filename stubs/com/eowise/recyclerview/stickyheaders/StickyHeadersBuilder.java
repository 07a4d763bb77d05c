// Stand-in for recyclerview-stickyheaders' StickyHeadersBuilder (com.eowise:recyclerview-stickyheaders;
// only a pre-AndroidX build is served). Collects the list's adapter, the RecyclerView and the header
// adapter and builds the decoration that draws the headers.
package com.eowise.recyclerview.stickyheaders;

import androidx.recyclerview.widget.RecyclerView;

public class StickyHeadersBuilder {
    private RecyclerView.Adapter<?> adapter;
    private RecyclerView recyclerView;
    private StickyHeadersAdapter<?> headersAdapter;

    public StickyHeadersBuilder setAdapter(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
        return this;
    }

    public StickyHeadersBuilder setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        return this;
    }

    public StickyHeadersBuilder setStickyHeadersAdapter(StickyHeadersAdapter<?> headersAdapter) {
        this.headersAdapter = headersAdapter;
        return this;
    }

    public StickyHeadersItemDecoration build() {
        if (adapter == null || recyclerView == null || headersAdapter == null) {
            throw new IllegalStateException("Adapter, RecyclerView and StickyHeadersAdapter must be set");
        }
        return new StickyHeadersItemDecoration(adapter, recyclerView, headersAdapter);
    }
}
