/*
 * Final screen of company registration: it shows a static layout with a close menu item, and both
 * close and back finish the hosting activity instead of returning to the form.
 */
package com.quaneto.presentation.app.register_company;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.quaneto.ui.fragment.BaseScreenFragment;
import com.quaneto.ui.fragment.ScreenType;
import com.sarcs.members.R;

public class ThanksForRegistrationFragment extends BaseScreenFragment {
    @Override
    public ScreenType getScreenType() {
        return ScreenType.THANKS_FOR_YOUR_REGISTRATION;
    }

    @Override
    public boolean onBackPressed() {
        getActivity().finish();
        return true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_simple_close, menu);
        menu.findItem(R.id.menu_close).setVisible(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Declared here so that the options menu callbacks below are invoked for this fragment.
        setHasOptionsMenu(true);
        // Inflated with a null parent, so the layout parameters on the XML root are not applied
        // against the container.
        return inflater.inflate(R.layout.fragment_thanks_for_your_registration, null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_close) {
            getActivity().finish();
            return true;
        }

        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public String getScreenTitle() {
        return "";
    }
}
