/*
 * Declares one RxJava call that emits all organizations as a single array.
 */
package com.quaneto.model2;

import io.reactivex.Single;

public interface OrganizationApi {
    Single<Organization[]> fetchOrganizations();
}
