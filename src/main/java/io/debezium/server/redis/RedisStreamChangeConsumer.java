/*
 * Appends each change event to the Redis stream named by its mapped destination, as a one-field
 * entry. The field comes from the key and the value from the value, both as strings. A single
 * Jedis client is opened from the address and the optional user and password when the bean is
 * built, and closed when it is destroyed. Events with a null value are not written but are still
 * marked processed, in batch order.
 */
package io.debezium.server.redis;

import java.util.List;
import java.util.Map;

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

import redis.clients.jedis.DefaultJedisClientConfig;
import redis.clients.jedis.HostAndPort;
import redis.clients.jedis.Jedis;
import redis.clients.jedis.StreamEntryID;
import redis.clients.jedis.exceptions.JedisException;

/**
 * Adds each change event to the Redis stream its destination maps to, in order: the key is the field of the entry
 * (the field is {@value #NULL_KEY} when the key is null) and the value its value.
 */
@Named("redis")
@Dependent
public class RedisStreamChangeConsumer extends BaseChangeConsumer implements DebeziumEngine.ChangeConsumer<ChangeEvent<Object, Object>> {

    private static final Logger LOGGER = Logger.getLogger(RedisStreamChangeConsumer.class);

    private static final String PROP_PREFIX = "debezium.sink.redis.";
    private static final String PROP_ADDRESS = PROP_PREFIX + "address";
    private static final String PROP_USER = PROP_PREFIX + "user";
    private static final String PROP_PASSWORD = PROP_PREFIX + "password";

    private static final String NULL_KEY = "default";

    private Jedis client;

    @PostConstruct
    void connect() {
        final Config config = ConfigProvider.getConfig();
        // HostAndPort.from parses the address as host:port, for example localhost:6379.
        final HostAndPort address = HostAndPort.from(config.getValue(PROP_ADDRESS, String.class));
        // User and password are passed as null when unset.
        client = new Jedis(address, DefaultJedisClientConfig.builder()
                .user(config.getOptionalValue(PROP_USER, String.class).orElse(null))
                .password(config.getOptionalValue(PROP_PASSWORD, String.class).orElse(null))
                .build());
        LOGGER.infof("Adding change events to Redis streams at '%s'", address);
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
            // A null value skips only the write; the event is still committed by the markProcessed
            // below.
            if (record.value() != null) {
                final String stream = streamNameMapper.map(record.destination());
                final String field = record.key() != null ? getString(record.key()) : NULL_KEY;
                try {
                    // NEW_ENTRY has Redis assign the entry id, so entries keep arrival order
                    // within each stream.
                    client.xadd(stream, StreamEntryID.NEW_ENTRY, Map.of(field, getString(record.value())));
                }
                catch (JedisException e) {
                    // Stops the batch: earlier events stay marked processed and markBatchFinished
                    // is not reached.
                    throw new IllegalStateException("Failed to add a change event to Redis stream '" + stream + "'", e);
                }
            }
            committer.markProcessed(record);
        }
        committer.markBatchFinished();
    }
}
