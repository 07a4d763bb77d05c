package com.quaneto.i.version;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.usecase.UseCaseSchedulers;
import com.quaneto.domain.feature.version.DeviceInfo;
import com.quaneto.k.z.session.StringPair;

import io.reactivex.Single;

public class VersionCheckerImpl extends UseCaseSchedulers implements VersionChecker {

	private final ApiServiceProvider restApi;

	VersionCheckerImpl(ApiServiceProvider restApi, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
		super(threadExecutor, postExecutionThread);
		this.restApi = restApi;
	}

	@Override public Single<StringPair> checkVersion(DeviceInfo deviceInfo) {
		final String uuid = deviceInfo.getUuid();
		final String model = deviceInfo.getModel();
		final String make = deviceInfo.getMake();
		final String os = deviceInfo.getOs();
		final String version = deviceInfo.getSoftwareVersion();
		// Uses the no-auth service, unlike the other services here. Retrofit leaves out any query
		// parameter whose value is null.
		return restApi.getNoAuthService(VersionApi.class).fetchVersion(uuid, model, make, os, version)
				.map(response -> new StringPair(response.getSupportedVersion(), response.getRecommendedVersion()))
				.compose(singleTransformer());
	}
}
