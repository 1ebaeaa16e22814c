package io.debezium.server.instructlab;

import java.util.List;

import jakarta.enterprise.context.Dependent;
import jakarta.inject.Named;

import io.debezium.engine.ChangeEvent;
import io.debezium.engine.DebeziumEngine;
import io.debezium.server.BaseChangeConsumer;

@Named("instructlab")
@Dependent
public class InstructLabSinkConsumer extends BaseChangeConsumer implements DebeziumEngine.ChangeConsumer<ChangeEvent<Object, Object>> {

    void configure() {
    }

    void close() {
    }
    @Override
    public void handleBatch(List<ChangeEvent<Object, Object>> records, DebeziumEngine.RecordCommitter<ChangeEvent<Object, Object>> committer)
            throws InterruptedException {
        throw new UnsupportedOperationException("not written yet");
    }
}
