/*
 * Boots the whole application in this JVM through ApplicationImpl, configured by system properties
 * set beforehand. It then takes the ObjectMapper bean from the Arc container and checks how it
 * writes a Date. Date(0) is midnight UTC at the epoch. Europe/Paris was one hour ahead then, so
 * the expected output is 01:00 with offset +0100.
 */
package io.torridex.registry.rest;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;

import org.junit.jupiter.api.Test;

import com.fasterxml.jackson.databind.ObjectMapper;

import io.debezium.server.DebeziumServerProcess;
import io.quarkus.arc.Arc;
import io.quarkus.runner.ApplicationImpl;
import io.quarkus.runtime.Application;

/**
 * Starts the application in this JVM and asks its container for the ObjectMapper that REST uses.
 */
class JacksonDateTimeCustomizerIT {

    @Test
    void applicationObjectMapperWritesDatesInTheConfiguredZone() throws Exception {
        Path input = Files.createTempFile("input", ".txt");
        // Every property must be set before start() reads the configuration, and the log manager
        // property must come before anything uses java.util.logging.
        System.setProperty("java.util.logging.manager", "org.jboss.logmanager.LogManager");
        System.setProperty("quarkus.http.port", String.valueOf(DebeziumServerProcess.freePort()));
        System.setProperty("debezium.sink.type", "http");
        System.setProperty("debezium.sink.http.url", "http://127.0.0.1:9/unused");
        System.setProperty("debezium.source.connector.class", "org.apache.kafka.connect.file.FileStreamSourceConnector");
        System.setProperty("debezium.source.file", input.toString());
        System.setProperty("debezium.source.topic", "lines");
        System.setProperty("registry.apis.v2.date-format-timezone", "Europe/Paris");
        Application application = new ApplicationImpl();
        application.start(new String[0]);
        try {
            ObjectMapper mapper = Arc.container().instance(ObjectMapper.class).get();
            assertEquals("\"1970-01-01T01:00:00+0100\"", mapper.writeValueAsString(new Date(0)));
        }
        finally {
            // Placed in finally so the application releases its HTTP port and engine even when the
            // assertion fails.
            application.stop();
        }
    }
}
