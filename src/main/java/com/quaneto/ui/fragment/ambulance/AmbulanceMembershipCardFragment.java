/*
 * Shows the signed-in user's ambulance membership card and offers details, sharing and an
 * ambulance call. onViewCreated reads the arguments: an ambulance id opens the status screen and
 * finishes the activity, and a form switches the screen to its just-registered layout. It also
 * requires a membership with a plan id from MembershipHolder, and otherwise finishes the activity
 * before anything is loaded. When both checks pass, the presenter loads the profile and the plan
 * list. onMembershipsLoaded picks the plan whose resource id matches the membership, binds the
 * card and may show the family payment dialog. refreshCard rebinds after each profile load. The
 * presenter is attached in onViewCreated and disposed in onDestroyView.
 */
package com.quaneto.ui.fragment.ambulance;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.quaneto.controllers.MembershipHolder;
import com.quaneto.cache.UserProfileCache;
import com.quaneto.deeplink.handler.AnalyticsParams;
import com.quaneto.descriptor.FieldBinder;
import com.quaneto.descriptor.MembershipPlanResources;
import com.quaneto.usecase.model.membership.Membership;
import com.quaneto.usecase.model.membership.ProfileDetails;
import com.quaneto.model2.Organization;
import com.quaneto.model2.OrganizationType;
import com.quaneto.error.ErrorDispatcher;
import com.quaneto.app.analytics.GoogleAnalyticsTracker;
import com.quaneto.helpers.DateFormatUtils;
import com.quaneto.helpers.ShareHelper;
import com.quaneto.h.l.currency.CurrencyFormatter;
import com.quaneto.h.l.currency.CurrencyFormatterFactory;
import com.quaneto.helpers.di.component.fragment.FragmentComponent;
import com.quaneto.mvp.ErrorMessages;
import com.quaneto.orm.feed.UserProfile;
import com.quaneto.session.UserSession;
import com.quaneto.ui.fragment.BaseFragment;
import com.quaneto.ui.fragment.ScreenType;
import com.quaneto.utils.ImageLoader;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.StringUtils;
import com.quaneto.utils.ThemeAttrUtils;
import com.sarcs.members.R;

import java.util.HashMap;

public class AmbulanceMembershipCardFragment extends BaseFragment implements View.OnClickListener, AmbulanceMembershipCardView {

    /**
     * Package-private so AmbulanceMembershipCardInjector can set it. onAttach must inject it
     * before onViewCreated calls attachView and load.
     */
    AmbulanceMembershipPresenter presenter;
    private CurrencyFormatter currencyFormatter;

