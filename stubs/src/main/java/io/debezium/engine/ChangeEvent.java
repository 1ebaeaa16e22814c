/*
 * Stand-in for the Debezium engine API (see README, "stubs/"): a change event as the sinks read it.
 */
package io.debezium.engine;

public interface ChangeEvent<K, V> {

    K key();

    V value();

    String destination();
}
