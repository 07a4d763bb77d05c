package com.quaneto.usecase.feature.follow.interactor;

import com.quaneto.usecase.feature.directory.DirectoryRepository;

import e.b_2;

public final class SearchMembers_MembersInjector implements b_2<SearchMembers> {
    /**
     * Replaces whatever repository the constructor set; the field is package-private for this.
     */
    public static void injectRepository(SearchMembers instance, DirectoryRepository repository) {
        instance.repository = repository;
    }
}
