/*
 * Lists the ambulance membership plans and offers an ambulance call, support contacts and sharing.
 * onViewCreated reads the flow flag and ambulance id, sets up the list and call button, and asks
 * the presenter for plans. Each resume may also ask for the current ambulance request. showRequest
 * keeps ambulanceId while that request is active and clears it once the same request has ended. A
 * shared flag in SharedValueHolder is cleared on pause and when a request is active. While it is
 * set and no id is known, the call button does nothing. Tapping a plan row opens its details.
 */
package com.quaneto.ui.fragment.ambulance;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaneto.common.widget.BottomSheetMenu;
import com.quaneto.enums.RequestStatus;
import com.quaneto.deeplink.handler.AnalyticsParams;
import com.quaneto.descriptor.FieldBinder;
import com.quaneto.descriptor.MembershipPlanResources;
import com.quaneto.model2.Organization;
import com.quaneto.model2.OrganizationType;
import com.quaneto.error.ErrorDispatcher;
import com.quaneto.app.analytics.GoogleAnalyticsTracker;
import com.quaneto.helpers.MediaPickerFactory;
import com.quaneto.helpers.ShareHelper;
import com.quaneto.helpers.SharedValueHolder;
import com.quaneto.h.l.currency.CurrencyFormatter;
import com.quaneto.h.l.currency.CurrencyFormatterFactory;
import com.quaneto.helpers.di.component.fragment.FragmentComponent;
import com.quaneto.data.network.ambulance.model.AmbulanceRequest;
import com.quaneto.session.UserSession;
import com.quaneto.ui.fragment.BaseFragment;
import com.quaneto.ui.fragment.ScreenType;
import com.quaneto.ui.view.offline.EmptyState;
import com.quaneto.ui.view.offline.NoInternetView;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.ThemeAttrUtils;
import com.sarcs.members.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;

public class AmbulanceMembershipPlansFragment extends BaseFragment implements View.OnClickListener, BottomSheetMenu.OnItemSelectedListener, com.quaneto.ui.fragment.ambulance.PlanView {

    /**
     * Package-private so AmbulanceMembershipPlansInjector can set it during onAttach.
     */
    AmbulanceMembershipPlansPresenter presenter;

    private NoInternetView noInternetView;
    private RecyclerView plansRecycler;
    /**
     * Null until showPlans runs. The empty-state observable reads it when subscribed, so it may
     * still be null then.
     */
    private PlanAdapter plansAdapter;

    private BottomSheetMenu bottomSheetMenu;
    private CurrencyFormatter currencyFormatter;
    /**
     * Defaults to true when there are no arguments. It decides whether the call button is set up
     * and is passed on to both call intents.
     */
    private boolean isMembershipFlow = true;
    /**
     * Id of the request being followed. Null means a tap starts a new call.
     */
    private String ambulanceId = null;

    @Override
    public ScreenType getScreenType() {
        return ScreenType.AMBULANCE_MEMBERSHIP_PLANS;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        currencyFormatter = CurrencyFormatterFactory.create(context.getApplicationContext());
        FragmentComponent.builder().component(getComponent()).dataAdapter(getDataAdapter()).build().inject(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_call_an_ambulance_button:{
                // When the shared flag is set and no id is known, the tap is ignored entirely: no
                // dialog and no analytics event.
                if ((Boolean) SharedValueHolder.getInstance().getValue() && ambulanceId == null) {
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_call_ambulance, null);
                TextView tvMessage = view.findViewById(R.id.tv_message);
                tvMessage.setText(Html.fromHtml(getActivity().getString(R.string.call_ambulance_dialog)));
                tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
                builder.setView(view);
                builder.setPositiveButton(com.sarcs.members.R.string.i_am_in_nairobi, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Same choice as on the card screen: a new call without an id, otherwise a
                        // call for that id, each with this screen's flow flag.
                        if (null == ambulanceId) {
                            startActivity(IntentFactory.callAmbulanceIntent(getActivity(), isMembershipFlow));
                        } else {
                            startActivity(IntentFactory.callAmbulanceWithIdIntent(getActivity(), ambulanceId, isMembershipFlow));
                        }
                    }
                });
                builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
                // Sent when the dialog opens, not when the call is confirmed.
                GoogleAnalyticsTracker.getInstance().sendEvent("Ambulance","Ambulance", "ActionCallAmbulance");

            } break;
            case R.id.tv_already_a_member:
                // The sheet is created in onViewCreated with this fragment as listener, so choices
                // arrive in onItemSelected.
                bottomSheetMenu.show();
                GoogleAnalyticsTracker.getInstance().sendEvent("Ambulance","Ambulance", "AlreadyMember");
                break;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_ambulance_membership_plans, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Enables the options menu that onCreateOptionsMenu and onOptionsItemSelected handle.
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_ambulance_membership_plans, null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.menu_about:
                startActivity(IntentFactory.ambulanceMembershipAboutIntent(getActivity()));
                break;

