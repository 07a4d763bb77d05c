/*
 * Converts between ProfileEntity and RequestUrl by copying the id into the url and back. Whenever
 * either the object or its value is null, it substitutes an empty string.
 */
package com.quaneto.data.profile;

import com.quaneto.k.z.url.RequestUrl;

import com.quaneto.usecase.Mapper;

public class ProfileEntityMapper extends Mapper<RequestUrl, ProfileEntity> {

    public ProfileEntityMapper() {
    }

    @Override
    public RequestUrl toDomain(ProfileEntity profileEntity) {
        if (profileEntity != null && profileEntity.getId() != null) {
            return new RequestUrl(profileEntity.getId());
        } else {
            // A null entity and an entity with a null id give the same result.
            return new RequestUrl("");
        }
    }

    @Override
    public ProfileEntity toData(RequestUrl requestUrl) {
        ProfileEntity entity = new ProfileEntity();
        if (requestUrl != null && requestUrl.getUrl() != null) {
            entity.setId(requestUrl.getUrl());
        } else {
            entity.setId("");
        }
        return entity;
    }
}
