package io.debezium.server;

import java.util.List;

import io.debezium.engine.ChangeEvent;
import io.debezium.engine.DebeziumEngine;

/**
 * The change consumer that the engine is given: hands each batch to the sink chosen by {@code debezium.sink.type}.
 */
public class DefaultChangeConsumer implements DebeziumEngine.ChangeConsumer<ChangeEvent<Object, Object>> {

    private final DebeziumEngine.ChangeConsumer<ChangeEvent<Object, Object>> sink;

    public DefaultChangeConsumer(DebeziumEngine.ChangeConsumer<ChangeEvent<Object, Object>> sink) {
        this.sink = sink;
    }

    @Override
    public void handleBatch(List<ChangeEvent<Object, Object>> records, DebeziumEngine.RecordCommitter<ChangeEvent<Object, Object>> committer)
            throws InterruptedException {
        sink.handleBatch(records, committer);
    }

    @Override
    public String toString() {
        return "DefaultChangeConsumer [sink=" + sink.getClass().getName() + "]";
    }
}
