/*
 * Loads the user profile and the plan list for the card screen and reports to the attached card
 * view. load starts both. A profile is saved and then triggers refreshCard, plans go to
 * onMembershipsLoaded, and failures of either go to onError. dispose clears every subscription,
 * and the presenter can load again afterwards.
 */
package com.quaneto.ui.fragment.ambulance;

import com.quaneto.menu.MenuItemsLoader;
import com.quaneto.auth.tasks.ProfileLoadTask;
import com.quaneto.helpers.UserStateSaver;
import com.quaneto.ui.tag.Taggable;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class AmbulanceMembershipPresenter implements Taggable<AmbulanceMembershipCardView> {

    private final MenuItemsLoader membershipRepository;
    private final ProfileLoadTask cardRepository;
    private final UserStateSaver profileStore;
    /**
     * Holds both loads so dispose can cancel them together. clear leaves it usable for later adds.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private Disposable plansDisposable;
    private Disposable cardDisposable;
    private AmbulanceMembershipCardView view;

    AmbulanceMembershipPresenter(MenuItemsLoader membershipRepository, ProfileLoadTask cardRepository, UserStateSaver profileStore) {
        this.membershipRepository = membershipRepository;
        this.cardRepository = cardRepository;
        this.profileStore = profileStore;
    }

    private void loadCard() {
        // Any earlier profile load is disposed first, so only the latest one can save and refresh.
        if (cardDisposable != null) {
            cardDisposable.dispose();
        }

        cardDisposable = cardRepository.execute(profile -> {
            // The profile is saved before refreshCard, so the rebind happens after the store has
            // the new profile.
            profileStore.saveUserState(profile);
            view.refreshCard();
        }, error -> view.onError(error));

        disposables.add(cardDisposable);
    }

    private void loadPlans() {
        // A plan load still running is reused rather than started twice. After dispose, the old
        // one is disposed and a fresh one starts.
        if (null == plansDisposable || plansDisposable.isDisposed()) {

            plansDisposable = membershipRepository.execute(options -> {
                view.onMembershipsLoaded(options);
            }, error -> view.onError(error));
        }
        disposables.add(plansDisposable);
    }

    @Override
    public void attachView(AmbulanceMembershipCardView view) {
        this.view = view;
    }

    public void load() {
        loadCard();
        loadPlans();
    }

    public void dispose() {
        // Disposes both loads but keeps the composite open, so a later load can add to it.
        disposables.clear();
    }
}
