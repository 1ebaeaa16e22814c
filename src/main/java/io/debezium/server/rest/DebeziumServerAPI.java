/*
 * Roots the application's JAX-RS resources under /api.
 */
package io.debezium.server.rest;

import jakarta.ws.rs.ApplicationPath;
import jakarta.ws.rs.core.Application;

@ApplicationPath("/api")
public class DebeziumServerAPI extends Application {
}
