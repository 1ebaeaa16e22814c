/*
 * Accepts a JSON signal by POST at /signals and passes its id, type, data and additionalData
 * fields to the running server's signaler. The response is 403 when the API is disabled. It is 400
 * when the body lacks an id or type, or when the signaler rejects it with
 * IllegalArgumentException. Otherwise it is 202.
 */
package io.debezium.server.rest.signal;

import jakarta.inject.Inject;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

import org.jboss.logging.Logger;

import com.fasterxml.jackson.databind.JsonNode;

import io.debezium.engine.DebeziumEngine;
import io.debezium.server.DebeziumServer;
import io.debezium.server.DebeziumServerConfig;

/**
 * Hands a signal (id, type, data, additional data) to the running engine.
 */
@Path("/signals")
public class SignalResource {

    private static final Logger LOGGER = Logger.getLogger(SignalResource.class);

    @Inject
    DebeziumServerConfig config;

    @Inject
    DebeziumServer server;

    @POST
    @Consumes(MediaType.APPLICATION_JSON)
    public Response signal(JsonNode signal) {
        if (!config.api().enabled()) {
            return Response.status(Response.Status.FORBIDDEN).entity("The API is disabled: set 'debezium.api.enabled=true'").build();
        }
        // Checked before the engine is involved, so a body without an id or type never reaches the
        // signaler.
        if (signal == null || text(signal, "id") == null || text(signal, "type") == null) {
            return Response.status(Response.Status.BAD_REQUEST).entity("A signal needs an 'id' and a 'type'").build();
        }
        try {
            server.getSignaler().signal(new DebeziumEngine.Signal(text(signal, "id"), text(signal, "type"), text(signal, "data"),
                    text(signal, "additionalData")));
        }
        catch (IllegalArgumentException e) {
            LOGGER.warn("Invalid signal", e);
            return Response.status(Response.Status.BAD_REQUEST).entity(e.getMessage()).build();
        }
        return Response.accepted().build();
    }

    /**
     * A missing field or JSON null gives null, and a string gives its text. Any other node gives
     * its JSON text, so 5 becomes "5" and {"a":1} stays {"a":1}.
     */
    private static String text(JsonNode signal, String field) {
        final JsonNode value = signal.get(field);
        if (value == null || value.isNull()) {
            return null;
        }
        return value.isTextual() ? value.asText() : value.toString();
    }
}
