/*
 * Carries how the connector ended from ConnectorLifecycle to observers such as DebeziumServer:
 * whether it succeeded, the engine's message and any error.
 */
package io.debezium.server.events;

import java.util.Optional;

/**
 * Fired when the connector has ended, normally or with an error.
 */
public class ConnectorCompletedEvent {

    private final boolean success;
    private final String message;
    private final Throwable error;

    public ConnectorCompletedEvent(boolean success, String message, Throwable error) {
        this.success = success;
        this.message = message;
        this.error = error;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    /**
     * A null error is returned as an empty Optional, so callers need no null check.
     */
    public Optional<Throwable> getError() {
        return Optional.ofNullable(error);
    }

    @Override
    public String toString() {
        return "ConnectorCompletedEvent [success=" + success + ", message=" + message + ", error=" + error + "]";
    }
}
