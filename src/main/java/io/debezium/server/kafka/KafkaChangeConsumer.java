/*
 * Forwards batches of change events to Kafka, where each event becomes a record whose topic is the
 * mapped destination and whose key and value are the event's own. The producer is set up once when
 * the bean is built, taken from the container when a custom one is resolvable and otherwise built
 * from configuration. It is closed when the bean is destroyed. A whole batch is sent before any
 * acknowledgement is awaited. Events are then marked processed strictly in batch order as their
 * sends complete.
 */
package io.debezium.server.kafka;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import jakarta.annotation.PostConstruct;
import jakarta.annotation.PreDestroy;
import jakarta.enterprise.context.Dependent;
import jakarta.enterprise.inject.Instance;
import jakarta.inject.Inject;
import jakarta.inject.Named;

import org.apache.kafka.clients.producer.KafkaProducer;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.apache.kafka.clients.producer.RecordMetadata;
import org.eclipse.microprofile.config.ConfigProvider;
import org.eclipse.microprofile.config.inject.ConfigProperty;
import org.jboss.logging.Logger;

import io.debezium.engine.ChangeEvent;
import io.debezium.engine.DebeziumEngine;
import io.debezium.server.BaseChangeConsumer;
import io.debezium.server.CustomConsumerBuilder;

/**
 * Sends each change event to the Kafka topic its destination maps to, with its key and value, and commits
 * the batch once the broker has acknowledged all of its events.
 */
@Named("kafka")
@Dependent
public class KafkaChangeConsumer extends BaseChangeConsumer implements DebeziumEngine.ChangeConsumer<ChangeEvent<Object, Object>> {

    private static final Logger LOGGER = Logger.getLogger(KafkaChangeConsumer.class);

    private static final String PROP_PREFIX = "debezium.sink.kafka.";
    private static final String PROP_PREFIX_PRODUCER = PROP_PREFIX + "producer.";

    /**
     * Used only when resolvable; in that case the configuration-based producer is never built.
     */
    @Inject
    @CustomConsumerBuilder
    Instance<KafkaProducer<Object, Object>> customKafkaProducer;

    /**
     * A single deadline covers the whole batch; it is not applied to each event separately.
     */
    @ConfigProperty(name = PROP_PREFIX + "wait.message.delivery.timeout.ms", defaultValue = "30000")
    Integer waitMessageDeliveryTimeout;

    private KafkaProducer<Object, Object> producer;

    @PostConstruct
    void start() {
        // A custom producer is also closed by stop, because it is held in the same field as a
        // built one.
        if (customKafkaProducer.isResolvable()) {
            producer = customKafkaProducer.get();
            LOGGER.infof("Obtained custom configured KafkaProducer '%s'", producer);
            return;
        }
        producer = new KafkaProducer<>(getConfigSubset(ConfigProvider.getConfig(), PROP_PREFIX_PRODUCER));
        LOGGER.info("Kafka producer started");
    }

    @PreDestroy
    void stop() {
        if (producer != null) {
            producer.close();
        }
    }

    @Override
    public void handleBatch(List<ChangeEvent<Object, Object>> records, DebeziumEngine.RecordCommitter<ChangeEvent<Object, Object>> committer)
            throws InterruptedException {
        final List<Future<RecordMetadata>> sends = new ArrayList<>();
        for (ChangeEvent<Object, Object> record : records) {
            sends.add(producer.send(new ProducerRecord<>(streamNameMapper.map(record.destination()), record.key(), record.value())));
        }
        // The deadline is computed once. With the default 30000 ms, if the first acknowledgement
        // takes 20 s, every later wait shares the remaining 10 s.
        final long end = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(waitMessageDeliveryTimeout);
        for (int i = 0; i < records.size(); i++) {
            try {
                // Math.max keeps the timeout at zero or above. Once the deadline has passed, a
                // future that is not already done times out at once.
                sends.get(i).get(Math.max(0, end - System.nanoTime()), TimeUnit.NANOSECONDS);
            }
            catch (ExecutionException e) {
                // Events before the failing one stay marked processed, and the batch is never
                // marked finished.
                throw new IllegalStateException("Failed to send a change event to Kafka", e.getCause());
            }
            catch (TimeoutException e) {
                throw new IllegalStateException("A change event was not acknowledged by Kafka within " + waitMessageDeliveryTimeout + " ms", e);
            }
            committer.markProcessed(records.get(i));
        }
        committer.markBatchFinished();
    }
}
