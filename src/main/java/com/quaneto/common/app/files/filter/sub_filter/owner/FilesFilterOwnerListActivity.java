/*
 * Shows a selectable list of owner categories and hands the chosen ones back to the activity that
 * started it. onCreate reads the earlier selection from the launching intent, builds the DI
 * component with it and injects the presenter, then calls the superclass, so createPresenter has a
 * value to return. setSelectedItems writes the selection back under the same extra key and
 * finishes with RESULT_OK.
 */
package com.quaneto.common.app.files.filter.sub_filter.owner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quaneto.common.app.files.filter.sub_filter.owner.di.DaggerFilesFilterOwnerComponent;
import com.quaneto.common.app.files.filter.sub_filter.owner.di.FilesFilterOwnerModule;
import com.quaneto.files.filter.FilterListActivity;
import com.quaneto.k.owners.Category;
import com.sarcs.members.R;

import java.util.ArrayList;

public class FilesFilterOwnerListActivity extends FilterListActivity<Category> {

  /**
   * Set by the component's inject call in onCreate and null until then; createPresenter only
   * returns it.
   */
  FilesFilterOwnerPresenter presenter;

  @Override public void setSelectedItems(ArrayList<Category> selectedItems) {
    Intent intent = new Intent();
    intent.putExtra("com.sarcs.members.EXTRA_FILTER_FILES_OWNERS", selectedItems);
    setResult(Activity.RESULT_OK, intent);
    finish();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    ArrayList<Category> selectedOwners =
        (ArrayList<Category>) getIntent().getSerializableExtra("com.sarcs.members.EXTRA_FILTER_FILES_OWNERS");
    DaggerFilesFilterOwnerComponent.builder().setAppComponent(getAppComponent()).setModule(new FilesFilterOwnerModule(this, selectedOwners))
        .build()
        .inject(this);
    super.onCreate(savedInstanceState);
  }

  @Override protected FilesFilterOwnerPresenter createPresenter() {
    return presenter;
  }

  @Override protected int getHintResId() {
    return R.string.select_one_or_more_owners;
  }

  @Override protected int getTitleResId() {
    return R.string.owner;
  }
}
