/*
 * Lists the first ten member profiles returned by PlayerListRequest and opens a player screen when
 * a row is tapped. The fragment loads once, from onViewCreated: it shows toolbar progress on the
 * hosting BaseActivity and hides it again on success or error. It has no paging or refresh; the
 * request always asks for skip 0 and take 10.
 */
package com.quaneto.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaneto.utils.ViewUtils;
import com.quaneto.api.request.PlayerListRequest;
import com.quaneto.common.view.BaseActivity;
import com.quaneto.common.view.recyclerview.EmptyRecyclerView;
import com.quaneto.di.component.DaggerMainComponent;
import com.quaneto.helpers.UiHelpers;
import com.quaneto.model.entities.MemberPage;
import com.quaneto.model.entities.MemberProfile;
import com.quaneto.ui.adapter.PlayerAdapter;
import com.quaneto.ui.view.offline.EmptyState;
import com.quaneto.ui.view.offline.NoInternetView;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.utils.IntentFactory;
import com.sarcs.members.R;

import io.reactivex.Observable;

public class PlayersFragment  extends BaseFragment implements View.OnClickListener {

    /**
     * Set by PlayersFragmentInjector during onCreate.
     */
    PlayerListRequest playersService;
    private EmptyRecyclerView recyclerView;
    private PlayerAdapter adapter;
    private NoInternetView noInternetView;

    private void loadPlayers() {
        ((BaseActivity) getActivity()).setProgressShown("progressBarTag", true);
        // Only one page of at most ten members is ever asked for.
        playersService.setSkip(0);
        playersService.setTake(10);
        playersService.execute(new ResultConsumer<MemberPage>() {

            @Override
            public void onNext(MemberPage memberPage) {
                // The reply can arrive after the fragment has left its activity; isAdded keeps it
                // from touching the activity or views then.
                if (isAdded()) {
                    ((BaseActivity) getActivity()).hideToolbarProgress();
                    adapter.setItems(memberPage.getData());
                    noInternetView.reset();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isAdded()) {
                    ((BaseActivity) getActivity()).hideToolbarProgress();
                    // The error itself is not passed on, and the list keeps whatever it showed
                    // before.
                    noInternetView.reset();
                }
            }
        });
    }

    @Override
    public ScreenType getScreenType() {
        return ScreenType.PLAYERS;
    }

    /**
     * The adapter gets this fragment as its click listener; only llPlayers rows react, and their
     * tag must hold a MemberProfile.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llPlayers:
                MemberProfile player = (MemberProfile) v.getTag();
                startActivity(IntentFactory.playerIntent(getActivity(), player.getId()));
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaggerMainComponent.Builder builder = DaggerMainComponent.builder();
        builder.applicationComponent(getComponent());
        // Injection must come before onViewCreated, where loadPlayers uses playersService.
        builder.build().injectPlayers(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_players, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewUtils.applyStyle((ViewGroup) view);
        recyclerView = view.findViewById(R.id.recyclerview);
        adapter = new PlayerAdapter(getActivity(), this);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(UiHelpers.createThemedDivider(getActivity()));

        noInternetView = view.findViewById(R.id.no_internet);
        // The observable emits a new EmptyState wrapping the adapter each time it is subscribed.
        noInternetView.setLoadedDataItemObservable(Observable.create(e -> e.onNext(new EmptyState(adapter))));
        // Runs last, after adapter and noInternetView are set, because the callbacks use both.
        loadPlayers();
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.players);
    }
}
