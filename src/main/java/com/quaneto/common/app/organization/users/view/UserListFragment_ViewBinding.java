/*
 * ButterKnife binding that assigns UserListFragment's RecyclerView from the inflated layout and
 * clears it again on unbind.
 */
package com.quaneto.common.app.organization.users.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sarcs.members.R;

public class UserListFragment_ViewBinding implements Unbinder {
    private UserListFragment target;

    public UserListFragment_ViewBinding(UserListFragment target, View source) {
        this.target = target;

        // Throws if no view with this id exists or it is not a RecyclerView; the quoted field name
        // appears in the error message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        UserListFragment target = this.target;
        if (null == target) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the field, so a second unbind reaches the
        // IllegalStateException above.
        this.target = null;

        target.mRecyclerView = null;
    }
}
