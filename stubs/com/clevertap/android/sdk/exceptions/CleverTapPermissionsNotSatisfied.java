// Stand-in for CleverTap 3.x's CleverTapPermissionsNotSatisfied: the served clevertap-android-sdk
// 4.6.4 no longer has the exceptions package. Raised when the app lacks a permission CleverTap
// needs. Unchecked here, since no 4.6.4 method declares it.
package com.clevertap.android.sdk.exceptions;

public class CleverTapPermissionsNotSatisfied extends RuntimeException {
}
