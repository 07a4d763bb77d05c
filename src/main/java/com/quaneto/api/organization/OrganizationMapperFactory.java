/*
 * Dagger factory for the mapper. get, create and newInstance each construct a new mapper, so no
 * mapper instance is shared between injections.
 */
package com.quaneto.api.organization;

import dagger.internal.Factory;

public final class OrganizationMapperFactory implements Factory<OrganizationMapper> {
  private static final OrganizationMapperFactory INSTANCE = new OrganizationMapperFactory();

  @Override
  public OrganizationMapper get() {
    return newInstance();
  }

  public static OrganizationMapper create() {
    return new OrganizationMapper();
  }

  /**
   * Proxies {@link OrganizationMapper#OrganizationMapper} constructor.
   */
  public static OrganizationMapper newInstance() {
    return new OrganizationMapper();
  }
}
