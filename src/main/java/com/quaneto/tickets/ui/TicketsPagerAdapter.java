/*
 * Fragment pager for the tickets screen: the first page is always the games list, and a second My
 * Tickets page exists only when the session is not a guest session, as getCount decides; getItem
 * and getPageTitle map positions 0 and 1 to these fragments and their titles.
 */
package com.quaneto.tickets.ui;

import android.content.res.Resources;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.quaneto.games.list.ui.GamesListFragment;
import com.quaneto.ticketing.mytickets.ui.MyTicketsFragment;
import com.quaneto.session.UserSession;
import com.sarcs.members.R;

public class TicketsPagerAdapter extends FragmentPagerAdapter {

    private final Resources resources;

    public TicketsPagerAdapter(FragmentManager fragmentManager, Resources resources) {
        super(fragmentManager);
        this.resources = resources;
    }

    @Override
    public int getCount() {
        // Guests see only position 0, so the My Tickets fragment is never requested for them.
        if (UserSession.getInstance().isGuest()) {
            return 1;
        }
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return GamesListFragment.newInstance();
            case 1:
                return MyTicketsFragment.newInstance();
            default:
                // Only positions 0 and 1 are valid; any other position ends in a RuntimeException.
                throw new RuntimeException("Unknown position: " + position);
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return resources.getString(R.string.upcoming_games);
            case 1:
                return resources.getString(R.string.my_tickets);
            default:
                // Any other position falls back to the superclass title.
                return super.getPageTitle(position);
        }
    }

}
