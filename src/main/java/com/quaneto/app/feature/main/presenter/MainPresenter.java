/*
 * Drives the main screen: it loads or reuses a MainState, switches tabs and flows on user
 * selection, and loads the user profile into the session and the drawer. State arrives through
 * MainStateObserver into applyState, later tab results come through onResult, and flow picks come
 * through onSelect and FlowObserver; all of these change the same MainState and then tell the view
 * to refresh. setView must come before loadState, onSelect or loadProfile, since each of them
 * reaches the view. reset drops subscriptions and state, so the next loadState fetches again.
 */
package com.quaneto.app.feature.main.presenter;

import com.quaneto.app.analytics.GoogleAnalyticsTracker;
import com.quaneto.tender.filter.view.FilterSelectionView;
import com.quaneto.messages.di.MessageListProvider;
import com.quaneto.app.feature.main.model.MainState;
import com.quaneto.offer.model.OfferGroups;
import com.quaneto.offer.model.ResultCallback;
import com.quaneto.tabs.factory.TabItemProvider;
import com.quaneto.tabs.model.TabItem;
import com.quaneto.tabs.model.TabItemSelectListener;
import com.quaneto.mvp.ErrorMessages;
import com.quaneto.ui.tag.Taggable;
import com.quaneto.common.app.main.view.MainScreenView;
import com.quaneto.cache.UserProfileCache;
import com.quaneto.flow.ActionButtonFlow;
import com.quaneto.orm.feed.UserProfile;
import com.quaneto.session.UserSession;
import com.quaneto.usecase.LifecycleResultObserver;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.auth.tasks.ProfileLoadTask;
import com.quaneto.messages.repository.MessageQuery;
import com.quaneto.usecase.model.accountstore.AccountStore;
import com.quaneto.util.Defaults;
import com.sarcs.members.R;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

import retrofit2.HttpException;

