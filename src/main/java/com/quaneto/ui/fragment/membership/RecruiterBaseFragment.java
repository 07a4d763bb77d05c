/*
 * Base screen for membership pages that wraps a subclass-supplied layout with a recruiter banner.
 * The anchor organization read from preferences in onCreate decides the state: a current recruiter
 * sees the done view, and anyone else sees the recruit view while the recruitment settings load as
 * JSON. Tapping the recruit view can start a sign-up activity. Its RESULT_OK comes back to
 * onActivityResult, which calls recruit to register the user with the organization, replace the
 * stored organization with the server's answer, refresh the state and offer to share a recruiting
 * link. Progress and dialogs are only touched while isAttached holds.
 */
package com.quaneto.ui.fragment.membership;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.quaneto.utils.ViewUtils;
import com.quaneto.deeplink.handler.AnalyticsParams;
import com.quaneto.api.request.OrganizationRequest;
import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.analytics.event.MembershipEvent;
import com.quaneto.app.di.component.fragment.FragmentComponent;
import com.quaneto.helpers.ShareHelper;
import com.quaneto.common.view.BaseActivity;
import com.quaneto.orm.feed.Organization;
import com.quaneto.orm.feed.RecruitmentSettings;
import com.quaneto.session.UserSession;
import com.quaneto.startup.SignUpDialog;
import com.quaneto.ui.fragment.BaseFragment;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.recruiter.usecase.CurrentRecruiterUseCase;
import com.quaneto.utils.AppPreferences;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.JsonUtils;
import com.sarcs.members.R;

import java.util.HashMap;

public abstract class RecruiterBaseFragment extends BaseFragment {
    /**
     * Identifies the sign-up activity's result in onActivityResult.
     */
    private static final int REQUEST_CODE_MEMBERSHIP_SIGN_UP = 5748;

    /**
     * Null until the settings load succeeds; taps on the recruit view do nothing while it is null.
     */
    private RecruitmentSettings recruiterInfo;
    CurrentRecruiterUseCase loader;
    OrganizationRequest recruiterService;
    CleverTapEventLogger tracker;
    private ViewStub childContainer;

    private Button planButton;

    private RelativeLayout recruiterView;
    private RelativeLayout doneView;
    /**
     * The organization whose recruiter state is shown; recruit replaces it with the server
     * response.
     */
    private Organization membership;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the sign-up activity triggers recruiting, and only while
        // the fragment is still attached.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_MEMBERSHIP_SIGN_UP) {
            if (isAttached()) {
                recruit();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentComponent.builder().appComponent(getComponent())
                .dataAdapter(getDataAdapter())
                .build().inject(this);
        // Read before the view exists, because refreshState in onViewCreated dereferences it.
        membership = AppPreferences.getInstance().getAnchorOrganization(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_recruiter_base, container, false);
        childContainer = root.findViewById(R.id.vs_child_container);
        // The subclass layout is set on the stub and inflated at once, so its views exist by
        // onViewCreated.
        childContainer.setLayoutResource(getChildLayoutResId());
        childContainer.inflate();
        return root;
    }

    @Override
    public void onViewCreated(View root, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        ViewUtils.applyStyle((ViewGroup) root);
        setHasOptionsMenu(true);
        recruiterView = root.findViewById(R.id.rlRecruiter);
        doneView = root.findViewById(R.id.rlRecruiterDone);
        planButton = root.findViewById(R.id.btnSelectPlan);
        recruiterView.setOnClickListener(new RecruiterClickListener());
        planButton.setOnClickListener(new RecruiterClickListener());
        // Sets the initial visibility and, for non-recruiters, starts loading the settings.
        refreshState();
    }

    /**
     * Layout resource for the subclass content, inflated in place of the stub.
     */
    public abstract int getChildLayoutResId();

    public boolean isAttached() {
        return getActivity() != null && this.isAdded();
    }

