package com.quaneto.api.organization;

import com.quaneto.usecase.Mapper;
import com.quaneto.search2.SearchItem;
import com.quaneto.utils.TextBlankUtils;

public class OrganizationMapper extends Mapper<SearchItem, OrganizationDto> {

    OrganizationMapper(){}

    @Override
    public SearchItem toDomain(OrganizationDto organization) {
        SearchItem item = new SearchItem();

        item.setId(organization.getId());
        item.setName(organization.getName());
        // A missing location leaves the address unset, while a blank formatted address is
        // normalised to an empty string.
        if (organization.getLocation() != null) {
            if (TextBlankUtils.isBlank(organization.getLocation().getFormattedAddress())) {
                item.setAddress("");
            } else {
                item.setAddress(organization.getLocation().getFormattedAddress());
            }
        }
        item.setCity(organization.getCoverImage());
        return item;
    }
}
