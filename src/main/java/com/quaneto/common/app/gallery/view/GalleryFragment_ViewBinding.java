/*
 * Connects GalleryFragment's photoView to the layout's gallery_photoview view on construction,
 * failing when that view is missing or not a PhotoView. unbind clears both the field and the
 * stored target, so a second unbind throws.
 */
package com.quaneto.common.app.gallery.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.sarcs.members.R;

public class GalleryFragment_ViewBinding implements Unbinder {
  private GalleryFragment target;

  public GalleryFragment_ViewBinding(GalleryFragment target, View source) {
    this.target = target;

    target.photoView = Utils.findRequiredViewAsType(source, R.id.gallery_photoview, "field 'photoView'", PhotoView.class);
  }

  @Override
  public void unbind() {
    GalleryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoView = null;
  }
}
