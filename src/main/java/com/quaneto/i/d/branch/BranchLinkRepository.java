/*
 * Sends a key and an organization URL as query parameters to a fixed endpoint and reduces the JSON
 * reply to its nested "data" object as a string. restApi must be assigned before search is called;
 * the factory in this package does that.
 */
package com.quaneto.i.d.branch;

import com.quaneto.i.network.ApiServiceProvider;

import com.quaneto.search3.SearchGateway;

import io.reactivex.Single;

import org.json.JSONException;
import org.json.JSONObject;

public class BranchLinkRepository implements SearchGateway {

    private static final String url = "https://api.branch.io/v1/url";

    /**
     * Package-private so the members injector in this package can assign it directly.
     */
    ApiServiceProvider restApi;

    // Emits the "data" object of the link response as JSON text
    @Override
    public Single<String> search(String branchKey, String organizationUrl) {

        // A body that is not a JSON object, or has no "data" object, throws JSONException, which
        // is printed and rethrown so the Single fails with it.
        return restApi.getService(BranchLinkService.class).createBranchLinkRequest(url, branchKey, organizationUrl)
                .map(response -> {
                    try {
                        JSONObject json = new JSONObject(response.body());
                        JSONObject data = json.getJSONObject("data");
                        return data.toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        throw e;
                    }
                });
    }
}
