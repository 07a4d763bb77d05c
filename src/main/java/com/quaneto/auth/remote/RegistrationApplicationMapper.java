/*
 * One-way mapping from the domain RegistrationApplicationEntity to the RegistrationApplication
 * data object. Only the toData direction is supported.
 */
package com.quaneto.auth.remote;

import com.quaneto.domain.model.auth.RegistrationApplicationEntity;
import com.quaneto.usecase.Mapper;

public class RegistrationApplicationMapper extends Mapper<RegistrationApplicationEntity, RegistrationApplication> {

    /**
     * Package-private, so instances come from RegistrationApplicationMapperProvider or other code
     * in this package.
     */
    RegistrationApplicationMapper() {
    }

    @Override
    public RegistrationApplication toData(RegistrationApplicationEntity registrationApplicationEntity) {
        // Each field is copied one to one. Null entity fields stay null, while a null entity
        // throws NullPointerException at the first getter.
        RegistrationApplication registrationApplication = new RegistrationApplication();
        registrationApplication.setCoc(registrationApplicationEntity.getCoc());
        registrationApplication.setEmail(registrationApplicationEntity.getEmail());
        registrationApplication.setFirstName(registrationApplicationEntity.getFirstName());
        registrationApplication.setLastName(registrationApplicationEntity.getLastName());
        registrationApplication.setOrganizationName(registrationApplicationEntity.getOrganizationName());
        registrationApplication.setJobTitle(registrationApplicationEntity.getJobTitle());
        return registrationApplication;
    }

    @Override
    public RegistrationApplicationEntity toDomain(RegistrationApplication registrationApplication) {
        // Mapping back to the domain always throws, so callers may only use toData.
        throw new UnsupportedOperationException("This entity is not needed by domain");
    }
}
