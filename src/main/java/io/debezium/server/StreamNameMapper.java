package io.debezium.server;

/**
 * Maps the destination of a change event to the name of the stream, topic, queue or key it is sent to.
 * The application supplies one as a CDI bean; without it the destination is used unchanged.
 */
public interface StreamNameMapper {

    String map(String topic);
}
