/*
 * Lets the user pick a sport type from a fixed string array and returns it to the calling
 * activity. onViewCreated wraps each string of the sport_list array in a NamedEntity, gives the
 * list to the adapter and attaches it to the RecyclerView. A tap on a row title puts the chosen
 * NamedEntity in the result intent under the sport type extra, sets RESULT_OK and finishes the
 * activity.
 */
package com.quaneto.ui.fragment.licenseform;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaneto.common.view.recyclerview.EmptyRecyclerView;
import com.quaneto.model.entities.NamedEntity;
import com.quaneto.ui.adapter.SelectResourceAdapter2;
import com.quaneto.ui.fragment.BaseFragment;
import com.quaneto.ui.fragment.ScreenType;
import com.sarcs.members.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SportTypeListFragment extends BaseFragment implements View.OnClickListener {

    private EmptyRecyclerView recyclerView;
    private SelectResourceAdapter2 adapter;

    @Override
    public ScreenType getScreenType() {
        return ScreenType.SPORT_TYPE_LIST;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_resource_title:
                // The row title's tag must hold the NamedEntity for that row; another type throws
                // ClassCastException here.
                NamedEntity sportType = (NamedEntity) view.getTag();
                Intent intent = new Intent();
                intent.putExtra("com.sarcs.members.EXTRA_SPORT_TYPE", sportType);
                // Finishing right after setResult delivers RESULT_OK and the extra to the activity
                // that started this one for a result.
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_sport_type_list, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adapter = new SelectResourceAdapter2(this);
        List<String> stringList = Arrays.asList(getResources().getStringArray(R.array.sport_list));
        List<NamedEntity> sportTypeList = new ArrayList<>();
        // Array order is kept, so rows appear in resource order, one per string.
        for (String sportTitle : stringList) {
            sportTypeList.add(new NamedEntity(sportTitle));
        }
        adapter.setItems(sportTypeList);

        recyclerView = (EmptyRecyclerView) view.findViewById(R.id.rvSportTypeList);
        recyclerView.setAdapter(adapter);
    }

    public String getScreenTitle() {
        return getString(R.string.county_branch_of_choice);
    }
}
