/*
 * Runs the NATS Streaming sink against nats-server and a streaming server on cluster test-cluster.
 * A separate subscriber on subject "lines" checks that both appended lines arrive in order as
 * JSON-quoted strings.
 */
package io.debezium.server.nats.streaming;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.Test;

import io.debezium.server.DebeziumServerProcess;
import io.debezium.server.nats.NatsServerProcess;
import io.nats.streaming.Options;
import io.nats.streaming.StreamingConnection;
import io.nats.streaming.StreamingConnectionFactory;
import io.nats.streaming.SubscriptionOptions;
import stubs.natsstreaming.NatsStreamingServer;

class NatsStreamingChangeConsumerIT {

    @Test
    void publishesEachEventValueInOrder() throws Exception {
        List<String> received = new CopyOnWriteArrayList<>();
        // The streaming server opens before the two clients that connect to cluster test-cluster,
        // and closing runs in reverse, starting with the sink process.
        try (NatsServerProcess nats = new NatsServerProcess();
                NatsStreamingServer streaming = new NatsStreamingServer(nats.url(), "test-cluster");
                StreamingConnection subscriber = new StreamingConnectionFactory(new Options.Builder()
                        .natsUrl(nats.url()).clusterId("test-cluster").clientId("test-subscriber").build()).createConnection();
                DebeziumServerProcess server = DebeziumServerProcess.start(Map.of(
                        "debezium.sink.type", "nats-streaming",
                        "debezium.sink.nats-streaming.url", nats.url(),
                        "debezium.sink.nats-streaming.cluster.id", "test-cluster",
                        "debezium.sink.nats-streaming.client.id", "debezium"))) {
            // deliverAllAvailable replays messages already stored on the channel, so lines
            // published before this subscription still arrive. The callback runs on a client
            // thread, hence the copy-on-write list.
            subscriber.subscribe("lines", message -> received.add(new String(message.getData(), StandardCharsets.UTF_8)),
                    new SubscriptionOptions.Builder().deliverAllAvailable().build());
            server.append("first line", "second line");
            server.await(() -> received.size() == 2, Duration.ofSeconds(30));
            assertEquals(List.of("\"first line\"", "\"second line\""), received);
            assertEquals(0, server.stop());
        }
    }
}
