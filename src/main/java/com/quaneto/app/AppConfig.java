package com.quaneto.app;

public class AppConfig {
    final String apiKey;
    final String appSecret;
    final String projectId;
    final Class<?> stringResources;
    final Class<?> arrayResources;

    /**
     * Argument order: key, secret, project id, string resources, array resources; none are checked for
     * null.
     */
    public AppConfig(String apiKey, String appSecret, String projectId, Class<?> stringResources, Class<?> arrayResources) {
        this.apiKey = apiKey;
        this.appSecret = appSecret;
        this.projectId = projectId;
        this.stringResources = stringResources;
        this.arrayResources = arrayResources;
    }
}
