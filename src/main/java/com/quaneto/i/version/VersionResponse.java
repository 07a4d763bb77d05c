/*
 * Gson-mapped response holding the supported and recommended version strings. A field stays null
 * when the JSON omits it, and toString prints both values in quotes.
 */
package com.quaneto.i.version;

import com.google.gson.annotations.SerializedName;

public class VersionResponse {

	@SerializedName("supportedVersion")
	private String supportedVersion;

	@SerializedName("recommendedVersion")
	private String recommendedVersion;

	public String getRecommendedVersion() {
		return recommendedVersion;
	}

	public String getSupportedVersion() {
		return supportedVersion;
	}

	@Override public String toString() {
		return "VersionResponse{" +
				"supportedVersion='" + supportedVersion + '\'' +
				", recommendedVersion='" + recommendedVersion + '\'' +
				'}';
	}
}
