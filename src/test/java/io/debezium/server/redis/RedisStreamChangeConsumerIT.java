/*
 * Each test gets its own redis-server child process on a free port, with persistence off, plus a
 * Jedis client to it. One test expects both appended lines as entries of stream "lines", each
 * holding its value under field "default". The other stores a plain string at key "lines" first,
 * so the sink's add fails. It then expects a non-zero exit and the failure message in the log.
 */
package io.debezium.server.redis;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import io.debezium.server.DebeziumServerProcess;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.exceptions.JedisConnectionException;

class RedisStreamChangeConsumerIT {

    private Process redis;
    private Jedis jedis;
    private Map<String, String> settings;

    @BeforeEach
    void startRedis() throws Exception {
        int port = DebeziumServerProcess.freePort();
        redis = new ProcessBuilder("redis-server", "--port", String.valueOf(port), "--bind", "127.0.0.1", "--save", "", "--appendonly", "no")
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        jedis = new Jedis("127.0.0.1", port);
        // Pings until Redis answers, sleeping 100 ms between tries. The 101st failed ping (i ==
        // 100) is rethrown, after about 10 seconds of sleeping.
        for (int i = 0;; i++) {
            try {
                jedis.ping();
                break;
            }
            catch (JedisConnectionException e) {
                if (i == 100) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
        settings = Map.of("debezium.sink.type", "redis", "debezium.sink.redis.address", "127.0.0.1:" + port);
    }

    @AfterEach
    void stopRedis() throws Exception {
        jedis.close();
        redis.destroy();
        redis.waitFor();
    }

    /**
     * XRANGE from - to + returns every entry of stream "lines" in id order, which is insertion
     * order. A missing key gives an empty list.
     */
    private List<Map<String, String>> entries() {
        return jedis.xrange("lines", "-", "+").stream().map(entry -> entry.getFields()).collect(Collectors.toList());
    }

    @Test
    void addsEachEventToTheStreamInOrder() throws Exception {
        try (DebeziumServerProcess server = DebeziumServerProcess.start(settings)) {
            server.append("first line", "second line");
            server.await(() -> entries().size() == 2, Duration.ofSeconds(30));
            assertEquals(List.of(Map.of("default", "\"first line\""), Map.of("default", "\"second line\"")), entries());
            assertEquals(0, server.stop());
        }
    }

    @Test
    void failedAddFailsTheBatch() throws Exception {
        // A string value at the stream's key makes XADD fail with a wrong-type error.
        jedis.set("lines", "not a stream");
        try (DebeziumServerProcess server = DebeziumServerProcess.start(settings)) {
            server.append("refused line");
            assertNotEquals(0, server.waitForExit(Duration.ofSeconds(60)));
            assertTrue(server.log().contains("Failed to add a change event to Redis stream 'lines'"), server.log());
        }
    }
}
