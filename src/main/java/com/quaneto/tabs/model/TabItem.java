/*
 * Base model for a navigation tab: subclasses supply order, ids, resources, a Bundle built from
 * MainState and an Observable of items, while the base class holds the selected and expanded flags
 * and an untyped payload. Identity rests only on getId, which both equals and hashCode use, so
 * tabs can be compared and kept in hash collections by id.
 */
package com.quaneto.tabs.model;

import android.os.Bundle;

import com.quaneto.app.feature.main.model.MainState;

import io.reactivex.Observable;

import java.io.Serializable;

public abstract class TabItem implements Serializable {
    private boolean expanded;
    private boolean selected;
    private Object payload;

    public TabItem(boolean isSelected) {
        selected = isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.selected = isSelected;
    }

    public Object getPayload() {
        return payload;
    }


    /**
     * Class, selection and payload are ignored: two tabs whose getId both return 5 are equal even
     * if they are different subclasses.
     */
    public boolean equals(Object o) {
        if (o == null)
            return false;
        if (!(o instanceof TabItem))
            return false;
        return getId() == ((TabItem) o).getId();
    }

    /**
     * Matches equals because both depend on getId alone.
     */
    public int hashCode() {
        return getId();
    }

    public boolean isCollapsible() {
        return false;
    }


    /**
     * Both count methods return -1 unless a subclass overrides them.
     */
    public int getMinCount() {
        return -1;
    }

    public int getMaxCount() {
        return -1;
    }


    public boolean isExpanded() {
        return expanded;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Leaves selected and expanded false and payload null.
     */
    public TabItem() {
    }

    public abstract Observable<TabItem> observeItems();

    public boolean isRestricted() {
        return false;
    }

    public boolean isVisible() {
        return true;
    }

    public abstract int getOrder();

    public abstract int getMenuId();

    public abstract int getIconId();

    public abstract int getColorId();

    public abstract int getId();

    public abstract Bundle toBundle(MainState mainState);

    public abstract int getLayoutId();

    public abstract int getTitleId();

    public void setPayload(Object data) {
        payload = data;
    }

}
