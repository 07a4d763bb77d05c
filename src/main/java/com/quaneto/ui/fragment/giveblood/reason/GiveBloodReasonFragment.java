/*
 * Shows a free-text form for a reason and submits it through GiveBloodReasonPresenter as a
 * DECLINED donation. The skip menu item instead submits a SKIPPED donation with no reason. The
 * presenter is injected in onAttach, follows the fragment's lifecycle and calls returnToMain once
 * the save completes. As a TextWatcher, the fragment enables and recolors the send button
 * according to whether the field holds text.
 */
package com.quaneto.ui.fragment.giveblood.reason;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.quaneto.utils.ViewUtils;
import com.quaneto.app.di.component.giveblood.reason.GiveBloodReasonComponent;
import com.quaneto.enums.FeedType;
import com.quaneto.k.z.donation.Donation.DonationStatus;
import com.quaneto.ui.fragment.BaseFragment;
import com.quaneto.ui.fragment.ScreenType;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.ThemeAttrUtils;
import com.sarcs.members.R;

public class GiveBloodReasonFragment extends BaseFragment implements View.OnClickListener, TextWatcher, GiveBloodReasonView {

    GiveBloodReasonPresenter presenter;
    Button sendButton;
    EditText reasonInput;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle bundle) {
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_give_blood_reason, null);
    }

    @Override
    public void onViewCreated(final View rootView, Bundle bundle) {
        super.onViewCreated(rootView, bundle);
        ViewUtils.applyStyle((ViewGroup) rootView);

        sendButton = (Button) rootView.findViewById(R.id.btn_send);
        sendButton.setOnClickListener(this);

        reasonInput = (EditText) rootView.findViewById(R.id.edit_giveblood);
        reasonInput.addTextChangedListener(this);

        presenter.attachView(this);
    }

    @Override
    public String getScreenTitle() {
        return "";
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_skip, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_skip) {
            // Skip submits a null reason, and the item still falls through to the base handler.
            presenter.submitReason(null, DonationStatus.SKIPPED);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void returnToMain() {
        // Drops navigation once the fragment is detached, has no screen view, or the activity is
        // finishing; otherwise it finishes this activity and opens the give-blood feed.
        if (isAdded() && getScreenView() != null && !getActivity().isFinishing()) {
            getActivity().finish();
            startActivity(IntentFactory.feedItemListIntent(getActivity(), FeedType.TYPE_GIVE_BLOOD));
        }
    }

    @Override
    public ScreenType getScreenType() {
        return ScreenType.GIVE_BLOOD_REASON;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Injects the presenter before onCreate, which calls presenter.initialize.
        GiveBloodReasonComponent.Builder builder = GiveBloodReasonComponent.builder();
        builder.component(getComponent());
        builder.dataAdapter(getDataAdapter());
        builder.build().inject(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_send:
                // The reason is trimmed here, but onTextChanged enables the button on the
                // untrimmed length, so a field of only spaces sends an empty string.
                presenter.submitReason(reasonInput.getText().toString().trim(), DonationStatus.DECLINED);
                break;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        presenter.initialize();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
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

    @Override
    public boolean onBackPressed() {
        getActivity().onBackPressed();
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The button's state is driven by the field's full length, so any text in the field
        // enables the button.
        start = s.length();
        sendButton.setEnabled(start > 0);

        // setBackgroundColor in the empty branch swaps the drawable for a plain color, so without
        // this reset a later non-empty text would tint that color instead of bg_button.
        sendButton.setBackgroundResource(R.drawable.bg_button);

        if (start > 0) {
            sendButton.getBackground().setColorFilter(ThemeAttrUtils.getThemeAttrValue(getActivity(),
                    R.attr.colorPrimary), PorterDuff.Mode.SRC);
        } else {
            // Empty field: solid disabled gray parsed from the theme's color string;
            // Color.parseColor throws if that string is not a valid color.
            sendButton.setBackgroundColor(Color.parseColor(appComponent.getTheme().getDisabledGray()));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
