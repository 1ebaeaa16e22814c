package io.debezium.server.kafka;

import java.util.List;
import jakarta.enterprise.inject.Instance;
import org.apache.kafka.clients.producer.KafkaProducer;
import jakarta.enterprise.context.Dependent;
import jakarta.inject.Named;

import io.debezium.engine.ChangeEvent;
import io.debezium.engine.DebeziumEngine;
import io.debezium.server.BaseChangeConsumer;

@Named("kafka")
@Dependent
public class KafkaChangeConsumer extends BaseChangeConsumer implements DebeziumEngine.ChangeConsumer<ChangeEvent<Object, Object>> {
    Instance<KafkaProducer<Object, Object>> customKafkaProducer;
    Integer waitMessageDeliveryTimeout;
    void start() {
    }

    void stop() {
    }
    @Override
    public void handleBatch(List<ChangeEvent<Object, Object>> records, DebeziumEngine.RecordCommitter<ChangeEvent<Object, Object>> committer)
            throws InterruptedException {
        throw new UnsupportedOperationException("not written yet");
    }
}
