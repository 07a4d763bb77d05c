/*
 * Shows the signed-in member's membership card. When the view is created it loads the membership
 * offers and hands them to the MembershipPlans singleton. It then loads the user profile, saves it
 * and binds the card from it. The card's plan id is stored as a tag on the details and upgrade
 * rows; onClick reads that tag back, reloads offers for that plan and opens the plan details or
 * plans screen. Every subscription goes into one CompositeDisposable that onDestroy disposes, and
 * the options menu shares a link or finishes the activity.
 */
package com.quaneto.ui.fragment.membership;

import android.annotation.SuppressLint;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.app.analytics.GoogleAnalyticsTracker;
import com.quaneto.app.di.components.fragments.FragmentComponent;
import com.quaneto.helpers.DateFormatUtils;
import com.quaneto.helpers.Logger;
import com.quaneto.helpers.ShareHelper;
import com.quaneto.helpers.UserStateSaver;
import com.quaneto.deeplink.handler.AnalyticsParams;
import com.quaneto.controllers.MembershipPlans;
import com.quaneto.analytics.event2.MembershipEvent;
import com.quaneto.model4.SubscriptionPlan;
import com.quaneto.orm.feed.UserProfile;
import com.quaneto.ui.fragment.ScreenType;
import com.quaneto.ui.view.offline.NoInternetView;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.attachment.Attachment;
import com.quaneto.attachment.MimeType;
import com.quaneto.auth.tasks.ProfileLoadTask;
import com.quaneto.k.z.list.MembershipOffer;
import com.quaneto.k.z.list.task.ListTask;
import com.quaneto.utils.ImageLoader;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.SelectionState;
import com.quaneto.utils.ThemeAttrUtils;
import com.sarcs.members.R;

import java.util.HashMap;
import java.util.List;

public class MembershipCardFragment extends RecruiterBaseFragment implements View.OnClickListener {
    /**
     * These four fields are package-private so MembershipCardFragmentMembersInjector can assign
     * them directly during the inject call in onCreate; they are null before onCreate runs.
     */
    ListTask membershipCardRepository;
    CleverTapEventLogger eventTracker;
    ProfileLoadTask detailsRepository;
    UserStateSaver memberDataHandler;
    /**
     * Inflated with layout_membership_without_upgrade in onViewCreated, hidden while loading and
     * shown by showMembershipCard once the card is bound.
     */
    private ViewStub detailsStub;
    /**
     * Assigned at the end of onViewCreated; only the click-triggered offer loads hand their errors
     * to it.
     */
    private NoInternetView noInternetView;
    /**
     * Read from the fragment arguments; when true, bindMembershipCard also inflates the thank-you
     * section with the membership's start and end dates.
     */
    private boolean isMembershipFlow;
    /**
     * Holds every subscription this fragment starts, including the nested profile load, so one
     * dispose in onDestroy cancels them all.
     */
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    public MembershipCardFragment() {
    }

    /**
     * Builds the three share strings and opens the share flow with a referral map flagged as
     * coming from the membership card. The variable title holds share_membership_card_text and
     * text holds share_membership_card_title; they are passed to ShareHelper.shareLink in that
     * order.
     */
    private void refreshState() {
        String title;
        String subTitle;
        String text;
        HashMap<String, String> referrals = AnalyticsParams.create();
        referrals.put("membership-card", "true");

        title = getString(R.string.share_membership_card_text);
        // String.replace swaps every literal {Country}, so a string with two placeholders gets the
        // default_country value twice, and a string with none is left as it is.
        title = title.replace("{Country}", getString(R.string.default_country));
        subTitle = getString(R.string.share_membership_card_content_desc);
        subTitle = subTitle.replace("{Country}", getString(R.string.default_country));
        text = getString(R.string.share_membership_card_title);
        text = text.replace("{Country}", getString(R.string.default_country));
        ShareHelper.shareLink(getActivity(), title, "membership-card", text, subTitle, null, referrals);
    }

    @Override
    public ScreenType getScreenType() {
        return ScreenType.MEMBERSHIP_CARD_DETAILS;
    }

