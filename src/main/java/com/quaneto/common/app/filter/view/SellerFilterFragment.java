/*
 * Lets the user pick sellers from a searchable, paged list of organizations and returns the picks
 * to the calling activity. onCreate builds a SellerFilterPresenter from the fragment arguments and
 * the app component and asks it for the first page. onCreateView then finds and wires the views.
 * The presenter pushes pages through showList, loading state through setLoading, and clear-button
 * visibility. Search text, paging, row taps, the clear button and the apply item go back to the
 * presenter. Apply ends in finishWithSellers, which sets RESULT_OK with the sellers and finishes
 * the host activity.
 */
package com.quaneto.common.app.filter.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaneto.common.view.recyclerview.EmptyRecyclerView;
import com.quaneto.filter.presenter.SellerFilterPresenter;
import com.quaneto.helpers.UiHelpers;
import com.quaneto.enums.FeedType;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.organization.Organization;
import com.quaneto.organization.OrganizationService;
import com.quaneto.ui.fragment.ScreenType;
import com.quaneto.ui.fragment.SearchableListFragment;
import com.sarcs.members.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SellerFilterFragment extends SearchableListFragment implements SellerFilterView,
        View.OnClickListener, OrganizationFilterAdapter.OnSelectionChangedListener,
        EmptyRecyclerView.ScrollStatusListener {

    protected Button clearAllButton;
    protected TextView hintView;
    protected EmptyRecyclerView recyclerView;

    protected OrganizationFilterAdapter adapter;
    /**
     * Lives from onCreate to onDestroy, so it spans every view the fragment creates in between.
     */
    private SellerFilterPresenter presenter;

    @Override
    protected int getSearchMenuResId() {
        return R.menu.menu_search_apply;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_filter, container, false);
        setHasOptionsMenu(true);
        bindViews(view);
        setupViews();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with initPresenter in onCreate, so the presenter is released once per fragment
        // rather than once per view.
        presenter.dispose();
    }

    @Override
    protected void onSearchChanged() {
        presenter.setQuery(getSearchQuery());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        com.quaneto.utils.ViewUtils.applyStyle((ViewGroup) view);
    }

    @Override
    public void onSelectionChanged() {
        presenter.onSelectionChanged();
    }

    @Override
    public void clearSelection() {
        // Nothing is ticked before the first page is shown, so there is nothing to clear until then.
        if (adapter != null) adapter.clearAll();
    }

    @Override
    public ScreenType getScreenType() {
        return ScreenType.SELLER_FILTER;
    }

    @Override
    public void showList(List<Organization> list, Set<Organization> selected) {
        // The list is copied, so later changes to the caller's list do not reach the adapter; a
        // new adapter replaces the old one and keeps its selection (the given one at first).
        adapter = new OrganizationFilterAdapter(new ArrayList<>(list), adapter == null ? selected : adapter.getSelected());
        adapter.setOnSelectionChangedListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onPageChanged(int page) {

    }

    @Override
    public void onScrollEnd() {

    }

    @Override
    public void onLoadMore(int page) {
        // The page number is not passed on. The presenter is asked for more with no argument.
        presenter.onLoadMore();
    }

    @Override
    public void onLoadMore() {
        presenter.updateApplyState();
    }

    @Override
    public void setLoading(boolean loading) {
        if (loading) {
            recyclerView.setIScrollStatusListener(this);
            // getDimension returns pixels as a float, and the cast drops the fraction, so 48.75
            // becomes 48. The bottom padding leaves room below the last row while loading and is
            // reset to zero when loading ends.
            int progressSize = (int) this.getResources().getDimension(R.dimen.recycler_view_loading_indicator_padding);
            recyclerView.setPadding(0, 0, 0, progressSize);
        } else {
            recyclerView.setIScrollStatusListener(null);
            recyclerView.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void finishWithSellers(ArrayList<Organization> sellers) {
        Intent result = new Intent();
        // The list is stored as a Serializable extra under the same key that initPresenter reads
        // its starting sellers from.
        result.putExtra("com.sarcs.members.EXTRA_FILTER_SELLERS", sellers);
        getActivity().setResult(Activity.RESULT_OK, result);
        getActivity().finish();
    }

    @Override
    public Set<Organization> getSelectedSellers() {
        // Returns the adapter's copy. Like clearSelection, it depends on a page having been shown,
        // because adapter is null before that.
        return adapter.getSelected();
    }

    @Override
    public void setClearButtonVisible(boolean visible) {
        clearAllButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_clear_all:
                presenter.clearSelection();
                break;
        }
    }

    private void initPresenter() {
        // getArguments must be set, as SellerFilterActivity does by passing its intent extras. A
        // missing seller list yields an empty starting selection, and entityType is passed on even
        // when it is null.
        ArrayList<Organization> sellers = (ArrayList<Organization>) getArguments().getSerializable("com.sarcs.members.EXTRA_FILTER_SELLERS");
        FeedType entityType = (FeedType) getArguments().getSerializable("com.sarcs.members.EXTRA_FILTER_HAVING_ENTITY_TYPE");
        OrganizationService organizationService = getComponent().organizationService();
        ThreadExecutor executor = getComponent().threadExecutor();
        PostExecutionThread postExecutionThread = getComponent().postExecutionThread();
        // Copying into a HashSet merges duplicates. For example, three entries with two equal
        // organizations give a set of two.
        Set<Organization> organizationSet = new HashSet<>();
        if (sellers != null) {
            organizationSet.addAll(sellers);
        }
        presenter = new SellerFilterPresenter(entityType, organizationSet, this, organizationService,
                executor, postExecutionThread);
        // The first page is requested here, once per presenter, before any view has been created.
        presenter.loadNextPage();
    }

    private void setupViews() {
        recyclerView.addItemDecoration(UiHelpers.createThemedDivider(getContext()));
        // The fragment receives the list's scroll callbacks from the start, before setLoading
        // first switches them.
        recyclerView.setIScrollStatusListener(this);
        clearAllButton.setOnClickListener(this);
        hintView.setText(getHintResId());
    }

    private void bindViews(View root) {
        clearAllButton = root.findViewById(R.id.btn_clear_all);
        hintView = root.findViewById(R.id.tv_hint);
        SwipeRefreshLayout refreshLayout = root.findViewById(R.id.swipe_refresh_layout);
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The selection lives in the adapter, so there is nothing to apply before a page is shown.
        if (item.getItemId() == R.id.menu_apply && adapter != null) {
            presenter.applySelection();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * setupViews reads this for the hint text.
     */
    protected int getHintResId() {
        return R.string.filter_seller_hint;
    }

}
