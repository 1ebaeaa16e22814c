/*
 * Implements the ResteasyVertxConfig interface by reading one integer property through a SmallRye
 * ConfigMappingContext. The constructor appends the kebab-case property name to the context's
 * shared name builder, converts the value, passes conversion failures to the context instead of
 * throwing, and then restores the builder. A static map pairs the property key with its default
 * string value. Equality and hashing depend only on the stored integer.
 */
package io.quarkus.resteasy.runtime;

import io.smallrye.config.ConfigMapping;
import io.smallrye.config.ConfigMappingContext;

import java.util.function.Function;

public class ResteasyVertxConfig$$CMImpl implements ResteasyVertxConfig {
    public ResteasyVertxConfig$$CMImpl(final ConfigMappingContext context) {
        StringBuilder nameBuilder = context.getNameBuilder();
        // The length is saved so the shared builder can be trimmed back to its prefix afterward.
        int nameLen = nameBuilder.length();
        context.applyNamingStrategy(ConfigMapping.NamingStrategy.KEBAB_CASE);
        context.applyBeanStyleGetters(false);
        Function<String, String> f = context.propertyName();
        try {
            if (nameBuilder.length() != 0) {
                // A dot separates the key from any existing prefix; at the root no dot is added.
                nameBuilder.append('.');
            }
            nameBuilder.append(f.apply("responseBufferSize"));
            this.responseBufferSize = ConfigMappingContext.ObjectCreator.<Integer>value(context, nameBuilder.toString(),
                    Integer.class, null);
        } catch (RuntimeException e) {
            // On failure the field keeps the int default of 0.
            context.reportProblem(e);
        }
        nameBuilder.setLength(nameLen);
    }

    private int responseBufferSize;
    private static final java.util.Map<java.lang.String, java.lang.String> PROPERTIES = new java.util.HashMap<>(2);

    public ResteasyVertxConfig$$CMImpl() {
    }

    static {
        PROPERTIES.put("response-buffer-size", "8191");
    }

    public int responseBufferSize() {
        return responseBufferSize;
    }

    public static java.util.Map<java.lang.String, java.lang.String> getProperties() {
        return PROPERTIES;
    }

    public boolean equals(final java.lang.Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        final io.quarkus.resteasy.runtime.ResteasyVertxConfig$$CMImpl castOther = (io.quarkus.resteasy.runtime.ResteasyVertxConfig$$CMImpl) o;
        return responseBufferSize() == castOther.responseBufferSize();
    }

    public int hashCode() {
        return java.util.Objects.hash(responseBufferSize);
    }
}
