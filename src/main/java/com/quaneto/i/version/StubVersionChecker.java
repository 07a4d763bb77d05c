package com.quaneto.i.version;

import com.quaneto.domain.feature.version.DeviceInfo;
import com.quaneto.k.z.session.StringPair;

import g.b.z;

public class StubVersionChecker implements VersionChecker {

	/**
	 * Package-private, so only code in this package, such as its factory, builds it.
	 */
	StubVersionChecker() {
	}

	// Fixed supported and recommended versions, no request is made.
	@Override public z<StringPair> checkVersion(DeviceInfo deviceInfo) {
		return z.a(new StringPair("1.1.1", "9.9.9"));
	}

}
