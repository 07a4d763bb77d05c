package com.quaneto.model.search;

import e.b_2;

public final class ContentSearchLoaderMembersInjector implements b_2<ContentSearchLoader> {

	/**
	 * Must run before buildUseCaseSingle, or repository is still null.
	 */
	public static void injectRepository(ContentSearchLoader instance, SuggestionSource repository) {
		instance.repository = repository;
	}
}
