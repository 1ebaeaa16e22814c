/*
 * Runs the NATS JetStream sink in both async and sync publish modes against a nats-server with
 * JetStream enabled and its store in a temporary directory. The sink is left to create the stream.
 * Messages 1 and 2 of DebeziumStream are then read back by sequence number.
 */
package io.debezium.server.nats.jetstream;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Map;

import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import io.debezium.server.DebeziumServerProcess;
import io.debezium.server.nats.NatsServerProcess;
import io.nats.client.Connection;
import io.nats.client.JetStreamManagement;
import io.nats.client.Nats;

class NatsJetStreamChangeConsumerIT {

    /**
     * A fresh directory for each invocation, so the async and sync runs share no stored messages.
     */
    @TempDir
    Path store;

    @ParameterizedTest(name = "async {0}")
    @ValueSource(booleans = { true, false })
    void publishesEachEventValueInOrder(boolean async) throws Exception {
        // Resources close in reverse order: the client connection first, then the server process,
        // then nats-server.
        try (NatsServerProcess nats = new NatsServerProcess("-js", "-sd", store.toString());
                DebeziumServerProcess server = DebeziumServerProcess.start(Map.of(
                        "debezium.sink.type", "nats-jetstream",
                        "debezium.sink.nats-jetstream.url", nats.url(),
                        "debezium.sink.nats-jetstream.create-stream", "true",
                        "debezium.sink.nats-jetstream.async.enabled", String.valueOf(async)));
                Connection connection = Nats.connect(nats.url())) {
            server.append("first line", "second line");
            JetStreamManagement management = connection.jetStreamManagement();
            // The sink creates the stream itself, so messageCount returns -1 until the stream
            // exists and the wait keeps polling.
            server.await(() -> messageCount(management) == 2, Duration.ofSeconds(30));
            assertEquals("\"first line\"", new String(management.getMessage("DebeziumStream", 1).getData(), StandardCharsets.UTF_8));
            assertEquals("\"second line\"", new String(management.getMessage("DebeziumStream", 2).getData(), StandardCharsets.UTF_8));
            // The subject is the event's destination, the source topic "lines".
            assertEquals("lines", management.getMessage("DebeziumStream", 2).getSubject());
            assertEquals(0, server.stop());
        }
    }

    private static long messageCount(JetStreamManagement management) {
        try {
            return management.getStreamInfo("DebeziumStream").getStreamState().getMsgCount();
        }
        catch (Exception e) {
            return -1; // not created yet
        }
    }
}
