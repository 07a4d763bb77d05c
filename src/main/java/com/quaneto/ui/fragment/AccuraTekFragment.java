/*
 * Screen that inflates a fixed layout, enables the options menu, reports the ACCURATEK screen type
 * and takes its title from a string resource.
 */
package com.quaneto.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sarcs.members.R;

public class AccuraTekFragment extends BaseFragment{

    @Override
    public ScreenType getScreenType() {
        return ScreenType.ACCURATEK;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        // Inflated with no parent, so the layout root's own layout parameters are not applied.
        return inflater.inflate(R.layout.fragment_accuratek, null);
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.accuratek);
    }
}
