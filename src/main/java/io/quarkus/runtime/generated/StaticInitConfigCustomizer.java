/*
 * Prepares the configuration builder used during static initialization. It seeds default values,
 * registers converters for the value types the mappings need, and registers the mapping roots.
 * Every converter and mapping instance is read from fields of SharedConfig, and the defaults from
 * RunTimeConfigCustomizer.defaults, so the runtime builder can reuse the same objects instead of
 * building its own. The steps run in a fixed order: defaults first, then converters, then
 * mappings.
 */
package io.quarkus.runtime.generated;

/**
 * AbstractConfigBuilder supplies the withDefaultValues, withConverter and withMapping helpers that
 * configBuilder calls on the builder it is handed.
 */
public final class StaticInitConfigCustomizer
        extends io.quarkus.runtime.configuration.AbstractConfigBuilder
        implements io.smallrye.config.SmallRyeConfigBuilderCustomizer {

    public StaticInitConfigCustomizer() {
    }

    @Override
    public void configBuilder(io.smallrye.config.SmallRyeConfigBuilder builder) {
        // Uses the same defaults map as the runtime customizer, so a property left unset resolves
        // to the same value in both phases.
        withDefaultValues(builder, io.quarkus.runtime.generated.RunTimeConfigCustomizer.defaults);
        // Each converter is keyed by the fully qualified name of the type it produces. All of them
        // use the same priority, 200, so none of these registrations outranks another.
        withConverter(builder, "java.net.InetSocketAddress", 200,
                io.quarkus.runtime.generated.SharedConfig.inetSocketAddressConverter);
        withConverter(builder, "java.nio.charset.Charset", 200,
                io.quarkus.runtime.generated.SharedConfig.charsetConverter);
        withConverter(builder, "io.smallrye.common.net.CidrAddress", 200,
                io.quarkus.runtime.generated.SharedConfig.cidrAddressConverter);
        withConverter(builder, "java.net.InetAddress", 200,
                io.quarkus.runtime.generated.SharedConfig.inetAddressConverter);
        withConverter(builder, "java.util.regex.Pattern", 200,
                io.quarkus.runtime.generated.SharedConfig.regexConverter);
        withConverter(builder, "java.nio.file.Path", 200,
                io.quarkus.runtime.generated.SharedConfig.pathConverter);
        withConverter(builder, "java.time.Duration", 200,
                io.quarkus.runtime.generated.SharedConfig.durationConverter);
        withConverter(builder, "io.quarkus.runtime.configuration.MemorySize", 200,
                io.quarkus.runtime.generated.SharedConfig.memorySizeConverter);
        withConverter(builder, "java.util.Locale", 200,
                io.quarkus.runtime.generated.SharedConfig.localeConverter);
        withConverter(builder, "java.time.ZoneId", 200,
                io.quarkus.runtime.generated.SharedConfig.zoneIdConverter);
        withConverter(builder, "java.util.logging.Level", 200,
                io.quarkus.runtime.generated.SharedConfig.levelConverter);
        // A nested type is named by its binary name with '$'; the dotted source form would name a
        // different class.
        withConverter(builder, "io.quarkus.vertx.http.runtime.TrustedProxyCheck$TrustedProxyCheckPart", 200,
                io.quarkus.runtime.generated.SharedConfig.trustedProxyCheckPartConverter);
        withConverter(builder, "org.jboss.resteasy.spi.config.Threshold", 200,
                io.quarkus.runtime.generated.SharedConfig.thresholdConverter);
        // The build-time mapping roots (the runtime config takes their instances from here) and those the static-init steps read
        withMapping(builder, io.quarkus.runtime.generated.SharedConfig.jacksonBuildTimeConfig);
        withMapping(builder, io.quarkus.runtime.generated.SharedConfig.kubernetesClientBuildConfig);
        withMapping(builder, io.quarkus.runtime.generated.SharedConfig.kubernetesConfigBuildTimeConfig);
        withMapping(builder, io.quarkus.runtime.generated.SharedConfig.applicationConfig);
        withMapping(builder, io.quarkus.runtime.generated.SharedConfig.liveReloadConfig);
        withMapping(builder, io.quarkus.runtime.generated.SharedConfig.localesBuildTimeConfig);
        withMapping(builder, io.quarkus.runtime.generated.SharedConfig.logBuildTimeConfig);
        withMapping(builder, io.quarkus.runtime.generated.SharedConfig.smallRyeHealthBuildFixedConfig);
        withMapping(builder, io.quarkus.runtime.generated.SharedConfig.vertxHttpBuildTimeConfig);
        withMapping(builder, io.quarkus.runtime.generated.SharedConfig.managementInterfaceBuildTimeConfig);
        withMapping(builder, io.quarkus.runtime.generated.SharedConfig.virtualThreadsConfig);
        withMapping(builder, io.quarkus.runtime.generated.SharedConfig.resteasyVertxConfig);
        withMapping(builder, io.quarkus.runtime.generated.SharedConfig.resteasyCommonConfig);
        withMapping(builder, io.quarkus.runtime.generated.SharedConfig.threadPoolConfig);
        withMapping(builder, io.quarkus.runtime.generated.SharedConfig.vertxConfiguration);
    }
}
