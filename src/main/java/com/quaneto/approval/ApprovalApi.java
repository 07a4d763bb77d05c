/*
 * Declares the asynchronous approval calls, each returning an RxJava Single that emits one value
 * or fails; every method yields a String except fetchApproval, which yields an Approval object
 * instead.
 */
package com.quaneto.approval;

import io.reactivex.Single;

public interface ApprovalApi {

    Single<String> fetchById(String requestId);

    Single<String> fetchByPair(String applicantId, String requestId);

    Single<String> submitRequest(String applicantId, String requestId, String code);

    Single<String> getVolunteerById(String volunteerId);

    Single<String> updateRequest(String requestId, String code);

    Single<String> updateVolunteerMembers(String volunteerId);

    Single<Approval> fetchApproval(String applicantId, String orgId);

    Single<String> addVolunteerMembers(String volunteerId);

    Single<String> archiveRequest(String code);
}
