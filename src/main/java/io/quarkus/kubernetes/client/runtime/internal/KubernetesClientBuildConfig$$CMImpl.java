/*
 * Implements KubernetesClientBuildConfig by reading every setting from a ConfigMappingContext
 * once, in the mapping constructor, and keeping it in a private field that its accessor hands back
 * unchanged. The constructor reads the settings one after another. For each, it builds the full
 * property name in the context's shared StringBuilder from the prefix already there plus a
 * kebab-case name, then cuts the builder back to that prefix. The devservices settings come in as
 * a nested group under their own prefix, not as a single value. The static PROPERTIES table pairs
 * relative property names, including the devservices ones, with their default values. equals and
 * hashCode compare and hash the stored settings field by field.
 */
package io.quarkus.kubernetes.client.runtime.internal;

import io.smallrye.config.ConfigMapping;
import io.smallrye.config.ConfigMappingContext;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.OptionalInt;
import java.util.function.Function;

public class KubernetesClientBuildConfig$$CMImpl implements KubernetesClientBuildConfig {
    /**
     * These Optional fields are filled by optionalValue reads of String, Duration or Boolean
     * values, or a List for noProxy. A field is left null if its read throws in the mapping
     * constructor or if the no-argument constructor is used, so callers cannot assume a non-null
     * Optional in those cases.
     */
    private Optional apiServerUrl;
    private Optional caCertData;
    private Optional caCertFile;
    private Optional clientCertData;
    private Optional clientCertFile;
    private Optional clientKeyAlgo;
    private Optional clientKeyData;
    private Optional clientKeyFile;
    private Optional clientKeyPassphrase;
    private Optional connectionTimeout;
    /**
     * Nested settings group read under the "devservices" name below the current prefix. Its own
     * keys and defaults are listed in PROPERTIES with the "devservices." prefix.
     */
    private KubernetesDevServicesBuildTimeConfig devservices;
    /**
     * A plain boolean, unlike trustCerts, so it has no empty state. PROPERTIES gives it the
     * default "true", and it keeps Java's default of false when its read fails or the no-argument
     * constructor is used.
     */
    private boolean generateRbac;
    private Optional httpProxy;
    private Optional httpsProxy;
    private Optional masterUrl;
    private Optional namespace;
    private Optional noProxy;
    private Optional password;
    private Optional proxyPassword;
    private Optional proxyUsername;
    private Optional requestRetryBackoffInterval;
    /**
     * Held as OptionalInt, not Optional. It is read with value(..., OptionalInt.class, ...) and a
     * cast rather than with optionalValue, and watchReconnectLimit is handled the same way.
     */
    private OptionalInt requestRetryBackoffLimit;
    private Optional requestTimeout;
    private Optional token;
    private Optional trustCerts;
    private Optional username;
    private Optional watchReconnectInterval;
    private OptionalInt watchReconnectLimit;

    /**
     * Relative property names mapped to default values, with null meaning no default. With 38
     * entries and an initial capacity of 51, HashMap sizes its table to 64 buckets with a resize
     * threshold of 48, so filling the table never triggers a resize.
     */
    private static final Map<String, String> PROPERTIES = new HashMap<>(51);
    static {
        PROPERTIES.put("api-server-url", null);
        PROPERTIES.put("ca-cert-data", null);
        PROPERTIES.put("ca-cert-file", null);
        PROPERTIES.put("client-cert-data", null);
        PROPERTIES.put("client-cert-file", null);
        PROPERTIES.put("client-key-algo", null);
        PROPERTIES.put("client-key-data", null);
        PROPERTIES.put("client-key-file", null);
        PROPERTIES.put("client-key-passphrase", null);
        PROPERTIES.put("connection-timeout", null);
        // Keys starting with "devservices." belong to the nested group that is read into the
        // devservices field, not to fields of this class.
        PROPERTIES.put("devservices.api-version", null);
        // The "*" segment stands for any key under container-env, so one entry covers a whole
        // family of names such as container-env.SOME_NAME.
        PROPERTIES.put("devservices.container-env.*", null);
        // Defaults are stored as the raw strings a property would hold, so "true" here is text for
        // the value converter, not a boolean.
        PROPERTIES.put("devservices.enabled", "true");
        PROPERTIES.put("devservices.flavor", null);
        PROPERTIES.put("devservices.image-name", null);
        PROPERTIES.put("devservices.manifests", null);
        // Listed both plainly and with "[*]" so that a single list value and indexed elements such
        // as manifests[0] are both covered; no-proxy follows the same pattern below.
        PROPERTIES.put("devservices.manifests[*]", null);
        PROPERTIES.put("devservices.override-kubeconfig", "false");
        PROPERTIES.put("devservices.service-name", "kubernetes");
        PROPERTIES.put("devservices.shared", "true");
        // This "true" default is the reason generateRbac can be read with value rather than
        // optionalValue: a value exists even when the property is not set.
        PROPERTIES.put("generate-rbac", "true");
        PROPERTIES.put("http-proxy", null);
        PROPERTIES.put("https-proxy", null);
        PROPERTIES.put("master-url", null);
        PROPERTIES.put("namespace", null);
        PROPERTIES.put("no-proxy", null);
        // Pairs with the optionalValues read of noProxy as a List of String, which may come from
        // one property or from indexed ones like no-proxy[0].
        PROPERTIES.put("no-proxy[*]", null);
        PROPERTIES.put("password", null);
        PROPERTIES.put("proxy-password", null);
        PROPERTIES.put("proxy-username", null);
        PROPERTIES.put("request-retry-backoff-interval", null);
        PROPERTIES.put("request-retry-backoff-limit", null);
        PROPERTIES.put("request-timeout", null);
        PROPERTIES.put("token", null);
        PROPERTIES.put("trust-certs", null);
        PROPERTIES.put("username", null);
        PROPERTIES.put("watch-reconnect-interval", null);
        PROPERTIES.put("watch-reconnect-limit", null);
    }

