/*
 * Builds the Intent that opens a deep-link target; DeepLinkActivity ignores a null result.
 */
package com.quaneto.deeplink.data;

import android.content.Context;
import android.content.Intent;

public interface DeepLinkRoute {

  Intent buildIntent(Context context);

}
