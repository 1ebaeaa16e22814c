/*
 * Runs the server with its Event Hubs sink pointed at a local hub and checks that two appended
 * lines reach the hub named "lines" as two bodies, in order, and that the server then stops with
 * exit code 0.
 */
package io.debezium.server.eventhubs;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import io.debezium.server.DebeziumServerProcess;
import stubs.eventhubs.EventHubsStandIn;

class EventHubsChangeConsumerIT {

    @Test
    void sendsEachEventValueInOrder() throws Exception {
        try (EventHubsStandIn hub = new EventHubsStandIn(0, "lines")) {
            String connectionString = "Endpoint=sb://127.0.0.1:" + hub.port()
                    + ";SharedAccessKeyName=test;SharedAccessKey=secret;UseDevelopmentEmulator=true";
            try (DebeziumServerProcess server = DebeziumServerProcess.start(Map.of("debezium.sink.type", "eventhubs",
                    "debezium.sink.eventhubs.connectionstring", connectionString, "debezium.sink.eventhubs.hubname", "lines"))) {
                server.append("first line", "second line");
                server.await(() -> hub.bodies().size() == 2, Duration.ofSeconds(60));
                // Each line comes back wrapped in quotes because the engine writes every value as
                // a JSON string.
                assertEquals(List.of("\"first line\"", "\"second line\""), hub.bodies());
                assertEquals(0, server.stop());
            }
        }
    }
}