            case R.id.menu_share:
                sharePlans();

                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops any plan or card load still running, so results don't reach a view that is gone.
        presenter.detachView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the shared flag each time the screen pauses means a set flag only holds until
        // the user leaves.
        SharedValueHolder.getInstance().setValue(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The id is re-read on every resume, and one already known is kept. The card request runs
        // when no id is known and the flag is set, and also while an id is known, so that a request
        // that has ended is let go.
        if (null != getArguments()) {
            ambulanceId = getArguments().getString("com.sarcs.members.EXTRA_AMBULANCE_ID", ambulanceId);
        }
        if (null != ambulanceId || (Boolean) SharedValueHolder.getInstance().getValue()) {
            presenter.loadCard();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        noInternetView = view.findViewById(R.id.no_internet);

        // Each subscription gets one EmptyState wrapping plansAdapter as it is at that moment. No
        // completion is ever emitted.
        noInternetView.setLoadedDataItemObservable(Observable.create(new ObservableOnSubscribe<EmptyState>() {
            @Override
            public void subscribe(ObservableEmitter<EmptyState> observableEmitter) throws Exception {
                observableEmitter.onNext(new EmptyState(plansAdapter));
            }
        }));

        // Attached before loadPlans so the observer has a view to call.
        presenter.attachView(this);

        if (null != getArguments()) {
            // Missing extras fall back to the membership flow and no known request.
            isMembershipFlow = getArguments().getBoolean("com.sarcs.members.EXTRA_IS_MEMBERSHIP_FLOW", true);
            ambulanceId = getArguments().getString("com.sarcs.members.EXTRA_AMBULANCE_ID", null);
        }
        bindPlans(view);
        bottomSheetMenu = MediaPickerFactory.createSupportMenu(getActivity(), this);

        presenter.loadPlans();
    }

    private void bindPlans(View parentView) {
        plansRecycler = parentView.findViewById(R.id.rv_ambulance_membership_plans);
        plansRecycler.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        plansRecycler.setLayoutManager(layoutManager);
        parentView.findViewById(R.id.tv_already_a_member).setOnClickListener(this);

        // Outside the membership flow the call button is neither wired nor shown here, and is left
        // as the layout defines it.
        if (isMembershipFlow) {
            View callButton = parentView.findViewById(R.id.ll_call_an_ambulance_button);
            if (UserSession.getInstance().isGuest()) {
                // Guests get no call button. Other users get the listener, visibility and a
                // colorPrimary tint.
                callButton.setVisibility(View.GONE);
            } else {
                callButton.setOnClickListener(this);
                callButton.setVisibility(View.VISIBLE);
                callButton.getBackground().setColorFilter(ThemeAttrUtils.getThemeAttrValue(getActivity(),
                        R.attr.colorPrimary), PorterDuff.Mode.SRC);
            }
        }
    }

    @Override
    public void onLoadFinished() {

    }

    @Override
    public void showPlans(Organization[] plans) {
        // Each result builds a new adapter that replaces the previous list.
        plansAdapter = new PlanAdapter(plans);
        plansRecycler.setAdapter(plansAdapter);
    }

    @Override
    public void showError(Throwable error) {
        // Plan load errors go to the offline view.
        noInternetView.handleError(error);
    }

    @Override
    public void showRequest(AmbulanceRequest request) {
        // Only NEW_CALL and ON_THE_WAY count as active. The known request in any other status is
        // let go, so the next call starts a new one. A null request leaves the id and the flag
        // unchanged.
        if (null != request && request.getStatus() != null &&
                (request.getStatus() == RequestStatus.NEW_CALL || request.getStatus() == RequestStatus.ON_THE_WAY)) {
            ambulanceId = request.id;
            SharedValueHolder.getInstance().setValue(false);
        } else if (null != request && null != request.id && request.id.equals(ambulanceId)) {
            ambulanceId = null;
        }
    }

    private void sharePlans() {
        HashMap<String, String> deepLinkParams = AnalyticsParams.create();
        // This key, also used as the link name, marks shares that come from the plans list.
        deepLinkParams.put("e-plus-membership-flow","true");
        String normalText = getString(R.string.share_e_plus_membership_flow_text);
        String shareLinkContentDesc = getString(R.string.share_e_plus_membership_flow_content_desc);
        String messageTitle = getString(R.string.share_e_plus_membership_flow_title);

        // create share message
        ShareHelper.shareLink(getActivity(), normalText, "e-plus-membership-flow"
                , messageTitle, shareLinkContentDesc, null,
                deepLinkParams);
    }

    @Override
    public void onItemSelected(BottomSheetMenu menu, int itemId) {
        // 4: website, 3: support e-mail, 2: office phone
        switch (itemId) {
            case 4:
                startActivity(IntentFactory.webUrlIntent(getActivity(), getString(R.string.ambulance_info_contact_website)));
                break;

            case 3:
                startActivity(IntentFactory.mailtoIntent(getString(R.string.ambulance_info_support_email), null, null));
                break;

            case 2:
                // Checked first because starting an intent that no app can handle throws. Devices
                // that can't dial get an error message instead. Item ids other than 2, 3 and 4 are
                // ignored.
                Intent intent = IntentFactory.dialIntent(getString(com.sarcs.members.R.string.contact_phone_office_cell_1));

                if (IntentFactory.canResolveIntent(getActivity(), intent)) {
                    startActivity(intent);
                } else {
                    ErrorDispatcher.getInstance(getActivity()).showError(com.sarcs.members.R.string.cannot_call_from_this_device);
                }

                break;
        }
    }

    @Override
    public String getScreenTitle() {
        return getString(com.sarcs.members.R.string.e_plus);
    }

    /**
     * Inner class, so rows use the fragment's getString, currencyFormatter and getActivity. The
     * row count is the array length.
     */
    public class PlanAdapter extends RecyclerView.Adapter<PlanAdapter.PlanViewHolder> {

        private final Organization[] plans;

        public PlanAdapter(Organization[] plans) {
            this.plans = plans;
        }

        @Override
        public void onBindViewHolder(PlanViewHolder planViewHolder, int position) {
            planViewHolder.bindPlan(plans[position]);
        }

        @Override
        public int getItemCount() {
            return plans.length;
        }

        @Override
        public PlanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View listViewItem = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_ambulance_membership_plan, parent, false);
            return new PlanViewHolder(listViewItem);
        }

