// Stand-in for the BlueSnap Android SDK's BlueSnapService (com.bluesnap:bluesnap-android-int,
// which no registry serves). Holds the merchant token the checkout is set up with.
package com.bluesnap.androidapi.services;

public class BlueSnapService {
    private static final BlueSnapService INSTANCE = new BlueSnapService();

    private String merchantToken;

    private BlueSnapService() {
    }

    public static BlueSnapService getInstance() {
        return INSTANCE;
    }

    public void setup(String merchantToken) {
        this.merchantToken = merchantToken;
    }

    /** True once setup has been given a token. */
    public boolean isSetUp() {
        return merchantToken != null && !merchantToken.isEmpty();
    }
}
