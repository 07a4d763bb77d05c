/*
 * Screen for choosing a stadium zone filter for a game. onCreate injects the event logger and
 * reads the game and the current zone from the launching intent. It shows the zone title only when
 * both the game's zone list and a zone are present. Choosing the apply menu item returns the held
 * zone to the caller as the activity result and closes the screen.
 */
package com.quaneto.common.app.games.view.game_details;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;

import com.quaneto.attachment.Attachment;
import com.quaneto.ticket.ZoneTicket;
import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.di.component2.ActivityComponentImpl;
import com.quaneto.common.view.BaseActivity;
import com.quaneto.common.widget.CoverView;
import com.quaneto.orm.feed.GameDetails;
import com.sarcs.members.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class StadiumZoneFilterActivity extends BaseActivity {

    @Inject
    CleverTapEventLogger preferences;
    private GameDetails gameFilter;
    private ZoneTicket zoneFilter;
    private List<ZoneTicket> zones = new ArrayList<>();
    private CoverView stadiumImage;

    private void initStadiumImage() {
        stadiumImage = (CoverView) findViewById(R.id.stadium_image);

        Attachment stadiumImageFromGame = new Attachment();
        Attachment stadiumImageAttachmentFromStadium = gameFilter.getStadium().getImage();

        // Always ends in a NullPointerException
        throw null;
    }

    /**
     * Uses the same extra key that onCreate reads the zone from; a null zone is still returned
     * with RESULT_OK.
     */
    public void returnZoneFilter(ZoneTicket ticketZone) {
        Intent data = new Intent();
        data.putExtra("com.sarcs.members.EXTRA_STADIUM_ZONE_FILTER", ticketZone);
        setResult(RESULT_OK, data);
        finish();
    }

    public void showZoneTitle() {
        showCloseButton();
        setTitle(R.string.zone);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_zones_filter;
    }

    @Override
    protected int getMenuResId() {
        return R.menu.menu_simple_apply;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Styling runs before injection, so the injected logger is not yet set while the children
        // are styled.
        viewStyler.styleChildren((ViewGroup) getContentView());
        ActivityComponentImpl.ComponentBuilder builder = ActivityComponentImpl.create();
        builder.dependencies(getAppComponent());
        builder.build().inject(this);

        gameFilter = (GameDetails) getIntent().getSerializableExtra("com.sarcs.members.EXTRA_GAME_FILTER");
        // The game extra has to be present, because gameFilter is dereferenced here with no null
        // check.
        zones = gameFilter.getZoneGames();
        zoneFilter = (ZoneTicket) getIntent().getSerializableExtra("com.sarcs.members.EXTRA_STADIUM_ZONE_FILTER");

        if (zones != null && zoneFilter != null) {
            showZoneTitle();
            initStadiumImage();
            throw null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the apply item returns a result, but every item, apply included, is still passed on
        // to the base handler.
        if (item.getItemId() == R.id.menu_apply) {
            returnZoneFilter(zoneFilter);
        }
        return super.onOptionsItemSelected(item);
    }

}
