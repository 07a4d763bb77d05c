/*
 * Binds the SearchQuery from PartnerEntryBuilder.createEntry() for Dagger; get() runs proxyProvide
 * and then provideEntry on the held builder.
 */
package com.quaneto.di.provider;

import com.quaneto.search2.SearchQuery;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PartnerEntryFactory implements Factory<SearchQuery> {
    private final PartnerEntryBuilder builder;

    public PartnerEntryFactory(PartnerEntryBuilder partnerEntryBuilder) {
        this.builder = partnerEntryBuilder;
    }

    public static PartnerEntryFactory create(PartnerEntryBuilder partnerEntryBuilder) {
        return new PartnerEntryFactory(partnerEntryBuilder);
    }

    public static SearchQuery proxyProvide(PartnerEntryBuilder partnerEntryBuilder) {
        return provideEntry(partnerEntryBuilder);
    }

    public static SearchQuery provideEntry(PartnerEntryBuilder partnerEntryBuilder) {
        // createEntry() runs on every get(), so each injection receives a newly built SearchQuery;
        // a null result would throw NullPointerException with this message.
        return Preconditions.checkNotNull(partnerEntryBuilder.createEntry(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SearchQuery get() {
        return proxyProvide(this.builder);
    }
}
