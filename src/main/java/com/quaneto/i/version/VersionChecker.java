/*
 * Returns a StringPair holding the supported version, then the recommended version, for the given
 * device details.
 */
package com.quaneto.i.version;

import com.quaneto.k.z.session.AccountDetails;
import com.quaneto.k.z.session.StringPair;

import io.reactivex.Single;

public interface VersionChecker {

	Single<StringPair> checkVersion(AccountDetails deviceInfo);

}
