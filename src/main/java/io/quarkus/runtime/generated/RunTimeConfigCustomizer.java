package io.quarkus.runtime.generated;

import java.util.Map;

import org.jboss.resteasy.microprofile.config.FilterConfigSource;
import org.jboss.resteasy.microprofile.config.ServletConfigSource;
import org.jboss.resteasy.microprofile.config.ServletContextConfigSource;

public final class RunTimeConfigCustomizer
        extends io.quarkus.runtime.configuration.AbstractConfigBuilder
        implements io.smallrye.config.SmallRyeConfigBuilderCustomizer {

    static Map defaults;
    public RunTimeConfigCustomizer() {
    }

    static {
        java.util.HashMap map0 = new java.util.HashMap(22);
        map0.put("quarkus.log.filter.\"io.vertx.core.impl.ContextImpl\".if-starts-with",
                "You have disabled TCCL checks");
        map0.put("quarkus.log.filter.\"io.netty.resolver.dns.DnsServerAddressStreamProviders\".target-level", "WARN");
        map0.put("io.smallrye.health.delayChecksInitializations", "true");
        map0.put("quarkus.log.category.\"io.vertx.core.http.impl.Http1xServerRequest\".level", "OFF");
        map0.put("quarkus.log.console.darken", "0");
        map0.put("quarkus.log.filter.\"io.netty.resolver.dns.DnsServerAddressStreamProviders\".if-starts-with",
                "Can not find io.netty.resolver.dns.macos.MacOSDnsServerAddressStreamProvider in the classpath");
        map0.put("debezium.api.enabled", "false");
        map0.put("smallrye.config.mapping.validate-unknown", "false");
        map0.put("quarkus.log.filter.\"org.jboss.resteasy.resteasy_jaxrs.i18n\".if-starts-with", "RESTEASY002225");
        map0.put("quarkus.profile", "prod");
        map0.put("quarkus.log.filter.\"io.netty.resolver.HostsFileParser\".if-starts-with",
                "Failed to load and parse hosts file");
        map0.put("quarkus.log.filter.\"io.netty.util.internal.PlatformDependent0\".target-level", "TRACE");
        map0.put("quarkus.log.filter.\"io.netty.util.internal.PlatformDependent0\".if-starts-with",
                "direct buffer constructor,jdk.internal.misc.Unsafe,sun.misc.Unsafe");
        map0.put("quarkus.log.filter.\"org.jboss.threads\".if-starts-with", "JBoss Threads version");
        map0.put("platform.quarkus.native.builder-image", "mandrel");
        map0.put("quarkus.log.category.\"io.vertx.core.impl.ContextImpl\".level", "ERROR");
        defaults = map0;
    }

    @Override
    public void configBuilder(io.smallrye.config.SmallRyeConfigBuilder builder) {
        withDefaultValues(builder, defaults);
        // Converter types are given by name and loaded through the builder's class loader
        withConverter(builder, "java.net.InetSocketAddress", 200,
                io.quarkus.runtime.generated.SharedConfig.conv$0);
        withConverter(builder, "java.nio.charset.Charset", 200,
                io.quarkus.runtime.generated.SharedConfig.conv$1);
        withConverter(builder, "io.smallrye.common.net.CidrAddress", 200,
                io.quarkus.runtime.generated.SharedConfig.conv$2);
        withConverter(builder, "java.net.InetAddress", 200,
                io.quarkus.runtime.generated.SharedConfig.conv$3);
        withConverter(builder, "java.util.regex.Pattern", 200,
                io.quarkus.runtime.generated.SharedConfig.conv$4);
        withConverter(builder, "java.nio.file.Path", 200,
                io.quarkus.runtime.generated.SharedConfig.conv$5);
        withConverter(builder, "java.time.Duration", 200,
                io.quarkus.runtime.generated.SharedConfig.conv$6);
        withConverter(builder, "io.quarkus.runtime.configuration.MemorySize", 200,
                io.quarkus.runtime.generated.SharedConfig.conv$7);
        withConverter(builder, "java.util.Locale", 200,
                io.quarkus.runtime.generated.SharedConfig.conv$8);
        withConverter(builder, "java.time.ZoneId", 200,
                io.quarkus.runtime.generated.SharedConfig.conv$9);
        withConverter(builder, "java.util.logging.Level", 200,
                io.quarkus.runtime.generated.SharedConfig.conv$10);
        withConverter(builder, "io.quarkus.vertx.http.runtime.TrustedProxyCheck$TrustedProxyCheckPart", 200,
                io.quarkus.runtime.generated.SharedConfig.conv$11);
        withConverter(builder, "org.jboss.resteasy.spi.config.Threshold", 200,
                io.quarkus.runtime.generated.SharedConfig.conv$12);
        withSource(builder, new ServletConfigSource());
        withSource(builder, new FilterConfigSource());
        withSource(builder, new ServletContextConfigSource());
        withSource(builder, new io.smallrye.config.source.yaml.YamlConfigSourceLoader.InClassPath());
        withSource(builder, new io.smallrye.config.source.yaml.YamlConfigSourceLoader.InFileSystem());
        withSource(builder, new io.smallrye.config.source.yaml.YamlLocationConfigSourceFactory());
        withSource(builder, new io.smallrye.config.PropertiesLocationConfigSourceFactory());
        withMappingInstance(builder, io.quarkus.runtime.generated.SharedConfig.mapping$3);
        withMappingInstance(builder, io.quarkus.runtime.generated.SharedConfig.mapping$2);
        withMappingInstance(builder, io.quarkus.runtime.generated.SharedConfig.mapping$4);
        withMappingInstance(builder, io.quarkus.runtime.generated.SharedConfig.mapping$5);
        withMappingInstance(builder, io.quarkus.runtime.generated.SharedConfig.mapping$6);
        withMappingInstance(builder, io.quarkus.runtime.generated.SharedConfig.mapping$7);
        withMappingInstance(builder, io.quarkus.runtime.generated.SharedConfig.mapping$8);
        withMappingInstance(builder, io.quarkus.runtime.generated.SharedConfig.mapping$9);
        withMappingInstance(builder, io.quarkus.runtime.generated.SharedConfig.mapping$10);
        withMappingInstance(builder, io.quarkus.runtime.generated.SharedConfig.mapping$11);
        withMappingInstance(builder, io.quarkus.runtime.generated.SharedConfig.mapping$12);
        withMappingInstance(builder, io.quarkus.runtime.generated.SharedConfig.mapping$13);
        withMappingInstance(builder, io.quarkus.runtime.generated.SharedConfig.mapping$1);
        withMapping(builder, io.quarkus.runtime.generated.SharedConfig.mapping$0);
        withMapping(builder, io.quarkus.runtime.generated.SharedConfig.mapping$14);
        withMapping(builder, io.quarkus.runtime.generated.SharedConfig.mapping$15);
        withMapping(builder, io.quarkus.runtime.generated.SharedConfig.mapping$16);
        withMapping(builder, io.quarkus.runtime.generated.SharedConfig.mapping$17);
        withMapping(builder, io.quarkus.runtime.generated.SharedConfig.mapping$18);
        withMapping(builder, io.quarkus.runtime.generated.SharedConfig.mapping$19);
        withMapping(builder, io.quarkus.runtime.generated.SharedConfig.mapping$20);
        withMapping(builder, io.quarkus.runtime.generated.SharedConfig.mapping$21);
        withMapping(builder, io.quarkus.runtime.generated.SharedConfig.mapping$22);
        withMapping(builder, io.quarkus.runtime.generated.SharedConfig.mapping$23);
        withMapping(builder, io.quarkus.runtime.generated.SharedConfig.mapping$24);
        withMapping(builder, io.quarkus.runtime.generated.SharedConfig.mapping$25);
        withMapping(builder, io.quarkus.runtime.generated.SharedConfig.mapping$26);
        withMapping(builder, io.quarkus.runtime.generated.SharedConfig.mapping$27);
        withMapping(builder, io.quarkus.runtime.generated.SharedConfig.mapping$28);
    }
}
