package com.quaneto.usecase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Performs mapping of entities between data and domain layers. If there is a need for a second mapper of
 * the same types then it should be proposed to extend this implementation in order to keep
 * encapsulation of the conversion logic. Otherwise, it must be treated as a general mapper
 * between these two layers.
 *
 */
public abstract class Mapper<Domain, To> {

    /**
     * Maps given Domain entity to a Data entity
     * @param domain used by domain
     * @return data entity
     */
    public To toData(Domain domain) {
        // The defaults throw so a subclass overrides only the directions it needs; calling a
        // direction that isn't overridden throws UnsupportedOperationException.
        throw new UnsupportedOperationException("This entity is not needed by data");
    }

    /**
     * Maps given Data entity to a Domain entity
     * @param data data entity
     * @return Data entity, mapped to Domain
     */
    public Domain toDomain(To data) {
        throw new UnsupportedOperationException("This entity is not needed by domain");
    }

    /**
     * Maps collection of Domain entities to Data entities
     *
     * @param domains collection of domain entities
     * @return list of data entities
     */
    public final List<To> toDataList(Collection<Domain> domains) {
        // The list is presized to the input, keeps iteration order and holds one element per
        // input. Empty input returns an empty list without calling toData, so it never throws. A
        // null collection throws NullPointerException.
        List<To> data = new ArrayList<>(domains.size());
        for (Domain domain : domains) {
            data.add(toData(domain));
        }
        return data;
    }

    /**
     * Maps collection of Data entities to Domain entities
     *
     * @param datas collection of data entities
     * @return list of domain entities
     */
    public final List<Domain> toDomainList(Collection<To> datas) {
        List<Domain> domain = new ArrayList<>(datas.size());
        for (To data : datas) {
            domain.add(toDomain(data));
        }
        return domain;
    }
}
