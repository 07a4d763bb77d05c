/*
 * Drives the contact-support form. attachView loads the support options from the configuration
 * cache and hands their names to the view. onSendClicked checks connectivity once, then validates
 * the selected reason and the letter and runs the join-community action with them. A sending flag
 * stops overlapping sends; it is reset on missing input, on no connection, on error and after the
 * connectivity check. Every subscription goes into one CompositeDisposable, which dispose ends for
 * good.
 */
package com.quaneto.ui.fragment.contact_support;

import com.quaneto.network.connectivity.ConnectivityProvider;
import com.quaneto.community.join.action.JoinCommunityAction;
import com.quaneto.configuration.AppConfiguration;
import com.quaneto.cache.ConfigurationCache;
import com.quaneto.utils.TextBlankUtils;
import com.sarcs.members.R;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ContactSupportPresenter {
    private ContactSupportView view;
    /**
     * Kept in the same order as the spinner items, so a spinner position indexes this list.
     * loadReasons may set it to null.
     */
    private List<AppConfiguration.SupportOption> reasons = new ArrayList();
    /**
     * Once this composite is disposed, anything added later is disposed at once, so the presenter
     * cannot send again after dispose.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private final JoinCommunityAction submitUseCase;
    private final ConnectivityProvider connectivity;
    private final ConfigurationCache repository;
    private boolean sending = false;

    public ContactSupportPresenter(JoinCommunityAction submitUseCase, ConnectivityProvider connectivity, ConfigurationCache repository) {
        this.submitUseCase = submitUseCase;
        this.connectivity = connectivity;
        this.repository = repository;
    }

    private void observeConnectivity() {
        // firstElement takes only the current connectivity state, so one tap submits at most once.
        // Errors from the check are only printed.
        Disposable disposable = connectivity.provide().firstElement().subscribe(c -> {
            if (c.isConnected()) {
                submitLetter();
            } else {
                view.setLoading(false);
                view.showNoInternet();
            }
            // Reset as soon as the submission has started, before it completes. Until a result
            // arrives, only the fragment's own flag keeps the menu blocked.
            sending = false;
        }, Throwable::printStackTrace);
        disposables.add(disposable);
    }

    private void loadReasons() {
        reasons = repository.getConfiguration().getContactSupportOptions();
        // With no options nothing is shown and reasons stays null, so submitLetter leaves the
        // reason id null.
        if (reasons != null) {
            view.showReasons(toReasonNames(reasons));
        }
    }

    private void submitLetter() {
        String reasonId = null;
        int reasonPosition = view.getSelectedReasonPosition();
        // The position < getCount test excludes the hint. For example, with 3 options the hint
        // sits at position 3 and gives no id.
        if (reasons != null && !reasons.isEmpty() && reasonPosition < view.getCount()) {
            reasonId = reasons.get(reasonPosition).getOption();
        }
        if (!validateRequired(reasonId)) {
            return;
        }
        String letter = view.getLetter();
        if (!validateRequired(letter)) {
            return;
        }
        // The ids are set on the shared action before execute. The first callback runs on success
        // and the second on error.
        submitUseCase.withIds(reasonId, letter);
        Disposable disposable = this.submitUseCase.execute(() -> {
            this.view.setLoading(false);
            this.view.onSubmitSucceeded();
        }, throwable -> {
            this.view.setLoading(false);
            this.sending = false;
            this.view.showErrorMessage(throwable.getMessage());
        });
        this.disposables.add(disposable);
    }

    public void attachView(ContactSupportView view) {
        this.view = view;
        loadReasons();
    }

    public void dispose() {
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    public void onSendClicked() {
        // The keyboard is hidden even when a send is already running.
        view.onSubmitStarted();
        if (sending) {
            return;
        }
        sending = true;
        view.setLoading(true);
        observeConnectivity();
    }

    private List<String> toReasonNames(List<AppConfiguration.SupportOption> reasons) {
        List<String> reasonNames = new ArrayList<>();
        for (AppConfiguration.SupportOption reason : reasons) {
            reasonNames.add(reason.getName());
        }
        return reasonNames;
    }

    /**
     * On blank input, shows the required-fields message and resets both sending and loading.
     * Callers stop when it returns false.
     */
    private boolean validateRequired(String what) {
        if (TextBlankUtils.isBlank(what)) {
            view.showErrorResource(R.string.please_fill_in_required_fields);
            sending = false;
            view.setLoading(false);
            return false;
        }
        return true;
    }
}
