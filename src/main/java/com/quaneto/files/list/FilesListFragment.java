/*
 * Shows one category of files, with pagination, pull-to-refresh and an optional recent-files row,
 * by connecting a FileListPresenter to a FilesAdapter. The category travels in the fragment
 * arguments. onAttach checks that the parent fragment supplies filters and injects the use cases,
 * then onCreateView builds the presenter from them and wires the adapter. The presenter starts and
 * stops with the fragment and calls back through the FileListView methods to show items, progress,
 * errors and empty pages. User actions from rows and the actions sheet are routed back to the
 * presenter.
 */
package com.quaneto.files.list;

import android.app.DownloadManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaneto.app.BaseApplication;
import com.quaneto.app.analytics.GoogleAnalyticsTracker;
import com.quaneto.di.provider.AppComponent;
import com.quaneto.files.actions.FileActionsListener;
import com.quaneto.files.actions.FileActionsSheet;
import com.quaneto.files.di.FilesComponentImpl;
import com.quaneto.files.tabs.FilterProvider;
import com.quaneto.helpers.EmptyPageView;
import com.quaneto.helpers.UiHelpers;
import com.quaneto.common.app.tender.view.TenderEventSource;
import com.quaneto.common.view.recyclerview.EmptyRecyclerView;
import com.quaneto.attachment.Attachment;
import com.quaneto.k.owners.FileItem;
import com.quaneto.usecase.model.owners.interactor.FileFetchLocalUseCase;
import com.quaneto.usecase.model.owners.interactor.FileFetchOnlineUseCase;
import com.quaneto.usecase.model.owners.interactor.FileFetchRemoteUseCase;
import com.quaneto.usecase.model.owners.interactor.FilesListByTypeUseCase;
import com.quaneto.usecase.model.owners.interactor.FilesListUseCase;
import com.quaneto.ui.fragment.BaseFragment;
import com.quaneto.ui.fragment.ScreenType;
import com.quaneto.ui.view.offline.EmptyState;
import com.quaneto.ui.view.offline.NoInternetView;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.ViewUtils;
import com.quaneto.utils.SelectionState;
import com.sarcs.members.R;

import io.reactivex.Observable;

import java.util.List;

public class FilesListFragment extends BaseFragment implements FileListView, EmptyRecyclerView.ScrollStatusListener, SwipeRefreshLayout.OnRefreshListener, FilesAdapter.OnFileClickListener, EmptyPageView.OnActionListener, FileActionsListener {

    private EmptyRecyclerView recyclerView;
    private ViewGroup emptyContainer;
    private FileListPresenter presenter;
    private FilterProvider listener;
    private FilesAdapter adapter;
    private NoInternetView noInternetView;
    private SwipeRefreshLayout refreshLayout;
    private DownloadManager downloadManager;
    private View loadingView;
    private FileItem.FileCategory category;

    /**
     * Package-visible so FilesListFragmentMembersInjector can assign them in onAttach. They must
     * be set before setupPresenter passes them on.
     */
    FilesListUseCase loader;
    FilesListByTypeUseCase countLoader;
    FileFetchRemoteUseCase downloadAction;
    FileFetchOnlineUseCase favoriteAction;
    FileFetchLocalUseCase deleteAction;

    /**
     * The category is stored under "arg_file_type" and read back in setupPresenter, so this
     * factory is the expected way to create the fragment.
     */
    public static FilesListFragment newInstance(FileItem.FileCategory category) {
        Bundle args = new Bundle();

        args.putSerializable("arg_file_type", category);

        FilesListFragment fragment = new FilesListFragment();
        fragment.setArguments(args);

        return fragment;
    }

    private void bindViews(View rootView) {
        recyclerView = rootView.findViewById(R.id.recycler_view);
        emptyContainer = rootView.findViewById(R.id.empty_page_parent);
        refreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        loadingView = rootView.findViewById(R.id.loading_pagination);
        noInternetView = rootView.findViewById(R.id.no_internet);
    }

    private void setupPresenter() {
        // Also stores the category in the field used by trackAnalytics, setupViews and onFileMenu,
        // so this must run before setupViews.
        FileItem.FileCategory category = (FileItem.FileCategory) getArguments().getSerializable("arg_file_type");
        presenter = new FileListPresenter(
                this,
                category,
                loader,
                countLoader,
                downloadAction,
                favoriteAction,
                deleteAction
        );
        this.category = category;
    }

    private void trackAnalytics() {
        // A category not listed below sends the event with an empty action name.
        String action = "";
        switch (category) {
            case LINKS:
                action = "ActionURLClick";
                break;
            case MEDIA:
                action = "ActionClickMediaFile";
                break;
            case DOCUMENTS:
                action = "ActionClickDocumentFile";
                break;
        }

        GoogleAnalyticsTracker.getInstance().sendEvent("Files", "Files", action);
    }

    private void setupViews() {
        adapter = new FilesAdapter(category);
        adapter.setOnFileClickListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(UiHelpers.createThemedDivider(getContext()));
        recyclerView.setIScrollStatusListener(this);
        refreshLayout.setOnRefreshListener(this);
        // Each subscriber gets an EmptyState wrapping the adapter, which NoInternetView can
        // consult when it handles an error.
        noInternetView.setLoadedDataItemObservable(Observable.create(subscriber -> {
            subscriber.onNext(new EmptyState(adapter));
        }));
    }

