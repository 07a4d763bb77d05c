/*
 * Hands each fetched Organization to the owning ProjectFlow by posting it into
 * organizationLiveData, which is allowed from a background thread.
 */
package com.quaneto.flow.route;

import com.quaneto.orm.feed.Organization;
import com.quaneto.usecase.ResultConsumer;

class ProjectFlowCallback extends ResultConsumer<Organization> {

  final ProjectFlow owner;

  ProjectFlowCallback(ProjectFlow owner) {
    this.owner = owner;
  }

  @Override public void onNext(Organization org) {
    owner.organizationLiveData.postValue(org);
  }

  @Override public void onError(Throwable e) {

  }
}
