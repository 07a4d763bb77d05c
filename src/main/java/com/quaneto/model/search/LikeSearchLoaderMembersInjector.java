package com.quaneto.model.search;

import e.b_2;

public final class LikeSearchLoaderMembersInjector implements b_2<LikeSearchLoader> {

	/**
	 * Must run before buildUseCaseSingle, or repository is still null.
	 */
	public static void injectRepository(LikeSearchLoader instance, SuggestionSource repository) {
		instance.repository = repository;
	}
}
