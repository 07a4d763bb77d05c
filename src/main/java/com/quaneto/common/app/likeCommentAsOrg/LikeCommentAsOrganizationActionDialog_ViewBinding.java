/*
 * Binds the dialog's list field by looking up R.id.rvUsersLikeCommentAsOrg in the inflated view,
 * and clears it on unbind. findRequiredViewAsType fails if that view is missing or is not an
 * EmptyRecyclerView.
 */
package com.quaneto.common.app.likeCommentAsOrg;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaneto.common.view.recyclerview.EmptyRecyclerView;
import com.sarcs.members.R;

public class LikeCommentAsOrganizationActionDialog_ViewBinding implements Unbinder {
  private LikeCommentAsOrganizationActionDialog target;

  public LikeCommentAsOrganizationActionDialog_ViewBinding(LikeCommentAsOrganizationActionDialog target,
      View source) {
    this.target = target;

    target.rvUsersLikeCommentAsOrg = Utils.findRequiredViewAsType(source, R.id.rvUsersLikeCommentAsOrg, "field 'rvUsersLikeCommentAsOrg'", EmptyRecyclerView.class);
  }

  @Override
  public void unbind() {
    LikeCommentAsOrganizationActionDialog target = this.target;
    // Unbinding works once; a second call throws because the first clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvUsersLikeCommentAsOrg = null;
  }
}
