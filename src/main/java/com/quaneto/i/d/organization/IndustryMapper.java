package com.quaneto.i.d.organization;

import com.quaneto.usecase.Mapper;
import com.quaneto.organization.Category;

/**
 * Mapper for transform {@link TagCount} to {@link Category}.
 */

public class IndustryMapper extends Mapper<Category, TagCount> {

    /**
     * Copies name and frequency unchanged; a null input throws NullPointerException.
     */
    @Override
    public Category toDomain(final TagCount pData) {
        return new Category(pData.getName(), pData.getFrequency());
    }
}
