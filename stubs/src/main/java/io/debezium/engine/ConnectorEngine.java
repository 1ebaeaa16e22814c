/*
 * Stand-in for the Debezium engine (see README, "stubs/"): a small engine that runs the Kafka Connect
 * SourceConnector named by "connector.class", turns each SourceRecord into a JSON change event
 * (Kafka's JsonConverter, destination = the record's topic), hands batches to the change consumer,
 * commits the offsets it marks processed, and reports start, stop and completion through the callbacks.
 */
package io.debezium.engine;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

import org.apache.kafka.connect.connector.ConnectorContext;
import org.apache.kafka.connect.data.Schema;
import org.apache.kafka.connect.json.JsonConverter;
import org.apache.kafka.connect.source.SourceConnector;
import org.apache.kafka.connect.source.SourceRecord;
import org.apache.kafka.connect.source.SourceTask;
import org.apache.kafka.connect.source.SourceTaskContext;
import org.apache.kafka.connect.storage.OffsetStorageReader;
import org.jboss.logging.Logger;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

public class ConnectorEngine implements DebeziumEngine<ChangeEvent<String, String>> {

    private static final Logger LOGGER = Logger.getLogger(ConnectorEngine.class);

    private final Map<String, String> config = new HashMap<>();
    private final ChangeConsumer<ChangeEvent<String, String>> consumer;
    private final ConnectorCallback connectorCallback;
    private final CompletionCallback completionCallback;
    /**
     * Committed offsets live only in this map and are lost when the process ends. The Debezium
     * engine instead writes them to its configured offset store and reads them back on restart.
     */
    private final Map<Map<String, ?>, Map<String, ?>> committedOffsets = new ConcurrentHashMap<>();
    private final JsonConverter keyConverter = converter(true);
    private final JsonConverter valueConverter = converter(false);
    private final CountDownLatch finished = new CountDownLatch(1);
    private volatile boolean running = true;
    private volatile SourceTask task;

    ConnectorEngine(Properties props, ChangeConsumer<ChangeEvent<String, String>> consumer, ConnectorCallback connectorCallback,
                    CompletionCallback completionCallback) {
        props.stringPropertyNames().forEach(name -> config.put(name, props.getProperty(name)));
        this.consumer = consumer;
        this.connectorCallback = connectorCallback != null ? connectorCallback : new ConnectorCallback() {
        };
        this.completionCallback = completionCallback != null ? completionCallback : (success, message, error) -> {
        };
    }

    private static JsonConverter converter(boolean isKey) {
        JsonConverter converter = new JsonConverter();
        converter.configure(Map.of("schemas.enable", "false"), isKey);
        return converter;
    }

    @Override
    public void run() {
        Throwable failure = null;
        SourceConnector connector = null;
        try {
            connector = (SourceConnector) Class.forName(config.get("connector.class")).getDeclaredConstructor().newInstance();
            connector.initialize(new ConnectorContext() {
                @Override
                public void requestTaskReconfiguration() {
                }

                @Override
                public void raiseError(Exception e) {
                    throw new IllegalStateException(e);
                }
            });
            connector.start(config);
            connectorCallback.connectorStarted();
            task = (SourceTask) connector.taskClass().getDeclaredConstructor().newInstance();
            Map<String, String> taskConfig = connector.taskConfigs(1).get(0);
            task.initialize(new TaskContext(taskConfig));
            task.start(taskConfig);
            connectorCallback.taskStarted();
            while (running) {
                List<SourceRecord> records = task.poll();
                if (records != null && !records.isEmpty() && running) {
                    consumer.handleBatch(toEvents(records), new Committer());
                }
            }
        }
        catch (Throwable e) {
            failure = e;
            LOGGER.error("Engine stopped on error", e);
        }
        finally {
            if (task != null) {
                task.stop();
                connectorCallback.taskStopped();
            }
            if (connector != null) {
                connector.stop();
                connectorCallback.connectorStopped();
            }
            finished.countDown();
            completionCallback.handle(failure == null, failure == null ? "Connector '" + config.get("connector.class") + "' completed normally."
                    : "Connector '" + config.get("connector.class") + "' failed: " + failure.getMessage(), failure);
        }
    }

