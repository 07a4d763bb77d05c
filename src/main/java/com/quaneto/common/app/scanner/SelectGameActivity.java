/*
 * Lets the user pick a game and returns it to the caller, which for this package is
 * ScannerSettingsFragment. onCreate injects the activity, asks gameLoader for game-type feed
 * items, turns each result item into GameDetails and shows the list with a progress indicator
 * until loading ends. Tapping a game sets RESULT_OK with the game under the selected-game extra
 * and finishes. The load's disposable is released in onDestroy.
 */
package com.quaneto.common.app.scanner;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.quaneto.common.app.scanner.selection.GameListAdapter;
import com.quaneto.common.view.BaseActivity;
import com.quaneto.common.view.recyclerview.EmptyRecyclerView;
import com.quaneto.enums.FeedType;
import com.quaneto.model4.CourseFilter;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.orm.feed.GameDetails;
import com.quaneto.q.e.search.EventSearchTask;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.utils.ViewUtils;
import com.sarcs.members.R;

import java.util.ArrayList;
import java.util.List;

public class SelectGameActivity extends BaseActivity {
    EmptyRecyclerView recyclerView;
    EventSearchTask gameLoader;
    private io.reactivex.disposables.Disposable disposable;

    public void finishWithGame(GameDetails selectedGame) {
        Intent data = new Intent();
        data.putExtra("com.sarcs.members.EXTRA_SELECTED_GAME", selectedGame);
        setResult(RESULT_OK, data);
        finish();
    }

    public void setupTitle() {
        showCloseButton();
        setTitle(R.string.game);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.applyStyle((ViewGroup) getContentView());

        // Injection has to run before gameLoader is used below, because gameLoader is filled only
        // by this call.
        DaggerScannerComponent.builder()
                .setConfigModule(getAppModule())
                .setDataModule(getAppComponent())
                .build()
                .inject(this);
        recyclerView = findViewById(R.id.recycler_view);
        setProgressShown("progressBarTag", true);
        // Requests a single page of game-type items only: skip 0, take 1000.
        CourseFilter filter = new CourseFilter();
        filter.setType(new int[]{FeedType.TYPE_GAME.getId()});
        filter.setTake(1000);
        filter.setSkip(0);
        gameLoader.setContext(getApplication());
        gameLoader.setFilter(filter);
        // The disposable is kept so that onDestroy can cancel a load that is still running.
        disposable = gameLoader.execute(new ResultConsumer<List<FeedItem2>>() {
            @Override
            public void onNext(List result) {
                List<GameDetails> games = new ArrayList<>();

                // Each feed item's typed content is added as a GameDetails, in the order the
                // loader returned it.
                for (FeedItem2 item : (List<FeedItem2>) result) {
                    games.add(item.getTypedContent());
                }
                GameListAdapter adapter = new GameListAdapter(game -> finishWithGame(game));

                adapter.setGames(games);
                recyclerView.setAdapter(adapter);
                hideToolbarProgress();
            }

            @Override
            public void onError(Throwable e) {
                // On failure only the progress indicator is hidden, and the list is left without
                // an adapter.
                hideToolbarProgress();
            }
        });


        setupTitle();
        setupListeners();
        // With no game picked the result stays cancelled, which the caller ignores.
        setResult(RESULT_CANCELED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the load's callbacks from reaching a destroyed activity, and nulling the
        // field makes a repeated call a no-op.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    private void setupListeners() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_select_game;
    }
}
