package io.debezium.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Runs the packaged server as a user does: {@code java -jar debezium-server-dist.jar} from a folder holding
 * {@code config/application.properties}, with a file source reading {@code input.txt} of that folder.
 */
public final class DebeziumServerProcess implements AutoCloseable {

    private static final Path JAR = Path.of("target", "debezium-server-dist.jar").toAbsolutePath();

    private final Path dir;
    private final int port;
    private final Process process;
    private final StringBuffer output = new StringBuffer();
    private final Thread reader;

    private DebeziumServerProcess(Map<String, String> settings) throws IOException {
        dir = Files.createTempDirectory("debezium-server");
        port = freePort();
        Files.createDirectories(dir.resolve("config"));
        Files.createFile(input());
        Map<String, String> all = new LinkedHashMap<>();
        all.put("quarkus.http.port", String.valueOf(port));
        all.put("quarkus.log.console.json", "false");
        all.put("debezium.source.connector.class", "org.apache.kafka.connect.file.FileStreamSourceConnector");
        all.put("debezium.source.file", input().toString());
        all.put("debezium.source.topic", "lines");
        all.putAll(settings);
        StringBuilder properties = new StringBuilder();
        all.forEach((key, value) -> properties.append(key).append('=').append(value).append('\n'));
        Files.writeString(dir.resolve("config/application.properties"), properties);
        process = new ProcessBuilder("java", "-jar", JAR.toString()).directory(dir.toFile()).redirectErrorStream(true).start();
        reader = new Thread(() -> {
            try (BufferedReader lines = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                for (String line = lines.readLine(); line != null; line = lines.readLine()) {
                    System.out.println("[server] " + line);
                    output.append(line).append('\n');
                }
            }
            catch (IOException e) {
                // the process has ended
            }
        });
        reader.setDaemon(true);
        reader.start();
    }

    /** Starts the server with the given settings over the defaults and waits until it has started. */
    public static DebeziumServerProcess start(Map<String, String> settings) throws Exception {
        DebeziumServerProcess server = new DebeziumServerProcess(settings);
        server.await(() -> server.log().contains("started in") || !server.process.isAlive(), Duration.ofSeconds(60));
        if (!server.process.isAlive()) {
            throw new IllegalStateException("The server did not start:\n" + server.log());
        }
        return server;
    }

    /** Starts the server with the given settings without waiting for it. */
    public static DebeziumServerProcess launch(Map<String, String> settings) throws IOException {
        return new DebeziumServerProcess(settings);
    }

    public static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    public int port() {
        return port;
    }

    public Path dir() {
        return dir;
    }

    public Path input() {
        return dir.resolve("input.txt");
    }

    /** Appends lines to the file that the source reads. */
    public void append(String... lines) throws IOException {
        Files.write(input(), List.of(lines), StandardCharsets.UTF_8, StandardOpenOption.APPEND);
    }

    public String log() {
        return output.toString();
    }

    /** Waits until the condition holds, failing after the timeout. */
    public void await(BooleanSupplier condition, Duration timeout) throws InterruptedException {
        long end = System.nanoTime() + timeout.toNanos();
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("Condition not met within " + timeout + "; server log:\n" + log());
            }
            Thread.sleep(100);
        }
    }

    /** Waits for the process to end by itself and returns its exit code. */
    public int waitForExit(Duration timeout) throws InterruptedException {
        if (!process.waitFor(timeout.toMillis(), TimeUnit.MILLISECONDS)) {
            throw new AssertionError("The server did not exit within " + timeout + "; server log:\n" + log());
        }
        reader.join(5000);
        return process.exitValue();
    }

    /** Sends SIGTERM and returns the exit code. */
    public int stop() throws InterruptedException {
        // through the handle: Process.destroy() would also close the output before it is read
        process.toHandle().destroy();
        return waitForExit(Duration.ofSeconds(60));
    }

    @Override
    public void close() throws InterruptedException {
        if (process.isAlive()) {
            process.destroy();
            if (!process.waitFor(30, TimeUnit.SECONDS)) {
                process.destroyForcibly();
            }
        }
    }
}
