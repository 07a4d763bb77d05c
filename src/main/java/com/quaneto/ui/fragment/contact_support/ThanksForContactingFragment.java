/*
 * Plain confirmation screen pushed after a support letter is sent. It registers as
 * THANKS_FOR_CONTACTING, uses the contact-support title, and only inflates its layout and applies
 * the app style.
 */
package com.quaneto.ui.fragment.contact_support;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaneto.utils.ViewUtils;
import com.quaneto.ui.fragment.BaseFragment;
import com.quaneto.ui.fragment.ScreenType;
import com.sarcs.members.R;

public class ThanksForContactingFragment extends BaseFragment {

    @Override
    public ScreenType getScreenType() {
        return ScreenType.THANKS_FOR_CONTACTING;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Lets this fragment take part in the options menu.
        setHasOptionsMenu(true);

        // With a null parent, the layout attributes on the XML root are not resolved against any
        // container.
        View view = inflater.inflate(R.layout.fragment_thanks_for_contacting, null);
        ViewUtils.applyStyle((ViewGroup) view);
        return view;
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.contact_support);
    }
}
