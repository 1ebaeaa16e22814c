/*
 * Starts the server with the signal API on or off and posts JSON signals to /api/signals through
 * the JDK HttpClient. A valid log signal is answered 202, and its message later shows in the
 * server log. An empty body, a signal without id and data, or data that is not JSON is answered
 * 400. With the API disabled, the same valid signal is answered 403.
 */
package io.debezium.server.rest.signal;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.Map;

import org.junit.jupiter.api.Test;

import io.debezium.server.DebeziumServerProcess;

class SignalResourceIT {

    /**
     * The data field is itself a JSON string holding a message field; the engine parses it and
     * logs that message.
     */
    private static final String LOG_SIGNAL = "{\"id\":\"1\",\"type\":\"log\",\"data\":\"{\\\"message\\\":\\\"hello from a signal\\\"}\"}";

    private static DebeziumServerProcess start(String apiEnabled) throws Exception {
        // Nothing is appended in these tests, so the HTTP sink never posts to its URL.
        return DebeziumServerProcess.start(Map.of("debezium.sink.type", "http", "debezium.sink.http.url", "http://127.0.0.1:9/unused",
                "debezium.api.enabled", apiEnabled));
    }

    private static int post(DebeziumServerProcess server, String body) throws Exception {
        HttpRequest request = HttpRequest.newBuilder(URI.create("http://localhost:" + server.port() + "/api/signals"))
                .header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(body)).build();
        return HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.discarding()).statusCode();
    }

    @Test
    void signalReachesTheEngine() throws Exception {
        try (DebeziumServerProcess server = start("true")) {
            assertEquals(202, post(server, LOG_SIGNAL));
            server.await(() -> server.log().contains("hello from a signal"), Duration.ofSeconds(10));
        }
    }

    @Test
    void emptyOrInvalidSignalIsRefused() throws Exception {
        try (DebeziumServerProcess server = start("true")) {
            assertEquals(400, post(server, ""));
            assertEquals(400, post(server, "{\"type\":\"log\"}"));
            assertEquals(400, post(server, "{\"id\":\"2\",\"type\":\"log\",\"data\":\"not json\"}"));
        }
    }

    @Test
    void signalIsRefusedWhileTheApiIsDisabled() throws Exception {
        try (DebeziumServerProcess server = start("false")) {
            assertEquals(403, post(server, LOG_SIGNAL));
        }
    }
}
