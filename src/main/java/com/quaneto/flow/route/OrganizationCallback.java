/*
 * Posts each fetched Organization into the owning LicenseFlow's organizationLiveData, whose
 * observer opens the license screen. postValue allows calls from a background thread.
 */
package com.quaneto.flow.route;

import com.quaneto.orm.feed.Organization;
import com.quaneto.usecase.ResultConsumer;

class OrganizationCallback extends ResultConsumer<Organization> {

    final LicenseFlow owner;

    OrganizationCallback(LicenseFlow owner) {
        this.owner = owner;
    }

    @Override public void onNext(Organization org) {
        owner.organizationLiveData.postValue(org);
    }

    @Override public void onError(Throwable e) {

    }
}
