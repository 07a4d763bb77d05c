/*
 * Connects the about layout to AppAboutFragment. The constructor looks up each view by id, casts
 * it into the matching fragment field and attaches click listeners that call the fragment's
 * handlers; unbind undoes all of this. The four clickable views are kept in their own fields so
 * their listeners can still be removed after the fragment's fields are cleared. findRequiredView
 * throws if an id is not in the layout, so every listed id must exist.
 */
package com.quaneto.common.app.about.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaneto.common.widget.ExpandableTextView;
import com.quaneto.ui.view.offline.NoInternetView;
import com.sarcs.members.R;

public class AppAboutFragment_ViewBinding implements Unbinder {
  private AppAboutFragment target;

  private View btnMainActivitiesView;

  private View llContactView;

  private View llWebSiteView;

  private View llNavigateView;

  public AppAboutFragment_ViewBinding(final AppAboutFragment target, View source) {
    this.target = target;

    target.expandableTextView = Utils.findRequiredViewAsType(source, R.id.etvAboutText, "field 'expandableTextView'", ExpandableTextView.class);
    View view;
    // The description string appears in the exception message when the view is not found or has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.btn_main_activities, "field 'btnMainActivities' and method 'onMainActivitiesClick'");
    target.btnMainActivities = Utils.castView(view, R.id.btn_main_activities, "field 'btnMainActivities'", Button.class);
    btnMainActivitiesView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, so a burst of
    // taps reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainActivitiesClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llContact, "field 'llContact' and method 'onAboutClick'");
    target.llContact = Utils.castView(view, R.id.llContact, "field 'llContact'", LinearLayout.class);
    llContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAboutClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llWebSite, "field 'llWebSite' and method 'onWebSiteClick'");
    target.llWebSite = Utils.castView(view, R.id.llWebSite, "field 'llWebSite'", LinearLayout.class);
    llWebSiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWebSiteClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llNavigate, "field 'llNavigate' and method 'onNavigateClick'");
    target.llNavigate = Utils.castView(view, R.id.llNavigate, "field 'llNavigate'", LinearLayout.class);
    llNavigateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavigateClick(p0);
      }
    });
    target.noInternetView = Utils.findRequiredViewAsType(source, R.id.no_internet, "field 'noInternetView'", NoInternetView.class);
  }

  @Override
  public void unbind() {
    AppAboutFragment target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expandableTextView = null;
    target.btnMainActivities = null;
    target.llContact = null;
    target.llWebSite = null;
    target.llNavigate = null;
    target.noInternetView = null;

    // Listeners are removed through the saved view references, because the fragment's own fields
    // were set to null above.
    btnMainActivitiesView.setOnClickListener(null);
    btnMainActivitiesView = null;
    llContactView.setOnClickListener(null);
    llContactView = null;
    llWebSiteView.setOnClickListener(null);
    llWebSiteView = null;
    llNavigateView.setOnClickListener(null);
    llNavigateView = null;
  }
}
