/*
 * Shows a list of members handed in as an ArrayList argument and opens a member's profile on tap.
 * onViewCreated sets up the adapter first, then reads the arguments and finishes the host activity
 * when the expected key is absent. The fragment is the adapter's click listener, and onClick reads
 * the tapped Member from the row view's tag.
 */
package com.quaneto.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaneto.common.view.recyclerview.EmptyRecyclerView;
import com.quaneto.helpers.UiHelpers;
import com.quaneto.orm.feed.Member;
import com.quaneto.ui.adapter.PeopleAdapter;
import com.quaneto.utils.IntentFactory;
import com.sarcs.members.R;

import java.io.Serializable;
import java.util.ArrayList;

public class PeopleListFragment extends BaseFragment implements View.OnClickListener {

    private EmptyRecyclerView recyclerView;
    private PeopleAdapter adapter;

    @Override
    public ScreenType getScreenType() {
        return ScreenType.PEOPLE_LIST;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only rows with this id are handled, and their tag must hold a Member.
            case R.id.list_item_people: {
                Member user = (Member) v.getTag();
                Intent intent = IntentFactory.profileDetailsForUserIntent(getActivity(), user);
                startActivity(intent);
                break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_people_list, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = (EmptyRecyclerView) view.findViewById(R.id.recyclerview);
        adapter = new PeopleAdapter(getActivity().getApplicationContext(), this);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(UiHelpers.createThemedDivider(getActivity()));

        TextView emptyView = (TextView) view.findViewById(R.id.empty_view);

        Bundle args = getArguments();
        // Without the users argument the host activity is closed and no items are set.
        if (args == null || !args.containsKey("com.sarcs.members.EXTRA_USERS")) {
            getActivity().finish();
            return;
        }

        Serializable serializable = args.getSerializable("com.sarcs.members.EXTRA_USERS");
        // The instanceof check also excludes null; any other value leaves the list empty, and the
        // element type is not checked by the cast.
        if (serializable != null && serializable instanceof ArrayList) {
            ArrayList<Member> users = (ArrayList<Member>) serializable;
            adapter.setItems(users);
        }
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.company_members);
    }
}
