/*
 * One routing rule: it decides from the payload and login state whether it applies, and builds the
 * matching route.
 */
package com.quaneto.deeplink.data;

public interface DeepLinkMatcher {

  boolean matches(DeepLinkData data, boolean isLogIn);
  DeepLinkRoute getRoute(DeepLinkData data);

}
