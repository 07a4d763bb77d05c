/*
 * Binds five child views of a roster user row to RosterUserViewWidget's fields using ButterKnife.
 * The constructor fills every field and fails if any view is missing or of the wrong type. unbind
 * clears the fields and forgets the target, so a second call throws IllegalStateException.
 */
package com.quaneto.common.app.messages.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sarcs.members.R;

public class RosterUserViewWidget_ViewBinding implements Unbinder {
    private RosterUserViewWidget target;

    public RosterUserViewWidget_ViewBinding(RosterUserViewWidget target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is of a different class,
        // and the quoted field name appears in its error message.
        target.userAvatar = Utils.findRequiredViewAsType(source, R.id.roster_item_useravatar, "field 'userAvatar'", ImageView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.roster_item_name, "field 'userName'", TextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.roster_item_date, "field 'date'", TextView.class);
        target.message = Utils.findRequiredViewAsType(source, R.id.roster_item_message, "field 'message'", TextView.class);
        target.counter = Utils.findRequiredViewAsType(source, R.id.roster_item_count, "field 'counter'", TextView.class);
    }

    @Override
    public void unbind() {
        RosterUserViewWidget target = this.target;
        // The target is cleared below, so a repeat unbind is caught here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userAvatar = null;
        target.userName = null;
        target.date = null;
        target.message = null;
        target.counter = null;
    }
}
