/*
 * Packs the non-null values of each engine batch, as bytes, into Event Hubs batches. A batch is
 * sent when the next event no longer fits, and the remainder is sent at the end. Records are
 * marked processed only after every send for the engine batch has succeeded, so a failure leaves
 * the whole batch unmarked. The producer comes from a CustomConsumerBuilder bean when one is
 * resolvable; otherwise it is built from the connection string and hub name, and only a producer
 * built here is closed.
 */
package io.debezium.server.eventhubs;

import java.util.List;

import jakarta.annotation.PostConstruct;
import jakarta.annotation.PreDestroy;
import jakarta.enterprise.context.Dependent;
import jakarta.enterprise.inject.Instance;
import jakarta.inject.Inject;
import jakarta.inject.Named;

import org.eclipse.microprofile.config.Config;
import org.eclipse.microprofile.config.ConfigProvider;
import org.jboss.logging.Logger;

import com.azure.messaging.eventhubs.EventData;
import com.azure.messaging.eventhubs.EventDataBatch;
import com.azure.messaging.eventhubs.EventHubClientBuilder;
import com.azure.messaging.eventhubs.EventHubProducerClient;
import com.azure.messaging.eventhubs.models.CreateBatchOptions;

import io.debezium.engine.ChangeEvent;
import io.debezium.engine.DebeziumEngine;
import io.debezium.server.BaseChangeConsumer;
import io.debezium.server.CustomConsumerBuilder;

/**
 * Sends the value of each change event to an Azure Event Hub as the body of an event, in batches, in order.
 */
@Named("eventhubs")
@Dependent
public class EventHubsChangeConsumer extends BaseChangeConsumer implements DebeziumEngine.ChangeConsumer<ChangeEvent<Object, Object>> {

    private static final Logger LOGGER = Logger.getLogger(EventHubsChangeConsumer.class);

    private static final String PROP_PREFIX = "debezium.sink.eventhubs.";
    private static final String PROP_CONNECTION_STRING = PROP_PREFIX + "connectionstring";
    private static final String PROP_HUB_NAME = PROP_PREFIX + "hubname";
    private static final String PROP_PARTITION_ID = PROP_PREFIX + "partitionid";
    private static final String PROP_PARTITION_KEY = PROP_PREFIX + "partitionkey";
    private static final String PROP_MAX_BATCH_SIZE = PROP_PREFIX + "maxbatchsize";

    @Inject
    @CustomConsumerBuilder
    Instance<EventHubProducerClient> customProducer;

    private EventHubProducerClient producer;
    private final CreateBatchOptions batchOptions = new CreateBatchOptions();

    @PostConstruct
    void connect() {
        final Config config = ConfigProvider.getConfig();
        // Partition and size options are read before the custom producer check, so they also apply
        // to batches of an injected producer.
        config.getOptionalValue(PROP_PARTITION_ID, String.class).ifPresent(batchOptions::setPartitionId);
        config.getOptionalValue(PROP_PARTITION_KEY, String.class).ifPresent(batchOptions::setPartitionKey);
        config.getOptionalValue(PROP_MAX_BATCH_SIZE, Integer.class).ifPresent(batchOptions::setMaximumSizeInBytes);
        if (customProducer.isResolvable()) {
            producer = customProducer.get();
            LOGGER.infof("Obtained custom configured Event Hubs producer '%s'", producer);
            return;
        }
        // Both hubname and connectionstring are required here; getValue throws when either is
        // missing.
        final String hubName = config.getValue(PROP_HUB_NAME, String.class);
        producer = new EventHubClientBuilder()
                .connectionString(config.getValue(PROP_CONNECTION_STRING, String.class), hubName)
                .buildProducerClient();
        LOGGER.infof("Sending change events to Event Hub '%s'", hubName);
    }

    @PreDestroy
    void close() {
        if (!customProducer.isResolvable()) {
            producer.close();
        }
    }

    @Override
    public void handleBatch(List<ChangeEvent<Object, Object>> records, DebeziumEngine.RecordCommitter<ChangeEvent<Object, Object>> committer)
            throws InterruptedException {
        EventDataBatch batch = createBatch();
        for (ChangeEvent<Object, Object> record : records) {
            if (record.value() != null) {
                final EventData event = new EventData(getBytes(record.value()));
                // A full batch is sent and a new one started for the event. For example, if the
                // first two events fit and the third does not, the first two go out together and
                // the third starts the next batch.
                if (!batch.tryAdd(event)) {
                    send(batch);
                    batch = createBatch();
                    // An event that does not fit even into a fresh batch can never be sent, so the
                    // whole engine batch fails.
                    if (!batch.tryAdd(event)) {
                        throw new IllegalStateException("A change event of " + event.getBody().length + " bytes does not fit in a batch of at most "
                                + batch.getMaxSizeInBytes() + " bytes");
                    }
                }
            }
        }
        // The last batch is sent only if it holds events. A call where all values are null sends
        // nothing but still marks every record.
        if (batch.getCount() > 0) {
            send(batch);
        }
        for (ChangeEvent<Object, Object> record : records) {
            committer.markProcessed(record);
        }
        committer.markBatchFinished();
    }

    private EventDataBatch createBatch() {
        try {
            return producer.createBatch(batchOptions);
        }
        catch (RuntimeException e) {
            // Client failures are wrapped with the hub name so the engine reports which hub
            // failed.
            throw new IllegalStateException("Failed to create a batch for Event Hub '" + producer.getEventHubName() + "'", e);
        }
    }

    private void send(EventDataBatch batch) {
        try {
            producer.send(batch);
        }
        catch (RuntimeException e) {
            throw new IllegalStateException("Failed to send a batch of " + batch.getCount() + " change events to Event Hub '"
                    + producer.getEventHubName() + "'", e);
        }
    }
}