    /**
     * Leaves every field at Java's default: each Optional and OptionalInt field null, devservices
     * null and generateRbac false. No value is read from configuration here.
     */
    public KubernetesClientBuildConfig$$CMImpl() {
    }

    // Each property is read under its kebab-case name below the current prefix; failures are reported, not thrown.
    public KubernetesClientBuildConfig$$CMImpl(ConfigMappingContext mappingContext) {
        // The builder belongs to the context and already holds the prefix this mapping sits under.
        // Its length is saved so each read can cut back to that prefix, and so the prefix can be
        // restored for the caller at the end.
        StringBuilder nameBuilder = mappingContext.getNameBuilder();
        int length = nameBuilder.length();

        // The naming strategy is set before propertyName() is fetched, and each later read
        // converts names through that function.
        mappingContext.applyNamingStrategy(ConfigMapping.NamingStrategy.KEBAB_CASE);
        mappingContext.applyBeanStyleGetters(false);

        // Turns a member name into its property segment; for example "apiServerUrl" becomes
        // "api-server-url", which matches the key in PROPERTIES.
        Function propertyName = mappingContext.propertyName();

        try {
            // The dot is added only when a prefix exists. With an empty builder, the name is just
            // "api-server-url". If the builder held "x", the name would be "x.api-server-url".
            if (nameBuilder.length() != 0)
                nameBuilder.append('.');
            nameBuilder.append(propertyName.apply("apiServerUrl"));
            this.apiServerUrl = ConfigMappingContext.ObjectCreator.optionalValue(mappingContext, nameBuilder.toString(),
                    String.class, null);
        } catch (RuntimeException ex) {
            // After a problem is reported, this field stays null and construction goes on with the
            // next setting. One bad value therefore does not stop the others from being read, and
            // the context collects every failure.
            mappingContext.reportProblem(ex);
        }

        // The truncation comes at the start of each block, not at the end of the try. That way, a
        // block whose read threw after appending its name still leaves the builder holding only
        // the prefix for the next name.
        nameBuilder.setLength(length);
        try {
            if (nameBuilder.length() != 0)
                nameBuilder.append('.');
            nameBuilder.append(propertyName.apply("caCertData"));
            this.caCertData = ConfigMappingContext.ObjectCreator.optionalValue(mappingContext, nameBuilder.toString(),
                    String.class, null);
        } catch (RuntimeException ex) {
            mappingContext.reportProblem(ex);
        }

        nameBuilder.setLength(length);
        try {
            if (nameBuilder.length() != 0)
                nameBuilder.append('.');
            nameBuilder.append(propertyName.apply("caCertFile"));
            this.caCertFile = ConfigMappingContext.ObjectCreator.optionalValue(mappingContext, nameBuilder.toString(),
                    String.class, null);
        } catch (RuntimeException ex) {
            mappingContext.reportProblem(ex);
        }

        nameBuilder.setLength(length);
        try {
            if (nameBuilder.length() != 0)
                nameBuilder.append('.');
            nameBuilder.append(propertyName.apply("clientCertData"));
            this.clientCertData = ConfigMappingContext.ObjectCreator.optionalValue(mappingContext, nameBuilder.toString(),
                    String.class, null);
        } catch (RuntimeException ex) {
            mappingContext.reportProblem(ex);
        }

        nameBuilder.setLength(length);
        try {
            if (nameBuilder.length() != 0)
                nameBuilder.append('.');
            nameBuilder.append(propertyName.apply("clientCertFile"));
            this.clientCertFile = ConfigMappingContext.ObjectCreator.optionalValue(mappingContext, nameBuilder.toString(),
                    String.class, null);
        } catch (RuntimeException ex) {
            mappingContext.reportProblem(ex);
        }

        nameBuilder.setLength(length);
        try {
            if (nameBuilder.length() != 0)
                nameBuilder.append('.');
            nameBuilder.append(propertyName.apply("clientKeyAlgo"));
            this.clientKeyAlgo = ConfigMappingContext.ObjectCreator.optionalValue(mappingContext, nameBuilder.toString(),
                    String.class, null);
        } catch (RuntimeException ex) {
            mappingContext.reportProblem(ex);
        }

        nameBuilder.setLength(length);
        try {
            if (nameBuilder.length() != 0)
                nameBuilder.append('.');
            nameBuilder.append(propertyName.apply("clientKeyData"));
            this.clientKeyData = ConfigMappingContext.ObjectCreator.optionalValue(mappingContext, nameBuilder.toString(),
                    String.class, null);
        } catch (RuntimeException ex) {
            mappingContext.reportProblem(ex);
        }

        nameBuilder.setLength(length);
        try {
            if (nameBuilder.length() != 0)
                nameBuilder.append('.');
            nameBuilder.append(propertyName.apply("clientKeyFile"));
            this.clientKeyFile = ConfigMappingContext.ObjectCreator.optionalValue(mappingContext, nameBuilder.toString(),
                    String.class, null);
        } catch (RuntimeException ex) {
            mappingContext.reportProblem(ex);
        }

        nameBuilder.setLength(length);
        try {
            if (nameBuilder.length() != 0)
                nameBuilder.append('.');
            nameBuilder.append(propertyName.apply("clientKeyPassphrase"));
            this.clientKeyPassphrase = ConfigMappingContext.ObjectCreator.optionalValue(mappingContext, nameBuilder.toString(),
                    String.class, null);
        } catch (RuntimeException ex) {
            mappingContext.reportProblem(ex);
        }

        nameBuilder.setLength(length);
        try {
            if (nameBuilder.length() != 0)
                nameBuilder.append('.');
            nameBuilder.append(propertyName.apply("connectionTimeout"));
            // Read as a Duration, like requestRetryBackoffInterval, requestTimeout and
            // watchReconnectInterval. A value that cannot be converted throws, and the throw is
            // reported by the catch below.
            this.connectionTimeout = ConfigMappingContext.ObjectCreator.optionalValue(mappingContext, nameBuilder.toString(),
                    Duration.class, null);
        } catch (RuntimeException ex) {
            mappingContext.reportProblem(ex);
        }

        nameBuilder.setLength(length);
        try {
            if (nameBuilder.length() != 0)
                nameBuilder.append('.');
            nameBuilder.append(propertyName.apply("devservices"));
            // Creates the nested group object under the name built here, for example
            // "x.devservices". The cast is needed because group(...).get() is used untyped here.
            // If this throws, devservices stays null.
            this.devservices = (KubernetesDevServicesBuildTimeConfig) mappingContext.new ObjectCreator(nameBuilder.toString())
                    .group(KubernetesDevServicesBuildTimeConfig.class).get();
        } catch (RuntimeException ex) {
            mappingContext.reportProblem(ex);
        }

        nameBuilder.setLength(length);
        try {
            if (nameBuilder.length() != 0)
                nameBuilder.append('.');
            nameBuilder.append(propertyName.apply("generateRbac"));
            // The cast to Boolean is unboxed into the primitive field. A null result would throw
            // NullPointerException here, which is a RuntimeException and so is reported rather
            // than thrown.
            this.generateRbac = (Boolean) ConfigMappingContext.ObjectCreator.value(mappingContext, nameBuilder.toString(),
                    Boolean.class, null);
        } catch (RuntimeException ex) {
            mappingContext.reportProblem(ex);
        }

        nameBuilder.setLength(length);
        try {
            if (nameBuilder.length() != 0)
                nameBuilder.append('.');
            nameBuilder.append(propertyName.apply("httpProxy"));
            this.httpProxy = ConfigMappingContext.ObjectCreator.optionalValue(mappingContext, nameBuilder.toString(),
                    String.class, null);
        } catch (RuntimeException ex) {
            mappingContext.reportProblem(ex);
        }

        nameBuilder.setLength(length);
        try {
            if (nameBuilder.length() != 0)
                nameBuilder.append('.');
            nameBuilder.append(propertyName.apply("httpsProxy"));
            this.httpsProxy = ConfigMappingContext.ObjectCreator.optionalValue(mappingContext, nameBuilder.toString(),
                    String.class, null);
        } catch (RuntimeException ex) {
            mappingContext.reportProblem(ex);
        }

        nameBuilder.setLength(length);
        try {
            if (nameBuilder.length() != 0)
                nameBuilder.append('.');
            nameBuilder.append(propertyName.apply("masterUrl"));
            this.masterUrl = ConfigMappingContext.ObjectCreator.optionalValue(mappingContext, nameBuilder.toString(),
                    String.class, null);
        } catch (RuntimeException ex) {
            mappingContext.reportProblem(ex);
        }

        nameBuilder.setLength(length);
        try {
            if (nameBuilder.length() != 0)
                nameBuilder.append('.');
            nameBuilder.append(propertyName.apply("namespace"));
            this.namespace = ConfigMappingContext.ObjectCreator.optionalValue(mappingContext, nameBuilder.toString(),
                    String.class, null);
        } catch (RuntimeException ex) {
            mappingContext.reportProblem(ex);
        }

        nameBuilder.setLength(length);
        try {
            if (nameBuilder.length() != 0)
                nameBuilder.append('.');
            nameBuilder.append(propertyName.apply("noProxy"));
            // Reads a collection, not one value: String elements gathered into a List, wrapped in
            // an Optional.
            this.noProxy = ConfigMappingContext.ObjectCreator.optionalValues(mappingContext, nameBuilder.toString(),
                    String.class, null, List.class);
        } catch (RuntimeException ex) {
            mappingContext.reportProblem(ex);
        }

        nameBuilder.setLength(length);
        try {
            if (nameBuilder.length() != 0)
                nameBuilder.append('.');
            nameBuilder.append(propertyName.apply("password"));
            this.password = ConfigMappingContext.ObjectCreator.optionalValue(mappingContext, nameBuilder.toString(),
                    String.class, null);
        } catch (RuntimeException ex) {
            mappingContext.reportProblem(ex);
        }

        nameBuilder.setLength(length);
        try {
            if (nameBuilder.length() != 0)
                nameBuilder.append('.');
            nameBuilder.append(propertyName.apply("proxyPassword"));
            this.proxyPassword = ConfigMappingContext.ObjectCreator.optionalValue(mappingContext, nameBuilder.toString(),
                    String.class, null);
        } catch (RuntimeException ex) {
            mappingContext.reportProblem(ex);
        }

        nameBuilder.setLength(length);
        try {
            if (nameBuilder.length() != 0)
                nameBuilder.append('.');
            nameBuilder.append(propertyName.apply("proxyUsername"));
            this.proxyUsername = ConfigMappingContext.ObjectCreator.optionalValue(mappingContext, nameBuilder.toString(),
                    String.class, null);
        } catch (RuntimeException ex) {
            mappingContext.reportProblem(ex);
        }

        nameBuilder.setLength(length);
        try {
            if (nameBuilder.length() != 0)
                nameBuilder.append('.');
            nameBuilder.append(propertyName.apply("requestRetryBackoffInterval"));
            this.requestRetryBackoffInterval = ConfigMappingContext.ObjectCreator.optionalValue(mappingContext,
                    nameBuilder.toString(), Duration.class, null);
        } catch (RuntimeException ex) {
            mappingContext.reportProblem(ex);
        }

        nameBuilder.setLength(length);
        try {
            if (nameBuilder.length() != 0)
                nameBuilder.append('.');
            nameBuilder.append(propertyName.apply("requestRetryBackoffLimit"));
            // Uses value with OptionalInt.class and casts the result, because the field type is
            // OptionalInt and not Optional.
            this.requestRetryBackoffLimit = (OptionalInt) ConfigMappingContext.ObjectCreator.value(mappingContext,
                    nameBuilder.toString(), OptionalInt.class, null);
        } catch (RuntimeException ex) {
            mappingContext.reportProblem(ex);
        }

        nameBuilder.setLength(length);
        try {
            if (nameBuilder.length() != 0)
                nameBuilder.append('.');
            nameBuilder.append(propertyName.apply("requestTimeout"));
            this.requestTimeout = ConfigMappingContext.ObjectCreator.optionalValue(mappingContext, nameBuilder.toString(),
                    Duration.class, null);
        } catch (RuntimeException ex) {
            mappingContext.reportProblem(ex);
        }

        nameBuilder.setLength(length);
        try {
            if (nameBuilder.length() != 0)
                nameBuilder.append('.');
            nameBuilder.append(propertyName.apply("token"));
            this.token = ConfigMappingContext.ObjectCreator.optionalValue(mappingContext, nameBuilder.toString(),
                    String.class, null);
        } catch (RuntimeException ex) {
            mappingContext.reportProblem(ex);
        }

        nameBuilder.setLength(length);
        try {
            if (nameBuilder.length() != 0)
                nameBuilder.append('.');
            nameBuilder.append(propertyName.apply("trustCerts"));
            // Boolean wrapped in an Optional. Unlike generateRbac it has no default in PROPERTIES,
            // so an unset property can be told apart from an explicit false.
            this.trustCerts = ConfigMappingContext.ObjectCreator.optionalValue(mappingContext, nameBuilder.toString(),
                    Boolean.class, null);
        } catch (RuntimeException ex) {
            mappingContext.reportProblem(ex);
        }

        nameBuilder.setLength(length);
        try {
            if (nameBuilder.length() != 0)
                nameBuilder.append('.');
            nameBuilder.append(propertyName.apply("username"));
            this.username = ConfigMappingContext.ObjectCreator.optionalValue(mappingContext, nameBuilder.toString(),
                    String.class, null);
        } catch (RuntimeException ex) {
            mappingContext.reportProblem(ex);
        }

        nameBuilder.setLength(length);
        try {
            if (nameBuilder.length() != 0)
                nameBuilder.append('.');
            nameBuilder.append(propertyName.apply("watchReconnectInterval"));
            this.watchReconnectInterval = ConfigMappingContext.ObjectCreator.optionalValue(mappingContext,
                    nameBuilder.toString(), Duration.class, null);
        } catch (RuntimeException ex) {
            mappingContext.reportProblem(ex);
        }

        nameBuilder.setLength(length);
        try {
            if (nameBuilder.length() != 0)
                nameBuilder.append('.');
            nameBuilder.append(propertyName.apply("watchReconnectLimit"));
            // Read the same way as requestRetryBackoffLimit, through value and an OptionalInt
            // cast.
            this.watchReconnectLimit = (OptionalInt) ConfigMappingContext.ObjectCreator.value(mappingContext,
                    nameBuilder.toString(), OptionalInt.class, null);
        } catch (RuntimeException ex) {
            mappingContext.reportProblem(ex);
        }

        // Restores the shared builder to the prefix it had on entry. This matters because the
        // context and its other readers keep using the same builder after this constructor
        // returns.
        nameBuilder.setLength(length);

    }

