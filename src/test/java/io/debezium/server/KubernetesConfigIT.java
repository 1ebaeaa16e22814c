/*
 * Checks that the server takes its settings from a Kubernetes ConfigMap. Before each test it
 * starts a local HTTP receiver that records request bodies, and a stub API server that serves
 * config maps from a temporary directory. The server is pointed at that stub through
 * kubernetesSettings. Lines appended to the source file should then arrive at the receiver. Both
 * servers are stopped after each test.
 */
package io.debezium.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

import stubs.kubernetes.ApiServer;

class KubernetesConfigIT {

    /**
     * The receiver's handler adds bodies on server threads while the test thread reads the list,
     * hence a concurrent list.
     */
    private final List<String> received = new CopyOnWriteArrayList<>();
    private HttpServer receiver;
    private ApiServer apiServer;

    @TempDir
    Path configMaps;

    @BeforeEach
    void startServers() throws Exception {
        // Port 0 binds any free port; the port actually chosen is read back later through
        // getAddress().
        receiver = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        receiver.createContext("/events", exchange -> {
            received.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // -1 sends the 200 status with no response body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        receiver.start();
        // The stub serves config maps from the @TempDir folder, so each test starts with none.
        apiServer = new ApiServer(DebeziumServerProcess.freePort(), configMaps);
    }

    @AfterEach
    void stopServers() {
        apiServer.stop();
        receiver.stop(0);
    }

    private Map<String, String> kubernetesSettings(String configMap) {
        return Map.of("quarkus.kubernetes-config.enabled", "true",
                "quarkus.kubernetes-config.config-maps", configMap,
                "quarkus.kubernetes-client.api-server-url", "http://127.0.0.1:" + apiServer.port(),
                "quarkus.kubernetes-client.namespace", "debezium");
    }

    @Test
    void sinkSettingsComeFromTheConfigMap() throws Exception {
        // The ConfigMap is placed at <namespace>/<name>, matching the namespace debezium set in
        // kubernetesSettings and the name the test requests.
        Path configMap = Files.createDirectories(configMaps.resolve("debezium/debezium-config"));
        Files.writeString(configMap.resolve("application.properties"), "debezium.sink.type=http\n"
                + "debezium.sink.http.url=http://127.0.0.1:" + receiver.getAddress().getPort() + "/events\n");
        try (DebeziumServerProcess server = DebeziumServerProcess.start(kubernetesSettings("debezium-config"))) {
            server.append("first line", "second line");
            server.await(() -> received.size() == 2, Duration.ofSeconds(30));
            // Each line arrives as its own request whose body is the line as a JSON string, quotes
            // included, in the order it was appended.
            assertEquals(List.of("\"first line\"", "\"second line\""), received);
            assertEquals(0, server.stop());
        }
    }

    @Test
    void missingConfigMapStopsTheStart() throws Exception {
        // launch is used because start would throw once the process died, and then the exit code
        // and log could not be checked.
        try (DebeziumServerProcess server = DebeziumServerProcess.launch(kubernetesSettings("missing-config"))) {
            assertNotEquals(0, server.waitForExit(Duration.ofSeconds(60)));
            assertTrue(server.log().contains("ConfigMap 'missing-config' not found in namespace 'debezium'"), server.log());
        }
    }
}
