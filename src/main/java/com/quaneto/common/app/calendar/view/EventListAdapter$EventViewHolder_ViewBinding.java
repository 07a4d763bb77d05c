/*
 * Binds five view fields of an event list row holder by id and nulls them in unbind.
 * EventViewHolder's ButterKnife.bind call triggers this constructor for each inflated row. A
 * holder must be bound before onBindViewHolder touches header, subheader, promo, imageView or
 * playVideoButton.
 */
package com.quaneto.common.app.calendar.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sarcs.members.R;

/**
 * View binding for event list view holder using Butterknife
 */
public class EventListAdapter$EventViewHolder_ViewBinding implements Unbinder {
    private EventListAdapter.EventViewHolder target;

    public EventListAdapter$EventViewHolder_ViewBinding(EventListAdapter.EventViewHolder target, View source) {
        this.target = target;

        // Each required lookup throws, naming the field, when the row layout lacks the id or the
        // view has another type.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.list_item_image, "field 'imageView'",
                ImageView.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.list_item_header, "field 'header'",
                TextView.class);
        target.subheader = Utils.findRequiredViewAsType(source, R.id.list_item_subheader, "field 'subheader'",
                TextView.class);
        target.promo = Utils.findRequiredViewAsType(source, R.id.list_item_promo, "field 'promo'", TextView.class);
        target.playVideoButton = Utils.findRequiredViewAsType(source, R.id.play_video_button,
                "field 'playVideoButton'", ImageView.class);
    }

    @Override
    public void unbind() {
        EventListAdapter.EventViewHolder target = this.target;
        // Throws on a repeated unbind, because the first unbind already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imageView = null;
        target.header = null;
        target.subheader = null;
        target.promo = null;
        target.playVideoButton = null;
    }
}
