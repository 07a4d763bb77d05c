/*
 * Lets the user pick a scan position for the game passed in the launch intent. The list starts
 * with a locally built entrance entry, followed by the game's zone tickets. Tapping an entry
 * returns it as RESULT_OK under the stadium-zone extra and finishes. ScannerSettingsFragment
 * compares the returned zone name with the same entrance string to choose the ENTRANCE scan type.
 */
package com.quaneto.common.app.scanner;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.quaneto.common.app.scanner.selection.PositionListAdapter;
import com.quaneto.common.view.BaseActivity;
import com.quaneto.common.view.recyclerview.EmptyRecyclerView;
import com.quaneto.orm.feed.GameDetails;
import com.quaneto.ticket.ZoneTicket;
import com.quaneto.utils.ViewUtils;
import com.sarcs.members.R;

import java.util.ArrayList;
import java.util.List;

public class SelectPositionActivity extends BaseActivity {
    private GameDetails game;
    private EmptyRecyclerView recyclerView;

    private List<ZoneTicket> zoneFilters = new ArrayList<>();

    public void finishWithZoneFilter(ZoneTicket selectedZoneFilter) {
        Intent data = new Intent();
        data.putExtra("com.sarcs.members.EXTRA_STADIUM_ZONE_FILTER", selectedZoneFilter);
        setResult(RESULT_OK, data);
        finish();
    }

    public void setupTitle() {
        showCloseButton();
        setTitle(R.string.job_position_description_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.applyStyle((ViewGroup) getContentView());
        DaggerScannerComponent.builder()
                .setConfigModule(getAppModule())
                .setDataModule(getAppComponent())
                .build()
                .inject(this);

        recyclerView = findViewById(R.id.recycler_view);
        // The game must be present in the intent, because its zone tickets are read from it just
        // below.
        game = (GameDetails) getIntent().getSerializableExtra("com.sarcs.members.EXTRA_GAME_FILTER");

        // List of positions in the game
        ZoneTicket entrance = new ZoneTicket();
        entrance.setZoneName(getString(R.string.entrance));
        zoneFilters.add(entrance);
        zoneFilters.addAll(game.getZoneGames());
        PositionListAdapter adapter = new PositionListAdapter(
                zoneFilter -> finishWithZoneFilter(zoneFilter)
        );
        adapter.setPositions(zoneFilters);

        recyclerView.setAdapter(adapter);

        setupTitle();
        // Leaving without a choice returns a cancelled result, so the caller keeps its earlier
        // position.
        setResult(RESULT_CANCELED);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_select_position;
    }
}
