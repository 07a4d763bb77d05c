/*
 * Lists the clubs returned by an injected request, and when a row is tapped, returns that
 * Organization to the caller and closes.
 */
package com.quaneto.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quaneto.common.view.BaseActivity;
import com.quaneto.common.view.recyclerview.EmptyRecyclerView;
import com.quaneto.di.component.DaggerMainComponent;
import com.quaneto.helpers.UiHelpers;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.orm.feed.Organization;
import com.quaneto.ui.adapter.TextItemAdapter;
import com.quaneto.api.request.ClubOrganizationsRequest;
import com.sarcs.members.R;

import java.util.List;

/**
 * Lets the user pick a club and returns it as the activity result.
 */

public class ClubsActivity extends BaseActivity implements View.OnClickListener {

    private EmptyRecyclerView clubsList;

    /**
     * Executed once in onCreate, after injectClubs, to fill the list.
     */
    ClubOrganizationsRequest clubsRequest;

    private TextItemAdapter clubsAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_clubs;
    }

    @Override
    public void onClick(View view) {
        // The tapped view's tag is read as an Organization and returned under the feed item extra
        // with RESULT_OK.
        Organization clubDetail = (Organization) view.getTag();
        Intent intent = new Intent();
        intent.putExtra("com.sarcs.members.EXTRA_FEED_ITEM", clubDetail);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showHomeButton();

        setTitle(R.string.current_club);

        DaggerMainComponent.Builder builder = DaggerMainComponent.builder();
        builder.applicationComponent(getAppComponent());
        // Must run before clubsRequest is used below.
        builder.build().injectClubs(this);
        clubsList = (EmptyRecyclerView) findViewById(R.id.rv_clubs_list);

        clubsAdapter = new TextItemAdapter(this);
        clubsList.setAdapter(clubsAdapter);

        clubsList.addItemDecoration(UiHelpers.createThemedDivider(this));

        // The toolbar progress stays visible until the request answers and is hidden on both
        // success and error.
        setProgressShown("progressBarTag", true);
        clubsRequest.execute(new ResultConsumer<List<Organization>>() {
            @Override
            public void onNext(List<Organization> result) {
                hideToolbarProgress();
                // A result that arrives after finishing is dropped, but progress is hidden first
                // either way.
                if (isFinishing()) {
                    return;
                }
                clubsAdapter.setItems(result);
            }

            // Errors only hide progress; the adapter is left without items.
            @Override
            public void onError(Throwable e) {
                hideToolbarProgress();
            }
        });
    }

}