    @Override
    public void onClick(View view) {
        // The details and upgrade rows carry the current plan id as a tag set in
        // bindMembershipCard; until the profile has been bound the tag is null and those rows
        // return early.
        switch (view.getId()) {
            case R.id.btn_membership_card_renew:
                eventTracker.logGoogleAnalyticsEvent(new com.quaneto.analytics.event.MembershipEvent("MembershipCard", "RenewMembership"));
                startActivity(IntentFactory.membershipPlansIntent(getActivity(), true));
                break;
            case R.id.ll_membership_card_certificate:
                // The certificate opens in the viewer as a PDF attachment at the relative path
                // memberships/certificate/pdf, wrapped in a SelectionState that is marked not
                // visible before the viewer starts.
                Attachment attachment = new Attachment("memberships/certificate/pdf",null,"Certificate",MimeType.PDF);
                SelectionState document = new SelectionState(attachment);
                document.setVisible(false);
                startActivity(IntentFactory.viewerIntent(view.getContext(), document));
                break;
            case R.id.ll_membership_card_details: {
                // The plan id is captured by the callbacks below; it is final in effect, so the
                // null check here also covers them.
                String tag = (String) view.getTag();
                if (tag == null) {
                    return;
                }
                // setQuery changes the shared offer task itself, so the plan id stays on it after
                // this load.
                membershipCardRepository.setQuery(tag);
                this.disposables.add(membershipCardRepository.execute(new ResultConsumer<List<MembershipOffer>>() {
                    @Override
                    public void onNext(List<MembershipOffer> list) {
                        // Offers are passed to MembershipPlans first; getPlan then looks up the
                        // tagged plan on the same singleton to build the plan details intent.
                        MembershipPlans.getInstance(getContext()).displayOffers(list, getContext(), tag == null);
                        startActivity(IntentFactory.membershipPlanDetailsIntent(getActivity(), MembershipPlans.getInstance(MembershipCardFragment.this.getActivity()).getPlan(tag), false));
                    }

                    @Override
                    public void onError(Throwable th) {
                        // Failures are logged at debug level and passed to the no-internet view;
                        // no screen is opened.
                        Logger.logDebug(th.getMessage());
                        noInternetView.handleError(th);
                    }
                }));
                break;
            }
            case R.id.ll_membership_card_upgrade: {
                String tag = (String) view.getTag();
                // Unlike the details row, the upgrade event is logged before the tag check, so it
                // is sent even when no plan id has been set yet.
                eventTracker.logGoogleAnalyticsEvent(new com.quaneto.analytics.event.MembershipEvent("MembershipCard", "UpgradeMembership"));
                if (tag == null) {
                    return;
                }
                membershipCardRepository.setQuery(tag);
                this.disposables.add(membershipCardRepository.execute(new ResultConsumer<List<MembershipOffer>>() {
                    @Override
                    public void onNext(List<MembershipOffer> list) {
                        MembershipPlans.getInstance(getContext()).displayOffers(list, getContext(), tag == null);
                        // After the offers for the tagged plan load, the full plans list opens
                        // rather than the single-plan details.
                        startActivity(IntentFactory.membershipPlansIntent(getActivity(), true));
                    }

                    @Override
                    public void onError(Throwable th) {
                        Logger.logDebug(th.getMessage());
                        noInternetView.handleError(th);
                    }
                }));
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        FragmentComponent.ComponentBuilder builder = FragmentComponent.builder();
        builder.component(getComponent());
        builder.dataAdapter(getDataAdapter());
        builder.build().inject(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        // Inflates menu_share; onOptionsItemSelected handles the menu_close and menu_share ids.
        menuInflater.inflate(R.menu.menu_share, menu);
    }

    @Override
    public void onDestroy() {
        // Disposing before the superclass teardown stops pending offer and profile callbacks from
        // binding views or starting activities after destruction.
        this.disposables.dispose();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // menu_close finishes the hosting activity and menu_share opens the share flow; both
        // return true to consume the event. Any other item goes to the superclass.
        int itemId = menuItem.getItemId();
        if (itemId != R.id.menu_close) {
            if (itemId != R.id.menu_share) {
                return super.onOptionsItemSelected(menuItem);
            }
            refreshState();
            return true;
        }
        getActivity().finish();
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        GoogleAnalyticsTracker.getInstance().sendScreenView("MembershipCard");
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The fragment needs an arguments bundle here; only the flag itself falls back to false
        // when the key is absent.
        this.isMembershipFlow = getArguments().getBoolean("com.sarcs.members.EXTRA_IS_MEMBERSHIP_FLOW", false);
        this.detailsStub = (ViewStub) view.findViewById(R.id.vs_details_layout);
        this.detailsStub.setLayoutResource(R.layout.layout_membership_without_upgrade);
        // The layout is inflated now so the details and upgrade rows exist before the lookups
        // below. Both lookups are null-checked, so a layout lacking either row is tolerated.
        this.detailsStub.inflate();
        View findViewById = view.findViewById(R.id.ll_membership_card_details);
        if (findViewById != null) {
            findViewById.setOnClickListener(this);
        }
        View findViewById2 = view.findViewById(R.id.ll_membership_card_upgrade);
        if (findViewById2 != null) {
            findViewById2.setOnClickListener(this);
        }
        this.presenter.styleChildren((ViewGroup) view);
        // After inflate, ViewStub.setVisibility is forwarded to the inflated layout, so this hides
        // the details until showMembershipCard reveals them.
        this.detailsStub.setVisibility(View.GONE);
        getActivity().invalidateOptionsMenu();
        // Loading stays on until the offer load fails or the profile load finishes either way; all
        // three paths call hideLoading.
        setLoading(true);
        // Offers are loaded first, then the profile whose membership is shown on the card
        this.disposables.add(this.membershipCardRepository.execute(new ResultConsumer<List<MembershipOffer>>() {
            @Override
            public void onNext(List<MembershipOffer> list) {
                MembershipPlans.getInstance(getContext()).displayOffers(list, getContext(), true);
                // The profile load starts only inside the offer success callback and goes into the
                // same disposable. If offers fail, the profile is never requested and the card
                // stays hidden.
                disposables.add(detailsRepository.execute(userProfile -> {
                    hideLoading();
                    // The profile is saved before binding, so the stored state is updated even
                    // when bindMembershipCard returns early for a detached fragment.
                    memberDataHandler.saveUserState(userProfile);
                    showMembershipCard(view, userProfile);
                }, throwable -> hideLoading()));
            }

            @Override
            public void onError(Throwable th) {
                hideLoading();
            }

            // Shared by the offer failure path and both outcomes of the nested profile load.
            private void hideLoading() {
                setLoading(false);
            }
        }));
        // Assigned after the load starts; only the click handlers use it, and they are reached
        // after onViewCreated has returned.
        this.noInternetView = (NoInternetView) view.findViewById(R.id.no_internet);
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.your_membership);
    }

    /**
     * Fills the card from the profile's membership: plan id tags, an Individual or Corporate view
     * event, avatar, name, card number, expiry, plan title and subtitle. It then sets alert,
     * background and row visibility by membership status. It does nothing when the fragment has no
     * activity. It runs after the offers were passed to MembershipPlans in onViewCreated, and the
     * plan used throughout comes from that singleton.
     */
    @SuppressLint({"StringFormatMatches"})
    private void bindMembershipCard(View view, UserProfile userProfile) {
        if (getActivity() != null) {
            View findViewById = view.findViewById(R.id.ll_membership_card_details);
            if (findViewById != null) {
                findViewById.setTag(userProfile.getMembership().getMembershipPlanId());
            }
            View findViewById2 = view.findViewById(R.id.ll_membership_card_upgrade);
            if (findViewById2 != null) {
                findViewById2.setTag(userProfile.getMembership().getMembershipPlanId());
            }
            SubscriptionPlan plan = MembershipPlans.getInstance(getActivity()).getPlan(userProfile.getMembership().getMembershipPlanId());
            if (userProfile.getMembership() != null) {
                if (MembershipPlans.getInstance(getActivity()).isPersonalPlan(userProfile.getMembership().getMembershipPlanId())) {
                    MembershipEvent.sendMembershipEvent(eventTracker, "Membership Card view", "Individual");
                } else {
                    MembershipEvent.sendMembershipEvent(eventTracker, "Membership Card view", "Corporate");
                }
            }
            ImageLoader.getInstance().loadWithoutAnimation((ImageView) view.findViewById(R.id.user_avatar), userProfile.getAvatarUrl());
            TextView textView = (TextView) view.findViewById(R.id.tv_user_name);
            // First and last name are placed on separate lines, giving "first\nlast" in the name
            // view.
            textView.setText(String.format("%s\n%s", new Object[]{userProfile.getFirstName(), userProfile.getLastName()}));
            ((TextView) view.findViewById(R.id.tv_membership_card_number)).setText(userProfile.getMembership().getCardId());
            // Lifetime plans hide the expiry title; other plans show the membership end date in
            // slash format, converted through LocalDate to a Date.
            if (!plan.isLifetime()) {
                ((TextView) view.findViewById(R.id.tv_membership_card_expiration_date)).setText(DateFormatUtils.formatSlashDate(userProfile.getMembership().getEndDate().toLocalDate().toDate()));
            } else {
                view.findViewById(R.id.tv_membership_card_expiration_date_title).setVisibility(View.GONE);
            }
            ((TextView) view.findViewById(R.id.tv_membership_card_title)).setText(plan.getTitle());
            ((TextView) view.findViewById(R.id.tv_membership_card_subtitle)).setText(plan.getSubtitle());
            View findViewById3 = view.findViewById(R.id.ll_membership_card_alert);
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_card_background);
            TextView textView2 = (TextView) view.findViewById(R.id.tv_membership_card_alert_title);
            TextView textView3 = (TextView) view.findViewById(R.id.tv_membership_card_alert_description);
            view.findViewById(R.id.btn_membership_card_renew).setOnClickListener(this);
            // Tints the renew button background with the theme's colorPrimary; PorterDuff SRC mode
            // replaces the drawable's own color with it.
            view.findViewById(R.id.btn_membership_card_renew).getBackground().setColorFilter(ThemeAttrUtils.getThemeAttrValue(getActivity(), R.attr.colorPrimary), PorterDuff.Mode.SRC);
            View findViewById4 = view.findViewById(R.id.ll_membership_card_certificate);
            if (findViewById4 != null) {
                findViewById4.setOnClickListener(this);
            }
            // EXPIRED shows the expired alert and overlay and hides the upgrade and certificate
            // rows. ACTIVE hides the alert and overlay. IS_ABOUT_TO_EXPIRE shows the alert with a
            // days-left line and hides only the upgrade row. Any other status leaves these views
            // and the card background as the layout declares them.
            switch (userProfile.getMembership().getUserMembershipStatus()) {
                case EXPIRED:
                    textView2.setText(R.string.membership_is_expired);
                    textView3.setVisibility(View.GONE);
                    imageView.setImageResource(plan.getCardBackgroundRes());
                    view.findViewById(R.id.membership_card_expired_bg).setVisibility(View.VISIBLE);
                    findViewById3.setVisibility(View.VISIBLE);
                    if (findViewById2 != null) {
                        findViewById2.setVisibility(View.GONE);
                    }
                    if (findViewById4 != null) {
                        findViewById4.setVisibility(View.GONE);
                        break;
                    }
                    break;
                case ACTIVE:
                    findViewById3.setVisibility(View.GONE);
                    imageView.setImageResource(plan.getCardBackgroundRes());
                    view.findViewById(R.id.membership_card_expired_bg).setVisibility(View.GONE);
                    break;
                case IS_ABOUT_TO_EXPIRE:
                    textView2.setText(R.string.membership_about_to_expire);
                    textView3.setVisibility(View.VISIBLE);
                    // The day count fills the n_days_left placeholder; for example, getDaysLeft of
                    // 5 passes the Integer 5 to getString.
                    textView3.setText(getString(R.string.n_days_left, new Object[]{Integer.valueOf(userProfile.getMembership().getDaysLeft())}));
                    findViewById3.setVisibility(View.VISIBLE);
                    imageView.setImageResource(plan.getCardBackgroundRes());
                    view.findViewById(R.id.membership_card_expired_bg).setVisibility(View.GONE);
                    if (findViewById2 != null) {
                        findViewById2.setVisibility(View.GONE);
                        break;
                    }
                    break;
            }
            // A ViewStub can be inflated only once, which holds here because the single profile
            // load binds the card once per view.
            if (this.isMembershipFlow) {
                ViewStub viewStub = (ViewStub) view.findViewById(R.id.membership_thank_you_card);
                this.presenter.styleChildren((ViewGroup) viewStub.inflate());
                ((TextView) view.findViewById(R.id.tv_membership_thank_you_title)).setText(getString(R.string.thank_you_for_becoming_a_member_of_the_n, new Object[]{getString(R.string.app_full_name)}));
                ((TextView) view.findViewById(R.id.tv_membership_valid_date)).setText(Html.fromHtml(getString(R.string.membership_valid_date_n_n, new Object[]{DateFormatUtils.formatDotDate(getActivity(), userProfile.getMembership().getStartDate()), DateFormatUtils.formatDotDate(getActivity(), userProfile.getMembership().getEndDate())})));
            }
        }
    }

    /**
     * Binds first and then reveals the details, so the hidden layout is filled before it becomes
     * visible; called from the profile callback in onViewCreated.
     */
    public void showMembershipCard(View view, UserProfile userProfile) {
        bindMembershipCard(view, userProfile);
        this.detailsStub.setVisibility(View.VISIBLE);
    }

    @Override
    public int getChildLayoutResId() {
        return R.layout.fragment_card_details;
    }
}
