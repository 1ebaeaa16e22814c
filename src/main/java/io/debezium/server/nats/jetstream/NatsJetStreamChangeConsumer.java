package io.debezium.server.nats.jetstream;

import java.util.List;
import jakarta.enterprise.inject.Instance;
import jakarta.enterprise.context.Dependent;
import jakarta.inject.Named;

import io.debezium.engine.ChangeEvent;
import io.debezium.engine.DebeziumEngine;
import io.debezium.server.BaseChangeConsumer;

@Named("nats-jetstream")
@Dependent
public class NatsJetStreamChangeConsumer extends BaseChangeConsumer implements DebeziumEngine.ChangeConsumer<ChangeEvent<Object, Object>> {
    Instance<io.nats.client.JetStream> customStreamingConnection;
    boolean asyncEnabled;
    long asyncTimeoutMs;
    boolean createStream;
    String streamName;
    int syncMaxRetryAttempts;
    long syncRetryIntervalMs;
    double syncRetryBackoffMultiplier;
    long syncRetryMaxIntervalMs;
    java.util.Optional<String> user;
    java.util.Optional<String> password;
    java.util.Optional<String> jwt;
    java.util.Optional<String> seed;
    java.util.Optional<String> tlsKeyStore;
    java.util.Optional<String> tlsKeyStorePassword;
    java.util.Optional<String> tlsPassword;
    void connect() {
    }

    void close() {
    }
    @Override
    public void handleBatch(List<ChangeEvent<Object, Object>> records, DebeziumEngine.RecordCommitter<ChangeEvent<Object, Object>> committer)
            throws InterruptedException {
        throw new UnsupportedOperationException("not written yet");
    }
}
