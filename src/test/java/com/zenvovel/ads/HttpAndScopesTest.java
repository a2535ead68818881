/*
 * Checks the ad library's HTTP helpers and coroutine scopes from Java, running Kotlin suspend
 * functions through runBlocking with the continuation the lambda receives. A throwaway HttpServer
 * on loopback records each request's method, path, User-Agent, Content-Type and body. It answers
 * /moved with a redirect and every other path with a two-byte body. The scope tests compare the
 * dispatcher stored under ContinuationInterceptor.Key with Dispatchers.IO or Main.
 */
package com.zenvovel.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.zenvovel.ads.network.http.HttpCall;
import com.zenvovel.ads.push.base.PushHandler;
import com.zenvovel.ads.util.CoroutineScopesKt;
import com.zenvovel.ads.util.ResponseBodyKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
public class HttpAndScopesTest {

    @Test
    public void consumeReadsTheWholeBody() throws Exception {
        // consume returns the number of bytes it read, so "hello" gives 5.
        assertEquals(5L, ResponseBodyKt.consume(ResponseBody.create("hello", null)));
    }

    @Test
    public void httpCallSendsUserAgentAndJsonAndDoesNotFollowRedirects() throws Exception {
        // The handler runs on the server's own threads, so the record list is copy-on-write.
        List<String> seen = new CopyOnWriteArrayList<>();
        // Port 0 lets the system pick a free port, which is read back below to build the base URL.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            seen.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " "
                    + exchange.getRequestHeaders().getFirst("User-Agent") + " "
                    + exchange.getRequestHeaders().getFirst("Content-Type") + " " + body);
            if (exchange.getRequestURI().getPath().equals("/moved")) {
                exchange.getResponseHeaders().add("Location", "/target");
                // A length of -1 sends the redirect with no body.
                exchange.sendResponseHeaders(302, -1);
            } else {
                exchange.sendResponseHeaders(200, 2);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write("ok".getBytes(StandardCharsets.UTF_8));
                }
            }
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        // The User-Agent header comes from this property, as the recorded TestAgent/1 shows.
        System.setProperty("http.agent", "TestAgent/1");
        try {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> HttpCall.INSTANCE.get(base + "/moved", continuation));
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> HttpCall.INSTANCE.post(base + "/events", List.of("a", 1), continuation));
            // A malformed URL sends nothing and does not throw out of runBlocking, since the test
            // carries on.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> HttpCall.INSTANCE.get("not a url", continuation));
        } finally {
            server.stop(0);
        }
        // Only one GET appears and nothing for /target, so the 302 was not followed. The GET has
        // no Content-Type and an empty body, while the POST body is the list as JSON.
        assertEquals(List.of("GET /moved TestAgent/1 null ",
                "POST /events TestAgent/1 application/json; charset=utf-8 [\"a\",1]"), seen);
    }

    @Test
    public void backgroundAndMainScopes() {
        // The background scope is one shared instance, running on the IO dispatcher.
        assertSame(CoroutineScopesKt.getBackgroundScope(), CoroutineScopesKt.getBackgroundScope());
        assertSame(Dispatchers.getIO(), CoroutineScopesKt.getBackgroundScope().getCoroutineContext().get(ContinuationInterceptor.Key));
        assertSame(Dispatchers.getMain(), CoroutineScopesKt.getMainScope().getCoroutineContext().get(ContinuationInterceptor.Key));
    }

    @Test
    public void pushHandlerScopeAndDefaults() {
        PushHandler handler = new PushHandler(RuntimeEnvironment.getApplication()) {
            @Override
            public void handleResponse(AdResponse adResponse) {
            }
        };
        // Without an override, shouldHandle accepts any response.
        assertTrue(handler.shouldHandle(new AdResponse()));
        handler.onStart();
        assertSame(handler.getScope(), handler.getScope());
        assertSame(Dispatchers.getIO(), handler.getScope().getCoroutineContext().get(ContinuationInterceptor.Key));
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), handler.getPackageName());
        // The handler's scope is its own and reused across calls, yet it runs on the same IO
        // dispatcher as the shared scope.
        assertFalse(handler.getScope() == CoroutineScopesKt.getBackgroundScope());
    }
}
