/*
 * Sends each change event that has a non-null value to one SQS queue, as a message whose body is
 * the value string. The queue URL decides once, at construction, whether the queue is FIFO, and
 * that choice decides where the key goes. The client is built from the required region, an
 * optional endpoint override and optional static credentials, and it is closed on destruction.
 * Events are sent one by one in batch order; events with a null value are skipped but still marked
 * processed.
 */
package io.debezium.server.sqs;

import java.net.URI;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import jakarta.annotation.PostConstruct;
import jakarta.annotation.PreDestroy;
import jakarta.enterprise.context.Dependent;
import jakarta.inject.Named;

import org.eclipse.microprofile.config.Config;
import org.eclipse.microprofile.config.ConfigProvider;
import org.jboss.logging.Logger;

import io.debezium.engine.ChangeEvent;
import io.debezium.engine.DebeziumEngine;
import io.debezium.server.BaseChangeConsumer;

import software.amazon.awssdk.auth.credentials.AwsBasicCredentials;
import software.amazon.awssdk.auth.credentials.StaticCredentialsProvider;
import software.amazon.awssdk.core.exception.SdkException;
import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.services.sqs.SqsClient;
import software.amazon.awssdk.services.sqs.SqsClientBuilder;
import software.amazon.awssdk.services.sqs.model.MessageAttributeValue;
import software.amazon.awssdk.services.sqs.model.SendMessageRequest;

/**
 * Sends the value of each change event as a message to an SQS queue, one message per event, in order. On a FIFO queue
 * the key is the message group id, or {@value #NULL_KEY_GROUP} when the key is null; on any other queue a non-null key
 * is the message attribute {@value #KEY_ATTRIBUTE}.
 */
@Named("sqs")
@Dependent
public class SqsChangeConsumer extends BaseChangeConsumer implements DebeziumEngine.ChangeConsumer<ChangeEvent<Object, Object>> {

    private static final Logger LOGGER = Logger.getLogger(SqsChangeConsumer.class);

    private static final String PROP_PREFIX = "debezium.sink.sqs.";
    private static final String PROP_REGION = PROP_PREFIX + "region";
    private static final String PROP_QUEUE_URL = PROP_PREFIX + "queue.url";
    private static final String PROP_ENDPOINT = PROP_PREFIX + "endpoint";
    private static final String PROP_ACCESS_KEY_ID = PROP_PREFIX + "access.key.id";
    private static final String PROP_SECRET_ACCESS_KEY = PROP_PREFIX + "secret.access.key";

    private static final String KEY_ATTRIBUTE = "key";
    private static final String NULL_KEY_GROUP = "default";

    private SqsClient client;
    private String queueUrl;
    private boolean fifo;

    @PostConstruct
    void connect() {
        final Config config = ConfigProvider.getConfig();
        queueUrl = config.getValue(PROP_QUEUE_URL, String.class);
        // Decided by the suffix alone, so a URL ending in orders.fifo counts as FIFO.
        fifo = queueUrl.endsWith(".fifo");
        final SqsClientBuilder builder = SqsClient.builder().region(Region.of(config.getValue(PROP_REGION, String.class)));
        // An endpoint override points the client at a different SQS-compatible address.
        config.getOptionalValue(PROP_ENDPOINT, String.class).ifPresent(endpoint -> builder.endpointOverride(URI.create(endpoint)));
        final Optional<String> accessKeyId = config.getOptionalValue(PROP_ACCESS_KEY_ID, String.class);
        // With an access key id the secret becomes mandatory; without one, the SDK's default
        // credentials chain applies.
        if (accessKeyId.isPresent()) {
            builder.credentialsProvider(StaticCredentialsProvider.create(
                    AwsBasicCredentials.create(accessKeyId.get(), config.getValue(PROP_SECRET_ACCESS_KEY, String.class))));
        }
        client = builder.build();
        LOGGER.infof("Sending change events to SQS queue '%s'", queueUrl);
    }

    @PreDestroy
    void close() {
        if (client != null) {
            client.close();
        }
    }

    @Override
    public void handleBatch(List<ChangeEvent<Object, Object>> records, DebeziumEngine.RecordCommitter<ChangeEvent<Object, Object>> committer)
            throws InterruptedException {
        for (ChangeEvent<Object, Object> record : records) {
            if (record.value() != null) {
                // The SQS client call blocks, so markProcessed runs only after the send has
                // completed.
                send(getString(record.key()), getString(record.value()));
            }
            committer.markProcessed(record);
        }
        committer.markBatchFinished();
    }

    private void send(String key, String value) {
        final SendMessageRequest.Builder request = SendMessageRequest.builder().queueUrl(queueUrl).messageBody(value);
        if (fifo) {
            // FIFO queues require a message group id. Using the key keeps each key's messages in
            // order, and keyless events share the default group.
            request.messageGroupId(key != null ? key : NULL_KEY_GROUP);
        }
        else if (key != null) {
            // On a standard queue a null key adds no attribute at all.
            request.messageAttributes(Map.of(KEY_ATTRIBUTE, MessageAttributeValue.builder().dataType("String").stringValue(key).build()));
        }
        try {
            client.sendMessage(request.build());
        }
        catch (SdkException e) {
            // Stops the batch: earlier events stay marked processed and the batch is not marked
            // finished.
            throw new IllegalStateException("Failed to send a change event to SQS queue '" + queueUrl + "'", e);
        }
    }
}
