/*
 * Each test runs an ElasticMQ server in this JVM on a free port, with an SqsClient pointed at it.
 * The server's SQS sink gets the same endpoint, region and dummy keys. A standard queue must
 * receive both appended lines in order, and so must a FIFO queue with content-based deduplication
 * even though the events have no key. A queue URL naming no queue must make the server exit
 * non-zero with a send-failure message.
 */
package io.debezium.server.sqs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URI;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.elasticmq.rest.sqs.SQSRestServer;
import org.elasticmq.rest.sqs.SQSRestServerBuilder;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import io.debezium.server.DebeziumServerProcess;

import software.amazon.awssdk.auth.credentials.AwsBasicCredentials;
import software.amazon.awssdk.auth.credentials.StaticCredentialsProvider;
import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.services.sqs.SqsClient;
import software.amazon.awssdk.services.sqs.model.Message;
import software.amazon.awssdk.services.sqs.model.QueueAttributeName;

class SqsChangeConsumerIT {

    private SQSRestServer elasticMq;
    private SqsClient sqs;
    private String endpoint;

    @BeforeEach
    void startElasticMq() throws Exception {
        int port = DebeziumServerProcess.freePort();
        elasticMq = SQSRestServerBuilder.withInterface("127.0.0.1").withPort(port).start();
        elasticMq.waitUntilStarted();
        endpoint = "http://127.0.0.1:" + port;
        // The region and credentials only satisfy the SDK's request signing; the endpoint override
        // sends every call to the local ElasticMQ.
        sqs = SqsClient.builder().region(Region.US_EAST_1).endpointOverride(URI.create(endpoint))
                .credentialsProvider(StaticCredentialsProvider.create(AwsBasicCredentials.create("x", "x"))).build();
    }

    @AfterEach
    void stopElasticMq() {
        sqs.close();
        elasticMq.stopAndWait();
    }

    /**
     * The sink gets the same endpoint as the test client, so both talk to this ElasticMQ instance;
     * only the queue URL differs between tests.
     */
    private Map<String, String> settings(String queueUrl) {
        return Map.of("debezium.sink.type", "sqs", "debezium.sink.sqs.region", "us-east-1", "debezium.sink.sqs.endpoint", endpoint,
                "debezium.sink.sqs.queue.url", queueUrl, "debezium.sink.sqs.access.key.id", "x", "debezium.sink.sqs.secret.access.key", "x");
    }

    @Test
    void sendsEachEventValueInOrder() throws Exception {
        String queueUrl = sqs.createQueue(b -> b.queueName("lines")).queueUrl();
        List<String> received = new CopyOnWriteArrayList<>();
        try (DebeziumServerProcess server = DebeziumServerProcess.start(settings(queueUrl))) {
            server.append("first line", "second line");
            server.await(() -> {
                // Each check receives at most 10 messages and adds their bodies, so messages
                // collect across checks until there are at least two.
                sqs.receiveMessage(b -> b.queueUrl(queueUrl).maxNumberOfMessages(10)).messages().stream().map(Message::body).forEach(received::add);
                return received.size() >= 2;
            }, Duration.ofSeconds(30));
            assertEquals(List.of("\"first line\"", "\"second line\""), received);
            assertEquals(0, server.stop());
        }
    }

    @Test
    void sendsEventsWithoutKeyToFifoQueue() throws Exception {
        // A FIFO queue requires a deduplication id per message unless content-based deduplication
        // is on, in which case the id comes from a hash of the body. The two lines differ, so
        // neither is dropped as a duplicate.
        String queueUrl = sqs.createQueue(b -> b.queueName("lines.fifo")
                .attributes(Map.of(QueueAttributeName.FIFO_QUEUE, "true", QueueAttributeName.CONTENT_BASED_DEDUPLICATION, "true"))).queueUrl();
        List<String> received = new CopyOnWriteArrayList<>();
        try (DebeziumServerProcess server = DebeziumServerProcess.start(settings(queueUrl))) {
            server.append("first line", "second line");
            server.await(() -> {
                for (Message message : sqs.receiveMessage(b -> b.queueUrl(queueUrl).maxNumberOfMessages(10)).messages()) {
                    received.add(message.body());
                    // a FIFO group holds back its later messages until the earlier ones are deleted
                    sqs.deleteMessage(b -> b.queueUrl(queueUrl).receiptHandle(message.receiptHandle()));
                }
                return received.size() >= 2;
            }, Duration.ofSeconds(30));
            assertEquals(List.of("\"first line\"", "\"second line\""), received);
            assertEquals(0, server.stop());
        }
    }

    @Test
    void failedSendFailsTheBatch() throws Exception {
        // The URL points at this endpoint but at a queue that was never created, so the sink's
        // send fails.
        try (DebeziumServerProcess server = DebeziumServerProcess.start(settings(endpoint + "/000000000000/missing"))) {
            server.append("refused line");
            assertNotEquals(0, server.waitForExit(Duration.ofSeconds(60)));
            assertTrue(server.log().contains("Failed to send a change event to SQS queue"), server.log());
        }
    }
}
