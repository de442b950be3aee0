/*
 * Adds JSON Accept and Content-Type headers to each request. When a session exists, it also adds
 * the device request key and, except on the token-refresh route, a bearer token taken from the
 * session.
 */
package app.api;

import java.io.IOException;

import app.session.AppSession;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * It defines the basic headers which are always required with the Requests.
 */
public class AuthHeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        builder.header("Accept", "application/json");
        builder.header("Content-Type", "application/json");
        // Without a session only the two JSON headers are set.
        if (AppSession.instance != null) {
            builder.header("X-Device-Request-Key", AppSession.instance.prefs.getDeviceRequestKey());
            // Requests whose path contains the refresh route get no Authorization header. The same
            // happens whenever the session has no auth.
            if (!request.url().url().getPath().contains("v1/customer/refresh/token") && AppSession.instance.auth != null)
                builder.addHeader("Authorization", "Bearer " + AppSession.instance.auth.getAccess_token());
        }
        // Passing null for a tag type removes any tag stored under Object.class.
        builder.tag(Object.class, null);
        return chain.proceed(builder.build());
    }
}
