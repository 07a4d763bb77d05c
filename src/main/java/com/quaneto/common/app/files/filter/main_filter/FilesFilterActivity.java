/*
 * Lets the user edit a files filter passed in through the launching intent and returns the edited
 * filter as the activity result. onCreate binds the widgets, reads the filter and creates the
 * presenter, which edits its own copy. Widget events are forwarded to the presenter, and it calls
 * showFilter to redraw. Group and owner selection run in separate activities started for result;
 * their lists come back through onActivityResult into the presenter. The result stays
 * RESULT_CANCELED unless the apply menu item leads to finishWithResult.
 */
package com.quaneto.common.app.files.filter.main_filter;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quaneto.common.view.BaseActivity;
import com.quaneto.k.owners.Category;
import com.quaneto.k.owners.GroupDraft;
import com.quaneto.k.owners.Member;
import com.quaneto.k.owners.NamedEntity;
import com.quaneto.utils.IntentFactory;
import com.sarcs.members.R;

import java.util.ArrayList;
import java.util.List;

public class FilesFilterActivity extends BaseActivity implements FilesFilterView, View.OnClickListener {

    /**
     * The same key is used to read the incoming filter and to put the edited filter into the
     * result intent.
     */
    private static final String EXTRA_FILES_FILTER = "com.sarcs.members.EXTRA_FILES_FILTER";
    /**
     * The picker activities must return their selections under these keys, or onGroupsResult and
     * onOwnersResult receive null.
     */
    private static final String EXTRA_FILTER_FILES_GROUPS = "com.sarcs.members.EXTRA_FILTER_FILES_GROUPS";
    private static final String EXTRA_FILTER_FILES_OWNERS = "com.sarcs.members.EXTRA_FILTER_FILES_OWNERS";
    /**
     * Request codes let onActivityResult tell which picker has returned.
     */
    private static final int REQUEST_FILES_FILTER_GROUPS = 1001;
    private static final int REQUEST_FILES_FILTER_OWNERS = 1002;

    private RadioGroup sortRadioGroup;
    private TextView groupTextView;
    private TextView ownerTextView;
    private Button clearButton;
    private CheckBox favoritesCheckBox;

    private FilesFilterPresenter presenter;

    private void updateFavoritesCheckbox(GroupDraft filter) {
        favoritesCheckBox.setChecked(filter.isPublished());
    }

