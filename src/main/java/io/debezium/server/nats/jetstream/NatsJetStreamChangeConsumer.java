/*
 * Publishes each change event's value, as bytes, to the NATS JetStream subject its destination
 * maps to. When the bean is built it either takes a custom JetStream from the container or opens
 * its own connection from configuration. That connection can use user and password, JWT and seed
 * credentials, and a client key store for TLS. For each event, handleBatch first makes sure a
 * stream stores the subject. It then either publishes asynchronously and waits for all acks under
 * one shared deadline, or publishes synchronously with exponential backoff. Events are marked
 * processed in batch order, and the batch is marked finished only when every event succeeded.
 */
package io.debezium.server.nats.jetstream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import jakarta.annotation.PostConstruct;
import jakarta.annotation.PreDestroy;
import jakarta.enterprise.context.Dependent;
import jakarta.enterprise.inject.Instance;
import jakarta.inject.Inject;
import jakarta.inject.Named;

import org.eclipse.microprofile.config.ConfigProvider;
import org.eclipse.microprofile.config.inject.ConfigProperty;
import org.jboss.logging.Logger;

import io.debezium.engine.ChangeEvent;
import io.debezium.engine.DebeziumEngine;
import io.debezium.server.BaseChangeConsumer;
import io.debezium.server.CustomConsumerBuilder;
import io.nats.client.Connection;
import io.nats.client.JetStream;
import io.nats.client.JetStreamApiException;
import io.nats.client.JetStreamManagement;
import io.nats.client.Nats;
import io.nats.client.Options;
import io.nats.client.api.PublishAck;
import io.nats.client.api.StreamConfiguration;

/**
 * Publishes the value of each change event to a NATS JetStream subject, the one its destination maps to, in order:
 * asynchronously (waiting for all acks of a batch) or synchronously with retries.
 * <p>
 * With {@code create-stream=true} the sink makes sure each subject it publishes to is stored by a stream: when no
 * stream captures the subject yet, it is added to the stream {@code stream-name} (created if missing). A wildcard
 * stream such as {@code >} is not used as it would also store JetStream API requests and reply-inbox traffic.
 */
@Named("nats-jetstream")
@Dependent
public class NatsJetStreamChangeConsumer extends BaseChangeConsumer implements DebeziumEngine.ChangeConsumer<ChangeEvent<Object, Object>> {

    private static final Logger LOGGER = Logger.getLogger(NatsJetStreamChangeConsumer.class);

    private static final String PROP_PREFIX = "debezium.sink.nats-jetstream.";
    private static final String PROP_URL = PROP_PREFIX + "url";

    /**
     * When this resolves, no connection or management handle is created, so stream creation is
     * skipped and close has nothing to close.
     */
    @Inject
    @CustomConsumerBuilder
    Instance<JetStream> customStreamingConnection;

    @ConfigProperty(name = PROP_PREFIX + "async.enabled", defaultValue = "true")
    boolean asyncEnabled;

    @ConfigProperty(name = PROP_PREFIX + "async.timeout.ms", defaultValue = "5000")
    long asyncTimeoutMs;

    @ConfigProperty(name = PROP_PREFIX + "create-stream", defaultValue = "false")
    boolean createStream;

    @ConfigProperty(name = PROP_PREFIX + "stream-name", defaultValue = "DebeziumStream")
    String streamName;

    /**
     * Counts retries after the first attempt, so the default 5 allows up to 6 publish calls.
     */
    @ConfigProperty(name = PROP_PREFIX + "sync.retries", defaultValue = "5")
    int syncMaxRetryAttempts;

    @ConfigProperty(name = PROP_PREFIX + "sync.retry.interval.ms", defaultValue = "1000")
    long syncRetryIntervalMs;

    @ConfigProperty(name = PROP_PREFIX + "sync.retry.backoff.multiplier", defaultValue = "2.0")
    double syncRetryBackoffMultiplier;

    @ConfigProperty(name = PROP_PREFIX + "sync.retry.max.interval.ms", defaultValue = "60000")
    long syncRetryMaxIntervalMs;

    @ConfigProperty(name = PROP_PREFIX + "auth.user")
    Optional<String> user;

    @ConfigProperty(name = PROP_PREFIX + "auth.password")
    Optional<String> password;

    @ConfigProperty(name = PROP_PREFIX + "auth.jwt")
    Optional<String> jwt;

    @ConfigProperty(name = PROP_PREFIX + "auth.seed")
    Optional<String> seed;

    @ConfigProperty(name = PROP_PREFIX + "auth.tls.keystore")
    Optional<String> tlsKeyStore;

    @ConfigProperty(name = PROP_PREFIX + "auth.tls.keystore.password")
    Optional<String> tlsKeyStorePassword;

    @ConfigProperty(name = PROP_PREFIX + "auth.tls.password")
    Optional<String> tlsPassword;

    private Connection connection;
    private JetStream jetStream;
    private JetStreamManagement management;
    /**
     * Holds subjects this instance has already checked or given a stream, so the management API is
     * queried at most once per subject as long as that query succeeds.
     */
    private final Set<String> subjectsWithStream = new HashSet<>();

