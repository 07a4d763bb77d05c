/*
 * Looks up the seven child views of a NotificationView by id and writes them into its
 * package-visible fields; NotificationView triggers this from init through ButterKnife.bind.
 * unbind nulls every field and may run only once.
 */
package com.quaneto.common.app.notification.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sarcs.members.R;

public class NotificationView_ViewBinding implements Unbinder {
    private NotificationView target;

    public NotificationView_ViewBinding(NotificationView target, View source) {
        this.target = target;

        // iconBackground is taken as a plain View, since only its background drawable and
        // visibility are used.
        target.iconBackground = Utils.findRequiredView(source, R.id.im_notification_icon_background, "field 'iconBackground'");
        // Each required lookup throws if the id is absent, or, for typed lookups, if the view has
        // another class. A layout change therefore fails at bind time rather than later.
        target.icon = Utils.findRequiredViewAsType(source, R.id.im_notification_icon, "field 'icon'", ImageView.class);
        target.timestamp = Utils.findRequiredViewAsType(source, R.id.tv_notification_timestamp, "field 'timestamp'", TextView.class);
        target.primaryText = Utils.findRequiredViewAsType(source, R.id.tv_notification_primary_text, "field 'primaryText'", TextView.class);
        target.secondaryText = Utils.findRequiredViewAsType(source, R.id.tv_notification_secondary_text, "field 'secondaryText'", TextView.class);
        target.tertiaryText = Utils.findRequiredViewAsType(source, R.id.tv_notification_tertiary_text, "field 'tertiaryText'", TextView.class);
        target.avatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'avatar'", ImageView.class);
    }

    @Override
    public void unbind() {
        NotificationView target = this.target;
        // Guards against a second unbind; after this, the view's bound fields are null and must
        // not be used.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iconBackground = null;
        target.icon = null;
        target.timestamp = null;
        target.primaryText = null;
        target.secondaryText = null;
        target.tertiaryText = null;
        target.avatar = null;
    }
}
