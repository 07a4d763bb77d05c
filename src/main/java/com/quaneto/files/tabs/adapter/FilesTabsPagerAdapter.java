package com.quaneto.files.tabs.adapter;

import android.content.res.Resources;

import b.l.a.d_2;
import b.l.a.i_2;
import b.l.a.m;

import com.quaneto.files.list.FilesListFragment;
import com.quaneto.k.owners.FileItem;
import com.sarcs.members.R;

public class FilesTabsPagerAdapter extends m {

    private final Resources resources;

    public FilesTabsPagerAdapter(i_2 fm, Resources resources) {
        super(fm);
        this.resources = resources;
    }

    @Override
    public d_2 c(int position) {
        // Order is 0 media, 1 documents, 2 links. It must stay in step with a() and the titles in
        // a(int). Any other position throws.
        switch (position) {
            case 0:
                return FilesListFragment.newInstance(FileItem.FileCategory.MEDIA);
            case 1:
                return FilesListFragment.newInstance(FileItem.FileCategory.DOCUMENTS);
            case 2:
                return FilesListFragment.newInstance(FileItem.FileCategory.LINKS);
        }
        throw new RuntimeException("Unknown position: " + position);
    }


    @Override
    public int a() {
        // Tab count. It must equal the number of cases handled in c.
        return 3;
    }

    @Override
    public CharSequence a(int position) {
        switch (position) {
            case 0:
                return resources.getString(R.string.media);
            case 1:
                return resources.getString(R.string.documents);
            case 2:
                return resources.getString(R.string.links);
        }

        // Positions outside 0 to 2 fall back to the superclass title.
        return super.a(position);
    }
}
