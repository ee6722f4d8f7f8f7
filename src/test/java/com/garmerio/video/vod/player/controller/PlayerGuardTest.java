package com.garmerio.video.vod.player.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayerGuardTest {
    private HttpServer server;
    private String base;
    /**
     * Each callback appends one line, so the list's order is the order the guard answered in.
     */
    private final List<String> answers = new ArrayList<>();
    private final List<String> userAgents = new ArrayList<>();
    private final VideoCallback callback = new VideoCallback() {
        @Override
        public void onParseError() {
            answers.add("error");
        }

        @Override
        public void onUnresolved(String message) {
            answers.add("title " + message);
        }

        @Override
        public void onResolved(String url, String referer, int playerType, String headers) {
            answers.add("play " + url + " " + referer + " " + playerType + " " + headers);
        }

        @Override
        public void onReparse(String userAgent, String url) {
            answers.add("reparse " + userAgent + " " + url);
        }
    };

    private void respond(String path, String type, String body) {
        server.createContext(path, exchange -> {
            // Recorded on every request, so a test can see a request reached the server even when
            // its answer is dropped.
            userAgents.add(exchange.getRequestHeaders().getFirst("User-Agent"));
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", type);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
    }

    @Before
    public void startServer() throws Exception {
        // Port 0 takes any free port, so the base address is read back from the bound socket.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        respond("/json", "application/json", "{\"url\":\"http://cdn/a.m3u8\",\"type\":3,\"header\":\"{}\"}");
        respond("/none", "application/json", "{\"msg\":\"gone\"}");
        respond("/stream", "video/mp4", "0123456789");
        respond("/again", "application/json", "{\"ua\":\"UA-2\"}");
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Polls at most 500 times 10 ms, about 5 s, idling the main looper each time so posted answers
     * run; it never fails by itself and leaves a shortfall to the assertions.
     */
    private void awaitAnswers(int count) throws InterruptedException {
        for (int i = 0; i < 500 && answers.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void resolvesJsonAnswersStreamsAndFailures() throws Exception {
        new PlayerGuard(RuntimeEnvironment.getApplication(), callback).playWithToken(base + "/json", "UA-1", "?k=v");
        awaitAnswers(1);
        new PlayerGuard(RuntimeEnvironment.getApplication(), callback).playWithToken(base + "/none", "UA-1", "");
        awaitAnswers(2);
        new PlayerGuard(RuntimeEnvironment.getApplication(), callback).playWithToken(base + "/stream", "UA-1", "?k=v");
        awaitAnswers(3);
        new PlayerGuard(RuntimeEnvironment.getApplication(), callback).playWithToken(base + "/again", "UA-1", "");
        awaitAnswers(4);
        // With the server gone the request fails to connect, and the fifth answer expects that as
        // a parse error.
        server.stop(0);
        new PlayerGuard(RuntimeEnvironment.getApplication(), callback).playWithToken(base + "/json", "UA-1", "");
        awaitAnswers(5);

        assertEquals("play http://cdn/a.m3u8 " + base + "/json 3 {}", answers.get(0));
        assertEquals("title gone", answers.get(1));
        // A body that is not JSON plays the address itself with the token appended, player type 0,
        // no headers, and the address as referer.
        assertEquals("play " + base + "/stream?k=v " + base + "/stream 0 null", answers.get(2));
        assertEquals("reparse UA-2 " + base + "/again", answers.get(3));
        assertEquals("error", answers.get(4));
        // Only the first request's User-Agent is checked; it must be the one passed in.
        assertEquals("UA-1", userAgents.get(0));
    }

    @Test
    public void resetDropsAnswersOnTheirWay() throws Exception {
        PlayerGuard guard = new PlayerGuard(RuntimeEnvironment.getApplication(), callback);
        guard.playDirect("http://cdn/direct.mp4");
        // Reset right after a direct play must drop that answer too, not only the one from the
        // server.
        guard.reset();
        guard.playWithToken(base + "/json", "UA-1", "");
        guard.reset();
        // the server has answered, and the answer has had time to come back
        for (int i = 0; i < 500 && userAgents.isEmpty(); i++) {
            Thread.sleep(10);
        }
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(answers.isEmpty());

        guard.playDirect("http://cdn/direct.mp4");
        awaitAnswers(1);
        // A direct play has an empty referer, hence the two spaces.
        assertEquals("play http://cdn/direct.mp4  0 null", answers.get(0));
    }
}
