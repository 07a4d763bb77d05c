/*
 * Shows a bottom sheet with dial buttons for emergency numbers and a list of chatbot options taken
 * from the anchor organization. onCreate loads the numbers from string resources into a map keyed
 * by small integer constants. onCreateView inflates the layout and lets setupViews hide or wire
 * each number row. Clicks on chatbot list items come back through onClick, which starts a chatbot
 * screen for the tapped option. When the sheet is dismissed, the optional MainState callback gets
 * its selected flow copied into its pending flow.
 */
package com.quaneto.ui.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.quaneto.common.view.AutoMeasureLinearLayoutManager;
import com.quaneto.app.feature.main.model.MainState;
import com.quaneto.configuration.ConfigurationOption;
import com.quaneto.helpers.UiHelpers;
import com.quaneto.orm.feed.Organization;
import com.quaneto.ui.adapter.ChatbotAdapter;
import com.quaneto.utils.AppPreferences;
import com.quaneto.utils.IntentFactory;
import com.sarcs.members.R;

import java.util.HashMap;
import java.util.Map;

/**
 * The action button bottom sheet
 */

@SuppressLint("ValidFragment")
public class EmergencyContactsSheet extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Keys into emergencyNumbers; each one selects a single string resource loaded in onCreate.
     */
    private static final Integer POLICE_KEY = 0;
    private static final Integer AMBULANCE_KEY = 1;
    private static final Integer FIRE_KEY = 2;
    private static final Integer RESCUE_KEY = 3;

    private MainState callback;
    private Map<Integer, String> emergencyNumbers;
    private RecyclerView recyclerView;
    private ChatbotAdapter adapter;

    /**
     * Used by the system when it recreates this sheet; no callback is available then.
     */
    public EmergencyContactsSheet() {
    }

    /**
     * onDismiss calls this callback when it is set. It is kept only in this field;
     * newInstance adds an empty argument Bundle.
     */
    public EmergencyContactsSheet(MainState callback) {
        this.callback = callback;
    }

    /**
     * Needs emergencyNumbers filled by onCreate, which the fragment lifecycle runs before
     * onCreateView. It also needs an anchor organization from preferences, which it dereferences
     * without a check.
     */
    private void setupViews(View dialogView) {
        Organization organization = AppPreferences.getInstance().getAnchorOrganization(getContext());
        // The adapter receives this sheet, which implements View.OnClickListener and handles the
        // chatbot item id in onClick.
        adapter = new ChatbotAdapter(this, organization.getChatBotConfigurations());
        recyclerView = dialogView.findViewById(R.id.chatbot_recyclerview);
        recyclerView.setLayoutManager(new AutoMeasureLinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(UiHelpers.createThemedDivider(getContext()));

        TextView policeButton = (TextView) dialogView.findViewById(R.id.tvPolice);
        TextView ambulanceButton = (TextView) dialogView.findViewById(R.id.tvAmbulance);
        TextView fireButton = (TextView) dialogView.findViewById(R.id.tvFire);
        TextView rescueButton = (TextView) dialogView.findViewById(R.id.tvRescueService);

        // A resource value of "0" hides the row, and any other value is dialled as written. For
        // example, em_police set to "0" removes the police button, while a value such as 999 makes
        // it dial tel:999.
        if (emergencyNumbers.get(POLICE_KEY).equalsIgnoreCase("0")) {
            policeButton.setVisibility(View.GONE);
        } else {
            setupDialAction(policeButton, emergencyNumbers.get(POLICE_KEY));
            UiHelpers.setCompoundDrawable(getContext(), policeButton, R.drawable.ic_police);
        }

        // The rescue row is hidden whatever the em_rescue_emergency_service value is.
        rescueButton.setVisibility(View.GONE);


        if (emergencyNumbers.get(AMBULANCE_KEY).equalsIgnoreCase("0")) {
            ambulanceButton.setVisibility(View.GONE);
        } else {
            setupDialAction(ambulanceButton, emergencyNumbers.get(AMBULANCE_KEY));
            UiHelpers.setCompoundDrawable(getContext(), ambulanceButton, R.drawable.ic_ambulance);
        }


        if (emergencyNumbers.get(FIRE_KEY).equalsIgnoreCase("0")) {
            fireButton.setVisibility(View.GONE);
        } else {
            setupDialAction(fireButton, emergencyNumbers.get(FIRE_KEY));
            UiHelpers.setCompoundDrawable(getContext(), fireButton, R.drawable.ic_fire);
        }


    }

    public static EmergencyContactsSheet newInstance(MainState callback) {
        Bundle args = new Bundle();
        EmergencyContactsSheet fragment = new EmergencyContactsSheet(callback);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View view) {
        // A chatbot item view's tag must hold a ConfigurationOption, or the cast fails; clicks
        // from other view ids are ignored.
        final int id = view.getId();
        switch (id) {
            case R.id.list_item_chatbot_bottom_sheet_dialog:
                ConfigurationOption chatBotSelected = (ConfigurationOption) view.getTag();
                startActivity(IntentFactory.chatsBotIntent(getActivity(), ScreenType.CHATBOT, chatBotSelected));
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The map is rebuilt on every creation, including after recreation, so setupViews finds
        // all four keys.
        emergencyNumbers = new HashMap<>();
        emergencyNumbers.put(POLICE_KEY, getString(R.string.em_police));
        emergencyNumbers.put(AMBULANCE_KEY, getString(R.string.em_ambulance));
        emergencyNumbers.put(FIRE_KEY, getString(R.string.em_fire_fighters));
        emergencyNumbers.put(RESCUE_KEY, getString(R.string.em_rescue_emergency_service));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.action_button_bottom_sheet_dialog, container, false);
        setupViews(view);
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Copies the callback's selected flow into its pending flow; MainState decides what that
        // leads to.
        if (callback != null) {
            callback.setPendingFlow(callback.getSelectedFlow());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, and the user still places the
     * call, so no call permission is needed.
     */
    private void setupDialAction(TextView tvNumber, final String number) {
        tvNumber.setOnClickListener(v -> {
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            callIntent.setData(Uri.parse("tel:" + number));
            startActivity(callIntent);
        });
    }
}
