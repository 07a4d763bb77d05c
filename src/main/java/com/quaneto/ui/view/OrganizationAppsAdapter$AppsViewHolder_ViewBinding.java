/*
 * Binds the card, name text and icon views of an apps view holder and later releases them. The
 * constructor looks up each required view by id in the source view and assigns it to the matching
 * holder field. unbind nulls those fields.
 */
package com.quaneto.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sarcs.members.R;

public class OrganizationAppsAdapter$AppsViewHolder_ViewBinding implements Unbinder {
  private OrganizationAppsAdapter.AppsViewHolder target;

  public OrganizationAppsAdapter$AppsViewHolder_ViewBinding(OrganizationAppsAdapter.AppsViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, and the
    // quoted field name labels that failure.
    target.cvApp = Utils.findRequiredViewAsType(source, R.id.cvApp, "field 'cvApp'", CardView.class);
    target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tvAppName, "field 'tvAppName'", TextView.class);
    target.ivApp = Utils.findRequiredViewAsType(source, R.id.ivApp, "field 'ivApp'", ImageView.class);
  }

  @Override
  public void unbind() {
    OrganizationAppsAdapter.AppsViewHolder target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvApp = null;
    target.tvAppName = null;
    target.ivApp = null;
  }
}
