package com.quaneto.profile.lookup;

import io.reactivex.Single;

/**
 * Each resource is fetched separately by its key. followOrganization and unfollowOrganization
 * yield Integer and the rest yield String.
 */
public interface ProfileLookup {

    Single<String> fetchLink(String link);

    Single<Integer> unfollowOrganization(String organizationId);

    Single<String> getOrganization(String organizationId);

    Single<String> fetchPage(String page);

    Single<String> fetchResource(String resource);

    Single<String> fetchDocument(String document);

    Single<Integer> followOrganization(String organizationId);

    Single<String> fetchFeed(String feed);

    Single<String> fetchDetails(String details);

    Single<String> fetchSummary(String summary);

}
