/*
 * Tracks network connectivity and builds the API client for the factories in this package. The
 * constructor registers a broadcast receiver for connectivity changes and seeds a BehaviorSubject.
 * Each broadcast pushes a new Connectivity into that subject, which connectivityStream exposes.
 * createClient pairs the stored base URL with the injected interceptors, and the two
 * Optional-returning methods return empty values.
 */
package com.quaneto.di.provider;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.i.network.CacheInterceptor;
import com.quaneto.i.network.HeaderInterceptor;
import com.quaneto.data.network.debug.DebugUrlInterceptor;
import com.quaneto.data.remote.token.AuthInterceptor;
import com.quaneto.network.connectivity.Connectivity;
import com.quaneto.network.connectivity.ConnectivityFactory;

import io.reactivex.subjects.BehaviorSubject;

import javax.net.ssl.SSLSocketFactory;

import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;

public class NetworkMonitor {
  private String baseUrl;
  private Context context;

  private ConnectivityManager connectivityManager;

  /**
   * A BehaviorSubject keeps its latest value, so a late subscriber gets the current Connectivity
   * at once instead of waiting for the next broadcast.
   */
  private BehaviorSubject<Connectivity> connectivitySubject = BehaviorSubject.create();

  public NetworkMonitor(Context context, String baseUrl) {
    this.baseUrl = baseUrl;
    this.context = context;

    connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    // The receiver is registered on the context passed in; without a handler, Android delivers its
    // broadcasts on the main thread.
    context.registerReceiver(new ConnectivityReceiver(),
        new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

    // The initial value comes from ConnectivityFactory, so subscribers have something before the
    // first connectivity broadcast arrives.
    connectivitySubject.onNext(ConnectivityFactory.create());
  }

  io.reactivex.Observable<Connectivity> connectivityStream() {
    return connectivitySubject;
  }

  com.annimon.stream.Optional<SSLSocketFactory> sslSocketFactoryProvider() {
    return com.annimon.stream.Optional.empty();
  }

  Connectivity isConnected() {
    // The lambda reads the active network each time it is evaluated, not when the broadcast
    // arrived. No active network, where getActiveNetworkInfo returns null, yields false.
    return () -> {
      NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
      return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    };
  }

  ApiServiceProvider createClient(
      HeaderInterceptor headerInterceptor, AuthInterceptor authInterceptor,
      HttpLoggingInterceptor log, String[] hosts, CacheInterceptor cache,
      Interceptor debugInterceptor, com.annimon.stream.Optional<DebugUrlInterceptor> stubRoute,
      com.annimon.stream.Optional<SSLSocketFactory> open) {
    return new ApiServiceProvider(baseUrl, headerInterceptor, authInterceptor, log, hosts, cache, debugInterceptor,
        stubRoute, open);
  }

  com.annimon.stream.Optional<DebugUrlInterceptor> wrapInterceptor(DebugUrlInterceptor delegate) {
    // The delegate is ignored, so the result is empty whatever interceptor is passed.
    return com.annimon.stream.Optional.empty();
  }

  private class ConnectivityReceiver extends BroadcastReceiver {
    @Override public void onReceive(Context context, Intent intent) {
      // Each broadcast pushes a fresh isConnected lambda; all of them query the same
      // ConnectivityManager.
      connectivitySubject.onNext(isConnected());
    }
  }
}
