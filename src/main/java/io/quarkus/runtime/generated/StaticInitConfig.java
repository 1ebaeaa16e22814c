/*
 * Sets up a SmallRye config builder for static init by passing it, in a fixed sequence, to two
 * customizers and then to two config builders.
 */
package io.quarkus.runtime.generated;

import io.quarkus.config.yaml.runtime.YamlConfigBuilder;
import io.quarkus.runtime.configuration.AbstractConfigBuilder;
import io.quarkus.runtime.configuration.ConfigBuilder;
import io.quarkus.runtime.configuration.StaticInitConfigBuilder;
import io.smallrye.config.SmallRyeConfigBuilder;
import io.smallrye.config.SmallRyeConfigBuilderCustomizer;

public final class StaticInitConfig extends AbstractConfigBuilder implements SmallRyeConfigBuilderCustomizer {
    /**
     * Each call hands the same builder to a helper inherited from AbstractConfigBuilder, so every
     * registration lands on one shared builder.
     */
    public void configBuilder(SmallRyeConfigBuilder builder) {
        withCustomizer(builder, (SmallRyeConfigBuilderCustomizer) new StaticInitConfigBuilder());
        withCustomizer(builder, (SmallRyeConfigBuilderCustomizer) new io.quarkus.runtime.generated.StaticInitConfigCustomizer());
        // The builders are added after both customizers, and the build-time fixed source builder
        // comes before the YAML builder.
        withBuilder(builder, (ConfigBuilder) new BuildTimeRunTimeFixedConfigSourceBuilder());
        withBuilder(builder, (ConfigBuilder) new YamlConfigBuilder());
    }
}
