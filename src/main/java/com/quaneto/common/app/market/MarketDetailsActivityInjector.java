package com.quaneto.common.app.market;

import com.quaneto.common.app.abuse.ReportPanelController;
import com.quaneto.query.entity.KeyedEntityLoader;
import com.quaneto.query.remote.removal.RecordLoader;

import dagger.MembersInjector;

/**
 * Fills the activity's injected fields. They are non-private so these same-package setters can
 * assign them.
 */
public final class MarketDetailsActivityInjector implements MembersInjector<MarketDetailsActivity> {
    public static void injectDeleteService(MarketDetailsActivity instance, RecordLoader deleteService) {
        instance.deleteService = deleteService;
    }

    public static void injectDetailsRepository(MarketDetailsActivity instance, KeyedEntityLoader detailsRepository) {
        instance.detailsRepository = detailsRepository;
    }

    public static void injectAbuseReporter(MarketDetailsActivity instance, ReportPanelController abuseReporter) {
        instance.abuseReporter = abuseReporter;
    }
}
