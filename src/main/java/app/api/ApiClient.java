package app.api;

import a0.Retrofit;
import a0.d0.a.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

import q.k.e.Gson;

import x.OkHttpClient;

/**
 * Holds one Retrofit built on one OkHttp client; getInstance is not synchronized.
 */
public final class ApiClient {

    public static ApiClient instance;
    public Retrofit retrofit;
    public Retrofit.Builder retrofitBuilder;
    public OkHttpClient.Builder clientBuilder;

    public ApiClient() {
        retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.b("https://endpoints.shop.example/");
        Gson gson = new Gson();
        GsonConverterFactory converterFactory = new GsonConverterFactory(gson);
        retrofitBuilder.d.add(converterFactory);

        clientBuilder = new OkHttpClient.Builder();
        // 30-second timeouts; timeouts reach onFailure as a maintenance message.
        clientBuilder.c(30, TimeUnit.SECONDS);
        clientBuilder.b(30, TimeUnit.SECONDS);

        clientBuilder.a(new AuthHeaderInterceptor());
        // shared authenticator, created on first use
        TokenAuthenticator authenticator;
        // Locked so that concurrent clients share one authenticator instance.
        synchronized (TokenAuthenticator.class) {
            if (TokenAuthenticator.instance == null) {
                TokenAuthenticator.instance = new TokenAuthenticator();
            }
            authenticator = TokenAuthenticator.instance;
        }
        // OkHttp calls this authenticator on 401 responses to get a retried request.
        clientBuilder.g = authenticator;
        retrofitBuilder.d(new OkHttpClient(clientBuilder));
        retrofit = retrofitBuilder.c();
    }

    public static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }
}
