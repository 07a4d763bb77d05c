// Stand-in for CleverTap 3.x's CleverTapMetaDataNotFoundException: the served
// clevertap-android-sdk 4.6.4 no longer has the exceptions package. Raised when the app's manifest
// lacks the CleverTap account meta-data. Unchecked here, since no 4.6.4 method declares it.
package com.clevertap.android.sdk.exceptions;

public class CleverTapMetaDataNotFoundException extends RuntimeException {
}
