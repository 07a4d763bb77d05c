/*
 * Describes the projects entry as a TabItem that returns ic_projects_24 for layout, color and
 * order, and ic_projects_52 for the icon. It also returns the projects menu string and its own
 * view id, with a title of 0, and both constructors defer to TabItem.
 */
package com.quaneto.flow;

import android.os.Bundle;

import com.sarcs.members.R;

import com.quaneto.app.feature.main.model.MainState;
import com.quaneto.tabs.model.TabItem;

import java.io.Serializable;

public class ProjectsFlow extends TabItem {

    public ProjectsFlow (boolean selected) {
        super (selected);
    }

    public ProjectsFlow() {
        super();
    }

    @Override
    public int getLayoutId() {
        return R.drawable.ic_projects_24;
    }

    @Override
    public int getTitleId() {
        return 0;
    }

    @Override
    public int getMenuId() {
        return R.string.projects;
    }

    @Override
    public int getId() {
        return R.id.flow_id_projects;
    }

    @Override
    public int getIconId() {
        return R.drawable.ic_projects_52;
    }

    @Override
    public int getColorId() {
        return R.drawable.ic_projects_24;
    }

    @Override
    public int getOrder() {
        return R.drawable.ic_projects_24;
    }

    @Override
    public Bundle toBundle(MainState mainState) {
        Bundle b = new Bundle();
        // Takes the payload from mainState's current tab rather than from this item; a
        // non-Serializable payload throws ClassCastException at the cast.
        b.putSerializable("EXTRA_FLOWS", (Serializable) mainState.getCurrentTab().getPayload());
        return b;
    }

    @Override
    public io.reactivex.Observable<TabItem> observeItems() {
        return io.reactivex.Observable.just(this);
    }
}
