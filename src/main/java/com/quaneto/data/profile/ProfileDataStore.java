package com.quaneto.data.profile;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.data.network.ambulance.model.AmbulanceRequest;
import com.quaneto.k.z.url.RequestUrl;
import com.quaneto.k.z.url.UrlFetcher;

import io.reactivex.Single;

public class ProfileDataStore implements UrlFetcher<AmbulanceRequest> {

    /**
     * Field-injected after construction; fetch dereferences it only when a response arrives.
     */
    ProfileEntityMapper mapper;

    private final ApiServiceProvider restApi;

    public ProfileDataStore(ApiServiceProvider restApi) {
        this.restApi = restApi;
    }

    @Override
    public Single<RequestUrl> fetch(String url, AmbulanceRequest profile) {
        return this.restApi.getService(ProfileApi.class).postProfile(url, profile)
                .map(profileEntity -> mapper.toDomain(profileEntity));
    }
}