    private ViewGroup detailsContainer;
    private ViewGroup shareContainer;
    /**
     * Set in onViewCreated from the form argument. It picks the thank-you layout in bindCard and
     * the just-registered texts in shareMembership.
     */
    boolean hasAmbulanceForm = false;
    /**
     * When non-null, Back also opens the main screen. Its stub flag removes the share menu item
     * and suppresses the family payment dialog.
     */
    private ProfileDetails ambulanceForm;
    /**
     * Null means callAmbulance starts a new call rather than one for a known ambulance.
     */
    private String ambulanceId;
    /**
     * Read once in onViewCreated. Its plan id selects the plan, and its dates and card id fill the
     * card.
     */
    private Membership membership;
    /**
     * Stays null until onMembershipsLoaded finds a match. bindCard does nothing while it is null.
     */
    private Organization selectedPlan;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        currencyFormatter = CurrencyFormatterFactory.create(context.getApplicationContext());
        // Sets presenter. This has to run in onAttach, since onViewCreated uses the presenter
        // straight away.
        FragmentComponent.builder().component(getComponent()).dataAdapter(getDataAdapter()).build().inject(this);
    }

    @Override public boolean onBackPressed() {
        // With a form, the main screen is started and the default Back handling still runs, and
        // its result is returned.
        if (ambulanceForm != null) {
            startActivity(IntentFactory.mainScreenIntent(getActivity()));
        }
        return super.onBackPressed();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.ll_membership_card_details: {
                // This container becomes visible only in bindCard, after selectedPlan is set.
                // Passes false as the flag that the plans list passes as true.
                startActivity(IntentFactory.ambulanceMembershipPlanDetailsIntent(getActivity(), selectedPlan, false));
                break;
            }

            case R.id.ll_membership_card_share: {
                shareMembership();
                break;
            }

            case R.id.ll_call_an_ambulance_button: {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_call_ambulance, null);
                TextView tvMessage = view.findViewById(R.id.tv_message);
                // The message is HTML, and LinkMovementMethod makes any links in it tappable. Only
                // the positive button goes on to callAmbulance.
                tvMessage.setText(Html.fromHtml(getString(R.string.call_ambulance_dialog)));
                tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
                builder.setView(view);
                builder.setPositiveButton(com.sarcs.members.R.string.i_am_in_nairobi, (dialog, which) -> {
                    callAmbulance();
                });
                builder.setNegativeButton(com.sarcs.members.R.string.cancel, (dialog, which) -> dialog.dismiss());
                builder.create().show();

                break;
            }
        }

    }

    /**
     * Starts a new call when no id is known, otherwise a call for that id. Both intents pass true
     * as the membership-flow flag.
     */
    public void callAmbulance() {
        if (null == ambulanceId) {
            startActivity(IntentFactory.callAmbulanceIntent(getActivity(), true));
        } else {
            startActivity(IntentFactory.callAmbulanceWithIdIntent(getActivity(), ambulanceId, true));
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_ambulance_membership_plans, menu);

        // A form whose stub flag is set hides sharing from the menu.
        if (ambulanceForm != null && ambulanceForm.getStubField()) {
            menu.removeItem(R.id.menu_share);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ambulance_membership_card, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the presenter's subscriptions keeps profile and plan callbacks from reaching
        // this fragment after its view is gone.
        presenter.dispose();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.menu_about:
                startActivity(IntentFactory.ambulanceMembershipAboutIntent(getActivity()));
                break;

            case R.id.menu_share:
                shareMembership();

                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        GoogleAnalyticsTracker.getInstance().sendScreenView("AmbulanceMembershipCard");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Attached before load so the presenter's callbacks have a view to call.
        presenter.attachView(this);

        if (null != getArguments()) {
            ambulanceId = (String) getArguments().getSerializable("com.sarcs.members.EXTRA_AMBULANCE_ID");
            // Finishing the activity does not return here, so the form, the views and the
            // membership check below still run.
            if (null != ambulanceId) {
                startActivity(IntentFactory.ambulanceStatusIntent(getActivity(), ambulanceId));
                getActivity().finish();
            }
            ambulanceForm = (ProfileDetails) getArguments().getSerializable("com.sarcs.members.EXTRA_AMBULANCE_FORM");
            hasAmbulanceForm = (ambulanceForm != null);
        }

        detailsContainer = view.findViewById(R.id.ll_membership_card_details);
        shareContainer = view.findViewById(R.id.ll_membership_card_share);
        // Both containers stay hidden until bindCard has a plan, so details and share can't be
        // tapped before selectedPlan exists.
        detailsContainer.setVisibility(View.GONE);
        shareContainer.setVisibility(View.GONE);
        detailsContainer.setOnClickListener(this);
        shareContainer.setOnClickListener(this);

        membership = MembershipHolder.getInstance().getMembership();
        // A missing membership or an empty plan id ends the screen before presenter.load, so no
        // load starts.
        if (membership == null || StringUtils.isEmpty2(membership.getMembershipPlanId())) {
            getActivity().finish();
            return;
        }
        presenter.load();
    }

    /**
     * Fills the card from selectedPlan, membership and the cached user profile. It returns at once
     * without a plan, so a profile refresh that arrives before the plans has no visible effect.
     */
    private void bindCard(View parentView) {
        if (null == selectedPlan) {
            return;
        }

        detailsContainer.setVisibility(View.VISIBLE);
        shareContainer.setVisibility(View.VISIBLE);
        final UserProfile userProfile = UserProfileCache.getInstance(getActivity()).getUserProfile();

        // profile image
        ImageView avatarIv = parentView.findViewById(R.id.user_avatar);
        ImageLoader.getInstance().loadCircle(avatarIv, userProfile.getAvatar());

        TextView textView = parentView.findViewById(R.id.tv_membership_card_number);
        textView.setText(StringUtils.nullToEmpty(membership.getCardId()));

        textView = parentView.findViewById(R.id.tv_membership_card_expiration_date);
        // toLocalDate drops the time, so only the day of the end date is formatted.
        textView.setText(
                DateFormatUtils.formatDateTimeLong(getActivity(), membership.getEndDate()
                        .toLocalDate().toDate())
        );

        textView = parentView.findViewById(R.id.tv_membership_card_title);
        textView.setText(selectedPlan.getName());

        textView = parentView.findViewById(R.id.tv_membership_card_subtitle);
        // The plan's getFoundedYear value is shown through the currency formatter.
        textView.setText(currencyFormatter.format2(selectedPlan.getFoundedYear()));

        textView = parentView.findViewById(R.id.tv_user_name);
        textView.setText(userProfile.getFirstName() + "\n" + userProfile.getLastName());

        ImageView backgroundIv = parentView.findViewById(R.id.iv_card_background);

        FieldBinder<OrganizationType> planOpt = new MembershipPlanResources(selectedPlan.getType());
        // Resources are looked up by plan type, and CARD_RES_ID gives the drawable id used as the
        // card background.
        backgroundIv.setImageResource((Integer) planOpt.readField(MembershipPlanResources.MembershipPlanField.CARD_RES_ID));

        LinearLayout ll = parentView.findViewById(R.id.ll_call_an_ambulance_button);

        // With a form, the thank-you card and the valid-date line are also shown. Both branches
        // show the call section.
        if (hasAmbulanceForm) {
            parentView.findViewById(R.id.cv_ambulance_thank_you).setVisibility(View.VISIBLE);
            parentView.findViewById(R.id.ll_call_ambulance).setVisibility(View.VISIBLE);

            // Guests get no call button. Other users get the click listener and a background
            // tinted with the theme's colorPrimary.
            if (UserSession.getInstance().isGuest()) {
                ll.setVisibility(View.GONE);
            } else {
                ll.setOnClickListener(this);
                ll.getBackground().setColorFilter(ThemeAttrUtils.getThemeAttrValue(getActivity(),
                        com.sarcs.members.R.attr.colorPrimary), PorterDuff.Mode.SRC);
            }

            TextView membershipValidDate = parentView.findViewById(R.id.tv_ambulance_membership_valid_date);
            // The start and end dates both go into the HTML resource as format arguments.
            membershipValidDate.setText(Html.fromHtml(getString(R.string.ambulance_membership_valid_date,
                    DateFormatUtils.formatDateTimeLong(getActivity(), membership.getStartDate().toDate()),
                    DateFormatUtils.formatDateTimeLong(getActivity(), membership.getEndDate().toDate()))));
        } else {
            parentView.findViewById(R.id.ll_call_ambulance).setVisibility(View.VISIBLE);

            if (UserSession.getInstance().isGuest()) {
                ll.setVisibility(View.GONE);
            } else {
                ll.setOnClickListener(this);
                ll.getBackground().setColorFilter(ThemeAttrUtils.getThemeAttrValue(getActivity(),
                        com.sarcs.members.R.attr.colorPrimary), PorterDuff.Mode.SRC);
            }
        }
    }

    /**
     * Shown only when there is a form, the plan is FAMILY and the stub flag is clear. The message
     * is filled with the form's dependents count and the user's phone. It relies on selectedPlan
     * being set first.
     */
    private void showFamilyPaymentDialog() {
        if (ambulanceForm == null) {
            return;
        } else if (selectedPlan.getType() != OrganizationType.FAMILY) {
            return;
        } else if (ambulanceForm.getStubField()) {
            return;
        }
        final UserProfile userProfile = UserProfileCache.getInstance(getActivity()).getUserProfile();
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setMessage(getString(R.string.ambulance_payment_family_message,
                ambulanceForm.getDependentsCount(),
                userProfile.getPhone()));
        dialogBuilder.setPositiveButton(getString(R.string.ok), null);
        dialogBuilder.create().show();
    }

    private void shareMembership() {

        String normalText;
        String shareLinkContentDesc;
        String messageTitle;

        // With a form and a loaded plan, the just-registered texts are used, with {PlanName}
        // replaced by the plan name. Otherwise the generic plan-flow texts are used.
        if (hasAmbulanceForm && selectedPlan != null) {
            normalText = getString(R.string.share_e_plus_membership_flow_just_registered_text).replace("{PlanName}", selectedPlan.getName());
            shareLinkContentDesc = getString(R.string.share_e_plus_membership_flow_just_registered_content_desc)
                    .replace("{PlanName}", selectedPlan.getName());
            messageTitle = getString(R.string.share_e_plus_membership_flow_just_registered_title);
        } else {
            normalText = getString(R.string.share_e_plus_membership_flow_text);
            shareLinkContentDesc = getString(R.string.share_e_plus_membership_flow_content_desc);
            messageTitle = getString(R.string.share_e_plus_membership_flow_title);
        }

        HashMap<String, String> deepLinkParams = AnalyticsParams.create();
        // This key, also used as the link name, marks shares that come from the card.
        deepLinkParams.put("e-plus-membership-card", "true");

        // create share message
        ShareHelper.shareLink(getActivity(), normalText, "e-plus-membership-card"
                , messageTitle, shareLinkContentDesc, null,
                deepLinkParams);
    }

    @Override
    public void refreshCard() {
        // Called by the presenter after each profile load. bindCard ignores it until a plan is
        // selected.
        bindCard(getView());
    }

    @Override
    public ScreenType getScreenType() {
        return ScreenType.AMBULANCE_MEMBERSHIP_CARD;
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.e_plus);
    }

    @Override
    public void onMembershipsLoaded(Organization[] plans) {
        // Each plan's resource ID is compared with the membership's plan id, and the first match
        // wins. With no match, selectedPlan stays null and the card stays hidden.
        for (Organization plan : plans) {
            FieldBinder<OrganizationType> planOpt = new MembershipPlanResources(plan.getType());

            if (membership.getMembershipPlanId().equals(planOpt.readField(MembershipPlanResources.MembershipPlanField.ID))) {
                selectedPlan = plan;
                // The card is bound only while the fragment is attached. The family dialog check
                // runs either way.
                if (getActivity() != null && isAdded()) {
                    bindCard(getView());
                }
                showFamilyPaymentDialog();
                return;
            }
        }
    }

    @Override
    public void onError(Throwable error) {
        // The throwable is mapped to a readable message before the dispatcher shows it.
        String errorMessage = ErrorMessages.getErrorMessage(getActivity(), error);
        ErrorDispatcher.getInstance(getActivity()).showError(errorMessage);
    }
}
