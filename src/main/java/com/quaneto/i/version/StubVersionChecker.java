package com.quaneto.i.version;

import com.quaneto.k.z.session.AccountDetails;
import com.quaneto.k.z.session.StringPair;

import io.reactivex.Single;

public class StubVersionChecker implements VersionChecker {

	/**
	 * Package-private, so only code in this package, such as its factory, builds it.
	 */
	StubVersionChecker() {
	}

	// Fixed supported and recommended versions, no request is made.
	@Override public Single<StringPair> checkVersion(AccountDetails deviceInfo) {
		return Single.just(new StringPair("1.1.1", "9.9.9"));
	}

}
