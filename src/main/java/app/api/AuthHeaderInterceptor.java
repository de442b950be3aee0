package app.api;

import java.io.IOException;

import app.session.AppSession;

import x.Interceptor;
import x.Request;
import x.Response;

/**
 * It defines the basic headers which are always required with the Requests.
 */
public class AuthHeaderInterceptor implements Interceptor {

    /**
     * Adds JSON headers, the device key and, when present, a bearer token to every request.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = new Request.Builder(request);
        builder.c("Accept", "application/json");
        builder.c("Content-Type", "application/json");
        if (AppSession.instance != null) {
            builder.c("X-Device-Request-Key", AppSession.instance.prefs.getDeviceRequestKey());
            // The refresh endpoint never gets a bearer header, so a stale token can't be sent
            // while refreshing.
            if (!request.b.k().getPath().contains("v1/customer/refresh/token") && AppSession.instance.auth != null)
                builder.c_3.a("Authorization", "Bearer " + AppSession.instance.auth.getAccess_token());
        }
        builder.g(Object.class, null);
        return chain.a(builder.a());
    }
}
