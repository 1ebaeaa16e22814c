/*
 * Applies, in the order written, two customizers and then five builders to a SmallRye config
 * builder. The first builder adds the fixed defaults source, and AbstractConfigBuilder defines
 * what withCustomizer and withBuilder do with each object.
 */
package io.quarkus.runtime.generated;

public final class RunTimeConfig
        extends io.quarkus.runtime.configuration.AbstractConfigBuilder
        implements io.smallrye.config.SmallRyeConfigBuilderCustomizer {

    public RunTimeConfig() {
    }

    @Override
    public void configBuilder(io.smallrye.config.SmallRyeConfigBuilder builder) {
        withCustomizer(builder, new io.quarkus.runtime.configuration.RuntimeConfigBuilder());
        withCustomizer(builder, new io.quarkus.runtime.generated.RunTimeConfigCustomizer());
        withBuilder(builder, new io.quarkus.runtime.generated.BuildTimeRunTimeFixedConfigSourceBuilder());
        withBuilder(builder, new io.quarkus.devservice.runtime.config.DevServicesConfigBuilder());
        withBuilder(builder, new io.quarkus.vertx.http.runtime.VertxConfigBuilder());
        withBuilder(builder, new io.quarkus.kubernetes.config.runtime.KubernetesConfigSourceFactoryBuilder());
        withBuilder(builder, new io.quarkus.config.yaml.runtime.YamlConfigBuilder());
    }
}
