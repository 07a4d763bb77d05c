package com.quaneto.i.d.organization;

import com.quaneto.usecase.Mapper;
import com.quaneto.organization.Organization;

/**
 * This class is models mapper for {@link Organization} which present {@link OrganizationDto}
 */

public class OrganizationMapper extends Mapper<Organization, OrganizationDto> {
    /**
     * Copies every DTO field, including the member flag, into a new Organization.
     */
    @Override
    public Organization toDomain(final OrganizationDto pData) {
        // A null DTO maps to null, so callers must be ready for a null domain object.
        if (pData == null) {
            return null;
        }

        Organization vResult = new Organization();
        vResult.setId(pData.getId());
        vResult.setName(pData.getName());
        vResult.setAbout(pData.getAbout());
        vResult.setBusinessInterest(pData.getBusinessInterest());
        vResult.setIndustry(pData.getIndustry());
        vResult.setLineOfBusiness(pData.getLineOfBusiness());
        vResult.setLogo(pData.getLogo());
        // The location object is passed on as the same reference, so changes to it are shared
        // between both models.
        vResult.setLocation(pData.getLocation());
        vResult.setCoverImage(pData.getCoverImage());
        vResult.setWebPageUrl(pData.getWebPageUrl());
        vResult.setEmail(pData.getEmail());
        vResult.setPhone(pData.getPhone());
        vResult.setFax(pData.getFax());
        vResult.setFacebookUrl(pData.getFacebookUrl());
        vResult.setTwitterUrl(pData.getTwitterUrl());
        vResult.setLinkedInUrl(pData.getLinkedInUrl());
        // Only this direction copies the member flag, because the DTO has no setter for it.
        vResult.setMember(pData.isMember());
        vResult.setType(pData.getType());

        return vResult;
    }

    @Override
    public OrganizationDto toData(Organization pOrganization) {
        if (pOrganization == null) {
            return null;
        }

        OrganizationDto vResult = new OrganizationDto();
        vResult.setId(pOrganization.getId());
        vResult.setName(pOrganization.getName());
        vResult.setAbout(pOrganization.getAbout());
        vResult.setBusinessInterest(pOrganization.getBusinessInterest());
        vResult.setIndustry(pOrganization.getIndustry());
        vResult.setLineOfBusiness(pOrganization.getLineOfBusiness());
        vResult.setLogo(pOrganization.getLogo());
        vResult.setLocation(pOrganization.getLocation());
        vResult.setCoverImage(pOrganization.getCoverImage());
        vResult.setWebPageUrl(pOrganization.getWebPageUrl());
        vResult.setEmail(pOrganization.getEmail());
        vResult.setPhone(pOrganization.getPhone());
        vResult.setFax(pOrganization.getFax());
        vResult.setFacebookUrl(pOrganization.getFacebookUrl());
        vResult.setTwitterUrl(pOrganization.getTwitterUrl());
        vResult.setLinkedInUrl(pOrganization.getLinkedInUrl());
        // isMember is not set, so the resulting DTO reports false whatever the domain object
        // holds.
        vResult.setType(pOrganization.getType());

        return vResult;
    }
}