    private List<ChangeEvent<String, String>> toEvents(List<SourceRecord> records) {
        List<ChangeEvent<String, String>> events = new ArrayList<>(records.size());
        for (SourceRecord record : records) {
            String key = text(keyConverter.fromConnectData(record.topic(), record.keySchema(), record.key()));
            String value = text(valueConverter.fromConnectData(record.topic(), record.valueSchema(), record.value()));
            events.add(new Event(key, value, record));
        }
        return events;
    }

    private static String text(byte[] data) {
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }

    @Override
    public Signaler getSignaler() {
        // This stub acts only on signals of type log, parsing data and logging its message field,
        // and merely warns about any other type. The Debezium engine passes signals on to the
        // connector's signal processing, which also handles types such as snapshot requests.
        return signal -> {
            LOGGER.infof("Received signal '%s' of type '%s'", signal.id(), signal.type());
            if ("log".equals(signal.type())) {
                try {
                    JsonNode data = new ObjectMapper().readTree(signal.data());
                    LOGGER.info(data.path("message").asText());
                }
                catch (Exception e) {
                    throw new IllegalArgumentException("Signal data is not valid JSON: " + signal.data(), e);
                }
            }
            else {
                LOGGER.warnf("Signal type '%s' is not supported by this engine", signal.type());
            }
        };
    }

    @Override
    public void close() {
        running = false;
        SourceTask current = task;
        if (current != null) {
            current.stop();
        }
        try {
            finished.await();
        }
        catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static final class Event implements ChangeEvent<String, String> {
        private final String key;
        private final String value;
        private final SourceRecord record;

        Event(String key, String value, SourceRecord record) {
            this.key = key;
            this.value = value;
            this.record = record;
        }

        @Override
        public String key() {
            return key;
        }

        @Override
        public String value() {
            return value;
        }

        @Override
        public String destination() {
            return record.topic();
        }
    }

    private final class Committer implements RecordCommitter<ChangeEvent<String, String>> {
        private final Map<Map<String, ?>, Map<String, ?>> processed = new HashMap<>();

        @Override
        public void markProcessed(ChangeEvent<String, String> event) throws InterruptedException {
            SourceRecord record = ((Event) event).record;
            task.commitRecord(record, null);
            if (record.sourcePartition() != null) {
                processed.put(record.sourcePartition(), record.sourceOffset());
            }
        }

        @Override
        public void markBatchFinished() throws InterruptedException {
            committedOffsets.putAll(processed);
            task.commit();
            LOGGER.debugf("Committed offsets %s", processed);
        }
    }

    private final class TaskContext implements SourceTaskContext {
        private final Map<String, String> configs;

        TaskContext(Map<String, String> configs) {
            this.configs = configs;
        }

        @Override
        public Map<String, String> configs() {
            return configs;
        }

        @Override
        public OffsetStorageReader offsetStorageReader() {
            return new OffsetStorageReader() {
                @Override
                @SuppressWarnings("unchecked")
                public <T> Map<String, Object> offset(Map<String, T> partition) {
                    return (Map<String, Object>) committedOffsets.get(partition);
                }

                @Override
                public <T> Map<Map<String, T>, Map<String, Object>> offsets(Collection<Map<String, T>> partitions) {
                    Map<Map<String, T>, Map<String, Object>> result = new HashMap<>();
                    partitions.forEach(partition -> result.put(partition, offset(partition)));
                    return result;
                }
            };
        }
    }

    static final class EngineBuilder<R> implements Builder<R> {
        private final Properties config = new Properties();
        private ChangeConsumer<R> consumer;
        private ConnectorCallback connectorCallback;
        private CompletionCallback completionCallback;

        @Override
        public Builder<R> using(Properties config) {
            this.config.putAll(config);
            return this;
        }

        @Override
        public Builder<R> using(ConnectorCallback connectorCallback) {
            this.connectorCallback = connectorCallback;
            return this;
        }

        @Override
        public Builder<R> using(CompletionCallback completionCallback) {
            this.completionCallback = completionCallback;
            return this;
        }

        @Override
        public Builder<R> notifying(ChangeConsumer<R> consumer) {
            this.consumer = consumer;
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        public DebeziumEngine<R> build() {
            return (DebeziumEngine<R>) new ConnectorEngine(config, (ChangeConsumer<ChangeEvent<String, String>>) (ChangeConsumer<?>) consumer,
                    connectorCallback, completionCallback);
        }
    }
}
