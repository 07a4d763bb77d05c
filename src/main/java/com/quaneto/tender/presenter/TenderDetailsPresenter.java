/*
 * Drives the tender details screen, and setView must come first because nearly every path calls
 * the view. onTenderLoaded stores the tender, binds the abuse-report panel and fills the view. It
 * then picks a TenderState that decides how the primary button looks and what a tap does. refresh
 * reloads the tender by the stored id and separately fetches whether the user has organizations,
 * caching the answer in hasOffers. Most public actions read the loaded tender. Every subscription
 * goes into one CompositeDisposable, which clearDisposables empties.
 */
package com.quaneto.tender.presenter;

import com.quaneto.app.analytics.GoogleAnalyticsTracker;
import com.quaneto.common.app.abuse.ReportPanelController;
import com.quaneto.common.app.tender.view.TenderDetailsActivity;
import com.quaneto.common.app.tender.view.TenderDetailsView;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.usecase.model.accountstore.AccountStore;
import com.quaneto.model3.PhoneNumberApi;
import com.quaneto.tender.Offer;
import com.quaneto.tender.Tender;
import com.quaneto.tender.TenderRepository;
import com.quaneto.tender.TenderStatus;
import com.quaneto.enums.FeedType;
import com.quaneto.orm.feed.Organization;
import com.quaneto.orm.model.Address2;
import com.quaneto.permission.PermissionManager;
import com.quaneto.permission.PermissionNode;
import com.quaneto.utils.ReportStatusMapper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class TenderDetailsPresenter {

    /**
     * Holds every subscription started here, including each favorite toggle. clear cancels them
     * all but leaves the container usable for later calls.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final TenderRepository tenderRepository;
    private final ReportPanelController abuseReporter;
    private TenderDetailsView view;

    /**
     * Only onTenderLoaded assigns this, so loadTender and deleteTender use the id of the last
     * loaded tender.
     */
    private String tenderId;

    /**
     * Confirmed favorite status: taken from the tender on load and changed only when a favorite
     * request succeeds.
     */
    private boolean favorite;

    private Tender tender;

    /**
     * Subscription of the latest favorite request; while it is not disposed, a toggle is still in
     * flight.
     */
    private Disposable favoriteDisposable;

    /**
     * The state the last toggle asked for, used as the base when a new tap arrives before that
     * request finishes.
     */
    private boolean pendingFavorite;

    /**
     * Set by setupOfferState. It stays unset until a tender with an organization has been bound.
     */
    private TenderState state;

    private final PhoneNumberApi offerRepository;

    // Emits whether the current user has any organizations to send an offer from
    private io.reactivex.subjects.BehaviorSubject<Boolean> hasOffers = io.reactivex.subjects.BehaviorSubject.create();

    private final AccountStore sessionStore;

    public TenderDetailsPresenter(TenderRepository tenderRepository, PhoneNumberApi offerRepository,
                                  AccountStore sessionStore, ReportPanelController abuseReporter) {
        this.tenderRepository = tenderRepository;
        this.abuseReporter = abuseReporter;
        this.offerRepository = offerRepository;
        this.sessionStore = sessionStore;
    }

    private void loadMapAddress() {
        // Resolves the address asynchronously using the view's context. It is reached only when
        // the location has no formatted address.
        disposables.add(tender.getLocation().getAddressAsync(view.getContext())
                .subscribe(view::showAddress));
    }

    /**
     * Returns null for a null or empty offer list. A non-null result sends setupOfferState to the
     * view-offer state.
     */
    private Offer getFirstOffer() {
        List<Offer> offers = tender.getOffers();
        if (offers != null && !offers.isEmpty()) {
            return offers.get(0);
        }
        return null;
    }

    private boolean isOwnTender() {
        String token = sessionStore.getToken();
        // The tender counts as the user's own when the author's id equals the stored session token
        // string.
        return tender.getAuthor().getId().equals(token);
    }

    private void loadTender() {
        // Each call adds a new subscription. The tender it delivers goes through onTenderLoaded,
        // and a failure goes to the view as an error.
        disposables.add(tenderRepository.getTender(tenderId)
                .subscribe(new ResultConsumer<Tender>() {
                    @Override
                    public void onNext(Tender response) {
                        onTenderLoaded(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showError(e);
                    }
                }));
    }

    /**
     * Delete and ignore buttons appear only when the tender's permission node contains those
     * actions. The panel is then bound into the view's container.
     */
    private void submitAbuseReport() {
        PermissionNode permissionNode = tender.getPermissions();

        PermissionManager permissions = PermissionManager.getInstance();
        boolean ignoreEnabled = permissions.containsAction(permissionNode, "IGNORE_ABUSE_REPORT");
        boolean deleteEnabled = permissions.containsAction(permissionNode, "DELETE");

        // The reported-at-all and reported-by-this-user flags are combined into one status by the
        // mapper.
        ReportPanelController.ReportStatus reportStatus = ReportStatusMapper.resolveReportStatus(tender.isAbuseReported(), tender.isAbuseReportedByUser());

        ReportPanelController.ReportOptions.ReportOptionsBuilder builder = new ReportPanelController.ReportOptions.ReportOptionsBuilder();
        builder.setEntityId(tenderId);
        builder.setStatus(reportStatus);
        builder.setDeleteVisible(deleteEnabled);
        builder.setIgnoreVisible(ignoreEnabled);
        // Deleting from the panel opens the view's delete dialog rather than deleting the tender
        // directly.
        builder.setOnDeleted(view::showDeleteDialog);
        builder.setEntityType(ReportPanelController.EntityType.BASE_ENTITY);

        ReportPanelController.ReportOptions reportOptions = builder.build();

        abuseReporter.bind(reportOptions, view.getAbuseContainer(), view.getSupportFragmentManager());
    }

    public void openCompanyProfile() {
        // Needs a loaded tender with an organization. The organization's id is what gets passed as
        // the URL.
        Organization organization = tender.getOrganization();
        view.openUrl(organization.getId());
    }

    public void reportTender() {
        // Acts on the entity bound by submitAbuseReport, so a tender must have been loaded first.
        abuseReporter.reportEntity(FeedType.TYPE_TENDER);
    }

    public void refresh() {
        loadTender();
        // Passing false keeps a failed organizations fetch silent during a refresh.
        loadOffersStatus(false);
    }

    public void clearDisposables() {
        disposables.clear();
    }

    private io.reactivex.Completable getFavoriteAction(boolean newState) {
        // true adds a favorite and false removes it. Nothing is sent until the Completable is
        // subscribed.
        if (newState) {
            return tenderRepository.addFavorite(tender.getId());
        } else {
            return tenderRepository.removeFavorite(tender.getId());
        }
    }

    public void showMapLocation() {
        // Does nothing without a location or with fewer than two coordinates. Otherwise indexes 0
        // and 1 go to openMap in that order.
        if (tender.getLocation() == null
                || tender.getLocation().getCoordinates() == null
                || tender.getLocation().getCoordinates().length < 2) {
            return;
        }

        double[] coordinates = tender.getLocation().getCoordinates();
        view.openMap(coordinates[0], coordinates[1]);
    }

    public void deleteTender() {

        // A successful delete finishes the view. Adding the subscription to disposables lets
        // clearDisposables cancel a pending delete.
        Disposable deleteDisposable = tenderRepository.deleteTender(tenderId)
                .subscribe(view::finish, throwable -> view.showError(throwable));

        disposables.add(deleteDisposable);
    }

    /**
     * Optimistic toggle: the view flips at once, favorite changes only on success, and a failure
     * puts the view back to the unchanged favorite. Any pending toggle is disposed first. Example:
     * favorite is false and two quick taps compute newState true and then false, because the
     * second reverses the pending one.
     */
    public void toggleFavorite() {
        // A live earlier request means this tap reverses an unconfirmed state, so the base becomes
        // pendingFavorite instead of favorite.
        boolean pending = favoriteDisposable != null && !favoriteDisposable.isDisposed();
        if (favoriteDisposable != null) {
            // Cancelling the older request keeps its callbacks from overwriting the newer state.
            favoriteDisposable.dispose();
        }

        final boolean newState = pending ? !pendingFavorite : !favorite;
        pendingFavorite = newState;
        view.setFavorite(newState);

        favoriteDisposable = getFavoriteAction(newState)
                .subscribe(() -> {
                    // Only success commits the new state, and the analytics event fires only when
                    // a favorite is added.
                    favorite = newState;
                    view.setFavorite(favorite);
                    if (newState) {
                        GoogleAnalyticsTracker.getInstance().sendEvent("Tender", "Tender", "TenderAddFavorite");
                    }
                }, throwable -> view.setFavorite(favorite));

        // Each toggle's subscription is also tracked by disposables, so clearing cancels an
        // in-flight toggle.
        disposables.add(favoriteDisposable);
    }

    public void performAction() {
        // Needs a state chosen by setupOfferState.
        state.onPrimaryAction();
    }

    public void setView(TenderDetailsActivity tenderDetailsActivity) {
        view = tenderDetailsActivity;
    }

    public void onTenderLoaded(Tender tender) {
        // Fields are set before submitAbuseReport and bindTender because both read tender and
        // tenderId.
        this.tender = tender;
        this.tenderId = tender.getId();
        this.favorite = tender.isFavorite();

        submitAbuseReport();

        bindTender();
    }

    /**
     * isTenderLoaded decides whether a failure is shown. Only the send-offer tap passes true. Null
     * organization lists map to an empty list, and hasOffers gets true only when the result list is
     * non-empty.
     */
    private void loadOffersStatus(final boolean isTenderLoaded) {
        // Each call adds a subscription, and each successful result pushes a new value into
        // hasOffers.
        disposables.add(offerRepository.loadRecords()
                .map(organization -> {
                    if (organization.getOrganizationList() != null) {
                        return organization.getOrganizationList();
                    } else {
                        return new ArrayList<Organization>();
                    }
                })
                .subscribe(new ResultConsumer<List<Organization>>() {
                    @Override
                    public void onNext(List<Organization> organizations) {
                        boolean hasOffers = !organizations.isEmpty();
                        TenderDetailsPresenter.this.hasOffers.onNext(hasOffers);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isTenderLoaded) {
                            view.showConnectionError();
                        }
                    }
                }));
    }

    /**
     * Strategy for the primary button: updateView sets how it looks and onPrimaryAction sets what
     * a tap does.
     */
    private abstract class TenderState {
        abstract void onPrimaryAction();

        abstract void updateView();
    }

    private class ViewOfferState extends TenderState {
        @Override
        void onPrimaryAction() {
            // Opens the tender with its first offer; this state is chosen only when that offer
            // exists.
            Offer offer = getFirstOffer();
            view.openTenderOffer(tender, offer);
            GoogleAnalyticsTracker.getInstance().sendEvent("Tenders", "Tenders", "TendersViewOffer");
        }

        @Override
        void updateView() {
            view.showViewOfferButton();
        }
    }

    private class OwnTenderState extends TenderState {
        /**
         * Intentionally does nothing, since the button is hidden. This state also covers other
         * users' tenders that have no offer and are not open.
         */
        @Override
        void onPrimaryAction() {
        }

        @Override
        void updateView() {
            view.hideActionButton();
        }
    }

    private class OpenOfferState extends TenderState {
        @Override
        void onPrimaryAction() {
            // When hasOffers.hasValue() is false, the status is fetched again with errors shown. The
            // first value from hasOffers then picks the offer form or the no-company warning.
            if (!hasOffers.hasValue()) {
                loadOffersStatus(true);
            }
            // firstElement takes the replayed latest value when one exists, so each tap gets
            // exactly one answer and then completes.
            disposables.add(hasOffers.firstElement()
                    .subscribe(userHasOffers -> {
                        if (userHasOffers) {
                            view.openTenderForm(tender);
                        } else {
                            view.showNoCompanyWarning();
                        }
                    }));
            // Sent on every tap, before the status answer arrives.
            GoogleAnalyticsTracker.getInstance().sendEvent("Tenders", "Tenders", "TenderSendOffer");
        }

        @Override
        void updateView() {
            view.showSendOfferButton();
        }
    }

    /**
     * Example: another user's tender with no offer and status OPEN gets OpenOfferState and the
     * send button. The same tender in any other status gets OwnTenderState and no button. With a
     * first offer it gets ViewOfferState whatever its status, and the user's own tender always
     * gets OwnTenderState.
     */
    private void setupOfferState() {
        boolean ownTender = isOwnTender();
        Offer offer = getFirstOffer();

        if (!ownTender) {
            if (offer != null) {
                state = new ViewOfferState();
            } else if (tender.getStatus() == TenderStatus.OPEN) {
                state = new OpenOfferState();
            } else {
                state = new OwnTenderState();
            }
        } else {
            state = new OwnTenderState();
        }
        state.updateView();
    }

    private void showContactInfo() {
        Address2 location = tender.getLocation();
        if (location == null) {
            return;
        }

        // A formatted address is shown directly; otherwise one is resolved through loadMapAddress.
        if (location.getFormattedAddress() != null) {
            view.showAddress(location.getFormattedAddress());
        } else {
            loadMapAddress();
        }
    }

    private void showReportOption() {
        PermissionManager manager = PermissionManager.getInstance();
        PermissionNode tenderPermissions = tender.getPermissions();
        // The report option is only ever enabled here and never disabled.
        if (manager.containsAction(tenderPermissions, "REPORT_ABUSE")) {
            view.enableReportAbuse();
        }
    }

    private void showOfferInfo() {
        view.showClosedState(tender);
        Offer offer = getFirstOffer();
        // showOfferState receives null when the tender has no offer.
        view.showOfferState(offer);
    }

    private void bindTender() {
        // The tender is always shown. Without an organization, the address, offer info, action
        // state and report option are all skipped.
        view.showTender(tender);
        Organization organization = tender.getOrganization();
        if (organization == null) {
            return;
        }

        showContactInfo();
        showOfferInfo();
        setupOfferState();
        showReportOption();
    }

    public void openTender() {
        // Needs a loaded tender.
        view.openAttachments(tender);
    }
}
