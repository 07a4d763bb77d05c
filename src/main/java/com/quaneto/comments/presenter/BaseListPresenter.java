/*
 * Drives a screen that shows one item and its comments. Loading starts from refresh or
 * reloadIfConnected, which ask the DataSource from createQuery for the item at currentId.
 * ItemObserver then stores it in item and shows it. If preloading is on and the item is not
 * enabled, it also fetches a page that CommentsObserver appends to comments. Comment text goes
 * through the current CommentSender: the default one posts new comments, and startReply swaps in
 * one that edits a chosen comment. Most requests go into disposables or the two held
 * subscriptions, so disposeAll stops them. setView and setCurrentId must run before any load.
 */
package com.quaneto.comments.presenter;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.annimon.stream.Optional;

import com.quaneto.common.app.abuse.ReportPanelController;
import com.quaneto.common.app.abuse.ReportPanelController.ReportStatus;
import com.quaneto.common.app.news.view.NewsListView;
import com.quaneto.i.comments.CommentUseCase;
import com.quaneto.i.comments.DataSource;
import com.quaneto.i.comments.Toggleable;
import com.quaneto.usecase.LifecycleResultObserver;
import com.quaneto.action.selection.ActionSelectionTask;
import com.quaneto.network.connectivity.Connectivity;
import com.quaneto.network.connectivity.ConnectivityProvider;
import com.quaneto.error.ErrorDispatcher;
import com.quaneto.orm.feed.Comment;
import com.quaneto.permission.HasPermissions;
import com.quaneto.permission.PermissionManager;
import com.quaneto.permission.PermissionNode;
import com.quaneto.ui.tag.Taggable;
import com.quaneto.groups.model.GroupSummary;
import com.quaneto.helpers.Logger;
import com.quaneto.mvp.LifecycleSubscriber;
import com.quaneto.mvp.ViewObserver;
import com.quaneto.enums.FeedType;
import com.quaneto.utils.ReportStatusMapper;

import io.reactivex.Single;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

import retrofit2.HttpException;

/**
 * T must implement both Toggleable and HasPermissions, so canUpdateAsOrg can read the loaded
 * item's permissions.
 */
