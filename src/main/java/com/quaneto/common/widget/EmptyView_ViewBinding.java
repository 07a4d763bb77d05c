/*
 * Fills EmptyView's image and text fields by looking up their ids in the given source view, and
 * the required lookups fail if a view is missing or of the wrong type. unbind nulls both fields
 * and can run only once per binding.
 */
package com.quaneto.common.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.sarcs.members.R;

public class EmptyView_ViewBinding implements Unbinder {
    private EmptyView target;

    public EmptyView_ViewBinding(EmptyView target, View source) {
        this.target = target;

        target.emptyViewImage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.empty_view_image, "field 'emptyViewImage'", ImageView.class);
        target.emptyViewText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.empty_view_text, "field 'emptyViewText'", TextView.class);
    }

    @Override
    public void unbind() {
        EmptyView target = this.target;
        // The target is cleared on the first unbind, so a second call throws instead of failing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emptyViewImage = null;
        target.emptyViewText = null;
    }
}
