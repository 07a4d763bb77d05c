/*
 * Version check that sends details read from AccountDetails to the remote upgrade endpoint and
 * turns the answer into a pair of versions.
 */
package com.quaneto.i.version;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.usecase.UseCaseSchedulers;
import com.quaneto.k.z.session.AccountDetails;
import com.quaneto.k.z.session.StringPair;

import io.reactivex.Single;

public class VersionCheckerImpl extends UseCaseSchedulers implements VersionChecker {

	private final ApiServiceProvider restApi;

	VersionCheckerImpl(ApiServiceProvider restApi, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
		super(threadExecutor, postExecutionThread);
		this.restApi = restApi;
	}

	/**
	 * The query parameters come from the AccountDetails getters in this order: id as uuid, name as
	 * model, email as make, phone as os, and region as softwareVersion.
	 */
	@Override public Single<StringPair> checkVersion(AccountDetails deviceInfo) {
		final String uuid = deviceInfo.getId();
		final String model = deviceInfo.getName();
		final String make = deviceInfo.getEmail();
		final String os = deviceInfo.getPhone();
		final String version = deviceInfo.getRegion();
		// Uses the service variant without authentication, maps the response to a pair with
		// supported first and recommended second, then applies the scheduler transformer.
		return restApi.getNoAuthService(VersionApi.class).fetchVersion(uuid, model, make, os, version)
				.map(response -> new StringPair(response.getSupportedVersion(), response.getRecommendedVersion()))
				.compose(singleTransformer());
	}
}
