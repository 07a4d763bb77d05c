/*
 * Turns a MainRequest into a MainState through the injected ReaderRepository, choosing the current
 * tab and its initial pending flow.
 */
package com.quaneto.app.feature.main.presenter;

import com.quaneto.app.feature.main.MainRequest;
import com.quaneto.app.feature.main.model.MainState;
import com.quaneto.offer.model.OfferGroups;
import com.quaneto.app.feature.offer.repository.ReaderRepository;
import com.quaneto.tabs.model.TabItem;
import com.quaneto.usecase.Mapper;

import java.util.List;

public class MainStateMapper extends Mapper<MainRequest, MainState> {
    ReaderRepository tabRepository;

    @Override
    public MainState toData(MainRequest in) {
        List<OfferGroups> tabs = tabRepository.toOfferGroups(in.tabs);
        OfferGroups tab;

        if (in.selectedTab == null) {
            // With no selected tab, the first converted group is used, and an empty tab list makes
            // this get fail.
            tab = tabs.get(0);
        } else {
            tab = tabRepository.toOfferGroups(in.selectedTab);
        }

        TabItem selectedFlow = tab.getSelectedOffer();
        return new MainState(tabs, tab, selectedFlow);
    }
}
