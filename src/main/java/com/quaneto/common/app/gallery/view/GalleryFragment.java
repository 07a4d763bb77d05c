/*
 * Shows one image in a zoomable PhotoView inside the gallery screen. newInstance stores an
 * optional TextHolder under the "GALLERY_ARG" key. Once the view exists, onViewCreated reads it
 * back and passes its text to the image loader as the source to load center-cropped. photoView is
 * set only by the view binding in initViews, and injection goes through the hosting
 * SimpleFragmentActivity's component.
 */
package com.quaneto.common.app.gallery.view;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import butterknife.ButterKnife;

import com.github.chrisbanes.photoview.PhotoView;
import com.quaneto.labels.model.TextHolder;
import com.quaneto.common.view.BaseFragment;
import com.quaneto.utils.ImageLoader;
import com.sarcs.members.R;

public class GalleryFragment extends BaseFragment<SimpleFragmentActivity> {

    /**
     * Filled by the view binding and set back to null when the binding is released, so it only
     * holds a view while bound.
     */
    PhotoView photoView;

    @Override
    protected void setupComponent(SimpleFragmentActivity simpleFragmentActivity) {
        // Ignores the passed activity and asks the base activity for a component, which is built
        // anew on each call.
        getBaseActivity().buildComponent().injectGalleryFragment(this);
    }

    @Override
    protected void initViews(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showCloseNavigation();
        // A fragment made by newInstance always has an arguments bundle, but the key is absent
        // when no holder was given, so this reads null and nothing is loaded.
        TextHolder language = (TextHolder) getArguments().getSerializable("GALLERY_ARG");
        if(language != null) {
            ImageLoader.getInstance().loadCenterCrop(photoView, language.getText());
        }
    }

    public static GalleryFragment newInstance(TextHolder textHolder) {
        GalleryFragment galleryFragment = new GalleryFragment();

        Bundle arguments = new Bundle();
        // A null holder leaves the key out rather than storing null.
        if(textHolder != null) {
            arguments.putSerializable("GALLERY_ARG", textHolder);
        }
        galleryFragment.setArguments(arguments);

        return galleryFragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected boolean handleMenuItem(MenuItem item) {
        // Reports every menu item as not handled here.
        return false;
    }

    @Override
    protected void saveState(Bundle outState) {

    }

    @Override
    protected void clearViews() {

    }

    @Override
    protected void startListening() {

    }

    @Override
    protected void stopListening() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gallery;
    }

    @Override
    protected int getMenuId() {
        return 0;
    }
}
