/*
 * Sets a ContentSearchLoader's package-private repository field from a provider, asking it for a
 * value on each injectMembers call. The static injectRepository writes the field directly, so it
 * must stay in the loader's package.
 */
package com.quaneto.model.search;

import dagger.MembersInjector;

public final class ContentSearchLoaderMembersInjector implements MembersInjector<ContentSearchLoader> {

	public static void injectRepository(ContentSearchLoader instance, SuggestionSource repository) {
		instance.repository = repository;
	}

	private final javax.inject.Provider<SuggestionSource> repositoryProvider;

	public ContentSearchLoaderMembersInjector(javax.inject.Provider<SuggestionSource> repositoryProvider) {
		this.repositoryProvider = repositoryProvider;
	}

	@Override
	public void injectMembers(ContentSearchLoader instance) {
		injectRepository(instance, repositoryProvider.get());
	}
}
