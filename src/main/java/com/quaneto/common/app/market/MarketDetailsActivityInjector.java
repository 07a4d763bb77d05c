/*
 * Dagger members injector for MarketDetailsActivity: injectMembers takes one value from each of
 * its three providers and assigns it directly to the activity's package-private fields. The static
 * inject methods each set one field on their own, so a single dependency can be set without the
 * others. The providers are queried on every injectMembers call.
 */
package com.quaneto.common.app.market;

import com.quaneto.common.app.abuse.ReportPanelController;
import com.quaneto.query.entity.KeyedEntityLoader;
import com.quaneto.query.remote.removal.RecordLoader;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MarketDetailsActivityInjector implements MembersInjector<MarketDetailsActivity> {
    private final Provider<RecordLoader> deleteServiceProvider;
    private final Provider<KeyedEntityLoader> detailsRepositoryProvider;
    private final Provider<ReportPanelController> abuseReporterProvider;

    public MarketDetailsActivityInjector(Provider<RecordLoader> deleteServiceProvider, Provider<KeyedEntityLoader> detailsRepositoryProvider, Provider<ReportPanelController> abuseReporterProvider) {
        this.deleteServiceProvider = deleteServiceProvider;
        this.detailsRepositoryProvider = detailsRepositoryProvider;
        this.abuseReporterProvider = abuseReporterProvider;
    }

    @Override
    public void injectMembers(MarketDetailsActivity instance) {
        // Runs inside the activity's setupComponent, before the activity uses any of these fields.
        injectDeleteService(instance, deleteServiceProvider.get());
        injectDetailsRepository(instance, detailsRepositoryProvider.get());
        injectAbuseReporter(instance, abuseReporterProvider.get());
    }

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
