/*
 * Customizes a SmallRye config builder with a static map of defaults, thirteen converters, seven
 * sources or source factories and twenty-nine config mappings. The defaults map is built once when
 * the class loads and is reused on every configBuilder call. Every converter, mapping instance and
 * mapping comes from a static field of SharedConfig.
 */
package io.quarkus.runtime.generated;

import java.util.Map;

import org.jboss.resteasy.microprofile.config.FilterConfigSource;
import org.jboss.resteasy.microprofile.config.ServletConfigSource;
import org.jboss.resteasy.microprofile.config.ServletContextConfigSource;

public final class RunTimeConfigCustomizer
        extends io.quarkus.runtime.configuration.AbstractConfigBuilder
        implements io.smallrye.config.SmallRyeConfigBuilderCustomizer {

    /**
     * Assigned once in the static block; every configBuilder call passes this same map.
     */
    static Map defaults;
    public RunTimeConfigCustomizer() {
    }

    static {
        // The block puts 16 entries. A capacity hint of 22 rounds up to 32 buckets, and with a
        // load factor of 0.75 the resize threshold is 24, so filling the map never triggers a
        // resize.
        java.util.HashMap map0 = new java.util.HashMap(22);
        // The dotted class name in quotes stays one segment of the property name, so it is not
        // split at its dots.
        map0.put("quarkus.log.filter.\"io.vertx.core.impl.ContextImpl\".if-starts-with",
                "You have disabled TCCL checks");
        // One quoted category can carry both a target-level key and an if-starts-with key; these
        // are separate entries in the map.
        map0.put("quarkus.log.filter.\"io.netty.resolver.dns.DnsServerAddressStreamProviders\".target-level", "WARN");
        map0.put("io.smallrye.health.delayChecksInitializations", "true");
        map0.put("quarkus.log.category.\"io.vertx.core.http.impl.Http1xServerRequest\".level", "OFF");
        map0.put("quarkus.log.console.darken", "0");
        map0.put("quarkus.log.filter.\"io.netty.resolver.dns.DnsServerAddressStreamProviders\".if-starts-with",
                "Can not find io.netty.resolver.dns.macos.MacOSDnsServerAddressStreamProvider in the classpath");
        map0.put("debezium.api.enabled", "false");
        map0.put("smallrye.config.mapping.validate-unknown", "false");
        map0.put("quarkus.log.filter.\"org.jboss.resteasy.resteasy_jaxrs.i18n\".if-starts-with", "RESTEASY002225");
        // Like every entry here, this is only a default and is used when no other source supplies
        // the key.
        map0.put("quarkus.profile", "prod");
        map0.put("quarkus.log.filter.\"io.netty.resolver.HostsFileParser\".if-starts-with",
                "Failed to load and parse hosts file");
        map0.put("quarkus.log.filter.\"io.netty.util.internal.PlatformDependent0\".target-level", "TRACE");
        // The value is comma-separated, so a list-typed property reads it as three strings.
        map0.put("quarkus.log.filter.\"io.netty.util.internal.PlatformDependent0\".if-starts-with",
                "direct buffer constructor,jdk.internal.misc.Unsafe,sun.misc.Unsafe");
        map0.put("quarkus.log.filter.\"org.jboss.threads\".if-starts-with", "JBoss Threads version");
        map0.put("platform.quarkus.native.builder-image", "mandrel");
        map0.put("quarkus.log.category.\"io.vertx.core.impl.ContextImpl\".level", "ERROR");
        defaults = map0;
    }

    @Override
    public void configBuilder(io.smallrye.config.SmallRyeConfigBuilder builder) {
        // Passes the static map itself rather than a new map on each call.
        withDefaultValues(builder, defaults);
        // Converter types are given by name and loaded through the builder's class loader
        withConverter(builder, "java.net.InetSocketAddress", 200,
                io.quarkus.runtime.generated.SharedConfig.inetSocketAddressConverter);
        // All thirteen converters use priority 200. SmallRye picks the highest-priority converter
        // for a type, so one registered above 200 for the same type would replace these.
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
        // The name uses the binary form with "$", which loading by name needs to find a nested
        // class.
        withConverter(builder, "io.quarkus.vertx.http.runtime.TrustedProxyCheck$TrustedProxyCheckPart", 200,
                io.quarkus.runtime.generated.SharedConfig.trustedProxyCheckPartConverter);
        withConverter(builder, "org.jboss.resteasy.spi.config.Threshold", 200,
                io.quarkus.runtime.generated.SharedConfig.thresholdConverter);
        // Three sources come from RESTEasy's MicroProfile config integration; the YAML and
        // properties loaders and factories follow.
        withSource(builder, new ServletConfigSource());
        withSource(builder, new FilterConfigSource());
        withSource(builder, new ServletContextConfigSource());
        withSource(builder, new io.smallrye.config.source.yaml.YamlConfigSourceLoader.InClassPath());
        withSource(builder, new io.smallrye.config.source.yaml.YamlConfigSourceLoader.InFileSystem());
        withSource(builder, new io.smallrye.config.source.yaml.YamlLocationConfigSourceFactory());
        withSource(builder, new io.smallrye.config.PropertiesLocationConfigSourceFactory());
        // The thirteen mappings from here to jacksonBuildTimeConfig go through
        // withMappingInstance. The sixteen from debeziumServerConfig onward go through
        // withMapping, and each SharedConfig field is registered only once.
        withMappingInstance(builder, io.quarkus.runtime.generated.SharedConfig.kubernetesConfigBuildTimeConfig);
        withMappingInstance(builder, io.quarkus.runtime.generated.SharedConfig.kubernetesClientBuildConfig);
        withMappingInstance(builder, io.quarkus.runtime.generated.SharedConfig.applicationConfig);
        withMappingInstance(builder, io.quarkus.runtime.generated.SharedConfig.liveReloadConfig);
        withMappingInstance(builder, io.quarkus.runtime.generated.SharedConfig.localesBuildTimeConfig);
        withMappingInstance(builder, io.quarkus.runtime.generated.SharedConfig.logBuildTimeConfig);
        withMappingInstance(builder, io.quarkus.runtime.generated.SharedConfig.smallRyeHealthBuildFixedConfig);
        withMappingInstance(builder, io.quarkus.runtime.generated.SharedConfig.vertxHttpBuildTimeConfig);
        withMappingInstance(builder, io.quarkus.runtime.generated.SharedConfig.managementInterfaceBuildTimeConfig);
        withMappingInstance(builder, io.quarkus.runtime.generated.SharedConfig.virtualThreadsConfig);
        withMappingInstance(builder, io.quarkus.runtime.generated.SharedConfig.resteasyVertxConfig);
        withMappingInstance(builder, io.quarkus.runtime.generated.SharedConfig.resteasyCommonConfig);
        withMappingInstance(builder, io.quarkus.runtime.generated.SharedConfig.jacksonBuildTimeConfig);
        withMapping(builder, io.quarkus.runtime.generated.SharedConfig.debeziumServerConfig);
        withMapping(builder, io.quarkus.runtime.generated.SharedConfig.kubernetesConfigSourceConfig);
        withMapping(builder, io.quarkus.runtime.generated.SharedConfig.jsonLogConfig);
        withMapping(builder, io.quarkus.runtime.generated.SharedConfig.bannerRuntimeConfig);
        withMapping(builder, io.quarkus.runtime.generated.SharedConfig.configConfig);
        withMapping(builder, io.quarkus.runtime.generated.SharedConfig.launchConfig);
        withMapping(builder, io.quarkus.runtime.generated.SharedConfig.threadPoolConfig);
        withMapping(builder, io.quarkus.runtime.generated.SharedConfig.consoleRuntimeConfig);
        withMapping(builder, io.quarkus.runtime.generated.SharedConfig.initRuntimeConfig);
        withMapping(builder, io.quarkus.runtime.generated.SharedConfig.logRuntimeConfig);
        withMapping(builder, io.quarkus.runtime.generated.SharedConfig.shutdownConfig);
        withMapping(builder, io.quarkus.runtime.generated.SharedConfig.smallRyeHealthRuntimeConfig);
        withMapping(builder, io.quarkus.runtime.generated.SharedConfig.vertxHttpConfig);
        withMapping(builder, io.quarkus.runtime.generated.SharedConfig.managementConfig);
        withMapping(builder, io.quarkus.runtime.generated.SharedConfig.tlsConfig);
        withMapping(builder, io.quarkus.runtime.generated.SharedConfig.vertxConfiguration);
    }
}
