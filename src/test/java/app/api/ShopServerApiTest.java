/*
 * Each test initialises AppSession and builds ApiService from ApiClient's Retrofit, then drives
 * calls through send, which waits on the main looper until a ResponseCallback hook records a
 * result. One ShopServer serves every test and issues the OTP codes. Clearing the stored auth
 * after each test means the next one starts signed out.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.selbevan.mart.AppRun;
import com.selbevan.mart.models.Auth;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.session.AppSession;
import okhttp3.ResponseBody;
import retrofit2.Call;
import shop.server.ShopServer;

/** Sign-in by OTP, an authorised call and a token refresh, through the app's own API classes. */
@RunWith(RobolectricTestRunner.class)
public class ShopServerApiTest {
    /**
     * Shared by all tests: started once in startServer and stopped once in stopServer.
     */
    static ShopServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // AppRun also has Retrofit answer on the main thread, as the job tests that share this
        // sandbox need; Retrofit keeps the platform it chose first.
        server = AppRun.start().server;
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void forgetSession() {
        // Without this, tokens from one test would be sent with the next test's calls.
        AppSession.instance.auth = null;
    }

    /** Enqueues the call with a ResponseCallback; returns the data object, or the failure it got. */
    static Object send(Call<ResponseBody> call) throws Exception {
        // A one-element array lets the anonymous callback store a result that this method then
        // reads. A String result is either the failure message or "unauthorized".
        final Object[] result = new Object[1];
        call.enqueue(new ResponseCallback<ResponseBody>() {
            @Override
            public void onSuccessObject(JSONObject dataObject) {
                result[0] = dataObject;
            }

            @Override
            public void onFailMessage(String message) {
                result[0] = message;
            }

            @Override
            public void onUnauthorized() {
                result[0] = "unauthorized";
            }
        });
        // Callbacks arrive on the main looper, so it is idled up to 500 times with 10 ms sleeps,
        // about five seconds in all. If no hook has fired by then, assertNotNull fails.
        for (int i = 0; i < 500 && result[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull(result[0]);
        return result[0];
    }

    static JSONObject call(Call<ResponseBody> call) throws Exception {
        Object result = send(call);
        // The result goes into the message, so a failure shows what came back instead of the data.
        assertTrue("" + result, result instanceof JSONObject);
        return (JSONObject) result;
    }

    /**
     * Requests an SMS code and builds a body from the answer's access_token and the code the
     * server last issued for that phone. The same body serves registration and login.
     */
    static JsonObject otpFor(ApiService api, String phone) throws Exception {
        JsonObject request = new JsonObject();
        request.addProperty("phone_number", phone);
        request.addProperty("type", "sms");
        JSONObject otp = call(api.generateOtp(request));
        JsonObject login = new JsonObject();
        login.addProperty("phone_number", phone);
        login.addProperty("access_token", otp.getString("access_token"));
        login.addProperty("otp_code", server.lastOtp(phone));
        return login;
    }

    @Test
    public void signsInRefreshesAnExpiredTokenAndRetries() throws Exception {
        AppSession session = AppSession.initialize(RuntimeEnvironment.getApplication());
        ApiService api = ApiClient.getInstance().retrofit.create(ApiService.class);

        JsonObject register = otpFor(api, "3001234567");
        register.addProperty("name", "Ayesha");
        register.addProperty("location_coordinates", "31.5204,74.3587");
        call(api.registerCustomer(register));

        JSONObject login = call(api.loginCustomer(otpFor(api, "3001234567")));
        // The test stores the parsed "auth" tokens in the session itself.
        session.auth = new Gson().fromJson(login.getJSONObject("auth").toString(), Auth.class);
        String firstToken = session.auth.getAccess_token();
        assertEquals(0.0, call(api.getWalletAmount()).getDouble("wallet_amount"), 0);

        // The wallet call must still succeed after expiry and the stored access token must change.
        // Both hold only if the client refreshed the token and retried the call.
        server.expireAccessTokens();
        assertEquals(0.0, call(api.getWalletAmount()).getDouble("wallet_amount"), 0);
        assertNotEquals(firstToken, session.auth.getAccess_token());
    }

    @Test
    public void aWrongCodeIsRefusedByTheFailHook() throws Exception {
        AppSession.initialize(RuntimeEnvironment.getApplication());
        ApiService api = ApiClient.getInstance().retrofit.create(ApiService.class);
        JsonObject login = otpFor(api, "3007654321");
        // Replaces the issued code. The call must fail through onFailMessage, not through
        // onUnauthorized.
        login.addProperty("otp_code", "wrong");

        Object result = send(api.loginCustomer(login));

        assertTrue("" + result, result instanceof String && !"unauthorized".equals(result));
    }

    @Test
    public void aSessionWhoseRefreshIsRefusedIsUnauthorized() throws Exception {
        AppSession session = AppSession.initialize(RuntimeEnvironment.getApplication());
        ApiService api = ApiClient.getInstance().retrofit.create(ApiService.class);
        // Tokens the server never issued, so the refresh is refused and the call ends in
        // onUnauthorized.
        session.auth = new Gson().fromJson("{\"access_token\":\"stale\",\"refresh_token\":\"revoked\"}", Auth.class);

        assertEquals("unauthorized", send(api.getWalletAmount()));
    }
}
