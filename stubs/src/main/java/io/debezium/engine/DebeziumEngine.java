/*
 * Stand-in for the Debezium engine API (see README, "stubs/"): only the types and members that
 * Debezium Server calls. The engine behind it is ConnectorEngine.
 */
package io.debezium.engine;

import java.io.Closeable;
import java.util.List;
import java.util.Properties;

import io.debezium.engine.format.SerializationFormat;

public interface DebeziumEngine<R> extends Runnable, Closeable {

    Signaler getSignaler();

    /**
     * The format argument is ignored in this stub and a ConnectorEngine builder is always
     * returned, unlike Debezium, which looks up a builder factory through ServiceLoader and builds
     * converters for the format.
     */
    static <T> Builder<ChangeEvent<T, T>> create(Class<? extends SerializationFormat<T>> format) {
        return new ConnectorEngine.EngineBuilder<>();
    }

    interface Builder<R> {
        Builder<R> using(Properties config);

        Builder<R> using(ConnectorCallback connectorCallback);

        Builder<R> using(CompletionCallback completionCallback);

        Builder<R> notifying(ChangeConsumer<R> consumer);

        DebeziumEngine<R> build();
    }

    interface ChangeConsumer<R> {
        void handleBatch(List<R> records, RecordCommitter<R> committer) throws InterruptedException;
    }

    interface RecordCommitter<R> {
        void markProcessed(R record) throws InterruptedException;

        void markBatchFinished() throws InterruptedException;
    }

    interface ConnectorCallback {
        default void connectorStarted() {
        }

        default void connectorStopped() {
        }

        default void taskStarted() {
        }

        default void taskStopped() {
        }
    }

    interface CompletionCallback {
        void handle(boolean success, String message, Throwable error);
    }

    interface Signaler {
        void signal(Signal signal);
    }

    final class Signal {
        private final String id;
        private final String type;
        private final String data;
        private final String additionalData;

        public Signal(String id, String type, String data, String additionalData) {
            this.id = id;
            this.type = type;
            this.data = data;
            this.additionalData = additionalData;
        }

        public String id() {
            return id;
        }

        public String type() {
            return type;
        }

        public String data() {
            return data;
        }

        public String additionalData() {
            return additionalData;
        }
    }
}
