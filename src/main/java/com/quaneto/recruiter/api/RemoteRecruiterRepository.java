package com.quaneto.recruiter.api;

import com.quaneto.recruiter.repository.RecruiterIdentifier;
import com.quaneto.recruiter.repository.RecruiterRepository;
import com.quaneto.recruiter.repository.RecruiterStatus;
import com.quaneto.i.network.ApiServiceProvider;

import io.reactivex.Single;

/**
 * Implements RecruiterRepository by forwarding each call to RecruiterApi. The service is looked up
 * on every call and raw string responses are returned unparsed.
 */
public class RemoteRecruiterRepository implements RecruiterRepository {

    ApiServiceProvider restApi;

    public RemoteRecruiterRepository(ApiServiceProvider restApi) {
        this.restApi = restApi;
    }

    /**
     * Backed by the possibility endpoint (GET me/recruiter/possibility).
     */
    @Override
    public Single<String> fetchRecruiterId() {
        return restApi.getService(RecruiterApi.class).getPossibility();
    }

    /**
     * Sends recruiterStatus as the body of the PUT update request.
     */
    @Override
    public Single<String> fetchByRecruiterFlag(RecruiterStatus recruiterStatus) {
        return restApi.getService(RecruiterApi.class).updateRecruiter(recruiterStatus);
    }

    /**
     * Posts the identifier to me/save/myRecruiter and returns the raw response.
     */
    @Override
    public Single<String> fetchRecruiterById(RecruiterIdentifier user) {
        return restApi.getService(RecruiterApi.class).saveRecruiter(user);
    }
}
