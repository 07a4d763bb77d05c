/*
 * Activity that adds nothing to SimpleFragmentActivity's behavior.
 */
package com.quaneto.presentation.app.gallery;

import com.quaneto.common.app.gallery.view.SimpleFragmentActivity;

public class GalleryActivity extends SimpleFragmentActivity {
}
