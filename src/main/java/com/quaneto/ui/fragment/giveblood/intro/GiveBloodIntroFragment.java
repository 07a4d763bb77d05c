/*
 * Shows the give-blood introduction screen and forwards its clicks and menu choices to
 * GiveBloodIntroPresenter. The screen has three expandable sections, a main button and an optional
 * skip link. The presenter is injected in onAttach, initialized in onCreate and attached in
 * onViewCreated, and it follows the fragment through pause, resume and destroy. Because of this
 * order, onAttach must run before any other presenter call. Two boolean arguments pick the
 * variant: the registration flag changes the button text and menu, and the from-list flag hides
 * the skip link and picks another menu. When a request finishes, the presenter calls back through
 * openRegistration or navigateToMain.
 */
package com.quaneto.ui.fragment.giveblood.intro;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import com.quaneto.utils.ViewUtils;
import com.quaneto.app.di.component.giveblood.intro.GiveBloodIntroComponent;
import com.quaneto.helpers.ShareHelper;
import com.quaneto.enums.FeedType;
import com.quaneto.deeplink.handler.AnalyticsParams;
import com.quaneto.session.UserSession;
import com.quaneto.startup.SignUpDialog;
import com.quaneto.ui.fragment.BaseFragment;
import com.quaneto.ui.fragment.ScreenType;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.ThemeAttrUtils;
import com.sarcs.members.R;

import java.util.HashMap;

public class GiveBloodIntroFragment extends BaseFragment implements GiveBloodIntroView, View.OnClickListener {