public class MainPresenter
        implements Taggable<MainScreenView>, ResultCallback, TabItemSelectListener,
        FilterSelectionView {

    /**
     * These fields are package-private so that MainPresenterInjector, in the same package, can
     * assign the dependencies.
     */
    MessageListProvider repository;
    ProfileLoadTask       profiles;
    MainStateMapper       stateMapper;
    AccountStore          preferences;
    TabItemProvider       navigator;

    private MainScreenView view;
    private MainState                 state;
    /**
     * A flow set from outside before the state arrives; applyState places it into the state as the
     * pending flow.
     */
    private TabItem                   selectedFlow;
    private CompositeDisposable viewDisposables = new CompositeDisposable();
    private CompositeDisposable dataDisposables = new CompositeDisposable();
    /**
     * Remembers which offer lists were already trimmed, compared by identity so that two equal but
     * distinct lists are tracked separately.
     */
    private final Set<Object> trimmedOffers = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());

    public MainState getState() {
        return state;
    }

    public void setView(MainScreenView view) {
        this.view = view;
    }

    public void onStop() {

    }

    public void setSelectedFlow(TabItem selectedFlow) {
        this.selectedFlow = selectedFlow;
    }

    public void setState(MainState state) {
        this.state = state;
    }

    @Override
    public void applyFilter() {

    }

    /**
     * Clearing viewDisposables cancels any pending state or profile load, and nulling state forces
     * loadState to fetch again.
     */
    public void reset() {
        viewDisposables.clear();
        dataDisposables.clear();
        this.state = null;
    }

    public void loadState() {
        // With no state yet, a state is fetched asynchronously; with a state kept across calls, it
        // is redrawn right away without fetching.
        if (state == null) {
            viewDisposables.add(repository.getScheduledSingle().subscribe(new MainStateObserver(view)));
        } else {
            view.updateToolbar(state);
            view.openState(state);
        }

        // Any failure reading the cached profile is printed and ignored, so the drawer may stay
        // empty while the screen still loads.
        try {
            UserProfile user = UserProfileCache.getInstance(view.getHostContext()).getUserProfile();
            if (user != null) {
                view.updateDrawerUser(user.getFullName(), user.getAvatar());
            }

            hideHomeUi();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Example: a loaded state with pending flow A, plus a selectedFlow B set earlier, ends with A
     * selected and B pending; with no selectedFlow, the loaded pair is kept as it is.
     */
    private void applyState(MainState state) {
        this.state = state;
        if (selectedFlow != null) {
            this.state.setSelectedFlow(this.state.getPendingFlow());
            this.state.setPendingFlow(selectedFlow);
        }

        this.view.updateToolbar(this.state);
        this.view.openState(this.state);
    }

    @Override
    public void onResult(OfferGroups next) {
        // An equal group means nothing changed, so the activity is not restarted; state must
        // already be set.
        if (next.equals(state.getCurrentTab())) return;

        state.setCurrentTab(next);
        // The new group's own selected offer becomes the pending flow.
        state.setPendingFlow(next.getSelectedOffer());

        view.updateToolbar(state);
        view.openState(state);
        view.restartActivity();
    }

    @Override
    public void clearFilter() {
        view.openHome();
    }

    @Override
    public void onSelect(TabItem in) {
        // Skips null input, calls made before any state exists, and reselecting the flow that is
        // already pending.
        if (in != null && state != null && !in.equals(state.getPendingFlow())) {
            in.observeItems()
              .subscribe(new FlowObserver());
        }
    }

    public void loadProfile() {
        viewDisposables.add(profiles.getScheduledSingle()
                               .subscribe(new ProfileObserver()));
    }

    private void showHomeUi() {
    }

    private void hideHomeUi() {
    }

    private class FlowObserver implements Observer<TabItem> {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(TabItem item) {

            if (item.getId() == R.id.flow_id_home) {
                showHomeUi();
            } else {
                hideHomeUi();
            }

            // For an item not yet selected, the previous pending flow becomes the selected one and
            // the item becomes pending, and then the state is redrawn; an item that is already
            // selected is opened directly.
            if (!item.isSelected()) {
                state.setSelectedFlow(state.getPendingFlow());
                state.setPendingFlow(item);

                // ActionButtonFlow items leave the toolbar as it is.
                if (!(item instanceof ActionButtonFlow)) {
                    view.updateToolbar(state);
                }

                view.openState(state);
            } else {
                view.openFlow(item);
            }
        }

        @Override
        public void onError(Throwable e) {
            view.showMessage(ErrorMessages.getErrorMessage(view.getHostContext(), e));
        }

        @Override
        public void onComplete() {

        }
    }

    private class ProfileObserver extends ResultConsumer<UserProfile> {
        @Override
        public void onNext(UserProfile item) {


            // Notification settings are copied from the profile only when the session has no
            // store, while the user id is set on every load.
            if (UserSession.getInstance()
                           .getStore() == null) {
                MessageQuery messageQuery = new MessageQuery();
                messageQuery.setAllowEmailNotifications(item.isAllowEmailNotifications());
                messageQuery.setShowAllNotifications(item.isShowAllNotifications());
                messageQuery.setDoNotDisturb(item.isDoNotDisturb());
                messageQuery.setShowEmergencyNotifications(item.isShowEmergencyNotifications());
                messageQuery.setEmail(item.getEmail());

                UserSession.getInstance()
                           .setMessageQuery(messageQuery);
            }
            UserSession.getInstance()
                       .setUserId(item.getId());

            GoogleAnalyticsTracker.getInstance().setUserId(item.getId());

            // In this build, users without an ambulance card lose the fifth offer
            if (Defaults.empty.equals("partnerapp")) {
                if (item.getAmbulanceCard() == null) {
                    // This changes the current tab's list in place, once per list. A list with
                    // fewer than five entries throws, and the error is printed.
                    try {
                        Object offers = state.getCurrentTab().getPrimaryOffers();
                        if (!trimmedOffers.contains(offers)) {
                            state.getCurrentTab().getPrimaryOffers().remove(4);
                            trimmedOffers.add(offers);
                        }
                    }catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

            view.updateDrawerUser(item.getFullName(), item.getAvatar());
        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
            // Only an HTTP 401 sends the user to sign-in; other errors are just printed.
            if (e instanceof HttpException && 401 == ((HttpException) e).code()) {
                view.startSignIn();
            }
        }
    }

    /**
     * Passes a loaded state to applyState, or shows a localized error message on failure.
     */
    private class MainStateObserver extends LifecycleResultObserver<MainScreenView, MainState> {
        MainStateObserver(MainScreenView view) {
            super(view);
        }

        @Override
        public void onSuccess(MainState item) {
            applyState(item);
        }

        @Override
        public void onFailure(Throwable e) {
            view.showMessage(ErrorMessages.getErrorMessage(view.getHostContext(), e));
        }
    }
}
