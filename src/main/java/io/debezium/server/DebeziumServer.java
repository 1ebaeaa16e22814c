/*
 * Starts with the application and creates the sink through ChangeConsumerFactory. It copies the
 * debezium.source. settings, with the prefix removed, into the engine properties and builds a JSON
 * engine that reports to ConnectorLifecycle and feeds the sink. The engine runs on its own single
 * thread and is closed on shutdown. When the connector completes, the process exits with 0 or 1.
 */
package io.debezium.server;

import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import jakarta.annotation.PostConstruct;
import jakarta.enterprise.context.ApplicationScoped;
import jakarta.enterprise.event.Observes;
import jakarta.enterprise.inject.spi.BeanManager;
import jakarta.inject.Inject;

import org.eclipse.microprofile.config.Config;
import org.eclipse.microprofile.config.ConfigProvider;
import org.jboss.logging.Logger;

import io.debezium.engine.DebeziumEngine;
import io.debezium.engine.format.Json;
import io.debezium.server.events.ConnectorCompletedEvent;
import io.quarkus.runtime.Quarkus;
import io.quarkus.runtime.ShutdownEvent;
import io.quarkus.runtime.Startup;

/**
 * Runs the source connector configured under {@code debezium.source.} in the engine, with the sink chosen by
 * {@code debezium.sink.type} as its change consumer.
 */
@ApplicationScoped
@Startup
public class DebeziumServer {

    private static final Logger LOGGER = Logger.getLogger(DebeziumServer.class);

    private static final String PROP_SOURCE_PREFIX = "debezium.source.";

    @Inject
    BeanManager beanManager;

    @Inject
    ChangeConsumerFactory changeConsumerFactory;

    @Inject
    ConnectorLifecycle health;

    private final Properties props = new Properties();
    private ExecutorService executor;
    private DebeziumEngine<?> engine;
    private DebeziumEngine.ChangeConsumer<?> consumer;

    @PostConstruct
    public void start() {
        final Config config = ConfigProvider.getConfig();
        // The sink is created before the engine is built; a missing or unknown debezium.sink.type
        // stops startup here with IllegalStateException.
        consumer = changeConsumerFactory.create();
        for (String name : config.getPropertyNames()) {
            if (name.startsWith(PROP_SOURCE_PREFIX)) {
                // For example, debezium.source.connector.class becomes connector.class, the key
                // read back for the startup log below.
                props.setProperty(name.substring(PROP_SOURCE_PREFIX.length()), config.getConfigValue(name).getValue());
            }
        }
        // The engine is built for JSON, so it hands over events with String key and value. The raw
        // cast lets the consumer, typed for Object keys and values, be passed in as that type.
        @SuppressWarnings({ "unchecked", "rawtypes" })
        DebeziumEngine.ChangeConsumer<io.debezium.engine.ChangeEvent<String, String>> changeConsumer = (DebeziumEngine.ChangeConsumer) consumer;
        engine = DebeziumEngine.create(Json.class)
                .using(props)
                .using((DebeziumEngine.ConnectorCallback) health)
                .using((DebeziumEngine.CompletionCallback) health)
                .notifying(changeConsumer)
                .build();
        // The thread is named debezium-engine; execute returns at once and the engine runs on that
        // thread.
        executor = Executors.newSingleThreadExecutor(r -> new Thread(r, "debezium-engine"));
        executor.execute(engine);
        LOGGER.infof("Engine started with connector '%s' and sink '%s'", props.getProperty("connector.class"),
                config.getValue(ChangeConsumerFactory.PROP_SINK_TYPE, String.class));
    }

    public void stop(@Observes ShutdownEvent event) {
        try {
            LOGGER.info("Received request to stop the engine");
            // The engine is closed before the executor shuts down so that its run can end. The
            // loop then waits in 5-second steps with no upper limit, and any exception is only
            // logged.
            engine.close();
            executor.shutdown();
            while (!executor.awaitTermination(5, TimeUnit.SECONDS)) {
                LOGGER.info("Waiting another 5 seconds for the engine to shut down");
            }
            LOGGER.info("Engine stopped");
        }
        catch (Exception e) {
            LOGGER.error("Exception while shutting down the engine", e);
        }
    }

    public void connectorCompleted(@Observes ConnectorCompletedEvent event) {
        if (!event.isSuccess()) {
            LOGGER.errorf(event.getError().orElse(null), "Connector completed: %s", event.getMessage());
            Quarkus.asyncExit(1);
        }
        else {
            LOGGER.infof("Connector completed: %s", event.getMessage());
            Quarkus.asyncExit(0);
        }
    }

    public DebeziumEngine.ChangeConsumer<?> getConsumer() {
        return consumer;
    }

    public DebeziumEngine.Signaler getSignaler() {
        return engine.getSignaler();
    }

    public Properties getProps() {
        return props;
    }
}
