/*
 * Maps the debezium. settings to typed methods; api().enabled() reads debezium.api.enabled, which
 * is false unless set.
 */
package io.debezium.server;

import io.smallrye.config.ConfigMapping;
import io.smallrye.config.WithDefault;

@ConfigMapping(prefix = "debezium")
public interface DebeziumServerConfig {

    Api api();

    interface Api {

        @WithDefault("false")
        boolean enabled();
    }
}
