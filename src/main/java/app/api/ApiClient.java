/*
 * Builds one Retrofit instance on top of an OkHttp client and hands it out through a static that
 * is created on first use. The constructor reads the base URL from the "shop.api.baseUrl" system
 * property, or a default when it is not set. It adds Gson conversion, 30-second read and connect
 * timeouts and the header interceptor, and, only when the property is set, a host rewrite for
 * geocoder requests. It then attaches the shared token authenticator and builds both builders into
 * retrofit. Callers get services with getInstance().retrofit.create(...).
 */
package app.api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

public final class ApiClient {

    public static ApiClient instance;
    public Retrofit retrofit;
    public Retrofit.Builder retrofitBuilder;
    public OkHttpClient.Builder clientBuilder;

    public ApiClient() {
        retrofitBuilder = new Retrofit.Builder();
        // Retrofit requires a base URL ending in "/", so relative paths such as
        // "v6/customer/register" resolve under it.
        retrofitBuilder.baseUrl(System.getProperty("shop.api.baseUrl", "https://endpoints.shop.example/"));
        Gson gson = new Gson();
        GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
        retrofitBuilder.addConverterFactory(converterFactory);

        clientBuilder = new OkHttpClient.Builder();
        clientBuilder.readTimeout(30, TimeUnit.SECONDS);
        clientBuilder.connectTimeout(30, TimeUnit.SECONDS);

        clientBuilder.addInterceptor(new AuthHeaderInterceptor());
        // The geocoder, named by its full host in ApiService, answers at the same setting when it is set.
        final String base = System.getProperty("shop.api.baseUrl");
        if (base != null) {
            clientBuilder.addInterceptor(chain -> {
                okhttp3.Request request = chain.request();
                if (!request.url().host().equals("maps.googleapis.com")) return chain.proceed(request);
                okhttp3.HttpUrl to = okhttp3.HttpUrl.get(base);
                return chain.proceed(request.newBuilder().url(request.url().newBuilder()
                        .scheme(to.scheme()).host(to.host()).port(to.port()).build()).build());
            });
        }
        // shared authenticator, created on first use
        TokenAuthenticator authenticator;
        // Creating the instance under the class lock means ApiClients built at the same time end
        // up with the same authenticator.
        synchronized (TokenAuthenticator.class) {
            if (TokenAuthenticator.instance == null) {
                TokenAuthenticator.instance = new TokenAuthenticator();
            }
            authenticator = TokenAuthenticator.instance;
        }
        clientBuilder.authenticator(authenticator);
        // Interceptors run in the order they were added, so the JSON and auth headers are set
        // before a geocoder request is redirected.
        retrofitBuilder.client(clientBuilder.build());
        retrofit = retrofitBuilder.build();
    }

    public static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }
}
