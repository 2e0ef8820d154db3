/*
 * Creates the Retrofit client for ApiManager, with Gson parsing and RxJava 2 Observables. All
 * clients share one OkHttpClient. Its interceptor reads ApiHost on each request and replaces the
 * request's scheme, host and port with the current setting, so the effective server follows
 * ApiHost.set at any time. The path and query stay those Retrofit built from the base URL given to
 * create.
 */
package com.minovan.shoppingguide.network;

import com.dtk.lib_net.api.ApiHost;
import com.dtk.lib_net.api.ApiManager;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** Builds the API client for a base URL; the host of each request is taken from the ApiHost setting. */
public class ApiClientFactory {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .addInterceptor(chain -> {
                // If the setting is not a valid http or https URL, HttpUrl.get throws and the
                // request fails.
                HttpUrl host = HttpUrl.get(ApiHost.get());
                HttpUrl url = chain.request().url().newBuilder()
                        .scheme(host.scheme()).host(host.host()).port(host.port()).build();
                // The new URL replaces the old one; method, headers and body are kept from the
                // original request.
                return chain.proceed(chain.request().newBuilder().url(url).build());
            })
            .build();

    /**
     * baseUrl must end in "/" for Retrofit to accept it; the default ApiHost value does.
     */
    public static ApiManager create(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(CLIENT)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiManager.class);
    }
}
