/*
 * Holds the current deep-link payload as a JSON object that is never null, so getValue can always
 * query it.
 */
package com.quaneto.deeplink.data;

import org.json.JSONObject;

public class DeepLinkData {

  private JSONObject data = new JSONObject();

  public void setData(JSONObject data) {
    if (data == null) {
      this.data = new JSONObject();
    } else {
      this.data = data;
    }
  }

	public void clear() {
		data = new JSONObject();
	}

	public String getValue(String key) {
		// A missing key yields null rather than an empty string.
		return data.optString(key, null);
	}
}
