/*
 * Starts nats-server as a child process on loopback and a free port, with any extra arguments
 * appended. The constructor waits until that port accepts a TCP connection. url() gives the
 * address for the sink and for test clients, and close() stops the process.
 */
package io.debezium.server.nats;

import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.debezium.server.DebeziumServerProcess;

/** A Debian {@code nats-server} on loopback and a free port, with the given extra arguments (e.g. {@code -js}). */
public final class NatsServerProcess implements AutoCloseable {

    private final Process process;
    private final int port;

    public NatsServerProcess(String... args) throws Exception {
        port = DebeziumServerProcess.freePort();
        List<String> command = new ArrayList<>(List.of("nats-server", "-a", "127.0.0.1", "-p", String.valueOf(port)));
        command.addAll(List.of(args));
        process = new ProcessBuilder(command).inheritIO().start();
        // Tries to connect every 100 ms. It gives up after 10 seconds, or at once if the process
        // has already exited, and throws with the last connect error.
        for (long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);; Thread.sleep(100)) {
            try (Socket socket = new Socket("127.0.0.1", port)) {
                return;
            }
            catch (IOException e) {
                if (System.nanoTime() > end || !process.isAlive()) {
                    throw new IllegalStateException("nats-server did not start", e);
                }
            }
        }
    }

    public String url() {
        return "nats://127.0.0.1:" + port;
    }

    @Override
    public void close() throws InterruptedException {
        process.destroy();
        process.waitFor(10, TimeUnit.SECONDS);
    }
}
