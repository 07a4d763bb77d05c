/*
 * Hosts a three-page tab pager of file lists with a search box and a filter panel, and keeps the
 * filter and query state in a presenter. onAttach builds the injection component that supplies the
 * presenter, onCreate restores the filter into it, and onCreateView binds the views and subscribes
 * so the panel's visibility follows the filter. Search text and filter-screen results are pushed
 * into the presenter's subjects, which getFilter and getSearchQuery expose as observables. The
 * panel subscription is dropped in onDestroyView.
 */
package com.quaneto.files.tabs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.viewpager.widget.ViewPager;

import com.quaneto.files.tabs.adapter.FilesTabsPagerAdapter;
import com.quaneto.files.tabs.di.DaggerFilesTabsComponent;
import com.quaneto.files.tabs.di.FilesTabsModule;
import com.quaneto.k.owners.GroupDraft;
import com.quaneto.ui.fragment.BaseFragment;
import com.quaneto.ui.fragment.ScreenType;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.ViewUtils;
import com.sarcs.members.R;

import io.reactivex.Observable;

public class FilesTabsFragment extends BaseFragment implements FilesTabsView, FilterProvider {

    /**
     * Set by the injector in onAttach, and package-private so that same-package injector can
     * assign it; every lifecycle method below assumes it is already set.
     */
    FilesTabsPresenter presenter;

    private View filterPanel;
    private View clearButton;

    private ViewPager viewPager;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewUtils.applyStyle((ViewGroup) view);
    }

    @Override
    public ScreenType getScreenType() {
        return ScreenType.FILES_TABS;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_files_tabs, container, false);
        bindViews(view);
        // The filter subject replays its latest value, so subscribing here at once applies the
        // filter restored in onCreate to the panel's visibility.
        presenter.subscribeToFilter();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops only the panel subscription; the presenter's subjects keep their values for the
        // next onCreateView.
        presenter.dispose();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        presenter.saveState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after onAttach has injected the presenter; a null bundle means a fresh start, so
        // the presenter falls back to its held filter or the default one.
        presenter.restoreState(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A new component, and so a new presenter, is built on each attach; the module receives
        // this fragment as the view the presenter drives.
        DaggerFilesTabsComponent.builder()
                .appComponent(getComponent())
                .appModule(getDataAdapter())
                .filesTabsModule(new FilesTabsModule(this))
                .build()
                .inject(this);
    }

    private void bindViews(View view) {
        filterPanel = view.findViewById(R.id.rl_filter_panel);
        clearButton = view.findViewById(R.id.btn_clear_filters);

        viewPager = (ViewPager) view.findViewById(R.id.viewpager);

        setHasOptionsMenu(true);

        // With three pages, a limit of three keeps every tab's fragment alive while swiping.
        viewPager.setOffscreenPageLimit(3);
        // The child fragment manager ties the tab fragments to this fragment's lifecycle.
        viewPager.setAdapter(new FilesTabsPagerAdapter(getChildFragmentManager(), getResources()));


        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.resetFilter();
            }
        });

    }

    @Override
    public void setFilterPanelVisible(boolean visible) {
        filterPanel.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.menu_filter:
                openFilterScreen();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_find_job, menu);
        MenuItem menuItem = menu.findItem(R.id.menu_searchview);
        SearchView searchView = (SearchView) menuItem.getActionView();
        // Lets the expanded search field take the full toolbar width.
        searchView.setMaxWidth(Integer.MAX_VALUE);

        final SearchView.OnQueryTextListener queryListener = new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to the SearchView's default behaviour.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each keystroke is pushed to the query subject, so observers of getSearchQuery
                // see every intermediate text, not only submitted queries.
                presenter.getQuerySubject().onNext(newText);
                return true;
            }
        };
        searchView.setOnQueryTextListener(queryListener);
    }

    private void openFilterScreen() {
        // The current filter value is passed to the filter screen; the request code must match the
        // one checked in onActivityResult.
        startActivityForResult(IntentFactory.filesFilterIntent(getActivity(), presenter.getFilterSubject().getValue()), 9998);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and other request codes leave the filter unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 9998) {
            GroupDraft filter = (GroupDraft) data.getSerializableExtra("com.sarcs.members.EXTRA_FILES_FILTER");
            // setFilter emits on the filter subject, which updates the panel and every getFilter
            // observer.
            presenter.setFilter(filter);
        }
    }


    @Override
    public Observable<GroupDraft> getFilter() {
        return presenter.getFilterSubject();
    }


    @Override
    public Observable<String> getSearchQuery() {
        return presenter.getQuerySubject();
    }
}