        public class PlanViewHolder extends RecyclerView.ViewHolder {

            private final ImageView image;
            private final TextView title;
            private final TextView subtitle;

            public PlanViewHolder(View parentView) {
                super(parentView);
                image = parentView.findViewById(R.id.iv_ambulance_membership_plan_image);
                title = parentView.findViewById(R.id.tv_ambulance_membership_plan_title);
                subtitle = parentView.findViewById(R.id.tv_ambulance_membership_plan_subtitle);
            }

            void bindPlan(final Organization plan) {
                // The resource lookup below needs the type, so plans without one are shown empty.
                if (plan == null || plan.getType() == null) {
                    image.setImageDrawable(null);
                    title.setText(null);
                    subtitle.setText(null);
                    itemView.setOnClickListener(null);
                    return;
                }

                FieldBinder<OrganizationType> planOpt = new MembershipPlanResources(plan.getType());
                // DRAWABLE_RES_ID gives the image for the plan's type.
                image.setImageResource((Integer) planOpt.readField(MembershipPlanResources.MembershipPlanField.DRAWABLE_RES_ID));
                title.setText(plan.getName());

                // The price string resource is chosen by plan type, and the currency-formatted
                // getFoundedYear value is its format argument.
                String priceText = getString(((Integer) planOpt.readField(MembershipPlanResources.MembershipPlanField.PRICE_RES_ID)).intValue()
                        , currencyFormatter.format2(plan.getFoundedYear()));

                subtitle.setText(priceText);

                // A new listener is set on every bind, so a recycled row never keeps the previous
                // plan's click.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // FAMILY and INDIVIDUAL are logged as paid and every other type as unpaid.
                        // Details then open with true in both cases.
                        switch (plan.getType()) {

                            case FAMILY:
                            case INDIVIDUAL:
                                GoogleAnalyticsTracker.getInstance().sendEvent("Ambulance","Ambulance", "AmbulancePaidPlanSelected");
                                break;
                            default:
                                GoogleAnalyticsTracker.getInstance().sendEvent("Ambulance","Ambulance", "AmbulanceNotPaidPlanSelected");
                        }
                        startActivity(IntentFactory.ambulanceMembershipPlanDetailsIntent(getActivity(), plan, true));
                    }
                });
            }
        }
    }
}
