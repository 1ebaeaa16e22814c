/*
 * Reads the gzip group's two values, a Boolean for enabled and a MemorySize for maxInput, each
 * from the context's shared name builder extended by one property name. Each read sits in its own
 * try block, so a failure is reported to the context and the next value is still read. The builder
 * is trimmed back after each read, so every name is built from the same group prefix. The
 * accessors return what was read, and equality and hashing use both fields.
 */
package io.quarkus.resteasy.common.runtime;

import io.quarkus.runtime.configuration.MemorySize;
import io.smallrye.config.ConfigMappingContext;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;

public class ResteasyCommonConfig$ResteasyCommonConfigGzip$$CMImpl
        implements ResteasyCommonConfig.ResteasyCommonConfigGzip {

    private boolean enabled;
    private MemorySize maxInput;

    /**
     * ConfigMappings Implementation
     */
    public ResteasyCommonConfig$ResteasyCommonConfigGzip$$CMImpl() {
    }

    public ResteasyCommonConfig$ResteasyCommonConfigGzip$$CMImpl(final ConfigMappingContext context) {
        StringBuilder nameBuilder = context.getNameBuilder();
        int length = nameBuilder.length();
        Function<String, String> propertyName = context.propertyName();
        try {
            if (nameBuilder.length() != 0) {
                nameBuilder.append('.');
            }
            nameBuilder.append(propertyName.apply("enabled"));
            // The cast result is unboxed into a boolean, so if no value is produced the unboxing
            // throws NullPointerException, which the catch reports like any other failure and
            // enabled keeps its false default.
            enabled = (Boolean) ConfigMappingContext.ObjectCreator.value(context, nameBuilder.toString(), Boolean.class,
                    null);
        } catch (RuntimeException e) {
            context.reportProblem(e);
        }
        // Resetting before the second read keeps the names siblings: with prefix
        // "quarkus.resteasy.gzip" the first read uses "quarkus.resteasy.gzip.enabled" and, under
        // kebab-case naming, the second uses "quarkus.resteasy.gzip.max-input" rather than one
        // appended to the other.
        nameBuilder.setLength(length);
        try {
            if (nameBuilder.length() != 0) {
                nameBuilder.append('.');
            }
            nameBuilder.append(propertyName.apply("maxInput"));
            maxInput = (MemorySize) ConfigMappingContext.ObjectCreator.value(context, nameBuilder.toString(),
                    MemorySize.class, null);
        } catch (RuntimeException e) {
            context.reportProblem(e);
        }
        nameBuilder.setLength(length);
    }

    @Override
    public boolean enabled() {
        return enabled;
    }

    @Override
    public MemorySize maxInput() {
        return maxInput;
    }

    private static final Map<String, String> PROPERTIES = new HashMap<>(3);

    static {
        // Keys here are relative to the group itself, without the "gzip." prefix used in the
        // parent's map.
        PROPERTIES.put("enabled", "false");
        PROPERTIES.put("max-input", "10M");
    }

    public static Map<String, String> getProperties() {
        return PROPERTIES;
    }

    /**
     * @param o Compared to.
     * @return Is equal
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        ResteasyCommonConfig$ResteasyCommonConfigGzip$$CMImpl rhs = (ResteasyCommonConfig$ResteasyCommonConfigGzip$$CMImpl) o;
        // The boolean is compared directly, while Objects.equals lets two null maxInput values
        // count as equal.
        return enabled() == rhs.enabled()
                && Objects.equals(maxInput(), rhs.maxInput());
    }

    @Override
    public int hashCode() {
        return Objects.hash(enabled, maxInput);
    }
}
