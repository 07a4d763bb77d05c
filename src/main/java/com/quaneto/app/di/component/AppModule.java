package com.quaneto.app.di.component;

import com.quaneto.i.logging.AndroidLogger;
import com.quaneto.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * The network module of the application graph: the interceptors the API clients add and the
 * logger. With crash reporting on (a release build) no request or response is written to the log.
 */
public class AppModule {
    private final boolean crashReportingEnabled;

    public AppModule(boolean crashReportingEnabled) {
        this.crashReportingEnabled = crashReportingEnabled;
    }

    /** Network interceptor: logs the headers of every network request. */
    public Interceptor networkInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(crashReportingEnabled
                ? HttpLoggingInterceptor.Level.NONE : HttpLoggingInterceptor.Level.HEADERS);
        return interceptor;
    }

    /** Application interceptor: logs every call with its body. */
    public HttpLoggingInterceptor httpLoggingInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(crashReportingEnabled
                ? HttpLoggingInterceptor.Level.NONE : HttpLoggingInterceptor.Level.BODY);
        return interceptor;
    }

    public Logger logger() {
        return new AndroidLogger();
    }
}
