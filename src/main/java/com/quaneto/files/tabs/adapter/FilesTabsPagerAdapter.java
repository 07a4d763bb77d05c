/*
 * Supplies the three file-list tabs, media, documents and links, each a list fragment created for
 * one file category, together with their titles from string resources. Positions 0 to 2 map the
 * same way in getItem and getPageTitle, and getCount must stay in step with both switches.
 */
package com.quaneto.files.tabs.adapter;

import android.content.res.Resources;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.quaneto.files.list.FilesListFragment;
import com.quaneto.k.owners.FileItem;
import com.sarcs.members.R;

public class FilesTabsPagerAdapter extends FragmentPagerAdapter {

    private final Resources resources;

    public FilesTabsPagerAdapter(FragmentManager fm, Resources resources) {
        super(fm);
        this.resources = resources;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return FilesListFragment.newInstance(FileItem.FileCategory.MEDIA);
            case 1:
                return FilesListFragment.newInstance(FileItem.FileCategory.DOCUMENTS);
            case 2:
                return FilesListFragment.newInstance(FileItem.FileCategory.LINKS);
        }
        // Any position outside 0 to 2 is rejected, since getCount reports only three pages.
        throw new RuntimeException("Unknown position: " + position);
    }


    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return resources.getString(R.string.media);
            case 1:
                return resources.getString(R.string.documents);
            case 2:
                return resources.getString(R.string.links);
        }

        // Reached only for positions outside 0 to 2, and falls back to the base title.
        return super.getPageTitle(position);
    }
}