    @Override
    public ScreenType getScreenType() {
        return ScreenType.FILES_LIST;
    }

    @Override public void showEmpty() {
        // Hides only the recent-files row. File rows remain as set by showItems.
        adapter.setShowRecent(false);
    }

    @Override
    public FilterProvider getFilterSource() {
        return listener;
    }

    @Override public void onLoadMore(int currentPage) {
        // The page number is only logged, because the presenter keeps its own paging position.
        Log.d("FilesList", "onLoad: " + currentPage);
        presenter.loadMore();
    }

    @Override
    public void showGrid() {
        EmptyPageView.Builder builder = new EmptyPageView.Builder(emptyContainer);

        builder.setImage(R.drawable.ic_files_empty);
        builder.setTitleRes(R.string.no_files_to_display_yet);
        builder.setAdditionalText(R.string.no_content_files_description);

        EmptyPageView emptyPageView = builder.build();
        // The view built here replaces any empty view previously set by showLinks.
        recyclerView.setEmptyView(emptyPageView.getContainer());
    }

    @Override public DownloadManager getDownloadManager() {
        // Looked up lazily on first use and cached for later calls. It needs an attached context.
        if (downloadManager == null) {
            downloadManager = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
        }
        return downloadManager;
    }

    @Override public void markFavorite(String id) {
        presenter.favorite(id);
    }

    @Override public void deleteItem(String id) {
        presenter.delete(id);
    }

    @Override public void showItems(List<FileItem> items) {
        adapter.setFiles(items);
        // A successful load clears any error state previously shown by onError.
        noInternetView.reset();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The parent fragment must be a FilterProvider, otherwise attaching fails. Injection
        // follows so the use-case fields are ready before onCreateView runs.
        if (!(getParentFragment() instanceof FilterProvider)) {
            throw new IllegalStateException(getParentFragment() + " must implement "
                    + TenderEventSource.class.getSimpleName());
        }
        listener = (FilterProvider) getParentFragment();

        FilesComponentImpl.Builder builder = FilesComponentImpl.builder();
        builder.setAppComponent(getComponent());
        builder.setAppModule(getDataAdapter());
        builder.build().inject(this);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View rootView = inflater.inflate(R.layout.fragment_files_list, container, false);
        bindViews(rootView);
        // Order matters: bindViews supplies the views and setupPresenter sets category, both of
        // which setupViews needs.
        setupPresenter();
        setupViews();
        return rootView;
    }

    @Override public void onError(Throwable error) {
        noInternetView.handleError(error);
    }

    @Override public void onStart() {
        super.onStart();
        presenter.start();
    }

    @Override public void onStop() {
        super.onStop();
        presenter.stop();
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewUtils.applyStyle((ViewGroup) view);
    }

    @Override public void hideProgress() {
        loadingView.setVisibility(View.GONE);
        refreshLayout.setRefreshing(false);
    }

    @Override public void showLinks() {
        EmptyPageView.Builder builder = new EmptyPageView.Builder(emptyContainer);

        builder.setImage(R.drawable.ic_files_empty);
        builder.setTitleRes(R.string.no_links_to_display_yet);
        builder.setAdditionalText(R.string.no_content_files_links_description);

        EmptyPageView emptyPageView = builder.build();
        recyclerView.setEmptyView(emptyPageView.getContainer());
    }

    @Override public void showProgress() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAction() {

    }

    @Override
    public AppComponent getComponent() {
        return ((BaseApplication) getActivity().getApplication()).getAppComponent();
    }

    @Override public void notifyChanged() {
        presenter.refresh();
    }

    @Override
    public void showFilteredItems(List<FileItem> items) {
        // Filtered items feed only the recent-files row. An empty or null list leaves that row as
        // it is.
        adapter.setRecentFiles(items);
    }

    @Override public void onRefresh() {
        presenter.refresh();
    }

    @Override public void onFileMenu(FileItem item) {
        FileActionsSheet sheet = FileActionsSheet.newInstance(item, category);
        sheet.setListener(this);
        sheet.show(getActivity().getSupportFragmentManager(), sheet.getTag());
    }

    @Override public void setHasMore(boolean hasMore) {
        Log.d("FilesList", "setPaginationEnabled: " + hasMore);
        // While more pages exist, the scroll listener stays registered for onLoadMore and bottom
        // padding leaves room for the loading indicator. When there are no more pages, both are
        // removed.
        if (hasMore) {
            recyclerView.setIScrollStatusListener(this);
            float paddingValue = getResources().getDimension(R.dimen.recycler_view_loading_indicator_padding);
            recyclerView.setPadding(0, 0, 0, (int) paddingValue);
        } else {
            recyclerView.setIScrollStatusListener(null);
            recyclerView.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void onPageChanged(int pageNumber) {

    }

    @Override public void onFileOpen(FileItem file) {
        // Uses the item's own MIME type without the extension fallback that FileIcons applies. A
        // download is requested through the presenter before the viewer opens, and the click is
        // tracked afterwards.
        Attachment attachment = new Attachment(file.getUrl(), file.getThumbnail(), file.getName(), file.getMimeType());
        SelectionState state = new SelectionState(attachment);
        presenter.download(file.getId());
        getActivity().startActivity(IntentFactory.viewerIntent(getActivity(),state));
        trackAnalytics();
    }
}