    // Shows the "done" state for recruiters, otherwise loads the recruitment settings.
    private void refreshState() {
        if (membership.isCurrentUserRecruiter()) {
            recruiterView.setVisibility(View.GONE);
            doneView.setVisibility(View.VISIBLE);
        } else {
            recruiterView.setVisibility(View.VISIBLE);
            doneView.setVisibility(View.GONE);
            showProgress(true);
            // Progress stays visible until either callback fires; a failed load leaves
            // recruiterInfo null, so taps on the recruit view have no effect.
            loader.execute(new ResultConsumer<String>() {
                @Override
                public void onNext(String response) {
                    hideProgress();
                    // The use case yields raw JSON, which is parsed here with Gson.
                    recruiterInfo = JsonUtils.gson.fromJson(response, RecruitmentSettings.class);
                }

                @Override
                public void onError(Throwable e) {
                    hideProgress();
                }

                public void hideProgress() {
                    showProgress(false);
                }
            });
        }
    }

    public void recruit() {
        showProgress(true);
        // The organization id is queued on the request object before subscribing.
        recruiterService.enqueueOrganizationId(membership.getId());
        recruiterService.subscribe(new ResultConsumer<Organization>() {

            @Override
            public void onNext(Organization response) {
                hideProgress();
                // The returned organization replaces the cached one, so refreshState switches to
                // the done view if the server now reports the user as a recruiter.
                membership = response;
                refreshState();
                // The dialog needs the host activity, which is gone if the user left the screen.
                if (!isAttached()) {
                    return;
                }
                final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(R.string.thank_you_recruit);
                builder.setMessage(R.string.you_can_recruit);
                builder.setPositiveButton(R.string.recruit_members, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        tracker.logGoogleAnalyticsEvent(new MembershipEvent("MembershipCard", "RecruitMembers"));
                        shareRecruiter();
                    }
                });
                builder.setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                final AlertDialog dialog = builder.create();
                // A dialog's buttons exist only once it is shown, so the negative button is
                // recoloured in the show listener.
                dialog.setOnShowListener(new DialogInterface.OnShowListener() {

                    @Override
                    public void onShow(DialogInterface dialog1) {
                        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.negative_dialog_button));
                    }
                });
                dialog.show();
            }


            @Override
            public void onError(Throwable e) {
                hideProgress();
            }

            public void hideProgress() {
                showProgress(false);
            }
        });
    }

    private void shareRecruiter() {
        HashMap<String, String> param = AnalyticsParams.create();
        param.put("membership-recruiter", "true");
        param.put("organizationId", membership.getId());
        param.put("recruiterId", UserSession.getInstance().getUserId());
        // The share text ends with a newline and a %s placeholder, and the same string is passed
        // as both text arguments.
        String text = getString(R.string.share_membership_recruiter_text) + "\n" + "%s";
        ShareHelper.shareLink(getActivity(), text, "membership-recruiter", "", text, null, param);
    }

    public void showProgress(boolean adding) {
        // The host must be a BaseActivity; the cast is skipped when the fragment is detached.
        if (isAttached()) {
            ((BaseActivity) getActivity()).setProgressShown("progressBarTag", adding);
        }
    }

    class RecruiterClickListener implements View.OnClickListener {

        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rlRecruiter:
                    tracker.logGoogleAnalyticsEvent(new MembershipEvent("MembershipCard", "MembershipSignUp"));
                    // Taps before the settings load are ignored. A user who can become a recruiter
                    // is sent to sign-up, a guest is asked to sign up, and a non-guest who cannot
                    // be a recruiter gets no response.
                    if (recruiterInfo != null) {
                        if (recruiterInfo.getCanBeRecruiter()) {
                            startActivityForResult(IntentFactory.becomeRecruiterIntent(getActivity()), REQUEST_CODE_MEMBERSHIP_SIGN_UP);
                        } else if (UserSession.getInstance().isGuest()) {
                            SignUpDialog.createSignUpDialog(getActivity()).show();
                        }
                    }
                    break;
                case R.id.btnSelectPlan:
                    tracker.logGoogleAnalyticsEvent(new MembershipEvent("MembershipCard", "MembershipSignUp"));
                    // The plan button shares the recruiter link directly, without going through
                    // the recruit flow.
                    shareRecruiter();
                    break;
            }
        }
    }
}
