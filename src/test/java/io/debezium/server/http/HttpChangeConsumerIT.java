/*
 * Tests the HTTP sink against an in-process JDK HttpServer that records each request body and
 * answers every request with one fixed status. With a 200 answer, both appended lines are posted
 * in order and the server stops with exit code 0. With a 500 answer, the first post fails the
 * batch: the server exits non-zero, logs the status, and never posts the second line.
 */
package io.debezium.server.http;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

import io.debezium.server.DebeziumServerProcess;

class HttpChangeConsumerIT {

    /**
     * Written by the receiver's handler thread and read by the test thread, so it is a thread-safe
     * copy-on-write list.
     */
    private final List<String> received = new CopyOnWriteArrayList<>();
    private HttpServer receiver;

    /**
     * Binds to port 0 so the system picks a free port, and builds the returned URL from the port
     * actually bound. Each request to /events is answered with the given status and no body
     * (length -1).
     */
    private String startReceiver(int status) throws Exception {
        receiver = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        receiver.createContext("/events", exchange -> {
            received.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        receiver.start();
        return "http://127.0.0.1:" + receiver.getAddress().getPort() + "/events";
    }

    @AfterEach
    void stopReceiver() {
        receiver.stop(0);
    }

    @Test
    void sendsEachEventValueInOrder() throws Exception {
        String url = startReceiver(200);
        try (DebeziumServerProcess server = DebeziumServerProcess.start(Map.of("debezium.sink.type", "http", "debezium.sink.http.url", url))) {
            server.append("first line", "second line");
            server.await(() -> received.size() == 2, Duration.ofSeconds(30));
            assertEquals(List.of("\"first line\"", "\"second line\""), received);
            assertEquals(0, server.stop());
        }
    }

    @Test
    void errorAnswerFailsTheBatch() throws Exception {
        String url = startReceiver(500);
        try (DebeziumServerProcess server = DebeziumServerProcess.start(Map.of("debezium.sink.type", "http", "debezium.sink.http.url", url))) {
            server.append("refused line", "never sent");
            assertNotEquals(0, server.waitForExit(Duration.ofSeconds(60)));
            assertEquals(List.of("\"refused line\""), received);
            assertTrue(server.log().contains("answered 500"), server.log());
        }
    }
}
