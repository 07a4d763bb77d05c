/*
 * Debug settings screen that binds a switch and a spinner directly to the shared DebugSettings
 * object, so each toggle or selection is written straight into those settings with no separate
 * save step. onAttach injects settingsProvider, which must happen before onViewCreated reads it.
 */
package com.quaneto.q.debug;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.appcompat.widget.SwitchCompat;

import androidx.fragment.app.Fragment;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;
import com.annimon.stream.function.IntFunction;

import com.quaneto.common.view.BaseActivity;
import com.quaneto.data.network.debug.DebugSettings;
import com.sarcs.members.R;

import java.util.LinkedList;
import java.util.List;

public class DebugFragment extends Fragment {

    DebugSettingsProvider settingsProvider;

    private SwitchCompat networkErrorsSwitch;
    private Spinner errorCodesSpinner;

    public static DebugFragment newInstance() {

        Bundle arguments = new Bundle();
        DebugFragment fragment = new DebugFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The cast assumes the host activity is a BaseActivity; any other host throws
        // ClassCastException here.
        BaseActivity activity = (BaseActivity) getActivity();

        DebugComponentImpl.builder()
                .setAppComponent(activity.getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_debug, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        networkErrorsSwitch = (SwitchCompat) view.findViewById(R.id.sw_enable_network_errors);
        DebugSettings store = settingsProvider.getSettings();
        networkErrorsSwitch.setChecked(store.isNetworkErrorsEnabled());
        networkErrorsSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> store.setNetworkErrorsEnabled(isChecked));

        errorCodesSpinner = (Spinner) view.findViewById(R.id.spinner_error_codes);

        // Copying the codes into a list lets a spinner position map back to a code by index:
        // position 0 is the first code, position 1 the second, and so on.
        List<Integer> errorCodes  = new LinkedList<>(store.getErrorCodes());

        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(getActivity(),
                R.layout.simple_spinner_item,
                Stream.of(errorCodes)
                        .map((Function<Integer, String>) Object::toString)
                        .toArray((IntFunction<String[]>) count -> new String[count]));
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        errorCodesSpinner.setAdapter(spinnerArrayAdapter);
        // indexOf gives -1 when the current code is not among the offered codes, for example codes
        // [500, 503] with a current code of 404.
        errorCodesSpinner.setSelection(errorCodes.indexOf(store.getErrorCode()));
        errorCodesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View selectedItemView, int position, long id) {
                // Position indexes errorCodes correctly only because the adapter's strings were
                // built from this same list in the same order.
                Integer selectedErrorCode = errorCodes.get(position);
                store.setErrorCode(selectedErrorCode);
            }

            // Left empty, so clearing the selection leaves the stored error code as it was.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
}
