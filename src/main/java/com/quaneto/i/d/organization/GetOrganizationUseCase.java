/*
 * Use case that fetches one organization profile as a Single for the threading base class to run.
 * The caller sets the organization id through the fluent setter before building. The repository
 * reference is filled in after construction by the members injector, not passed to the
 * constructor.
 */
package com.quaneto.i.d.organization;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.organization.OrganizationService;

import io.reactivex.Single;

/**
 * This class is responsible for providing {@link com.quaneto.orm.feed.Organization} data through repository.
 */
public class GetOrganizationUseCase extends SingleUseCase<com.quaneto.orm.feed.Organization> {

    /**
     * Package-private so that the injector in this package can assign it directly.
     */
    OrganizationService organizationRepository;

    /**
     * Must be set before the Single is built, because it is passed straight into the request path.
     */
    private String organizationId;

    protected GetOrganizationUseCase(
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread
    ) {
        super(threadExecutor, postExecutionThread);
    }

    @Override
    protected Single<com.quaneto.orm.feed.Organization> buildUseCaseSingle() {
        // The cast needs the injected service to be a RemoteOrganizationRepository, because
        // getOrganizationProfile is declared only on that class.
        return ((RemoteOrganizationRepository) this.organizationRepository).getOrganizationProfile(organizationId);
    }

    /**
     * Returns this, so the call can be chained before execution.
     */
    public GetOrganizationUseCase setOrganizationId(final String pOrganizationId) {
        this.organizationId = pOrganizationId;
        return this;
    }


}