    @PostConstruct
    void connect() {
        if (customStreamingConnection.isResolvable()) {
            jetStream = customStreamingConnection.get();
            LOGGER.info("Obtained custom configured JetStream");
            return;
        }
        // getValue makes the URL mandatory on this path, so a missing URL throws here.
        final String url = ConfigProvider.getConfig().getValue(PROP_URL, String.class);
        final Options.Builder options = Options.builder().server(url);
        if (user.isPresent()) {
            // The password is passed as null when only a user is configured.
            options.userInfo(user.get(), password.orElse(null));
        }
        if (seed.isPresent()) {
            // A seed alone is enough; the JWT is passed as null when it is absent.
            options.authHandler(Nats.staticCredentials(jwt.map(String::toCharArray).orElse(null), seed.get().toCharArray()));
        }
        try {
            if (tlsKeyStore.isPresent()) {
                options.sslContext(sslContext(tlsKeyStore.get()));
            }
            connection = Nats.connect(options.build());
            jetStream = connection.jetStream();
            management = connection.jetStreamManagement();
        }
        catch (Exception e) {
            throw new IllegalStateException("Cannot connect to NATS at '" + url + "'", e);
        }
        LOGGER.infof("Publishing change events to NATS JetStream at '%s'", url);
    }

    /**
     * Loads the key store file, of the platform default type, with the key store password, which
     * is null when unset. The key password falls back to the key store password when
     * auth.tls.password is unset. Passing null trust managers and a null random source leaves JSSE
     * to use its defaults.
     */
    private SSLContext sslContext(String path) throws Exception {
        final char[] storePassword = tlsKeyStorePassword.map(String::toCharArray).orElse(null);
        final KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        try (InputStream in = new FileInputStream(path)) {
            keyStore.load(in, storePassword);
        }
        final KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, tlsPassword.map(String::toCharArray).orElse(storePassword));
        final SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), null, null);
        return context;
    }

    @PreDestroy
    void close() {
        if (connection != null) {
            try {
                connection.close();
            }
            catch (InterruptedException e) {
                // Restores the interrupt flag instead of letting the exception escape the destroy
                // callback.
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public void handleBatch(List<ChangeEvent<Object, Object>> records, DebeziumEngine.RecordCommitter<ChangeEvent<Object, Object>> committer)
            throws InterruptedException {
        final List<CompletableFuture<PublishAck>> acks = new ArrayList<>();
        for (ChangeEvent<Object, Object> record : records) {
            final String subject = streamNameMapper.map(record.destination());
            final byte[] value = getBytes(record.value());
            // Runs before publishing so that the message lands in a stream that already captures
            // its subject.
            ensureStream(subject);
            if (asyncEnabled) {
                // Adds one future per record, in record order, so acks index i matches records
                // index i in the wait loop below.
                acks.add(jetStream.publishAsync(subject, value));
            }
            else {
                publish(subject, value);
                // In sync mode each event is committed right after its own publish succeeds.
                committer.markProcessed(record);
            }
        }
        if (asyncEnabled) {
            // For example, with 5000 ms, an ack that takes 3 s leaves 2 s for every later ack of
            // the batch.
            final long end = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(asyncTimeoutMs);
            for (int i = 0; i < records.size(); i++) {
                try {
                    acks.get(i).get(Math.max(0, end - System.nanoTime()), TimeUnit.NANOSECONDS);
                }
                catch (ExecutionException | TimeoutException e) {
                    // Acks before index i stay marked processed; later events and
                    // markBatchFinished are skipped.
                    throw new IllegalStateException("No ack for a change event sent to '" + streamNameMapper.map(records.get(i).destination()) + "'", e);
                }
                committer.markProcessed(records.get(i));
            }
        }
        committer.markBatchFinished();
    }

    private void publish(String subject, byte[] value) throws InterruptedException {
        long interval = syncRetryIntervalMs;
        // Trace with the defaults (5 retries, 1000 ms, multiplier 2). Failures sleep 1000, 2000,
        // 4000, 8000 and 16000 ms, and the sixth failure, attempt 5, throws after 31 s of waiting.
        for (int attempt = 0;; attempt++) {
            try {
                jetStream.publish(subject, value);
                return;
            }
            catch (Exception e) {
                if (attempt >= syncMaxRetryAttempts) {
                    throw new IllegalStateException("Failed to publish a change event to '" + subject + "' after " + (attempt + 1) + " attempts", e);
                }
                LOGGER.warnf("Publishing to '%s' failed (%s), retrying in %d ms", subject, e.getMessage(), interval);
                // Thread.sleep lets an interrupt end the retries, since InterruptedException
                // propagates out of handleBatch.
                Thread.sleep(interval);
                // The next wait grows by the multiplier but is capped at the max interval, 60000
                // ms by default.
                interval = Math.min((long) (interval * syncRetryBackoffMultiplier), syncRetryMaxIntervalMs);
            }
        }
    }

    private void ensureStream(String subject) {
        // Returns early when creation is off, when a custom JetStream left management null, or
        // when the subject is already known.
        if (!createStream || management == null || subjectsWithStream.contains(subject)) {
            return;
        }
        try {
            // getStreamNames(subject) lists the streams matching this subject; a stream is changed
            // only when none does.
            if (management.getStreamNames(subject).isEmpty()) {
                // An existing stream keeps its configuration and gains the subject. Otherwise a
                // new stream is created with this subject as its only subject.
                if (management.getStreamNames().contains(streamName)) {
                    final StreamConfiguration config = management.getStreamInfo(streamName).getConfiguration();
                    management.updateStream(StreamConfiguration.builder(config).addSubjects(subject).build());
                }
                else {
                    management.addStream(StreamConfiguration.builder().name(streamName).subjects(subject).build());
                }
                LOGGER.infof("Stream '%s' stores subject '%s'", streamName, subject);
            }
        }
        catch (IOException | JetStreamApiException e) {
            throw new IllegalStateException("Cannot add subject '" + subject + "' to stream '" + streamName + "'", e);
        }
        // Reached only when no exception was thrown, so a failed subject is checked again on a
        // later batch.
        subjectsWithStream.add(subject);
    }
}