public abstract class BaseListPresenter<T extends Toggleable & HasPermissions>
        implements Taggable<NewsListView<T>> {
    /**
     * Not assigned in this class, and deleteComment and ReplyCommentSender call it directly rather
     * than the DataSource from createQuery, so it must be set before they run.
     */
    public CommentUseCase repository;
    /**
     * Each check reads only the first Connectivity value through firstElement, so one call makes
     * one decision.
     */
    public ConnectivityProvider connectivity;

    /**
     * Not assigned here; sendVote sets its action type and parameter and runs it, so it must be
     * set before applyVote.
     */
    ActionSelectionTask voteRequest;
    ActionSelectionTask updateRequest;

    /**
     * Key for every DataSource call and for votes; null until setCurrentId runs.
     */
    protected String currentId;

    /**
     * Called by deleteComment, removeComment, reportItem, reportComment and showAbuseDialog with
     * no null check, so it must be set before any of them run.
     */
    protected ReportPanelController abuseReporter;

    /**
     * Kept so a reply sender can hand control back once its edit succeeds or its target comment is
     * deleted.
     */
    private final DefaultCommentSender defaultSender;
    protected NewsListView<T> view;
    /**
     * Comments loaded so far. Pages sent after a new comment go to the front, and the preload page
     * goes to the end. The list is cleared by a connected reload and by refresh.
     */
    private List<Comment> comments;

    /**
     * Group the user posts as. When it is muted, comments go out as the organization. It stays
     * null until setFilter, and a null filter posts as the user.
     */
    protected GroupSummary filter;
    /**
     * Last item delivered to ItemObserver; null until the first success, and DefaultCommentSender
     * and canUpdateAsOrg do nothing useful while it is null.
     */
    protected T item;

    /**
     * Holds one-shot requests. Once disposeAll disposes it, RxJava disposes anything added later
     * at once, so the presenter cannot start new requests after that.
     */
    CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Only one item load runs at a time; loadFirstPage and loadLatest cancel the previous one
     * before starting.
     */
    private Disposable loadSubscription = null;
    /**
     * Pending connectivity check from reloadIfConnected; a new call cancels the old one first.
     */
    private Disposable refreshSubscription = null;
    /**
     * Starts as defaultSender. startReply replaces it, and the reply sender restores the default
     * after a successful edit or when its target is deleted.
     */
    private CommentSender sender;

    protected BaseListPresenter() {
        comments = new ArrayList<>();
        defaultSender = new DefaultCommentSender();
        sender = defaultSender;
    }

    /**
     * Nulling the handle makes a second call a no-op.
     */
    private void disposeLoad() {
        if (loadSubscription != null) {
            loadSubscription.dispose();
            loadSubscription = null;
        }
    }

    private void disposeRefresh() {
        if (refreshSubscription != null) {
            refreshSubscription.dispose();
            refreshSubscription = null;
        }
    }

    /**
     * Load and display an entity object, performs an extra page query if
     * the entity is not enabled.
     */
    private void loadFirstPage() {
        //if any loading in progress, dispose
        disposeLoad();

        // ItemObserver hides the progress again in both onSuccess and onFailure.
        view.showProgress();

        // The one-argument ItemObserver preloads, so an item that is not enabled also triggers a
        // comment page.
        loadSubscription = createQuery()
                .getItem(currentId)
                .subscribe(new ItemObserver(getView()));
    }

    /**
     * Loads one page of comments and prepends it to the loaded ones.
     */
    private void loadNextPage() {
        // Requests page argument 1 with prepend true, so the result goes to the front of comments
        // and the view is only told about an insert.
        loadPage(1, true);
    }

    /**
     * Asks the DataSource for the current count and shows it; failures are only logged, and
     * progress is hidden either way.
     */
    private void updateCommentCount() {
        view.showProgress();
        disposables.add(createQuery()
                .count(currentId)
                .subscribe((Consumer<Integer>) integer -> {
                    view.showCount(integer);
                    view.hideProgress();
                }, throwable -> {
                    Logger.logException("Send comment", throwable);
                    view.hideProgress();
                }));
    }

    /**
     * Reloads and displays the entity object without preloading comments.
     */
    private void loadLatest() {
        //if any loading in progress, dispose
        disposeLoad();

        view.showProgress();

        // The false flag stops ItemObserver from fetching comments, so this only refreshes the
        // item itself.
        loadSubscription = createQuery().
                getItem(currentId)
                .subscribe(new ItemObserver(getView(), false));
    }

    /**
     * Lets callers test for a loaded item without touching the nullable field.
     */
    public Optional<T> getOptionalItem() {
        return Optional.ofNullable(item);
    }

    public NewsListView<T> getView() {
        return view;
    }

    public void reloadIfConnected() {
        //check the connectivity and either show the empty state or reload
        disposeRefresh();
        // Only the first emitted Connectivity value is used, then the subscription ends.
        refreshSubscription = connectivity.provide()
                .firstElement()
                .subscribe((Consumer<Connectivity>) connectivity -> {
                    // When connected, old comments are dropped before the reload so the preload
                    // page starts a fresh list; when offline, the empty state is shown and nothing
                    // is requested.
                    if (connectivity.isConnected()) {
                        comments.clear();
                        loadFirstPage();
                    } else {
                        getView().showEmpty();
                    }
                    // Runs after either branch, and the error handler calls it as well.
                    getView().refreshContent();
                }, throwable -> getView().refreshContent());
    }

    /**
     * Sets the id of the item whose comments are shown.
     */
    public void setCurrentId(String itemId) {
        this.currentId = itemId;
    }

    public void deleteCurrent() {
        // Deletes the item at currentId; success only hides the error and failure shows it.
        disposables.add(createQuery()
                .delete(currentId)
                .subscribe(() -> getView().hideError(),
                        throwable -> {
                            throwable.printStackTrace();
                            getView().showError();
                        }));
    }

    /**
     * Call this when you no longer intend to use this presenter.
     * It won't clean references to the Android framework, but it will stop all http requests.
     */
    public void disposeAll() {
        disposables.dispose();
        disposeLoad();
        disposeRefresh();
    }

    /**
     * Loads the item and its comments from the start.
     */
    public void refresh() {
        // Clearing first makes the next appended page the whole list rather than an addition to
        // it.
        comments.clear();
        loadFirstPage();
    }

    protected abstract void showItem(T item);

    public void onDetach() {

    }

    public void onAttach() {

    }

    public void setView(NewsListView<T> view) {
        this.view = view;
    }

    /**
     * The sender is told first, so a reply sender editing this comment falls back to the default;
     * the default sender reloads the count instead.
     */
    public void deleteComment(Comment item) {
        sender.onCommentChanged(item);
        disposables.add(repository.deleteComment(item.id)
                .subscribe(() -> {
                    // After the server confirms, the view updates the comment, the count is
                    // reloaded and the report panel gets the comment's id.
                    getView().updateArticle(item);
                    updateCommentCount();
                    abuseReporter.onReportResult(item.getId());
                }, throwable -> {
                    throwable.printStackTrace();
                    getView().showError();
                }));
    }

    public void removeComment(Comment item) {
        // Closes any report panel for this comment, drops it from the view and reloads the item
        // without fetching comments.
        abuseReporter.dismissEntity(item.getId());
        view.removeArticle(item);
        loadLatest();
    }

    public void startReply(Comment comment) {
        // Later sendComment calls edit this comment instead of posting a new one; the input starts
        // with its current text.
        sender = new ReplyCommentSender(comment);
        getView().setInputText(comment.getText());
    }

    protected abstract void onCommentSent(String newId);

    protected abstract DataSource<T> createQuery();

    /**
     * Returns false when nothing is sent. True only means a request was started. Comments go out
     * as the organization while the group filter is muted.
     */
    public boolean sendComment(String comment) {
        // A null filter counts as unmuted, so the comment posts as the user.
        boolean muted;

        if (filter != null) {
            muted = filter.isMuted();
        } else {
            muted = false;
        }

        return sender.submit(comment, muted);
    }

    public void reportItem(FeedType source) {
        abuseReporter.reportEntity(source);
    }

    public void reportComment(Comment item, FeedType source) {
        // Maps the overall and per-user report flags to one ReportStatus for the panel.
        ReportStatus status = ReportStatusMapper.resolveReportStatus(item.isAbuseReported(),
                item.isAbuseReportedByUser());
        abuseReporter.startCommentReport(item.getId(), status, source);
    }

    /**
     * Each page load goes into disposables, so several can run at once; CommentsObserver decides
     * whether the page goes to the front or the end.
     */
    private void loadPage(int page, boolean prepend) {
        disposables.add(createQuery()
                .getPage(currentId, 0, page)
                .subscribe(new CommentsObserver(getView(), prepend)));
    }

    /**
     * Subscribes to source only when the first connectivity value says connected. Its result is
     * discarded and its errors only printed. Offline shows the empty state, and so does a provider
     * that errors or completes without a value, since toSingle fails then. Results are observed on
     * the Android main thread before the view is touched.
     */
    public <S> void loadWhenConnected(Single<S> source) {
        disposables.add(connectivity.provide()
                .firstElement()
                .toSingle()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(connected -> {
                    if (connected.isConnected()) {
                        disposables.add(source.subscribe(success -> {
                        }, Throwable::printStackTrace));
                    } else {
                        getView().showEmpty();
                    }
                }, throwable -> getView().showEmpty()));
    }

    /**
     * Example: applyVote(true) sends action type 1 and applyVote(false) sends type 0, both for
     * currentId.
     */
    public void applyVote(boolean status) {
        if (!status) {
            sendVote(currentId, 0);
        } else {
            sendVote(currentId, 1);
        }
    }

    public void setFilter(GroupSummary newFilter) {
        // The filter is replaced only when none is set or the id differs. A filter with the same
        // id but a new muted flag is ignored. newFilter must be non-null, because its id is read.
        if (filter == null || !filter.getId().equals(newFilter.getId())) {
            filter = newFilter;
        }
    }

    /**
     * Strategy behind the comment box: submit returns whether a request was started, and
     * onCommentChanged reacts to a comment being deleted.
     */
    interface CommentSender {
        boolean submit(String comment, boolean commentAsOrganization);

        void onCommentChanged(Comment item);
    }

    /**
     * Merges a page into comments. A prepended page goes to the front and only notifies the view,
     * while an appended page redraws the whole list.
     */
    private class CommentsObserver extends ViewObserver<NewsListView, List<Comment>> {
        private final boolean prepend;

        CommentsObserver(NewsListView view, boolean prepend) {
            super(view);
            this.prepend = prepend;
            // Called on construction, before any result arrives, and again after each page.
            view.refreshContent();
        }

        @Override public void onUserError(Throwable throwable) {
            throwable.printStackTrace();
            view.showError();
        }

        @Override public void onNext(List<Comment> items) {
            if (prepend) {
                comments.addAll(0, items);
                view.notifyCommentsPrepended();
            } else {
                comments.addAll(items);
                view.showArticles(comments);
            }
            view.refreshContent();
        }
    }

    /**
     * Builds report panel options for a post. The ignore and delete buttons appear only when node
     * grants IGNORE_ABUSE_REPORT or DELETE. Dismissing shows the content again, and a delete
     * reloads through reloadIfConnected.
     */
    protected void showAbuseDialog(PermissionNode node,
                                   String itemId,
                                   boolean abuseReported,
                                   int abusers,
                                   boolean abuseReport) {
        PermissionManager manager = PermissionManager.getInstance();
        final boolean ignoreVisible = manager.containsAction(node, "IGNORE_ABUSE_REPORT");
        final boolean deleteVisible = manager.containsAction(node, "DELETE");

        final ReportStatus abuseStatus = ReportStatusMapper.resolveReportStatus(abuseReported, abuseReport);

        ReportPanelController.ReportOptions.ReportOptionsBuilder builder =
                new ReportPanelController.ReportOptions.ReportOptionsBuilder();
        builder.setEntityId(itemId);
        builder.setStatus(abuseStatus);
        builder.setPendingCount(abusers);
        builder.setDeleteVisible(deleteVisible);
        builder.setIgnoreVisible(ignoreVisible);
        builder.setEntityType(ReportPanelController.EntityType.POST);
        builder.setOnDismiss(view::showContent);
        builder.setOnDeleted(this::reloadIfConnected);

        ReportPanelController.ReportOptions options = builder.build();
        abuseReporter.bind(options, view.getContainerView(),
                view.getSupportFragmentManager());
    }

    /**
     * Receives the loaded item, shows it and preloads comments when required.
     */
    private class ItemObserver extends LifecycleResultObserver<NewsListView<T>, T> {
        /**
         * True from the one-argument constructor; loadLatest passes false.
         */
        private final boolean preload;

        ItemObserver(NewsListView<T> view) {
            super(view);
            this.preload = true;
        }

        ItemObserver(NewsListView<T> view, boolean load) {
            super(view);
            this.preload = load;
        }

        @Override public void onSuccess(T result) {
            view.hideProgress();
            // Stored before showItem and onItemLoaded so subclasses and senders see the new item.
            item = result;

            getView().showItem(item);
            getView().addItem(item);

            onItemLoaded();

            // Example: an item with isEnabled false, loaded through loadFirstPage, triggers
            // loadPage(200, false), which appends to comments; loaded through loadLatest, nothing
            // more is fetched.
            if (preload && !item.isEnabled()) {
                loadPage(200, false);
            }

            getView().refreshContent();
        }

        @Override public void onFailure(Throwable throwable) {
            view.hideProgress();
            throwable.printStackTrace();

            // A 404 shows the not-found state and returns early, skipping showEmpty and
            // refreshContent; every other failure shows the empty state.
            if (throwable instanceof HttpException) {
                if (((HttpException) throwable).code() == 404) {
                    view.showNotFound();
                    return;
                }
            }

            getView().showEmpty();
            getView().refreshContent();
        }
    }

    /**
     * Example: posted 1 gives a handler with pinned false, posted 0 one with pinned true. The
     * request is handed a lifecycle-bound handler and is not added to disposables.
     */
    private void sendVote(String itemId, int posted) {
        view.showProgress();

        voteRequest.setActionType(posted);
        voteRequest.setActionParam(itemId);
        voteRequest.execute(new RequestErrorHandler(view, posted == 0));
    }

    protected abstract void onItemLoaded();

    /**
     * HTTP failures go to the shared ErrorDispatcher for the view's context; any other error shows
     * the generic error.
     */
    class RequestErrorHandler extends LifecycleSubscriber {

        /** The pin state the sent action leaves: type 0 pins, 1 unpins. */
        private final boolean pinned;

        public RequestErrorHandler(LifecycleOwner owner, boolean pinned) {
            super(owner);
            this.pinned = pinned;
        }

        @Override public void onLoadError(Throwable error) {
            view.hideProgress();
            if (error instanceof HttpException) {
                ErrorDispatcher.getInstance(view.getHostContext())
                        .showError((HttpException) error);
            } else {
                view.showError();
            }
        }

        @Override public void onLoaded() {
            // On success the refreshing flag takes the pinned value, then progress ends and the
            // options menu is invalidated.
            view.setRefreshing(pinned);
            view.hideProgress();
            view.invalidateOptionsMenu();
        }
    }

    /**
     * False until an item is loaded; after that, true only if the item's permissions include
     * UPDATE_AS_ORG.
     */
    public boolean canUpdateAsOrg() {
        if (item == null) return false;

        HasPermissions aware = (HasPermissions) item;
        return PermissionManager.getInstance().containsAction(aware.getPermissions(),
                "UPDATE_AS_ORG");
    }

    /**
     * Posts a new comment on currentId. Empty or null text, or no loaded item, returns false
     * without a request.
     */
    class DefaultCommentSender implements CommentSender {
        @Override public boolean submit(String comment, boolean commentAsOrganization) {
            if (TextUtils.isEmpty(comment)) {
                return false;
            }

            // Read once into a local so the null check and showItem use the same item.
            T syncItem = item;

            if (syncItem == null) {
                return false;
            }

            showItem(syncItem);

            // Empty ids are filtered out, so the success path runs only for a non-empty id and an
            // empty one completes silently.
            disposables.add(
                    createQuery()
                            .postComment(comment, currentId, commentAsOrganization)
                            .filter((Predicate<String>) stringValues -> !stringValues.isEmpty())
                            .subscribe((Consumer<String>) newId -> {
                                        // onCommentSent runs first, then a page is prepended and
                                        // the count reloaded.
                                        BaseListPresenter.this.onCommentSent(newId);
                                        loadNextPage();

                                        getView().showError();
                                        updateCommentCount();
                                    },
                                    (Consumer<Throwable>) throwable ->
                                            getView().showError()));

            return true;
        }

        @Override public void onCommentChanged(Comment item) {
            updateCommentCount();
        }
    }

    /**
     * Edits the target's text instead of posting; the commentAsOrganization flag is not used.
     */
    class ReplyCommentSender implements CommentSender {
        private final Comment target;

        ReplyCommentSender(Comment target) {
            this.target = target;
        }

        @Override public boolean submit(String comment, boolean commentAsOrganization) {
            if (TextUtils.isEmpty(comment)) {
                return false;
            }

            if (target == null) {
                return false;
            }

            disposables.add(
                    repository.editComment(target.id, comment)
                            .subscribe(() -> {
                                        //make able to continue with a new comment
                                        sender = BaseListPresenter.this.defaultSender;
                                        // The local comment and the view change only after the
                                        // server accepts the edit.
                                        target.setText(comment);
                                        BaseListPresenter.this.getView().showArticle(target);

                                        getView().showError();
                                    },
                                    throwable -> {
                                        Logger.logException("Send comment", throwable);
                                        BaseListPresenter.this.getView().showError();
                                    }));

            return true;
        }

        @Override public void onCommentChanged(Comment item) {
            // the edited comment changed, continue with a new comment
            if (target == item) {
                sender = BaseListPresenter.this.defaultSender;
            }
        }
    }

    /**
     * The group comments and likes are posted as; a muted one posts as the organization.
     */
    public GroupSummary getPostingAs() {
        return filter;
    }
}