    private void bindViews() {
        sortRadioGroup = (RadioGroup) findViewById(R.id.rg_sort_by);
        groupTextView = (TextView) findViewById(R.id.tv_group);
        ownerTextView = (TextView) findViewById(R.id.tv_owner);
        clearButton = (Button) findViewById(R.id.btn_clear_all_filters);
        favoritesCheckBox = (CheckBox) findViewById(R.id.cb_show_favorites_only);

        // RadioGroup.check fires this listener only when the checked id changes, so a redraw from
        // showFilter passes back the sort order the filter already has.
        sortRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                onSortChanged(checkedId);
            }
        });

        clearButton.setOnClickListener(this);
        ownerTextView.setOnClickListener(this);
        groupTextView.setOnClickListener(this);
        favoritesCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                presenter.setShowFavoritesOnly(isChecked);
            }
        });
    }

    private void updateGroupText(GroupDraft filter) {
        String groups = joinNames(filter.getMembers());
        groupTextView.setText(groups);
    }

    private void readFilterExtra() {
        // The launching intent must carry a filter under EXTRA_FILES_FILTER, because the presenter
        // calls copy() on it.
        GroupDraft filter = (GroupDraft) getIntent().getSerializableExtra(EXTRA_FILES_FILTER);
        presenter = new FilesFilterPresenter(this, filter);
    }

    private void updateOwnerText(GroupDraft filter) {
        String owners = joinNames(filter.getTags());
        ownerTextView.setText(owners);
    }

    private void updateSortRadio(GroupDraft filter) {
        // Only CREATED and NAME are mapped; any other stage leaves the radio selection as it was.
        switch (filter.getStage()) {
            case CREATED:
                sortRadioGroup.check(R.id.rb_post_date);
                break;
            case NAME:
                sortRadioGroup.check(R.id.rb_name);
                break;
        }
    }

    /**
     * Summary text for a selection: a null or empty list shows the "all" string, one item shows
     * its name, and for example three items shows selected_pattern formatted with 3.
     */
    private <T extends NamedEntity> String joinNames(List<T> items) {
        String namesString;
        if (items == null || items.isEmpty()) {
            namesString = getString(R.string.all);
        } else if (items.size() == 1) {
            namesString = items.get(0).getName();
        } else {
            namesString = getString(R.string.selected_pattern,  items.size());
        }
        return namesString;
    }

    private void onSortChanged(int checkedId) {
        GroupDraft.Stage sortOrder;
        // Any other id, including -1 when the group is cleared, falls through to CREATED.
        switch (checkedId) {
            case R.id.rb_name:
                sortOrder = GroupDraft.Stage.NAME;
                break;
            case R.id.rb_post_date:
            default:
                sortOrder = GroupDraft.Stage.CREATED;
                break;
        }
        presenter.setSortOrder(sortOrder);
    }

    @Override
    public void finishWithResult(GroupDraft filter) {
        Intent data = new Intent();
        data.putExtra(EXTRA_FILES_FILTER, filter);
        setResult(RESULT_OK, data);
        finish();
    }

    public void setupToolbar() {
        showCloseButton();
        setTitle(R.string.title_filters);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker is ignored, so the filter keeps its previous groups or owners.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_FILES_FILTER_OWNERS:
                    onOwnersResult(data);
                    break;

                case REQUEST_FILES_FILTER_GROUPS:
                    onGroupsResult(data);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_group:
                presenter.pickGroups();
                break;

            case R.id.tv_owner:
                presenter.pickOwners();
                break;

            case R.id.btn_clear_all_filters:
                presenter.clearFilters();
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_files_filter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Styling is applied to the whole content tree before the fields are looked up and the
        // listeners attached.
        viewStyler.styleChildren((ViewGroup) getContentView());

        setupToolbar();
        bindViews();

        // The presenter is created after the listeners are set; they read the presenter field only
        // when they fire.
        readFilterExtra();

        // This default means closing or going back without applying returns RESULT_CANCELED with
        // no data.
        setResult(RESULT_CANCELED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.release();
    }

    @Override
    protected int getMenuResId() {
        return R.menu.menu_simple_apply;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_apply) {
            presenter.applyFilter();
       }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws on every resume, including the first display and the return from a picker.
        presenter.refresh();
    }

    private void onGroupsResult(Intent data) {
        @SuppressWarnings("unchecked")
        ArrayList<Member> groups = (ArrayList)data.getSerializableExtra(EXTRA_FILTER_FILES_GROUPS);
        presenter.setGroups(groups);
    }

    @Override
    public void showFilter(GroupDraft filter) {
        updateSortRadio(filter);
        updateGroupText(filter);
        updateOwnerText(filter);
        updateFavoritesCheckbox(filter);
    }

    @Override
    public void showOwnerPicker(ArrayList<Category> selectedOwners) {
        Intent intent = IntentFactory.filesOwnerFilterIntent(this, selectedOwners);
        startActivityForResult(intent, REQUEST_FILES_FILTER_OWNERS);
    }

    @Override
    public void showGroupPicker(ArrayList<Member> selectedGroups) {
        Intent intent = IntentFactory.filesGroupFilterIntent(this, selectedGroups);
        startActivityForResult(intent, REQUEST_FILES_FILTER_GROUPS);
    }

    private void onOwnersResult(Intent data) {
        @SuppressWarnings("unchecked")
        ArrayList<Category> owners = (ArrayList)data.getSerializableExtra(EXTRA_FILTER_FILES_OWNERS);
        presenter.setOwners(owners);
    }
}
