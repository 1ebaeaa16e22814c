/*
 * Stand-in for the Debezium engine API (see README, "stubs/"): the format that events are serialized in.
 */
package io.debezium.engine.format;

public interface SerializationFormat<T> {
}
