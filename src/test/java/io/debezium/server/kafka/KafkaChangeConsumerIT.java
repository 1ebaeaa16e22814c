/*
 * Starts a single-node KRaft Kafka broker in this JVM on a free port, runs the server with its
 * Kafka sink, and reads the "lines" topic with a plain consumer. The first test expects both
 * appended lines on partition 0, in order, with JSON-quoted values and null keys. The second test
 * points the sink at a free port where no broker listens. It expects the server to exit non-zero
 * and to log that a send failed.
 */
package io.debezium.server.kafka;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.clients.consumer.KafkaConsumer;
import org.apache.kafka.common.TopicPartition;
import org.apache.kafka.common.Uuid;
import org.apache.kafka.common.serialization.StringDeserializer;
import org.apache.kafka.common.utils.Time;
import org.junit.jupiter.api.Test;

import io.debezium.server.DebeziumServerProcess;

import kafka.server.KafkaConfig;
import kafka.server.KafkaRaftServer;
import kafka.tools.StorageTool;

class KafkaChangeConsumerIT {

    private static final String SERIALIZER = "org.apache.kafka.common.serialization.StringSerializer";

    /**
     * Both serializers are StringSerializer because the engine's events carry strings. The 5000 ms
     * producer block time and delivery wait bound how long a send to an absent broker can hang,
     * well inside the 60-second wait.
     */
    private static Map<String, String> sink(String bootstrap) {
        return Map.of("debezium.sink.type", "kafka",
                "debezium.sink.kafka.producer.bootstrap.servers", bootstrap,
                "debezium.sink.kafka.producer.key.serializer", SERIALIZER,
                "debezium.sink.kafka.producer.value.serializer", SERIALIZER,
                "debezium.sink.kafka.producer.max.block.ms", "5000",
                "debezium.sink.kafka.wait.message.delivery.timeout.ms", "5000");
    }

    /** A single-node KRaft broker and controller on loopback: the server that kafka.Kafka runs, formatted as kafka-storage does. */
    private static KafkaRaftServer startBroker(int port) throws Exception {
        // The controller listener needs its own port, separate from the PLAINTEXT one, and node 1
        // is the only quorum voter.
        int controllerPort = DebeziumServerProcess.freePort();
        Path dir = Files.createTempDirectory("kafka");
        Properties props = new Properties();
        props.put("process.roles", "broker,controller");
        props.put("node.id", "1");
        props.put("controller.quorum.voters", "1@127.0.0.1:" + controllerPort);
        props.put("listeners", "PLAINTEXT://127.0.0.1:" + port + ",CONTROLLER://127.0.0.1:" + controllerPort);
        props.put("controller.listener.names", "CONTROLLER");
        props.put("log.dirs", dir.resolve("logs").toString());
        props.put("offsets.topic.replication.factor", "1");
        // The properties go to a file because the storage tool's format command reads its config
        // through -c. The log dirs must be formatted with a fresh cluster id before the broker can
        // start.
        Path file = dir.resolve("server.properties");
        try (var out = Files.newBufferedWriter(file)) {
            props.store(out, null);
        }
        assertEquals(0, StorageTool.execute(new String[]{ "format", "-t", Uuid.randomUuid().toString(), "-c", file.toString() }, System.out));
        KafkaRaftServer broker = new KafkaRaftServer(KafkaConfig.fromProps(props), Time.SYSTEM);
        broker.startup();
        return broker;
    }

    @Test
    void sendsEachEventToItsTopicInOrder() throws Exception {
        int port = DebeziumServerProcess.freePort();
        KafkaRaftServer broker = startBroker(port);
        List<ConsumerRecord<String, String>> received = new ArrayList<>();
        try (DebeziumServerProcess server = DebeziumServerProcess.start(sink("127.0.0.1:" + port));
                KafkaConsumer<String, String> consumer = new KafkaConsumer<>(Map.of("bootstrap.servers", "127.0.0.1:" + port, "auto.offset.reset", "earliest"),
                        new StringDeserializer(), new StringDeserializer())) {
            // Assigning partition 0 directly avoids group coordination, and
            // auto.offset.reset=earliest lets the consumer see records written before its first
            // poll.
            consumer.assign(List.of(new TopicPartition("lines", 0)));
            server.append("first line", "second line");
            // Each check polls for up to 200 ms and adds what arrived, so records accumulate
            // across checks until there are at least two.
            server.await(() -> {
                consumer.poll(Duration.ofMillis(200)).forEach(received::add);
                return received.size() >= 2;
            }, Duration.ofSeconds(60));
            assertEquals(List.of("\"first line\"", "\"second line\""), received.stream().map(ConsumerRecord::value).toList());
            // Keys are null because the file source gives no key, and the engine turns a null key
            // into a null string.
            assertNull(received.get(0).key());
            assertNull(received.get(1).key());
            assertEquals(0, server.stop());
        }
        finally {
            // Placed in finally so the broker is shut down and awaited even when the test fails.
            broker.shutdown();
            broker.awaitShutdown();
        }
    }

    @Test
    void unacknowledgedSendFailsTheBatch() throws Exception {
        try (DebeziumServerProcess server = DebeziumServerProcess.start(sink("127.0.0.1:" + DebeziumServerProcess.freePort()))) {
            server.append("never delivered");
            assertNotEquals(0, server.waitForExit(Duration.ofSeconds(60)));
            assertTrue(server.log().contains("Failed to send a change event to Kafka"), server.log());
        }
    }
}
