/*
 * Supplies DonationListRequest objects to a Dagger graph by delegating construction to
 * ProvidersModule.createFirst. On every get, the factory pulls a DonationRepository,
 * ThreadExecutor and PostExecutionThread from its providers. It then passes them with the module
 * to provideFirst, which rejects a null result. Because ProvidersModule.createFirst builds a new
 * request each time, each get yields a separate request object.
 */
package com.quaneto.di.graph.feature.donation;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.k.z.donation.DonationRepository;
import com.quaneto.k.z.donation.request.DonationListRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FirstProviderFactory implements Factory<DonationListRequest> {
    /**
     * The module whose createFirst performs the construction; it is the only non-provider state
     * this factory holds.
     */
    private final ProvidersModule module;
    /**
     * The field names do not match the types they carry: sourceProvider yields the repository,
     * contextProvider the ThreadExecutor and settingsProvider the PostExecutionThread.
     */
    private final Provider<DonationRepository> sourceProvider;
    private final Provider<ThreadExecutor> contextProvider;
    private final Provider<PostExecutionThread> settingsProvider;

    public FirstProviderFactory(ProvidersModule module,
                            Provider<DonationRepository> sourceProvider,
                            Provider<ThreadExecutor> contextProvider,
                            Provider<PostExecutionThread> settingsProvider) {
        this.module = module;
        this.sourceProvider = sourceProvider;
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public DonationListRequest get() {
        // The three dependencies are resolved again on each call rather than cached in this
        // factory.
        return provideFromProviders(module, sourceProvider, contextProvider, settingsProvider);
    }

    public static FirstProviderFactory create(ProvidersModule module,
                                          Provider<DonationRepository> sourceProvider,
                                          Provider<ThreadExecutor> contextProvider,
                                          Provider<PostExecutionThread> settingsProvider) {
        // A static wiring entry point that is equivalent to calling the public constructor with
        // the same four arguments.
        return new FirstProviderFactory(module, sourceProvider, contextProvider, settingsProvider);
    }

    public static DonationListRequest provideFromProviders(ProvidersModule module,
                                            Provider<DonationRepository> sourceProvider,
                                            Provider<ThreadExecutor> contextProvider,
                                            Provider<PostExecutionThread> settingsProvider) {
        // The providers are queried in the order repository, executor, post-execution thread, so a
        // provider that throws stops construction before createFirst runs.
        return provideFirst(module,
                sourceProvider.get(),
                contextProvider.get(),
                settingsProvider.get());
    }

    public static DonationListRequest provideFirst(ProvidersModule instance,
                                               DonationRepository source,
                                               ThreadExecutor context,
                                               PostExecutionThread settings) {
        // This form takes the dependencies directly, so it needs no providers.
        DonationListRequest nowCompletable = instance.createFirst(source, context, settings);
        // Throws NullPointerException with this message if the module returns null, because the
        // binding is not declared nullable.
        return Preconditions.checkNotNull(nowCompletable,
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
