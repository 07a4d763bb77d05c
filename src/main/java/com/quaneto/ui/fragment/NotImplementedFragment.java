package com.quaneto.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sarcs.members.R;

/**
 * Placeholder screen for a screen type that has no fragment yet: it only says so.
 */
public class NotImplementedFragment extends BaseFragment {

    @Override
    public ScreenType getScreenType() {
        return ScreenType.NOT_IMPLEMENTED;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView textView = new TextView(inflater.getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setText(R.string.not_implemented);
        return textView;
    }
}
