/*
 * Builds the configuration object holding a single gzip group, read through a ConfigMappingContext
 * under the context's current name prefix. The constructor extends the context's shared name
 * builder, has the context create the group, passes any runtime failure to the context instead of
 * throwing, then trims the builder back to the caller's prefix. A static map gives string values
 * keyed by property path. Equality and hashing depend only on the gzip group.
 */
package io.quarkus.resteasy.common.runtime;

import io.smallrye.config.ConfigMapping;
import io.smallrye.config.ConfigMappingContext;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;

public class ResteasyCommonConfig$$CMImpl implements ResteasyCommonConfig {

    private ResteasyCommonConfig.ResteasyCommonConfigGzip gzip;

    /**
     * ConfigMappings Implementation
     */
    public ResteasyCommonConfig$$CMImpl() {
    }

    public ResteasyCommonConfig$$CMImpl(final ConfigMappingContext context) {
        StringBuilder nameBuilder = context.getNameBuilder();
        int length = nameBuilder.length();
        context.applyNamingStrategy(ConfigMapping.NamingStrategy.KEBAB_CASE);
        context.applyBeanStyleGetters(false);
        Function<String, String> propertyName = context.propertyName();
        try {
            // An empty builder means there is no prefix, so no leading dot is added; with prefix
            // "quarkus.resteasy" the group path becomes "quarkus.resteasy.gzip", assuming the name
            // function leaves "gzip" as is.
            if (nameBuilder.length() != 0) {
                nameBuilder.append('.');
            }
            nameBuilder.append(propertyName.apply("gzip"));
            gzip = (ResteasyCommonConfig.ResteasyCommonConfigGzip) context.new ObjectCreator(nameBuilder.toString())
                    .group(ResteasyCommonConfig.ResteasyCommonConfigGzip.class)
                    .get();
        } catch (RuntimeException e) {
            context.reportProblem(e);
        }
        // Runs after the catch as well, so a failed group still leaves the prefix restored for
        // whatever the caller reads next.
        nameBuilder.setLength(length);
    }

    @Override
    public ResteasyCommonConfig.ResteasyCommonConfigGzip gzip() {
        return gzip;
    }

    private static final Map<String, String> PROPERTIES = new HashMap<>(3);

    static {
        // Keys for the nested group carry the "gzip." prefix that the group's own map leaves off.
        PROPERTIES.put("gzip.enabled", "false");
        PROPERTIES.put("gzip.max-input", "10M");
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
        ResteasyCommonConfig$$CMImpl rhs = (ResteasyCommonConfig$$CMImpl) o;
        return Objects.equals(gzip(), rhs.gzip());
    }

    @Override
    public int hashCode() {
        return Objects.hash(gzip);
    }
}
