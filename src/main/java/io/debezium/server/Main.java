package io.debezium.server;

import io.quarkus.runtime.Quarkus;
import io.quarkus.runtime.annotations.QuarkusMain;
import sun.misc.Signal;

@QuarkusMain
public class Main {

    public static void main(String... args) {
        // SIGTERM is how the server is asked to stop: a clean stop, not a failure
        Signal.handle(new Signal("TERM"), signal -> Quarkus.asyncExit(0));
        Quarkus.run(args);
    }
}
