/*
 * Runs both HTTP clients, the callback-based AppHttpRequests and the Retrofit ApiService, against
 * ShopServer, which each test starts and logs into first. The login answer fills AppManager with
 * the access, refresh and session tokens and stores the shop id in a field; later steps read these
 * tokens and overwrite them. Callbacks arrive through the main looper, so waiting means idling
 * that looper between short sleeps. ReLoginEvents are collected through the EventBus registration
 * made in logIn and removed in unregister.
 */
package com.torvolia.unionpay.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.greendao.dblib.bean.ShopsInfo;
import com.loopj.android.http.RequestParams;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;
import com.torvolia.unionpay.coremodel.util.Utils;
import com.torvolia.unionpay.eventbus.EventBusInstance;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.retrofit.ApiService;
import com.torvolia.unionpay.network.retrofit.ReLoginEvent;
import com.torvolia.unionpay.util.SignUtils;

import cz.msebera.android.httpclient.Header;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.ShopServer;

/**
 * The rules both HTTP stacks rest on, against the server stand-in: an expired access token
 * (40001) is refreshed once and the request goes through with the new one; a refresh token the
 * server no longer knows (40002) asks for a new login; every request carries the identity headers
 * and its sign.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpStacksTest {

    /**
     * Filled by onReLoginEvent; it must stay empty after a successful refresh and hold exactly one
     * event after a failed one.
     */
    private final List<ReLoginEvent> reLogins = new ArrayList<>();
    private String shopId;

    @Subscribe
    public void onReLoginEvent(ReLoginEvent event) {
        reLogins.add(event);
    }

    /**
     * Turns whichever callback fires into one string that can be compared: "ok " plus the response
     * code, "error " plus the code given to onError, or "failure " plus the HTTP status. It stays
     * null until a callback runs.
     */
    private static class Answer implements AppHttpCallBack {
        String result;

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            result = "ok " + response.optString("code");
        }

        @Override
        public void onError(String code, String msg) {
            result = "error " + code;
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            result = "failure " + statusCode;
        }
    }

    /**
     * Polls at most rounds times, running queued main-looper tasks and then sleeping 50 ms, so 200
     * rounds is about 10 seconds. It returns null if nothing answered, and the caller's
     * assertEquals then reports that.
     */
    private static String await(Answer answer, int rounds) throws InterruptedException {
        for (int i = 0; i < rounds && answer.result == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return answer.result;
    }

    /**
     * Reads the arguments as name, value, name, value; the count must be even, because index i + 1
     * is read for every even i.
     */
    private static RequestParams params(String... namesAndValues) {
        RequestParams params = new RequestParams();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            params.put(namesAndValues[i], namesAndValues[i + 1]);
        }
        return params;
    }

    @Before
    public void logIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShopServer.start();
        AppManager.initAppManager(app);
        Utils.init(app);
        AppHttpRequests.initAppHttpRequests(app);
        // Registering before any request means a ReLoginEvent posted during the test is always
        // recorded.
        EventBusInstance.getInstance().registerEvent(this);

        // Only onSuccess is overridden, so an error or failure still sets "error …" or "failure …"
        // and the assertion below shows that text instead of timing out.
        Answer login = new Answer() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                JSONObject data = response.optJSONObject("data");
                AppManager.putAccessToken(data.optString("access_token"), data.optString("access_expire"));
                AppManager.putRefreshToken(data.optString("refresh_token"));
                AppManager.putSessionKey(data.optString("session_key"));
                // This shop id is what every later getShopInfo request asks for.
                shopId = data.optJSONObject("shopInfo").optString("shopId");
                result = "ok";
            }
        };
        AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-uc/v1.0/open-src/app/user/cust/pwd/login",
                params("custCode", "520102100001", "custPwd", "888888"), login);
        assertEquals("ok", await(login, 200));
    }

    @After
    public void unregister() {
        EventBusInstance.getInstance().unRegisterEvent(this);
    }

    @Test
    public void anAnswerWithAnotherCodeReachesOnErrorWithItsCode() throws Exception {
        Answer answer = new Answer();
        AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-uc/v1.0/open-src/app/user/cust/pwd/login",
                params("custCode", "520102100001", "custPwd", "000000"), answer);
        // A wrong password gets code 20001, which is neither a success code nor a token code, so
        // it reaches onError unchanged.
        assertEquals("error 20001", await(answer, 200));
    }

    @Test
    public void anExpiredAccessTokenIsRefreshedAndTheRequestsGoThrough() throws Exception {
        // From here on the server treats the stored access token as expired, so the next request
        // must go through a refresh.
        ShopServer.expireAccessTokens();
        String expired = AppManager.getAccessToken();
        Answer first = new Answer();
        // Both requests are sent back to back with the expired token. Both must still end with
        // code 000, and AppManager must then hold a different token.
        Answer second = new Answer();
        AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-store/api/shop/getShopInfo", params("shopId", shopId), first);
        AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-store/api/shop/getShopInfo", params("shopId", shopId), second);
        assertEquals("ok 000", await(first, 200));
        assertEquals("ok 000", await(second, 200));
        assertNotEquals(expired, AppManager.getAccessToken());

        ShopServer.expireAccessTokens();
        expired = AppManager.getAccessToken();
        // The same check through the Retrofit stack; blockingGet waits on the test thread, so no
        // looper idling is used for it.
        ShopsInfo shop = ApiService.instance().api().getShopInfoById(shopId).blockingGet();
        assertEquals(shopId, shop.getShopId());
        assertNotEquals(expired, AppManager.getAccessToken());
        // Neither refresh may lead to a request for a new login.
        assertTrue(reLogins.isEmpty());
    }

    @Test
    public void aRefreshTokenTheServerNoLongerKnowsAsksForANewLogin() throws Exception {
        ShopServer.expireAccessTokens();
        // Replaces the stored refresh token with one the server never issued, so the refresh that
        // the expired token triggers must fail.
        AppManager.putRefreshToken("RT-unknown");
        Answer answer = new Answer();
        AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-store/api/shop/getShopInfo", params("shopId", shopId), answer);
        // The same polling as await, but on the event list, for at most 100 rounds of 50 ms.
        for (int i = 0; i < 100 && reLogins.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(1, reLogins.size());
        // The waiting request fails with the failed refresh.
        assertEquals("failure 0", await(answer, 10));

        reLogins.clear();
        // Expiring the token again sends the Retrofit stack through the same failing refresh. The
        // unknown refresh token is still stored, so the call must throw and post exactly one more
        // event.
        ShopServer.expireAccessTokens();
        try {
            ApiService.instance().api().getShopInfoById(shopId).blockingGet();
            fail("answered without a valid token");
        } catch (RuntimeException expected) {
            assertEquals(1, reLogins.size());
        }
    }

    @Test
    public void aValueWithAnAmpersandArrivesWhole() throws Exception {
        Answer saved = new Answer();
        // The & inside prodName has to be form-encoded on the way out; if it were not, the value
        // would be split at it.
        AppHttpRequests.getInstance().sendGoodsRequestPost("/qcy/clouderp-goods/api/product/saveProduct",
                params("barCode", "6900000000099", "prodName", "M&M豆"), saved);
        assertEquals("ok 000", await(saved, 200));
        Answer found = new Answer() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                result = response.optJSONObject("data").optString("prodName");
            }
        };
        // Reading the product back by barcode checks the name as the server stored it, not as it
        // was sent.
        AppHttpRequests.getInstance().sendRequestGet("/qcy/clouderp-goods/api/product/getProductByBC", params("barCode", "6900000000099"), found);
        assertEquals("M&M豆", await(found, 200));
    }

    @Test
    public void requestsCarryTheIdentityHeadersAndASignOverTheSentParameters() throws Exception {
        List<Headers> seenHeaders = new ArrayList<>();
        List<String> seenBodies = new ArrayList<>();
        // Records what the app sends; the stand-in does not keep request headers.
        HttpServer recorder = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        recorder.createContext("/", exchange -> {
            // The handler records headers and body before it answers, so both lists already hold
            // the request once the app has seen the answer.
            seenHeaders.add(exchange.getRequestHeaders());
            seenBodies.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = "{\"code\":\"000\",\"msg\":\"\",\"data\":{}}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        recorder.start();
        try {
            // Reassigning the static base URL sends sendUserRequestPost to the recorder; after the
            // recorder stops, the finally block calls ShopServer.start again.
            HttpContants.BASE_URL_USER = "http://127.0.0.1:" + recorder.getAddress().getPort();
            Answer answer = new Answer();
            AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-uc/api/user/getUserInfo", params("mobile", "13800000001"), answer);
            assertEquals("ok 000", await(answer, 200));
        } finally {
            recorder.stop(0);
            ShopServer.start();
        }
        Headers headers = seenHeaders.get(0);
        // The Authorization header must carry the token AppManager holds after the request, with a
        // Bearer prefix.
        assertEquals("Bearer " + AppManager.getAccessToken(), headers.getFirst("Authorization"));
        assertEquals("clouderp-app", headers.getFirst("appkey"));
        assertEquals("clouderp", headers.getFirst("appName"));
        assertEquals("pos", headers.getFirst("platform"));
        assertEquals("Android", headers.getFirst("os"));
        assertNotNull(headers.getFirst("osversion"));
        assertNotNull(headers.getFirst("appversion"));

        Map<String, String> sent = new HashMap<>();
        // Parses the form body: pairs are split on &, each pair only on its first =, so a value
        // containing = stays whole; both parts are then URL-decoded.
        for (String pair : seenBodies.get(0).split("&")) {
            String[] kv = pair.split("=", 2);
            sent.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
        }
        assertEquals("13800000001", sent.get("mobile"));
        assertTrue(sent.containsKey("timestamp"));
        // The client adds a timestamp to the sent parameters, while the sign goes only in a header
        // and never in the body.
        assertFalse(sent.containsKey("sign"));
        // The sign header must equal SignUtils.sign over the body parameters, timestamp included,
        // sorted by key, so it can be recomputed from exactly what arrived.
        assertEquals(SignUtils.sign(SignUtils.sortMapByKey(sent)), headers.getFirst("sign"));
    }
}