    /**
     * Package-private so GiveBloodIntroFragmentInjector can set it during onAttach; it stays null
     * until then.
     */
    GiveBloodIntroPresenter presenter;
    private Button button;
    private ScrollView scrollView;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle bundle) {
        // Without this call onCreateOptionsMenu is never invoked, so the register, next, share or
        // edit items would not appear.
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_give_blood_introduction, null);
    }

    @Override
    public void onViewCreated(final View rootView, Bundle bundle) {
        super.onViewCreated(rootView, bundle);
        ViewUtils.applyStyle((ViewGroup) rootView);

        // Each pair wires one show-more view to its own section, so opening one section leaves the
        // other two as they were.
        revealHiddenSection(rootView, R.id.ll_give_blood_show_more_first, R.id.ll_give_blood_first);
        revealHiddenSection(rootView, R.id.ll_give_blood_show_more_second, R.id.ll_give_blood_second);
        revealHiddenSection(rootView, R.id.ll_give_blood_show_more_third, R.id.ll_give_blood_third);

        button = (Button) rootView.findViewById(R.id.btn_give_blood);
        button.setOnClickListener(this);
        // Tints the button with the theme's primary color; in SRC mode the filter color replaces
        // the drawable's own pixels instead of blending with them.
        button.getBackground().setColorFilter(ThemeAttrUtils.getThemeAttrValue(getActivity(), R
                .attr.colorPrimary), PorterDuff.Mode.SRC);

        scrollView = (ScrollView) rootView.findViewById(R.id.scroll_view);
        // Reads the offset that onSaveInstanceState wrote under the same key; on first creation
        // there is no bundle, so the view starts at 0, the top.
        int savedScrollPosition = (bundle != null) ? bundle.getInt("SCROLL_POSITION", 0) : 0;
        scrollView.scrollTo(0, savedScrollPosition);

        View llSkipGiveBlood = rootView.findViewById(R.id.ll_skip_give_blood);
        // When opened from the list, the skip link is hidden and gets no listener, so the
        // ll_skip_give_blood branch of onClick can only run on other entries.
        if (isStartedFromList()) {
            llSkipGiveBlood.setVisibility(View.GONE);
        } else {
            llSkipGiveBlood.setVisibility(View.VISIBLE);
            llSkipGiveBlood.setOnClickListener(this);
        }

        // Only the label changes; both texts lead to the same btn_give_blood branch in onClick.
        if (isRegistration()) {
            button.setText(R.string.register);
        } else {
            button.setText(R.string.give_blood);
        }

        // Until this call the presenter holds no view, so it runs last, once the widgets are set
        // up.
        presenter.attachView(this);
    }

    // Hides the "show more" view on click and shows the section it stands for.
    private void revealHiddenSection(View rootView, int showMoreId, int hiddenLayoutId) {
        // The listener captures rootView and hiddenLayoutId and looks the section up on each
        // click; after the first click the trigger is GONE, so it cannot fire again.
        rootView.findViewById(showMoreId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setVisibility(View.GONE);
                rootView.findViewById(hiddenLayoutId).setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * With no arguments, both this and isRegistration return false, which gives the plain variant.
     */
    private boolean isStartedFromList() {
        Bundle bundle = getArguments();
        return (bundle != null) && bundle.getBoolean(
                "com.sarcs.members.EXTRA_GIVE_BLOOD_INTRO_START_FROM_LIST", false);
    }

    private boolean isRegistration() {
        Bundle bundle = getArguments();
        return (bundle != null) && bundle.getBoolean(
                "com.sarcs.members.EXTRA_GIVE_BLOOD_REGISTRATION", false);
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.introduction);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Registration is checked first, so when both flags are true the register menu wins over
        // the from-list menu.
        if (isRegistration()) {
            inflater.inflate(R.menu.menu_register, menu);
        } else if (isStartedFromList()) {
            inflater.inflate(R.menu.menu_give_blood_introduction_from_list, menu);
        } else {
            inflater.inflate(R.menu.menu_simple_next, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Register and next share one path, the same one the main button uses: guests see the
            // sign-up dialog, and signed-in users start registration.
            case R.id.menu_register:
            case R.id.menu_next:
                if (UserSession.getInstance().isGuest()) {
                    SignUpDialog.createSignUpDialog(getActivity()).show();
                } else {
                    presenter.startRegistration();
                }

                return true;
            case R.id.menu_share:
                shareGiveBlood();
                return true;
            case R.id.menu_edit:
                // Opens the registration screen directly and passes this fragment's arguments on
                // unchanged.
                openScreenSimple(ScreenType.GIVE_BLOOD_REGISTRATION, getArguments());
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void shareGiveBlood() {
        HashMap<String, String> params = AnalyticsParams.create();
        params.put("give-blood", "true");

        // Each of the three strings has its {Country} placeholder filled with the default_country
        // string; the analytics params carry give-blood=true.
        String shareText = getString(R.string.share_give_blood_text).replace("{Country}",
                getString(R.string.default_country));
        String shareContentDesc = getString(R.string.share_give_blood_content_desc)
                .replace("{Country}", getString(R.string.default_country));
        String shareTitle = getString(R.string.share_give_blood_title)
                .replace("{Country}", getString(R.string.default_country));
        ShareHelper.shareLink(getActivity(), shareText, "give-blood", shareTitle, shareContentDesc, null, params);
    }

    @Override
    public void openRegistration() {
        // Drops the call if the fragment has left its activity, has no screen view, or the
        // activity is finishing, so a late presenter callback does nothing.
        if (isAdded() && getScreenView() != null && !getActivity().isFinishing()) {
            startActivity(IntentFactory.giveBloodDonorIntent(getActivity()));
        }
    }

    @Override
    public void navigateToMain() {
        if (isAdded() && getScreenView() != null && !getActivity().isFinishing()) {
            // Finishes this activity before starting the give-blood feed list, so back does not
            // return to the intro.
            getActivity().finish();
            startActivity(IntentFactory.feedItemListIntent(getActivity(), FeedType.TYPE_GIVE_BLOOD));
        }
    }

    @Override
    public ScreenType getScreenType() {
        return ScreenType.GIVE_BLOOD_INTRODUCTION;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Builds the screen's component from the base fragment's component and data adapter, then
        // injects the presenter field.
        GiveBloodIntroComponent.Builder builder = GiveBloodIntroComponent.builder();
        builder.component(getComponent());
        builder.dataAdapter(getDataAdapter());
        builder.build().inject(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_give_blood:
                // Guests get the sign-up dialog; signed-in users start registration.
                if (UserSession.getInstance().isGuest()) {
                    SignUpDialog.createSignUpDialog(getActivity()).show();
                } else {
                    presenter.startRegistration();
                }
                break;
            // Reachable only when onViewCreated made the skip link clickable.
            case R.id.ll_skip_give_blood:
                presenter.requestSkip();
                break;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        presenter.initialize();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the scroll offset that onViewCreated reads back under the same key; scrollView is
        // set there.
        outState.putInt("SCROLL_POSITION", scrollView.getScrollY());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes any pending registration or skip request so its callbacks do not reach a
        // destroyed fragment.
        presenter.destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.resume();
    }
}
