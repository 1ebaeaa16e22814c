/*
 * End-to-end tests of the packaged server run as a separate process through DebeziumServerProcess.
 * start waits for the startup log line, while launch returns at once; the failure cases use launch
 * and then waitForExit to read the exit code. The tests judge the server by its console log, its
 * health endpoints and its exit code.
 */
package io.debezium.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.Map;

import org.junit.jupiter.api.Test;

class DebeziumServerIT {

    /**
     * An HTTP sink lets the server start. No test here appends input lines, so the sink URL is
     * never called.
     */
    private static final Map<String, String> HTTP_SINK = Map.of("debezium.sink.type", "http", "debezium.sink.http.url",
            "http://127.0.0.1:9/unused");

    /**
     * Each call builds its own HttpClient and sends a plain GET to the server's random port on
     * localhost.
     */
    static HttpResponse<String> get(DebeziumServerProcess server, String path) throws Exception {
        return HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://localhost:" + server.port() + path)).build(),
                HttpResponse.BodyHandlers.ofString());
    }

    @Test
    void startsServesHealthAndStopsCleanlyOnSigterm() throws Exception {
        try (DebeziumServerProcess server = DebeziumServerProcess.start(HTTP_SINK)) {
            assertTrue(server.log().contains("Powered by Quarkus 3.27.1"));
            // start only waited for the startup line, and the engine can log later, so this test
            // waits for the engine separately.
            server.await(() -> server.log().contains("Engine started"), Duration.ofSeconds(10));
            HttpResponse<String> health = get(server, "/q/health/live");
            assertEquals(200, health.statusCode());
            // (?s) lets .* span the line breaks of the pretty-printed JSON. The check passes only
            // when a check named debezium reports UP.
            assertTrue(health.body().matches("(?s).*\"name\": \"debezium\",\\s*\"status\": \"UP\".*"), health.body());
            assertEquals(200, get(server, "/q/health").statusCode());

            // stop sends SIGTERM and waits for the exit, so the shutdown lines checked next are
            // already in the log.
            assertEquals(0, server.stop());
            assertTrue(server.log().contains("Engine stopped"), server.log());
            assertTrue(server.log().contains("Consumer 'io.debezium.server.http.HttpChangeConsumer' destroyed"), server.log());
        }
    }

    @Test
    void logsJsonWhenAsked() throws Exception {
        // The map is copied because Map.of returns an immutable map and settings.put would throw.
        Map<String, String> settings = new java.util.HashMap<>(HTTP_SINK);
        settings.put("quarkus.log.console.json", "true");
        try (DebeziumServerProcess server = DebeziumServerProcess.start(settings)) {
            // With JSON output each log record is one line starting with "{", so a plain-text
            // "Engine started" line would not match.
            assertTrue(server.log().lines().anyMatch(line -> line.startsWith("{") && line.contains("\"message\":\"Engine started")),
                    server.log());
        }
    }

    @Test
    void failingConnectorEndsTheProcessWithAnError() throws Exception {
        Map<String, String> settings = new java.util.HashMap<>(HTTP_SINK);
        // Overrides the file connector the process sets by default with a class it cannot load.
        settings.put("debezium.source.connector.class", "org.example.MissingConnector");
        try (DebeziumServerProcess server = DebeziumServerProcess.launch(settings)) {
            assertNotEquals(0, server.waitForExit(Duration.ofSeconds(60)));
            assertTrue(server.log().contains("Connector 'org.example.MissingConnector' failed"), server.log());
        }
    }

    @Test
    void missingOrUnknownSinkTypeStopsTheStartNamingTheSetting() throws Exception {
        // An empty map leaves only the process defaults, which set no sink type.
        try (DebeziumServerProcess server = DebeziumServerProcess.launch(Map.of())) {
            assertNotEquals(0, server.waitForExit(Duration.ofSeconds(60)));
            assertTrue(server.log().contains("The sink type is not set: set 'debezium.sink.type'"), server.log());
        }
        // Uses a separate process, so the second case does not depend on how the first one ended.
        try (DebeziumServerProcess server = DebeziumServerProcess.launch(Map.of("debezium.sink.type", "carrier-pigeon"))) {
            assertNotEquals(0, server.waitForExit(Duration.ofSeconds(60)));
            assertTrue(server.log().contains("No sink of type 'carrier-pigeon' is available; check 'debezium.sink.type'"), server.log());
        }
    }
}