    /**
     * Returns the stored reference itself. It is null only when the read failed or the no-argument
     * constructor built this object.
     */
    public Optional apiServerUrl() {
        return this.apiServerUrl;
    }

    public Optional caCertData() {
        return this.caCertData;
    }

    public Optional caCertFile() {
        return this.caCertFile;
    }

    public Optional clientCertData() {
        return this.clientCertData;
    }

    public Optional clientCertFile() {
        return this.clientCertFile;
    }

    public Optional clientKeyAlgo() {
        return this.clientKeyAlgo;
    }

    public Optional clientKeyData() {
        return this.clientKeyData;
    }

    public Optional clientKeyFile() {
        return this.clientKeyFile;
    }

    public Optional clientKeyPassphrase() {
        return this.clientKeyPassphrase;
    }

    public Optional connectionTimeout() {
        return this.connectionTimeout;
    }

    /**
     * May be null if creating the nested group failed during construction.
     */
    public KubernetesDevServicesBuildTimeConfig devservices() {
        return this.devservices;
    }

    /**
     * Returns false when its read failed, because the primitive field then keeps Java's default.
     */
    public boolean generateRbac() {
        return this.generateRbac;
    }

    public Optional httpProxy() {
        return this.httpProxy;
    }

    public Optional httpsProxy() {
        return this.httpsProxy;
    }

