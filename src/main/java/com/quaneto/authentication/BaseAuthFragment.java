/*
 * Base fragment for authentication screens. It styles its inflated layout with the app theme and
 * shares helpers for loading dialogs, snackbars, the action bar and the soft keyboard. onAttach
 * gets the ThemeProvider from the application and builds the LightViewStyler that onCreateView
 * later uses, so the fragment lifecycle's attach-before-view order is required. Subclasses supply
 * the layout and menu resources, and a menu id of 0 means no menu. Many helpers first check that
 * the fragment is added or has an activity, and do nothing otherwise.
 */
package com.quaneto.authentication;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.MenuRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.quaneto.PositionInApplication;
import com.quaneto.ui.theme.provider.ThemeProvider;
import com.quaneto.ui.theme.styler.LightViewStyler;
import com.quaneto.ui.theme.styler.ThemeViewStyler;
import com.quaneto.mvp.ErrorMessages;
import com.quaneto.ui.callback.UploadCallback;
import com.quaneto.utils.ThemeAttrUtils;
import com.sarcs.members.R;

public abstract class BaseAuthFragment extends Fragment {


	private static final String			         TAG = BaseAuthFragment.class.getSimpleName ();
	/**
	 * Set in onAttach, and null before then.
	 */
	protected ThemeProvider				         appComponent;

	/**
	 * Built in onAttach from the current theme. onCreateView dereferences it.
	 */
	protected ThemeViewStyler                     viewStyler;
	/**
	 * Created lazily by showLoading and reused afterwards. hideLoading only dismisses it, so the
	 * same dialog instance appears again next time.
	 */
	private AlertDialog	                         loadingDialog;
	
	protected abstract @LayoutRes
	int getLayoutResId();
	protected abstract @MenuRes int getMenuResId();
	
	/**
	 * Starts as true, so onCreate registers an options menu. setLoadingState makes it false while
	 * loading is shown.
	 */
	private boolean	optionsMenuEnabled	= true;

	
	public void hideLoading ()
	{
		// Returns without dismissing when there is no activity, the activity is finishing, or the
		// fragment is detached. Any exception thrown here is printed and then swallowed.
		try {
			if ( getActivity () == null || getActivity ().isFinishing () || isDetached () )
				return;
			
			if ( loadingDialog != null && loadingDialog
		                                          .isShowing () )
				loadingDialog.dismiss ();
		}
		catch ( Exception e ) {
			e.printStackTrace ();
		}
	}
	
	
	public void showError(Throwable error) {
		if (isAdded() && getActivity() != null)
			showSnackbar(ErrorMessages.getErrorMessage(getContext(), error));
	}

	@SuppressLint("ResourceType")
	public void showLoadingRes(@StringRes int titleRes, String bottomText) {
		// A titleRes of 0 or below gives a null top label instead of a resource lookup.
		showLoading(titleRes > 0 ? getString(titleRes) : null, bottomText);
	}


	public void showSnackbarRes(@StringRes int messageRes) {
		// getString runs before showSnackbar's attach check. It throws IllegalStateException if
		// the fragment has no context.
		showSnackbar(getString(messageRes));
	}
	
	
	public void setLoadingState (boolean loadingEnabled)
	{
		// The cast throws ClassCastException when the host activity is not an UploadCallback. A
		// null activity skips both the progress update and the flag change.
		UploadCallback uploadCallback = (UploadCallback) getActivity ();
		if ( uploadCallback != null ) {
			uploadCallback.setProgressShown (
					TAG,
					loadingEnabled
			);
			// This takes effect only the next time onCreateOptionsMenu runs.
			optionsMenuEnabled = !loadingEnabled;
		}
	}
	
	public void setOptionsMenuEnabled(boolean enabled) {
		optionsMenuEnabled = enabled;
	}
	
	public void setActionBarHomeVisible (boolean visible)
	{
		AppCompatActivity activity = (AppCompatActivity) getActivity ();
		
		if ( activity != null && activity.getSupportActionBar () != null )
			activity.getSupportActionBar ()
			        .setDisplayHomeAsUpEnabled (
					visible
			        );
	}



