/*
 * Supplies the helpers that every sink here extends. Its stream name mapper is the identity unless
 * the application provides a StreamNameMapper bean. It also gathers the settings under one prefix
 * and converts event keys and values to UTF-8 bytes or text. The mapper is replaced only in init,
 * after injection, so subclasses must not rely on it in their constructors.
 */
package io.debezium.server;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import jakarta.annotation.PostConstruct;
import jakarta.enterprise.inject.Instance;
import jakarta.inject.Inject;

import org.eclipse.microprofile.config.Config;
import org.jboss.logging.Logger;

/**
 * What the sinks share: the stream name mapper, the settings of a sink and turning keys and values into text or bytes.
 */
public class BaseChangeConsumer {

    private static final Logger LOGGER = Logger.getLogger(BaseChangeConsumer.class);

    protected StreamNameMapper streamNameMapper = (x) -> x;

    @Inject
    private Instance<StreamNameMapper> customStreamNameMapper;

    @PostConstruct
    private void init() {
        // isResolvable is true only when exactly one bean matches; with none or several, the
        // identity mapper stays.
        if (customStreamNameMapper.isResolvable()) {
            streamNameMapper = customStreamNameMapper.get();
        }
        LOGGER.infof("Using '%s' stream name mapper", streamNameMapper);
    }

    protected Map<String, Object> getConfigSubset(Config config, String prefix) {
        final Map<String, Object> ret = new HashMap<>();
        for (String propName : config.getPropertyNames()) {
            // Keys keep only the part after the prefix: with prefix "debezium.sink.x.", the
            // setting "debezium.sink.x.a.b" is stored as "a.b".
            if (propName.startsWith(prefix)) {
                ret.put(propName.substring(prefix.length()), config.getConfigValue(propName).getValue());
            }
        }
        return ret;
    }

    protected byte[] getBytes(Object object) {
        // In both converters null passes through as null; any type other than byte[] or String is
        // rejected with IllegalArgumentException.
        if (object == null || object instanceof byte[]) {
            return (byte[]) object;
        }
        if (object instanceof String) {
            return ((String) object).getBytes(StandardCharsets.UTF_8);
        }
        throw new IllegalArgumentException(unsupportedTypeMessage(object));
    }

    protected String getString(Object object) {
        if (object == null || object instanceof String) {
            return (String) object;
        }
        if (object instanceof byte[]) {
            return new String((byte[]) object, StandardCharsets.UTF_8);
        }
        throw new IllegalArgumentException(unsupportedTypeMessage(object));
    }

    private static String unsupportedTypeMessage(Object object) {
        return "Unexpected data type '" + object.getClass() + "'";
    }
}
