/*
 * ButterKnife binding that, when constructed, finds the required recycler view by id in the given
 * view and stores it on the dialog. unbind clears the field and the stored target; a second unbind
 * call throws.
 */
package com.quaneto.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaneto.common.view.recyclerview.EmptyRecyclerView;
import com.sarcs.members.R;

public class LikesBottomSheetDialog_ViewBinding implements Unbinder {
    private LikesBottomSheetDialog target;

    public LikesBottomSheetDialog_ViewBinding(LikesBottomSheetDialog target, View source) {
        this.target = target;

        target.rvUsersLike = Utils.findRequiredViewAsType(source, R.id.rvUsersLike, "field 'rvUsersLike'", EmptyRecyclerView.class);
    }

    @Override
    public void unbind() {
        LikesBottomSheetDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvUsersLike = null;
    }
}
