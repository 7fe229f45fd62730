/*
 * Stand-in for the RetrofitUrlManager library (not served by the registries): with() adds to the
 * client an interceptor that takes the Domain-Name header off each request. No caller here
 * registers a domain under a name, so every request goes to its own base URL.
 */
package me.jessyan.retrofiturlmanager;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class RetrofitUrlManager {
    private static final String DOMAIN_NAME = "Domain-Name";
    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(chain -> {
            Request request = chain.request();
            return chain.proceed(request.newBuilder().removeHeader(DOMAIN_NAME).build());
        });
    }
}
