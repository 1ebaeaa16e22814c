/*
 * Publishes the value of each change event, as bytes, to the NATS Streaming subject its
 * destination maps to. The connection comes from the container when a custom one is resolvable.
 * Otherwise it is opened from the url, cluster id and client id settings, and all three are
 * required because each is read with getValue. Events go out one at a time in batch order, and
 * each is marked processed after its publish returns. Any failure stops the batch before it is
 * marked finished.
 */
package io.debezium.server.nats.streaming;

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

import io.debezium.engine.ChangeEvent;
import io.debezium.engine.DebeziumEngine;
import io.debezium.server.BaseChangeConsumer;
import io.debezium.server.CustomConsumerBuilder;
import io.nats.streaming.Options;
import io.nats.streaming.StreamingConnection;
import io.nats.streaming.StreamingConnectionFactory;

/**
 * Publishes the value of each change event to a NATS Streaming subject, the one its destination maps to, in order,
 * waiting for the ack of each.
 */
@Named("nats-streaming")
@Dependent
public class NatsStreamingChangeConsumer extends BaseChangeConsumer implements DebeziumEngine.ChangeConsumer<ChangeEvent<Object, Object>> {

    private static final Logger LOGGER = Logger.getLogger(NatsStreamingChangeConsumer.class);

    private static final String PROP_PREFIX = "debezium.sink.nats-streaming.";
    private static final String PROP_URL = PROP_PREFIX + "url";
    private static final String PROP_CLUSTER_ID = PROP_PREFIX + "cluster.id";
    private static final String PROP_CLIENT_ID = PROP_PREFIX + "client.id";

    @Inject
    @CustomConsumerBuilder
    Instance<StreamingConnection> customStreamingConnection;

    private StreamingConnection connection;
    /**
     * True only for a connection this bean opened, so close leaves a container-supplied connection
     * open.
     */
    private boolean ownConnection;

    @PostConstruct
    void connect() {
        if (customStreamingConnection.isResolvable()) {
            connection = customStreamingConnection.get();
            LOGGER.info("Obtained custom configured StreamingConnection");
            return;
        }
        final Config config = ConfigProvider.getConfig();
        final String url = config.getValue(PROP_URL, String.class);
        final Options options = new Options.Builder()
                .natsUrl(url)
                .clusterId(config.getValue(PROP_CLUSTER_ID, String.class))
                .clientId(config.getValue(PROP_CLIENT_ID, String.class))
                .build();
        try {
            connection = new StreamingConnectionFactory(options).createConnection();
        }
        catch (Exception e) {
            // Wrapping the failure makes bean construction fail, rather than leaving connection
            // null for handleBatch.
            throw new IllegalStateException("Cannot connect to NATS Streaming at '" + url + "'", e);
        }
        ownConnection = true;
        LOGGER.infof("Publishing change events to NATS Streaming at '%s'", url);
    }

    @PreDestroy
    void close() {
        if (ownConnection) {
            try {
                connection.close();
            }
            catch (Exception e) {
                // Errors on close are logged, not thrown, so destruction carries on.
                LOGGER.warn("Error while closing the NATS Streaming connection", e);
            }
        }
    }

    @Override
    public void handleBatch(List<ChangeEvent<Object, Object>> records, DebeziumEngine.RecordCommitter<ChangeEvent<Object, Object>> committer)
            throws InterruptedException {
        for (ChangeEvent<Object, Object> record : records) {
            final String subject = streamNameMapper.map(record.destination());
            try {
                connection.publish(subject, getBytes(record.value()));
            }
            catch (InterruptedException e) {
                // Rethrown unwrapped so that interruption reaches the engine as the declared
                // InterruptedException, not as an IllegalStateException.
                throw e;
            }
            catch (Exception e) {
                throw new IllegalStateException("Failed to publish a change event to '" + subject + "'", e);
            }
            // Reached only after publish returned without error for this event.
            committer.markProcessed(record);
        }
        committer.markBatchFinished();
    }
}
