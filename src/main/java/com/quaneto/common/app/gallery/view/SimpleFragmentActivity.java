/*
 * Hosts a single GalleryFragment in its container layout. On first launch it forwards the intent's
 * "GALLERY_ARG" TextHolder, or null when there is no intent, to GalleryFragment.newInstance.
 * buildComponent creates a new gallery injector wired to the app component on every call, and the
 * fragment uses it to inject itself.
 */
package com.quaneto.common.app.gallery.view;

import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.quaneto.di.graph.feature.gallery.DaggerGalleryComponent;
import com.quaneto.di.graph.feature.gallery.GalleryInjector;
import com.quaneto.labels.model.TextHolder;
import com.quaneto.common.view.BaseActivity;
import com.sarcs.members.R;

public abstract class SimpleFragmentActivity extends BaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_simple_fragment_container;
    }

    @Override
    protected void onFirstLaunch() {
        addFragment(R.id.fragment_container, GalleryFragment.newInstance(
                getIntent() == null ? null : (TextHolder) getIntent().getSerializableExtra("GALLERY_ARG")));
    }

    protected GalleryInjector buildComponent() {
        DaggerGalleryComponent.Builder builder = DaggerGalleryComponent.builder();
        builder.setApplicationComponent(getAppComponent());
        return builder.build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor needs API 21 and only takes effect once translucent status is cleared
        // and system bar backgrounds are drawn, hence the two flag changes before the color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(android.R.color.black));
        }
    }

}