	public void hideKeyboard()
	{
		// All three must exist, because hideSoftInputFromWindow needs the focused view's window
		// token.
		if (  getActivity () == null || getActivity ().getCurrentFocus () == null ||
                getActivity ().getCurrentFocus ().getWindowToken () == null ) {
					return;
		}
			
		InputMethodManager imm = (InputMethodManager) getActivity() .getSystemService (Activity.INPUT_METHOD_SERVICE);
		// A flag value of 0 hides the keyboard whether it was shown explicitly or implicitly.
		imm.hideSoftInputFromWindow (
				getActivity () .getCurrentFocus ().getWindowToken (),
				0
		);
	}
	

	
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The application context must be a PositionInApplication, or this cast throws.
		appComponent = ((PositionInApplication) context.getApplicationContext()).getThemeProvider();
		viewStyler = new LightViewStyler(appComponent.getTheme());
	}


	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The flag is read once here. Later changes affect only whether onCreateOptionsMenu
		// inflates the menu.
		setHasOptionsMenu(optionsMenuEnabled);
	}
	
	
	@Override
	public void onCreateOptionsMenu (Menu menu,
	                                 MenuInflater inflater)
	{
		super.onCreateOptionsMenu (
				menu,
				inflater
		);
		
		// A menu id of 0 means the subclass has no menu.
		if ( getMenuResId () != 0 && optionsMenuEnabled )
			inflater.inflate (
					getMenuResId (),
					menu
			);
	}
	
	
	@Override
	public View onCreateView (LayoutInflater inflater,
	                          @Nullable ViewGroup container,
	                          @Nullable Bundle savedInstanceState)
	{
		// attachToRoot is false because the fragment manager adds the view to the container
		// itself.
		View rootView = inflater.inflate (getLayoutResId (), container, false);
		// Assumes the layout's root view is a ViewGroup, or the cast throws.
		viewStyler.styleChildren((ViewGroup) rootView);
		return rootView;
	}

	protected void setActionBarTitle(String title) {
		AppCompatActivity activity = (AppCompatActivity) getActivity();
		ActionBar actionBar = null;
		if (activity != null) {
			actionBar = activity.getSupportActionBar();
		}
		if (actionBar != null) {
			actionBar.setTitle(title);
		}
	}

	protected void setActionBarTitleRes(@StringRes int titleRes) {
		setActionBarTitle(getString(titleRes));
	}
	
	public void showBackButton() {
		AppCompatActivity activity = (AppCompatActivity) getActivity();
		
		if (activity != null && activity.getSupportActionBar() != null) {
			activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
	}
	
	public void showLoading(String topText, String bottomText)
	{
		if (isAdded() && getActivity() != null) {

			Context context = getContext();
			View loadingView = LayoutInflater.from(context).inflate(R.layout.dialog_onboarding_loading, null, false);

			TextView topLabel = loadingView.findViewById(R.id.onboarding_top_label);
			topLabel.setText(topText);
			TextView bottomLabel = loadingView.findViewById(R.id.onboarding_bottom_label);
			bottomLabel.setText(bottomText);
			int color = ThemeAttrUtils .getThemeAttrValue(context, R.attr.colorDivider);
			ProgressBar progressBar = loadingView.findViewById(R.id.onboarding_progress_bar);
			// Gives the progress bar its own drawable instance before the tint is applied.
			Drawable progressDrawable = progressBar.getIndeterminateDrawable().getConstantState().newDrawable();
			// MULTIPLY with the theme's divider colour tints the indeterminate spinner.
			progressDrawable.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
			progressBar.setIndeterminateDrawable(progressDrawable);
			
			// The dialog is built only once. A call made while it is already showing changes no
			// labels on screen, because the new view is set only when it is hidden.
			if ( loadingDialog == null )
				loadingDialog = new AlertDialog.Builder (context).create ();
			
			if ( !loadingDialog.isShowing () ) {
				// The dialog cannot be cancelled, so back presses and outside taps don't close it.
				// hideLoading closes it.
				loadingDialog.setCancelable (false);
				loadingDialog.setView (loadingView);
				loadingDialog.show ();
			}
		}
	}
	
	public void showSnackbar(String message) {
		if (isAdded() && getActivity() != null) {
			// Needs the fragment's view to exist, because the Snackbar is anchored to getView().
			Snackbar.make(getView(), message, Snackbar.LENGTH_LONG).show();
		}
	}
	
	public void focusAndShowKeyboard(final View v) {
		if (v != null) {
			// Focus and the keyboard request run 50 ms later from the view's queue, not
			// immediately.
			v.postDelayed(() -> {
				v.requestFocus();
				InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
				imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);

			}, 50);
		}
	}
}