    public Optional masterUrl() {
        return this.masterUrl;
    }

    public Optional namespace() {
        return this.namespace;
    }

    /**
     * The Optional, when present, holds the List built by optionalValues.
     */
    public Optional noProxy() {
        return this.noProxy;
    }

    public Optional password() {
        return this.password;
    }

    public Optional proxyPassword() {
        return this.proxyPassword;
    }

    public Optional proxyUsername() {
        return this.proxyUsername;
    }

    public Optional requestRetryBackoffInterval() {
        return this.requestRetryBackoffInterval;
    }

    /**
     * Null is possible here too, after a failed read, even though the type is OptionalInt.
     */
    public OptionalInt requestRetryBackoffLimit() {
        return this.requestRetryBackoffLimit;
    }

    public Optional requestTimeout() {
        return this.requestTimeout;
    }

    public Optional token() {
        return this.token;
    }

    public Optional trustCerts() {
        return this.trustCerts;
    }

    public Optional username() {
        return this.username;
    }

    public Optional watchReconnectInterval() {
        return this.watchReconnectInterval;
    }

    public OptionalInt watchReconnectLimit() {
        return this.watchReconnectLimit;
    }

    /**
     * Returns the static map instance itself, so every caller sees the same table of names and
     * defaults.
     */
    public static Map<String, String> getProperties() {
        return PROPERTIES;
    }

