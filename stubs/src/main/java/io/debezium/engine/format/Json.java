/*
 * Stand-in for the Debezium engine API (see README, "stubs/"): JSON text events.
 */
package io.debezium.engine.format;

public class Json implements SerializationFormat<String> {
}
