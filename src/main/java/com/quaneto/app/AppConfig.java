package com.quaneto.app;

public class AppConfig {
    final String apiKey;
    final String appSecret;
    final String endpoint;
    final Class<?> homeActivity;
    final Class<?> loginActivity;

    /**
     * Argument order: key, secret, endpoint, home activity, login activity; none are checked for
     * null.
     */
    public AppConfig(String s, String s2, String s3, Class<?> c, Class<?> c2) {
        this.apiKey = s;
        this.appSecret = s2;
        this.endpoint = s3;
        this.homeActivity = c;
        this.loginActivity = c2;
    }
}
