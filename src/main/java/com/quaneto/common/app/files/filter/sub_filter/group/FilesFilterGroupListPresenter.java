/*
 * Loads groups page by page for the picker, marks those already chosen and pushes the growing list
 * to the view. start and onSearch always lead to loadPage, and loadMore does so only while hasMore
 * is set. loadPage cancels any request still in flight and asks for the next page, starting from
 * the current list size, so the groups list doubles as the paging cursor. release disposes both
 * the pending request and the subscription.
 */
package com.quaneto.common.app.files.filter.sub_filter.group;

import com.quaneto.usecase.ResultConsumer;
import com.quaneto.k.owners.Member;
import com.quaneto.k.z.service.request.FetchItemsTask;
import com.quaneto.files.filter.FilesPresenter;
import com.quaneto.files.filter.FilterView;
import com.quaneto.helpers.Logger;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class FilesFilterGroupListPresenter extends FilesPresenter<Member> {

    private final FilterView<Member> view;
    private final List<Member> selected;
    private FetchItemsTask repository;
    private Disposable disposable;
    private List<Member> groups = new ArrayList<>();
    private String keyword;
    private boolean hasMore;

    public FilesFilterGroupListPresenter(FilterView<Member> view, List<Member> selected, FetchItemsTask repository) {
        super(view);
        this.view = view;
        this.selected = selected;
        this.repository = repository;
        subscribe();
    }

    private void loadPage() {
        // Dropping the previous request keeps a stale page, such as one for an old keyword, from
        // being appended after a newer one.
        if (disposable != null) {
            disposable.dispose();
        }
        view.setLoadingVisible(true);
        // The offset is the number of groups already held and 25 is the page size, so after two
        // full pages the next call starts at 50.
        repository.configure("", groups.size(), 25, "", keyword);
        disposable = repository.execute(new ResultConsumer<List<Member>>() {
            @Override
            public void onNext(List<Member> result) {
                // a full page means more groups may follow
                hasMore = result.size() < 25 ? false : true;
                // Marking happens before the page joins groups, so already chosen groups show as
                // active the first time they are drawn.
                markSelected(result);
                groups.addAll(result);
                view.showItems(groups);
                updateClearButton();
                view.setScrollEnabled(hasMore);
                view.setLoadingVisible(false);
            }

            @Override
            public void onError(Throwable throwable) {
                Logger.logDebug(FilesFilterGroupListPresenter.class.getSimpleName() + throwable.getMessage());
                view.setLoadingVisible(false);
            }
        });
    }

    @Override
    public void release() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    @Override
    public void applySelection() {
        view.setSelectedItems(view.getSelectedItems());
    }

    @Override
    public void start() {
        loadPage();
    }

    @Override
    public void loadMore() {
        if (hasMore) {
            loadPage();
        }
    }

    private void markSelected(List<Member> items) {
        for (int i = 0; i < items.size(); i++) {
            if (selected.contains(items.get(i))) {
                items.get(i).setActive(true);
            }
        }
    }

    @Override
    public void onSearch(String text) {
        keyword = text;
        // A fresh list restarts the offset at zero for the new keyword.
        groups = new ArrayList<>();
        start();
    }
}
