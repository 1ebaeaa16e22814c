/*
 * Keeps a fixed set of property defaults in a single config source, which the static block builds
 * once when the class loads. Every instance shares that source, and configBuilder only adds it to
 * the SmallRye builder it receives. The source is a DefaultValuesConfigSource named "BuildTime
 * RunTime Fixed" and wrapped in a DisableableConfigSource. Its ordinal is Integer.MAX_VALUE, so
 * for any key it also holds, it outranks every source with a lower ordinal.
 */
package io.quarkus.runtime.generated;

import io.quarkus.runtime.configuration.ConfigBuilder;
import io.smallrye.config.DefaultValuesConfigSource;

import org.eclipse.microprofile.config.spi.ConfigSource;

public final class BuildTimeRunTimeFixedConfigSourceBuilder
        implements ConfigBuilder {

    /**
     * Assigned once in the static block, so every instance and every configBuilder call add this
     * same object.
     */
    static final ConfigSource source;

    /**
     * The constructor holds no state; all data lives in the static source.
     */
    public BuildTimeRunTimeFixedConfigSourceBuilder() {
    }

    static {
        // Keys map to plain strings, and a value is turned into its type only when a property is
        // read; "30s", for example, is parsed only when someone asks for a Duration.
        java.util.HashMap map0 = new java.util.HashMap();
        map0.put("quarkus.analytics.timeout", "3000");
        map0.put("quarkus.application.name", "debezium-server-dist");
        map0.put("quarkus.application.ui-header", "{applicationName} (powered by Quarkus)");
        map0.put("quarkus.application.version", "3.5.0.Final");
        map0.put("quarkus.http.auth.form.enabled", "false");
        map0.put("quarkus.http.auth.proactive", "true");
        map0.put("quarkus.http.auth.propagate-security-identity", "false");
        // The whole list is one comma-separated string, which a list-typed property splits on
        // commas when it is read.
        map0.put("quarkus.http.compress-media-types",
                "text/html,text/plain,text/xml,text/css,text/javascript,application/javascript,application/json,application/graphql+json,application/xhtml+xml");
        map0.put("quarkus.http.compressors", "gzip,deflate");
        map0.put("quarkus.http.enable-compression", "false");
        map0.put("quarkus.http.enable-decompression", "false");
        map0.put("quarkus.http.non-application-root-path", "q");
        map0.put("quarkus.http.root-path", "/");
        map0.put("quarkus.http.ssl.client-auth", "NONE");
        map0.put("quarkus.http.test-timeout", "30s");
        map0.put("quarkus.http.virtual", "false");
        map0.put("quarkus.jackson.accept-case-insensitive-enums", "false");
        map0.put("quarkus.jackson.fail-on-empty-beans", "true");
        map0.put("quarkus.jackson.fail-on-unknown-properties", "false");
        map0.put("quarkus.jackson.timezone", "UTC");
        map0.put("quarkus.jackson.write-dates-as-timestamps", "false");
        map0.put("quarkus.jackson.write-durations-as-timestamps", "true");
        map0.put("quarkus.kubernetes-client.devservices.enabled", "true");
        map0.put("quarkus.kubernetes-client.devservices.override-kubeconfig", "false");
        map0.put("quarkus.kubernetes-client.devservices.service-name", "kubernetes");
        map0.put("quarkus.kubernetes-client.devservices.shared", "true");
        map0.put("quarkus.kubernetes-client.generate-rbac", "true");
        map0.put("quarkus.kubernetes-config.secrets-role-config.cluster-wide", "false");
        map0.put("quarkus.kubernetes-config.secrets-role-config.generate", "true");
        map0.put("quarkus.kubernetes-config.secrets-role-config.name", "view-secrets");
        map0.put("quarkus.kubernetes-config.secrets.enabled", "true");
        map0.put("quarkus.live-reload.connect-timeout", "30s");
        map0.put("quarkus.live-reload.enabled", "true");
        map0.put("quarkus.live-reload.instrumentation", "false");
        map0.put("quarkus.live-reload.retry-interval", "2s");
        map0.put("quarkus.live-reload.retry-max-attempts", "10");
        map0.put("quarkus.locales", "en-");
        map0.put("quarkus.log.decorate-stacktraces", "true");
        map0.put("quarkus.log.metrics.enabled", "false");
        map0.put("quarkus.log.min-level", "TRACE");
        map0.put("quarkus.management.auth.enabled", "false");
        map0.put("quarkus.management.auth.proactive", "true");
        map0.put("quarkus.management.enable-compression", "false");
        map0.put("quarkus.management.enable-decompression", "false");
        map0.put("quarkus.management.enabled", "false");
        map0.put("quarkus.management.root-path", "/q");
        map0.put("quarkus.management.ssl.client-auth", "NONE");
        map0.put("quarkus.resteasy.gzip.enabled", "false");
        map0.put("quarkus.resteasy.gzip.max-input", "10M");
        map0.put("quarkus.resteasy.vertx.response-buffer-size", "8191");
        map0.put("quarkus.smallrye-health.include-problem-details", "false");
        map0.put("quarkus.virtual-threads.enabled", "true");
        map0.put("quarkus.virtual-threads.name-prefix", "quarkus-virtual-thread-");
        map0.put("quarkus.virtual-threads.shutdown-check-interval", "5s");
        map0.put("quarkus.virtual-threads.shutdown-timeout", "1M");
        // 2147483647 is Integer.MAX_VALUE, the highest ordinal possible, so these values win over
        // any other source with a lower ordinal that holds the same key.
        DefaultValuesConfigSource defaultvaluesconfigsource79 = new DefaultValuesConfigSource(map0,
                "BuildTime RunTime Fixed", 2147483647);
        // The builder receives only this wrapper; the bare defaults source is never added on its
        // own.
        source = new io.quarkus.runtime.configuration.DisableableConfigSource(defaultvaluesconfigsource79);
    }

    @Override
    public io.smallrye.config.SmallRyeConfigBuilder configBuilder(io.smallrye.config.SmallRyeConfigBuilder builder) {
        // Returns the builder it was given, so callers can keep chaining on it.
        builder.withSources(new ConfigSource[] { source });
        return builder;
    }
}
