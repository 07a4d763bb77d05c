/*
 * Implements ApprovalApi over the volunteering REST endpoints. Both fields are package-private and
 * are set by VolunteeringRepositoryInjector after the no-arg constructor runs. Most methods pass
 * their arguments straight to one VolunteeringApi call, while fetchApproval chains two requests.
 */
package com.quaneto.volunteering;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.approval.Approval;
import com.quaneto.approval.ApprovalApi;

import io.reactivex.Single;

public class VolunteeringRepository implements ApprovalApi {

    ApiServiceProvider restApi;

    VolunteeringMapper mapper;

    /**
     * Resolves the organization by name first: it requests the first 25 active matches, takes the
     * first organization of the first group, then fetches that user's card for its id. For groups
     * [[A, B], [C]] only A is used. An empty result list makes get(0) throw, and RxJava turns that
     * into an error of the returned Single.
     */
    @Override
    public Single<Approval> fetchApproval(String userId, String organizationName) {
        return restApi.getService(VolunteeringApi.class)
                .getActiveOrganizations(organizationName, 0, 25)
                .flatMap(response -> Single.just(response.body()
                        .getData()
                        .get(0)
                        .getOrganizations()
                        .get(0)))
                .flatMap(organization -> restApi.getService(VolunteeringApi.class)
                        .getVolunteeringCardOfUser(organization.getId(), userId)
                        .map(it -> mapper.toDomain(it.body())));
    }

    @Override
    public Single<String> addVolunteerMembers(String volunteerId) {
        return restApi.getService(VolunteeringApi.class).addVolunteerMembers(volunteerId);
    }

    /**
     * Archiving sends removeVolunteerMembers, a DELETE on the community's members path.
     */
    @Override
    public Single<String> archiveRequest(String communityId) {
        return restApi.getService(VolunteeringApi.class).removeVolunteerMembers(communityId);
    }

    @Override
    public Single<String> getVolunteerById(String volunteerId) {
        return restApi.getService(VolunteeringApi.class).getVolunteerById(volunteerId);
    }

    /**
     * updateRequest posts to the enroll endpoint, and fetchByPair below sends the
     * join-as-volunteer PUT.
     */
    @Override
    public Single<String> updateRequest(String organizationId, String body) {
        return restApi.getService(VolunteeringApi.class).enrollInOrganization(organizationId, body);
    }

    @Override
    public Single<String> submitRequest(String feedId, String userId, String body) {
        return restApi.getService(VolunteeringApi.class).applyToCommunityAsUser(feedId, userId, body);
    }

    @Override
    public Single<String> fetchById(String url) {
        return restApi.getService(VolunteeringApi.class).fetchUrl(url);
    }

    @Override
    public Single<String> updateVolunteerMembers(String volunteerId) {
        return restApi.getService(VolunteeringApi.class).updateVolunteerMembers(volunteerId);
    }

    @Override
    public Single<String> fetchByPair(String organizationId, String body) {
        return restApi.getService(VolunteeringApi.class).joinOrganizationAsVolunteer(organizationId, body);
    }
}