    /**
     * Two instances are equal when each setting matches. Comparison goes through the accessors,
     * which return the fields directly.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // getClass is compared rather than using instanceof, so an instance of a subclass is never
        // equal to an instance of this class.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        KubernetesClientBuildConfig$$CMImpl that = (KubernetesClientBuildConfig$$CMImpl) object;
        // Objects.equals treats two null fields as equal. Two objects whose reads failed for the
        // same settings, or two built with the no-argument constructor, can therefore still be
        // equal.
        return Objects.equals(apiServerUrl(), that.apiServerUrl())
                && Objects.equals(caCertData(), that.caCertData())
                && Objects.equals(caCertFile(), that.caCertFile())
                && Objects.equals(clientCertData(), that.clientCertData())
                && Objects.equals(clientCertFile(), that.clientCertFile())
                && Objects.equals(clientKeyAlgo(), that.clientKeyAlgo())
                && Objects.equals(clientKeyData(), that.clientKeyData())
                && Objects.equals(clientKeyFile(), that.clientKeyFile())
                && Objects.equals(clientKeyPassphrase(), that.clientKeyPassphrase())
                && Objects.equals(connectionTimeout(), that.connectionTimeout())
                && Objects.equals(devservices(), that.devservices())
                && generateRbac() == that.generateRbac()
                && Objects.equals(httpProxy(), that.httpProxy())
                && Objects.equals(httpsProxy(), that.httpsProxy())
                && Objects.equals(masterUrl(), that.masterUrl())
                && Objects.equals(namespace(), that.namespace())
                && Objects.equals(noProxy(), that.noProxy())
                && Objects.equals(password(), that.password())
                && Objects.equals(proxyPassword(), that.proxyPassword())
                && Objects.equals(proxyUsername(), that.proxyUsername())
                && Objects.equals(requestRetryBackoffInterval(), that.requestRetryBackoffInterval())
                && Objects.equals(requestRetryBackoffLimit(), that.requestRetryBackoffLimit())
                && Objects.equals(requestTimeout(), that.requestTimeout())
                && Objects.equals(token(), that.token())
                && Objects.equals(trustCerts(), that.trustCerts())
                && Objects.equals(username(), that.username())
                && Objects.equals(watchReconnectInterval(), that.watchReconnectInterval())
                && Objects.equals(watchReconnectLimit(), that.watchReconnectLimit());
    }

    @Override
    public int hashCode() {
        // Hashes the fields directly. These are the same values equals compares through the
        // accessors, so equal objects give equal hashes. generateRbac is boxed into a Boolean for
        // Objects.hash, and null fields hash as 0 inside it.
        return Objects.hash(apiServerUrl, caCertData, caCertFile, clientCertData, clientCertFile, clientKeyAlgo,
                clientKeyData,
                clientKeyFile, clientKeyPassphrase, connectionTimeout, devservices, generateRbac, httpProxy, httpsProxy,
                masterUrl, namespace, noProxy, password, proxyPassword, proxyUsername, requestRetryBackoffInterval,
                requestRetryBackoffLimit, requestTimeout, token, trustCerts, username, watchReconnectInterval,
                watchReconnectLimit);
    }
}
