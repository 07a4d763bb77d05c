/*
 * Shows one game's details and drives its ticket action button. onCreate reads a FeedItem2 from
 * the intent and finishes with an error when the item can't be shown. Otherwise it binds the item
 * at once while a KeyedEntityLoader fetches the entity again, and the load reruns on every resume.
 * Each loaded entity is rebound to the views, and its GameDetails content picks a TicketState:
 * updateButton styles the button, and performAction runs when a signed-in user taps it. The loader
 * subscription lives in a CompositeDisposable that is released in onDestroy.
 */
package com.quaneto.common.app.games.view.game_details;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.app.analytics.GoogleAnalyticsTracker;
import com.quaneto.analytics.event.TicketingEvent;
import com.quaneto.di.component2.ActivityComponentImpl;
import com.quaneto.tickets.util.TicketUtils;
import com.quaneto.helpers.ClipboardUtils;
import com.quaneto.helpers.DateFormatUtils;
import com.quaneto.helpers.MenuPermissions;
import com.quaneto.helpers.PermissionHelper;
import com.quaneto.helpers.ShareHelper;
import com.quaneto.common.app.attachment.AttachmentItemView;
import com.quaneto.common.view.BaseActivity;
import com.quaneto.common.widget.CoverView;
import com.quaneto.query.entity.KeyedEntityLoader;
import com.quaneto.deeplink.handler.AnalyticsParams;
import com.quaneto.error.ErrorDispatcher;
import com.quaneto.enums.FeedType;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.orm.feed.GameDetails;
import com.quaneto.orm.feed.GameSummary;
import com.quaneto.orm.feed.Member;
import com.quaneto.session.UserSession;
import com.quaneto.startup.SignUpDialog;
import com.quaneto.ui.activity.SplashActivity;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.utils.ImageLoader;
import com.quaneto.utils.IntentFactory;
import com.sarcs.members.R;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GameDetailsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Current entity, replaced by each bindGame call, even with null. loadGame takes its endpoint
     * and key from it.
     */
    private FeedItem2 feedItem;
    /**
     * Typed content of feedItem. The banner click listener and LimitedTicketState read it when
     * they run, not when they are created.
     */
    private GameDetails ticket;

    private ViewGroup ticketsBanner;
    private CoverView coverView;
    private TextView dayView;
    private TextView monthView;
    private Button actionButton;
    private TextView dateView;
    private TextView ticketsCountView;
    private TextView nameView;
    private TextView descriptionView;
    private TextView subjectFirstView;
    private TextView subjectSecondView;
    private TextView actionView;
    private View navigateLayout;
    private View attachmentsLayout;

    private AttachmentItemView attachmentsView;

    /**
     * Injected in onCreate and given context, endpoint and key again on each loadGame.
     */
    KeyedEntityLoader gameLoader;

    CleverTapEventLogger eventTracker;

    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Starts as a buy state, so a click before any status arrives opens the paid purchase screen.
     */
    private TicketState ticketState = new BuyTicketState();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_game_details;
    }

    @Override
    protected int getMenuResId() {
        return R.menu.menu_feed_item_details_with_edit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.quaneto.utils.ViewUtils.applyStyle((ViewGroup) getContentView());
        setTitle(R.string.ticketing);

        // Injection has to finish before refreshGame, because loadGame uses gameLoader and clicks
        // use eventTracker.
        ActivityComponentImpl.ComponentBuilder componentBuilder = ActivityComponentImpl.create();
        componentBuilder.dependencies(getAppComponent());
        componentBuilder.build().inject(this);
        showHomeButton();
        PermissionHelper.requestLocationPermission(this);

        feedItem = (FeedItem2) getIntent().getSerializableExtra("com.sarcs.members.EXTRA_FEED_ITEM");

        // A missing item, a null type or TYPE_ALL can't be shown, so the activity reports it and
        // finishes without loading.
        if (feedItem == null || feedItem.getType() == null || feedItem.getType().equals(FeedType.TYPE_ALL)) {
            ErrorDispatcher.getInstance(this).showMessage(R.string.cannot_open_feed_item);
            finish();
        } else {
            refreshGame();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing drops any loader subscription still open, so its callbacks no longer reach
        // views after destruction.
        disposables.dispose();
    }

    private void loadGame() {
        // Both callbacks hide the progress indicator, so it stays up until the loader emits or
        // fails.
        setProgressShown("progressBarTag", true);
        gameLoader.setContext(this);
        gameLoader.setEndpointFromEntity(feedItem);
        gameLoader.setKey(feedItem.getId());
        disposables.add(gameLoader.subscribe(new ResultConsumer<FeedItem2>() {
            @Override
            public void onNext(FeedItem2 entity) {
                hideProgress();
                bindGame(entity);
                // An entity without typed content is still stored by bindGame, which then stops
                // before touching views, and the ticket state and button stay as they were.
                if (entity.getTypedContent() != null) {
                    updateTicketState((GameDetails) entity.getTypedContent());
                }
            }
            @Override
            public void onError(Throwable t) {
                // A failure only hides the progress, and whatever was bound before stays on
                // screen.
                hideProgress();
            }
        }));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Builds a share URL from the game id and a share-game flag, then copies it and shows
            // a snackbar once ShareHelper hands the URL back.
            case R.id.menu_copy_link: {
                HashMap<String, String> params = AnalyticsParams.create();
                params.put("id", feedItem.id);
                params.put("share-game", "true");
                ShareHelper.shareUrl(this, "share-game", params, shareUrl -> {
                    copyLinkToClipboard(getString(R.string.game), shareUrl);
                });
                return true;
            }
            case R.id.menu_share: {
                shareGame();
                return true;
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Lets MenuPermissions adjust the menu for the current feedItem. bindGame invalidates the
        // menu, so this runs again after each bind.
        MenuPermissions.updateMenuWithListener(menu, feedItem);
        return super.onPrepareOptionsMenu(menu);
    }

    private void shareGame() {
        HashMap<String, String> params = AnalyticsParams.create();
        params.put("share-game", "true");
        params.put("id", feedItem.id);
        // The image address is resolved through ImageLoader before it goes into both the social
        // metadata and the share link.
        String imageUrl = ImageLoader.getInstance().resolveUrl(feedItem.getImageUrl());
        // The excerpt is the share title and the formatted description joined by a newline.
        String shareExcerpt = getResources().getString(R.string.share_market_title) + "\n"
                + getString(R.string.share_market_description, feedItem.getName());
        ShareHelper.putSocialMetadata(params,
                shareExcerpt,
                getString(R.string.share_market_description, feedItem.getName()),
                imageUrl);
        ShareHelper.shareLink(this,
                getString(R.string.share_market_description, feedItem.getName().replace("%", "%%") + "\n%s"),
                "share-game",
                shareExcerpt,
                getString(R.string.share_market_description, feedItem.getName() + "\n%s"),
                imageUrl,
                params);
    }

    /**
     * Starts the load, then binds the item already held so the screen fills right away; whatever
     * the loader emits rebinds over it.
     */
    private void refreshGame() {
        loadGame();
        bindGame(feedItem);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so data changed while another screen was in front shows when
        // this one returns.
        loadGame();
    }

    @Override
    protected void onStart() {
        super.onStart();
        GoogleAnalyticsTracker.getInstance().sendScreenView("GameDetailsActivity");
    }

    /**
     * Looks up every view again and creates a new AttachmentItemView on each bindGame call; the
     * action button's clicks go to onClick.
     */
    protected void bindViews() {
        ticketsBanner = (ViewGroup) findViewById(R.id.bought_tickets_banner);
        coverView = (CoverView) findViewById(R.id.cover_view);
        dayView = (TextView) findViewById(R.id.tv_game_date_day);
        monthView = (TextView) findViewById(R.id.tv_game_date_month);
        dateView = (TextView) findViewById(R.id.tv_game_date);
        subjectFirstView = (TextView) findViewById(R.id.tv_action_subject_first);
        subjectSecondView = (TextView) findViewById(R.id.tv_action_subject_second);
        actionView = (TextView) findViewById(R.id.tv_action);
        ticketsCountView = (TextView) findViewById(R.id.tv_tickets_count_status);
        nameView = (TextView) findViewById(R.id.tv_game_name);
        descriptionView = (TextView) findViewById(R.id.tv_game_description);
        actionButton = (Button) findViewById(R.id.btn_action);
        navigateLayout = findViewById(R.id.ll_navigate);
        attachmentsLayout = findViewById(R.id.ll_attachments);
        attachmentsView = new AttachmentItemView(attachmentsLayout);
        setActionClickListener(findViewById(R.id.btn_action));
    }

    /**
     * Returns before touching any view when the entity or its GameDetails content is missing, so
     * views are bound only once real content is present.
     */
    protected void bindGame(FeedItem2 entity) {
        feedItem = entity;
        if (feedItem == null) return;
        ticket = (GameDetails) entity.getTypedContent();
        if (ticket == null) return;

        bindViews();
        // A nonzero ordered count shows the bought-tickets banner: for example, 2 formats
        // you_have_number_tickets with "2". A zero count leaves the banner as it was, and this
        // method does not hide it.
        if (ticket.getOrdered() != 0) {
            ticketsBanner.setVisibility(View.VISIBLE);
            ((TextView) ticketsBanner.findViewById(R.id.tv_ticket_amount_banner)).setText(getString(R.string.you_have_number_tickets, Integer.toString(ticket.getOrdered())));
            ticketsBanner.findViewById(R.id.tv_ticket_reminder_banner).setVisibility(View.VISIBLE);
            ticketsBanner.findViewById(R.id.btn_view_tickets).setOnClickListener((view) -> {
                // The listener reads the ticket field at click time, so it opens details for the
                // game bound most recently.
                if (ticket != null && ticket.getId() != null) {
                    startActivity(IntentFactory.ticketDetailsIntent(GameDetailsActivity.this, new GameSummary(ticket.getId())));
                }
            });

        }

        coverView.bind(entity.getCover());
        if (entity.getStartDate() != null) {
            // The month and day come from the start date: a start on the 7th gives "07" for the
            // day and an upper-cased short month name.
            monthView.setText(entity.getStartDate().toString("MMM").toUpperCase());
            dayView.setText(entity.getStartDate().toString("dd").toUpperCase());
        }
        // The subject line is game_posted_in followed by the organization's name, with the first
        // subject hidden.
        subjectFirstView.setVisibility(View.GONE);
        actionView.setText(R.string.game_posted_in);
        subjectSecondView.setVisibility(View.VISIBLE);
        subjectSecondView.setText(ticket.getOrganization().getName());
        dateView.setText(DateFormatUtils.formatRangeCompact(coverView.getContext(), entity.getStartDate(), entity.getEndDate(), false));
        nameView.setText(entity.getName());
        if (entity.getDescription() != null) {
            descriptionView.setText(entity.getDescription());
        }
        // Shown when TicketUtils reports the ticket empty. After each load, updateTicketState runs
        // next and sets this view's visibility again for the chosen state.
        ticketsCountView.setVisibility(TicketUtils.isEmpty(ticket) ? View.VISIBLE : View.GONE);
        // Navigation is shown and made clickable only when there is a location. A later entity
        // without one does not hide it here.
        if (entity.getLocation() != null) {
            navigateLayout.setVisibility(View.VISIBLE);
            navigateLayout.setOnClickListener(this);
        }
        attachmentsView.bind(ticket.getLinks(), ticket.getAttachments(), this);

        supportInvalidateOptionsMenu();
    }

    private void copyLinkToClipboard(String subject, String url) {
        ClipboardUtils.copyToClipboard(this, url);
        Snackbar.make(getContentView(), getString(R.string.link_copied, subject), Snackbar.LENGTH_LONG).show();
    }

    private void setActionClickListener(View view) {
        // Skips a missing view instead of failing.
        if (view != null) view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_action: {
                // Guests get the sign-up dialog instead of the state's action. The sold-out and
                // limited states disable the button and leave performAction empty.
                if (UserSession.getInstance().isGuest()) {
                    SignUpDialog.createSignUpDialog(this).show();
                } else {
                    ticketState.performAction();
                }
                break;
            }
            case R.id.ll_attachments: {
                // Opens the attachments screen without preview, using the current feedItem's
                // attachments and links.
                startActivity(IntentFactory.attachmentsNoPreviewIntent(this, feedItem,
                        feedItem.getAttachments(), feedItem.getLinks(), "", 2));
                break;
            }
            case R.id.ll_navigate: {
                // Both a location and an address are needed, or the no-location message shows. An
                // intent that no installed app can handle gets cannot_open_navigation instead of
                // an activity-not-found crash.
                if (feedItem.getLocation() != null && feedItem.getLocation().getAddress() != null) {
                    Intent intent = IntentFactory.navigationIntent(feedItem.getLocation());
                    if (IntentFactory.canResolveIntent(this, intent)) {
                        startActivity(intent);
                    } else {
                        ErrorDispatcher.getInstance(this).showMessage(R.string.cannot_open_navigation);
                    }
                } else {
                    ErrorDispatcher.getInstance(this).showMessage(R.string.this_item_has_no_location);
                }
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // When this is the task's only activity, the splash screen is started first so leaving
        // doesn't exit the app. The result is OK in every case.
        if (isTaskRoot()) {
            Intent intent = new Intent(this, SplashActivity.class);
            startActivity(intent);
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled: 4252 reloads and rebinds the game, and 4264 reports who the
        // game was shared with.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 4252: {
                    refreshGame();
                    break;
                }
                case 4264: {
                    if (data != null) {
                        // Unchecked cast of the serialized member list. A null list or a finishing
                        // activity stops here. One member shows their name, three format
                        // event_shared_with_n_members with 3, and an empty list shows nothing.
                        List<Member> users = (ArrayList<Member>) data.getSerializableExtra("com.sarcs.members.EXTRA_USERS");
                        if (users == null || isFinishing()) return;
                        if (users.size() == 1) {
                            Member user = users.get(0);
                            if (user != null) {
                                ErrorDispatcher.getInstance(this).showMessage(getString(R.string.event_shared_with_n, user.getName()));
                            }
                        } else if (users.size() > 1) {
                            ErrorDispatcher.getInstance(this).showMessage(getString(R.string.event_shared_with_n_members, users.size()));
                        }
                    }
                    break;
                }
            }

        }
    }

    private void updateTicketState(GameDetails ticket) {
        // Status codes without a case keep the current state
        switch (TicketUtils.getStatus(ticket)) {
            case 0: {
                ticketState = new SoldOutTicketState();
                break;
            }
            case 1: {
                ticketState = new FreeTicketState();
                break;
            }
            case 3: {
                ticketState = new BuyTicketState();
                break;
            }
            case 4: {
                ticketState = new LimitedTicketState();
                break;
            }
        }
        // Runs even when the state object was kept, so the button is restyled after every load.
        ticketState.updateButton();
        // A game that has already started gets its button disabled whatever the state.
        if (ticket.getStartDate() != null && ticket.getStartDate().isBeforeNow()) {
            // This comes after updateButton, which otherwise would leave the buy or free state's
            // button enabled.
            actionButton.setEnabled(false);
            actionButton.setClickable(false);
        }
    }

    /**
     * The action button's behavior per ticket status: updateButton sets its text, enablement and
     * the count line, and performAction runs on a signed-in click.
     */
    private interface TicketState {
        void updateButton();

        void performAction();
    }

    private class BuyTicketState implements TicketState {
        @Override
        public void performAction() {
            // Opens the purchase screen with the flag true, then logs a BuyTickets event.
            startActivity(IntentFactory.purchaseGameTicketIntent(GameDetailsActivity.this, feedItem, true));
            eventTracker.logGoogleAnalyticsEvent(new TicketingEvent("Ticketing - Upcoming Games", "BuyTickets"));
        }

        @Override
        public void updateButton() {
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setEnabled(true);
            actionButton.setClickable(true);
            actionButton.setText(R.string.buy_ticket);
            ticketsCountView.setVisibility(View.GONE);
        }
    }

    private class FreeTicketState implements TicketState {
        @Override
        public void performAction() {
            // Opens the same purchase screen with the flag false, then logs a GetTicketsFree
            // event.
            startActivity(IntentFactory.purchaseGameTicketIntent(GameDetailsActivity.this, feedItem, false));
            eventTracker.logGoogleAnalyticsEvent(new TicketingEvent("Ticketing - Upcoming Games", "GetTicketsFree"));
        }

        @Override
        public void updateButton() {
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setEnabled(true);
            actionButton.setClickable(true);
            actionButton.setText(R.string.get_tickets);
            ticketsCountView.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the buy label but disables the button. The count line shows
     * you_can_only_buy_tickets_for_this_game formatted with the ticket's ordered count, so 2 gives
     * that text with "2".
     */
    private class LimitedTicketState implements TicketState {
        @Override
        public void performAction() {
        }

        @Override
        public void updateButton() {
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setEnabled(false);
            actionButton.setClickable(false);
            actionButton.setText(R.string.buy_ticket);
            ticketsCountView.setVisibility(View.VISIBLE);
            ticketsCountView.setText(getString(R.string.you_can_only_buy_tickets_for_this_game, Integer.toString(ticket.getOrdered())));
        }
    }

    /**
     * Keeps the buy label, disables the button and shows tickets_are_sold_out in the count line.
     */
    private class SoldOutTicketState implements TicketState {
        @Override
        public void performAction() {
        }

        @Override
        public void updateButton() {
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setEnabled(false);
            actionButton.setClickable(false);
            actionButton.setText(R.string.buy_ticket);
            ticketsCountView.setVisibility(View.VISIBLE);
            ticketsCountView.setText(R.string.tickets_are_sold_out);
        }
    }
}
