/*
 * Tracks whether the connector task is running, using the engine's connector and completion
 * callbacks. It reports that as the liveness check named debezium, which is down with a reason
 * while no task runs. On completion it also fires ConnectorCompletedEvent, which DebeziumServer
 * observes to end the process.
 */
package io.debezium.server;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.enterprise.inject.spi.BeanManager;
import jakarta.inject.Inject;

import org.eclipse.microprofile.health.HealthCheck;
import org.eclipse.microprofile.health.HealthCheckResponse;
import org.eclipse.microprofile.health.Liveness;
import org.jboss.logging.Logger;

import io.debezium.engine.DebeziumEngine;
import io.debezium.server.events.ConnectorCompletedEvent;

/**
 * Follows the connector through the engine's callbacks, reports it as a health check and fires
 * {@link ConnectorCompletedEvent} when it has ended.
 */
@Liveness
@ApplicationScoped
public class ConnectorLifecycle implements HealthCheck, DebeziumEngine.ConnectorCallback, DebeziumEngine.CompletionCallback {

    private static final Logger LOGGER = Logger.getLogger(ConnectorLifecycle.class);

    /**
     * Both fields are volatile because the engine thread writes them while health checks read them
     * on other threads. live starts false, so the check is down until the first task starts.
     */
    private volatile boolean live = false;
    private volatile String reason = "Connector not started yet";

    @Inject
    BeanManager beanManager;

    @Override
    public void connectorStarted() {
        LOGGER.debug("Connector started");
    }

    @Override
    public void connectorStopped() {
        LOGGER.debug("Connector stopped");
    }

    @Override
    public void taskStarted() {
        LOGGER.debug("Task started");
        live = true;
    }

    @Override
    public void taskStopped() {
        LOGGER.debug("Task stopped");
        reason = "Connector task stopped";
        live = false;
    }

    @Override
    public void handle(boolean success, String message, Throwable error) {
        LOGGER.infof("Connector completed: success = '%s', message = '%s', error = '%s'", success, message, error);
        // The completion message replaces any earlier reason, so a down check after completion
        // shows why the connector ended.
        reason = message;
        live = false;
        beanManager.getEvent().select(ConnectorCompletedEvent.class).fire(new ConnectorCompletedEvent(success, message, error));
    }

    @Override
    public HealthCheckResponse call() {
        LOGGER.tracef("Health check called, connector live = '%s'", live);
        if (live) {
            return HealthCheckResponse.up("debezium");
        }
        return HealthCheckResponse.named("debezium").down().withData("reason", reason).build();
    }
}
