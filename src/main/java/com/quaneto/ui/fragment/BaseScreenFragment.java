package com.quaneto.ui.fragment;

/**
 * Base of the simple end-of-flow screens: a BaseFragment that can step back like the back key.
 */
public abstract class BaseScreenFragment extends BaseFragment {

    protected void navigateBack() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }
}
