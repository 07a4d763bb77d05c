/*
 * Wires a drawer row's views into the fields of its view holder and later releases them. The
 * constructor looks each view up by id under the row's root and stores it in the matching field.
 * unbind clears those same fields, and a second unbind throws, so it may run only once per
 * binding.
 */
package com.quaneto.common.app.main.view.drawer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sarcs.members.R;

public class MainDrawerFlowsRecyclerViewAdapter$MainDrawerViewHolder_ViewBinding implements Unbinder {
  private MainDrawerFlowsRecyclerViewAdapter.MainDrawerViewHolder target;

  @UiThread
  public MainDrawerFlowsRecyclerViewAdapter$MainDrawerViewHolder_ViewBinding(MainDrawerFlowsRecyclerViewAdapter.MainDrawerViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row layout; the quoted text names the field
    // in that error.
    target.indicator = Utils.findRequiredView(source, R.id.drawer_item_indicator, "field 'indicator'");
    target.icon = Utils.findRequiredViewAsType(source, R.id.drawer_item_image, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.drawer_item_text, "field 'title'", TextView.class);
    target.counter = Utils.findRequiredViewAsType(source, R.id.drawer_item_counter, "field 'counter'", TextView.class);
    target.dividerTop = Utils.findRequiredView(source, R.id.divider_top, "field 'dividerTop'");
    target.dividerBottom = Utils.findRequiredView(source, R.id.divider_bottom, "field 'dividerBottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MainDrawerFlowsRecyclerViewAdapter.MainDrawerViewHolder target = this.target;
    // The target field doubles as the cleared flag: it is nulled before the view fields, so a
    // repeat call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.icon = null;
    target.title = null;
    target.counter = null;
    target.dividerTop = null;
    target.dividerBottom = null;
  }
}
