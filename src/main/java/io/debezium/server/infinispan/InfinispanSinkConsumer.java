/*
 * Puts each change event into a remote cache as text and marks each record processed after its
 * put. The cache is either a CustomConsumerBuilder bean or one fetched from a RemoteCacheManager
 * built from the host, port and credentials under debezium.sink.infinispan.; only that manager is
 * stopped on close. A failed put throws and stops the batch, leaving the earlier records already
 * marked processed.
 */
package io.debezium.server.infinispan;

import java.util.List;

import jakarta.annotation.PostConstruct;
import jakarta.annotation.PreDestroy;
import jakarta.enterprise.context.Dependent;
import jakarta.enterprise.inject.Instance;
import jakarta.inject.Inject;
import jakarta.inject.Named;

import org.eclipse.microprofile.config.Config;
import org.eclipse.microprofile.config.ConfigProvider;
import org.infinispan.client.hotrod.RemoteCache;
import org.infinispan.client.hotrod.RemoteCacheManager;
import org.infinispan.client.hotrod.configuration.ConfigurationBuilder;
import org.jboss.logging.Logger;

import io.debezium.engine.ChangeEvent;
import io.debezium.engine.DebeziumEngine;
import io.debezium.server.BaseChangeConsumer;
import io.debezium.server.CustomConsumerBuilder;

/**
 * Puts each change event into a remote Infinispan cache over Hot Rod, its key as key and its value as value (text).
 * An event without a key (the file source gives none) is put under its value; an event without a value is skipped.
 */
@Named("infinispan")
@Dependent
public class InfinispanSinkConsumer extends BaseChangeConsumer implements DebeziumEngine.ChangeConsumer<ChangeEvent<Object, Object>> {

    private static final Logger LOGGER = Logger.getLogger(InfinispanSinkConsumer.class);

    private static final String PROP_PREFIX = "debezium.sink.infinispan.";
    private static final String PROP_SERVER_HOST = PROP_PREFIX + "server.host";
    private static final String PROP_SERVER_PORT = PROP_PREFIX + "server.port";
    private static final String PROP_CACHE = PROP_PREFIX + "cache";
    private static final String PROP_USER = PROP_PREFIX + "user";
    private static final String PROP_PASSWORD = PROP_PREFIX + "password";

    private RemoteCacheManager remoteCacheManager;
    private RemoteCache<String, String> cache;

    /**
     * Declared as a raw RemoteCache, so a qualified bean of any key and value types is accepted;
     * connect assigns it to a String-keyed cache unchecked.
     */
    @Inject
    @CustomConsumerBuilder
    Instance<RemoteCache> customCache;

    @PostConstruct
    @SuppressWarnings("unchecked")
    void connect() {
        if (customCache.isResolvable()) {
            cache = customCache.get();
            LOGGER.infof("Obtained custom cache '%s'", cache.getName());
            return;
        }
        final Config config = ConfigProvider.getConfig();
        final String host = config.getValue(PROP_SERVER_HOST, String.class);
        // The port defaults to 11222 when unset. Host and cache name have no default, and getValue
        // throws without them.
        final int port = config.getOptionalValue(PROP_SERVER_PORT, Integer.class).orElse(11222);
        final String cacheName = config.getValue(PROP_CACHE, String.class);
        final ConfigurationBuilder builder = new ConfigurationBuilder();
        builder.addServer().host(host).port(port);
        // Authentication is set only when a user is given; the password is then taken if present,
        // or passed as null.
        config.getOptionalValue(PROP_USER, String.class).ifPresent(user -> builder.security().authentication()
                .username(user)
                .password(config.getOptionalValue(PROP_PASSWORD, String.class).orElse(null)));
        remoteCacheManager = new RemoteCacheManager(builder.build());
        cache = remoteCacheManager.getCache(cacheName);
        // getCache returns null for a cache the server does not have, and this becomes a startup
        // error naming the host, port and cache.
        if (cache == null) {
            throw new IllegalStateException("Infinispan server " + host + ":" + port + " has no cache '" + cacheName + "'");
        }
        LOGGER.infof("Putting change events into cache '%s' on %s:%d", cacheName, host, port);
    }

    @PreDestroy
    void close() {
        // remoteCacheManager stays null when a custom cache was injected, so only a manager built
        // here is stopped.
        if (remoteCacheManager != null) {
            remoteCacheManager.stop();
        }
    }

    @Override
    public void handleBatch(List<ChangeEvent<Object, Object>> records, DebeziumEngine.RecordCommitter<ChangeEvent<Object, Object>> committer)
            throws InterruptedException {
        for (ChangeEvent<Object, Object> record : records) {
            if (record.value() != null) {
                final String value = getString(record.value());
                // Example: an event with key null and value "x" is put as "x" -> "x"; with key "k"
                // it is put as "k" -> "x". A put to an existing key replaces the previous value.
                final String key = record.key() != null ? getString(record.key()) : value;
                try {
                    cache.put(key, value);
                }
                catch (RuntimeException e) {
                    throw new IllegalStateException("Failed to put a change event into cache '" + cache.getName() + "'", e);
                }
            }
            committer.markProcessed(record);
        }
        committer.markBatchFinished();
    }
}
