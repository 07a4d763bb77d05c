/*
 * Lets the user pick one or more groups as a files filter and hands the picks back to the calling
 * screen. On create it reads the currently chosen groups from the intent, builds the injection
 * graph with itself as the view, and receives the presenter that loads the groups. When a
 * selection is applied, the list travels back, with RESULT_OK, under the same extra key it arrived
 * under.
 */
package com.quaneto.common.app.files.filter.sub_filter.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quaneto.common.app.files.filter.sub_filter.group.component.DaggerFilesFilterGroupListComponent;
import com.quaneto.common.app.files.filter.sub_filter.group.component.FilesFilterGroupListModule;
import com.quaneto.k.owners.Member;
import com.quaneto.files.filter.FilesPresenter;
import com.quaneto.files.filter.FilterListActivity;
import com.sarcs.members.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FilesFilterGroupListActivity extends FilterListActivity<Member> {

    @Inject
    FilesFilterGroupListPresenter presenter;

    @Override
    public void setSelectedItems(ArrayList<Member> selectedItems) {
        Intent result = new Intent();
        result.putExtra("com.sarcs.members.EXTRA_FILTER_FILES_GROUPS", selectedItems);
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    @Override
    protected FilesPresenter<Member> createPresenter() {
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection must run before super.onCreate, because until it does the presenter field is
        // null and createPresenter would return null.
        List<Member> selectedTags = (ArrayList<Member>) getIntent().getSerializableExtra("com.sarcs.members.EXTRA_FILTER_FILES_GROUPS");
        DaggerFilesFilterGroupListComponent.builder()
                .setAppComponent(getAppComponent())
                .setListModule(new FilesFilterGroupListModule(this, selectedTags))
                .build().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getHintResId() {
        return R.string.select_one_or_more_groups;
    }

    @Override
    protected int getTitleResId() {
        return R.string.group;
    }
}
