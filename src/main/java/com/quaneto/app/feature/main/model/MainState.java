/*
 * Serializable snapshot of the main screen: the list of tab groups, the current group, and a
 * selected/pending flow pair. When a new flow is chosen, presenters move the pending flow into
 * selected and then store the new flow as pending.
 */
package com.quaneto.app.feature.main.model;

import com.quaneto.offer.model.OfferGroups;
import com.quaneto.tabs.model.TabItem;

import java.io.Serializable;
import java.util.List;

public class MainState implements Serializable {
    /**
     * Only the reference is final, so the list's contents can still change through the list that
     * getTabs returns.
     */
    private final List<OfferGroups> tabs;
    private       OfferGroups   currentTab;
    private       TabItem selectedFlow;
    private       TabItem       pendingFlow;

    /**
     * selectedFlow starts null until a setter assigns it.
     */
    public MainState(List<OfferGroups> tabs, OfferGroups currentTab, TabItem pendingFlow) {
        this.tabs = tabs;
        this.currentTab = currentTab;
        this.pendingFlow = pendingFlow;
    }

    public void setCurrentTab(OfferGroups currentTab) {
        this.currentTab = currentTab;
    }

    public void setSelectedFlow(TabItem selectedFlow) {
        this.selectedFlow = selectedFlow;
    }

    public OfferGroups getCurrentTab() {
        return currentTab;
    }

    public TabItem getSelectedFlow() {
        return selectedFlow;
    }

    public List<OfferGroups> getTabs() {
        return tabs;
    }

    public void setPendingFlow(TabItem pendingFlow) {
        this.pendingFlow = pendingFlow;
    }

    public TabItem getPendingFlow() {
        return pendingFlow;
    }
}
