/*
 * Starts an embedded Hot Rod server with cache "lines" on a free port and runs the server with its
 * Infinispan sink aimed at it. A Hot Rod client then reads the cache back until both appended
 * lines are stored.
 */
package io.debezium.server.infinispan;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.time.Duration;
import java.util.Map;

import org.infinispan.client.hotrod.RemoteCache;
import org.infinispan.client.hotrod.RemoteCacheManager;
import org.infinispan.client.hotrod.configuration.ConfigurationBuilder;
import org.infinispan.server.hotrod.HotRodServer;
import org.junit.jupiter.api.Test;

import io.debezium.server.DebeziumServerProcess;

class InfinispanSinkConsumerIT {

    @Test
    void putsEachEventIntoTheCache() throws Exception {
        // The same free port goes to the Hot Rod server, the test client and the sink settings.
        int port = DebeziumServerProcess.freePort();
        HotRodServer hotRod = InfinispanServer.start(port, "lines");
        try (RemoteCacheManager client = new RemoteCacheManager(new ConfigurationBuilder().addServer().host("127.0.0.1").port(port).build());
                DebeziumServerProcess server = DebeziumServerProcess.start(Map.of("debezium.sink.type", "infinispan",
                        "debezium.sink.infinispan.server.host", "127.0.0.1",
                        "debezium.sink.infinispan.server.port", String.valueOf(port),
                        "debezium.sink.infinispan.cache", "lines"))) {
            server.append("first line", "second line");
            RemoteCache<String, String> cache = client.getCache("lines");
            server.await(() -> cache.size() == 2, Duration.ofSeconds(30));
            // the file source gives no key: the value is the key
            assertEquals(Map.of("\"first line\"", "\"first line\"", "\"second line\"", "\"second line\""), cache.getAll(cache.keySet()));
            assertEquals(0, server.stop());
        }
        finally {
            // Placed in finally so the Hot Rod server and its cache manager stop even when the
            // sink process or an assertion fails.
            InfinispanServer.stop(hotRod);
        }
    }
}
