/*
 * One shared factory is kept; each get() or newGoogleTermsUrl() call builds a new GoogleTermsUrl
 * through its package-private constructor.
 */
package com.quaneto.app.terms;

public final class GoogleTermsUrlFactory implements dagger.internal.Factory<GoogleTermsUrl> {
  private static final GoogleTermsUrlFactory INSTANCE = new GoogleTermsUrlFactory();

  @Override
  public GoogleTermsUrl get() {
    return newGoogleTermsUrl();
  }

  public static GoogleTermsUrlFactory getInstance() {
    return INSTANCE;
  }

  public static GoogleTermsUrl newGoogleTermsUrl() {
    return new GoogleTermsUrl();
  }
}
