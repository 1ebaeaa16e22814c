/*
 * Describes one container-managed bean for the NATS JetStream change consumer: which types and
 * qualifiers it answers to, how each configuration field is filled, and how an instance is built
 * and torn down. The constructor wraps every incoming config supplier in an injection-point
 * provider and builds two Instance lookups, all kept in final fields that never change afterwards.
 * A consumer is built when get(CreationalContext) calls create, which calls doCreate; doCreate
 * reads those providers in a fixed order to fill a new consumer's fields, then runs init and then
 * connect. destroy closes the instance and releases its creational context, and logs any failure
 * instead of throwing it.
 */
package io.debezium.server.nats.jetstream;

import io.debezium.server.BaseChangeConsumer;
import io.debezium.server.CustomConsumerBuilder_ArcAnnotationLiteral;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.CurrentInjectionPointProvider;
import io.quarkus.arc.impl.FixedValueSupplier;
import io.quarkus.arc.impl.InstanceProvider;
import io.quarkus.arc.impl.ParameterizedTypeImpl;
import io.quarkus.arc.impl.Qualifiers;
import io.quarkus.arc.impl.Reflections;
import io.quarkus.arc.impl.Sets;
import io.quarkus.arc.impl.UncaughtExceptions;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.Any;
import jakarta.enterprise.inject.CreationException;
import jakarta.enterprise.inject.Default;
import jakarta.enterprise.inject.literal.InjectLiteral;
import jakarta.inject.Named_ArcAnnotationLiteral;

import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Optional;
import java.util.Set;
import java.util.function.Supplier;

import org.eclipse.microprofile.config.inject.ConfigProperty_ArcAnnotationLiteral;
import org.jboss.logging.Logger;

/**
 * Serves as the bean description the container queries (types, qualifiers, name, identifier) and
 * also as a Supplier of itself, so the same object can be passed wherever a supplier of this bean
 * is expected.
 */
public class NatsJetStreamChangeConsumer_Bean implements InjectableBean, Supplier {

    /**
     * Lookup of StreamNameMapper beans with the default injection-point qualifiers; it is built in
     * the constructor, not passed in, and during doCreate it is written into a field declared on
     * BaseChangeConsumer rather than on the consumer class.
     */
    private final Supplier customStreamNameMapperProviderSupplier;

    /**
     * Each field ending in ProviderSupplier holds a single provider for one consumer field, made
     * in the constructor; doCreate reads them in a set order when it fills a new instance.
     */
    private final Supplier asyncTimeoutMsProviderSupplier;

    private final Supplier jwtProviderSupplier;

    private final Supplier syncRetryMaxIntervalMsProviderSupplier;

    private final Supplier tlsKeyStoreProviderSupplier;

    private final Supplier tlsKeyStorePasswordProviderSupplier;

    private final Supplier syncRetryBackoffMultiplierProviderSupplier;

    private final Supplier userProviderSupplier;

    private final Supplier syncRetryIntervalMsProviderSupplier;

    private final Supplier streamNameProviderSupplier;

    private final Supplier passwordProviderSupplier;

    private final Supplier tlsPasswordProviderSupplier;

    private final Supplier asyncEnabledProviderSupplier;

    private final Supplier createStreamProviderSupplier;

    private final Supplier seedProviderSupplier;

    private final Supplier syncMaxRetryAttemptsProviderSupplier;

    /**
     * Lookup of JetStream beans limited to those carrying the CustomConsumerBuilder qualifier (see
     * the constructor), so a JetStream bean without that qualifier does not match.
     */
    private final Supplier customStreamingConnectionProviderSupplier;

    /**
     * Bean types reported by getTypes: the consumer class, BaseChangeConsumer,
     * DebeziumEngine.ChangeConsumer of ChangeEvent<Object, Object>, and Object.
     */
    private final Set types;

    private final Set qualifiers;

    /**
     * Receives fifteen suppliers, one per config field, in alphabetical order of field name; none
     * is read here, each is only wrapped. The two Instance lookups have no parameter and are built
     * inside the constructor.
     */
    public NatsJetStreamChangeConsumer_Bean(Supplier asyncEnabled, Supplier asyncTimeoutMs, Supplier createStream, Supplier jwt, Supplier password, Supplier seed, Supplier streamName, Supplier syncMaxRetryAttempts, Supplier syncRetryBackoffMultiplier, Supplier syncRetryIntervalMs, Supplier syncRetryMaxIntervalMs, Supplier tlsKeyStore, Supplier tlsKeyStorePassword, Supplier tlsPassword, Supplier user) {
        try {
            // Class.forName is always called with initialize set to false, so the named classes
            // load without running static initializers; a missing class raises
            // ClassNotFoundException, which the catch below passes on unchanged.
            ClassLoader tccl = Thread.currentThread().getContextClassLoader();
            // The required type is built as Instance<StreamNameMapper> with ParameterizedTypeImpl,
            // so resolution sees the full generic type rather than the raw Instance.
            customStreamNameMapperProviderSupplier = new FixedValueSupplier(new InstanceProvider(new ParameterizedTypeImpl(Class.forName("jakarta.enterprise.inject.Instance", false, Thread.currentThread().getContextClassLoader()), new Type[]{Class.forName("io.debezium.server.StreamNameMapper", false, Thread.currentThread().getContextClassLoader())}, null), Qualifiers.IP_DEFAULT_QUALIFIERS, null, Set.of(), null, -1, false));
            // Every config field gets two sets: the first holds only its qualifier, the
            // @ConfigProperty literal with key and default, and the second holds all its
            // annotations, which adds @Inject. The order in which members are added to these
            // HashSets has no effect.
            HashSet tmp_14 = new HashSet();
            tmp_14.add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.nats-jetstream.async.enabled", "true"));
            HashSet tmp_15 = new HashSet();
            tmp_15.add(InjectLiteral.INSTANCE);
            tmp_15.add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.nats-jetstream.async.enabled", "true"));
            // Wraps the caller's supplier so the value is made for this exact injection point:
            // this bean, the required type boolean, both annotation sets and the asyncEnabled
            // field found by name on NatsJetStreamChangeConsumer.
            asyncEnabledProviderSupplier = new FixedValueSupplier(new CurrentInjectionPointProvider(this, asyncEnabled, boolean.class, tmp_14, tmp_15, Reflections.findField(NatsJetStreamChangeConsumer.class, "asyncEnabled"), -1, false));
            HashSet tmp_19 = new HashSet();
            // The default "5000" is used when the key has no value; for example, with nothing
            // configured the value 5000 is converted to long and doCreate stores 5000L in
            // asyncTimeoutMs.
            tmp_19.add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.nats-jetstream.async.timeout.ms", "5000"));
            HashSet tmp_20 = new HashSet();
            tmp_20.add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.nats-jetstream.async.timeout.ms", "5000"));
            tmp_20.add(InjectLiteral.INSTANCE);
            asyncTimeoutMsProviderSupplier = new FixedValueSupplier(new CurrentInjectionPointProvider(this, asyncTimeoutMs, long.class, tmp_19, tmp_20, Reflections.findField(NatsJetStreamChangeConsumer.class, "asyncTimeoutMs"), -1, false));
            HashSet tmp_24 = new HashSet();
            // The default "false" means a fresh consumer has createStream false unless the key is
            // set to true.
            tmp_24.add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.nats-jetstream.create-stream", "false"));
            HashSet tmp_25 = new HashSet();
            tmp_25.add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.nats-jetstream.create-stream", "false"));
            tmp_25.add(InjectLiteral.INSTANCE);
            createStreamProviderSupplier = new FixedValueSupplier(new CurrentInjectionPointProvider(this, createStream, boolean.class, tmp_24, tmp_25, Reflections.findField(NatsJetStreamChangeConsumer.class, "createStream"), -1, false));
            HashSet tmp_29 = new HashSet();
            // This set holds only the CustomConsumerBuilder qualifier and replaces the default
            // qualifiers that the StreamNameMapper lookup uses.
            tmp_29.add(CustomConsumerBuilder_ArcAnnotationLiteral.INSTANCE);
            customStreamingConnectionProviderSupplier = new FixedValueSupplier(new InstanceProvider(new ParameterizedTypeImpl(Class.forName("jakarta.enterprise.inject.Instance", false, Thread.currentThread().getContextClassLoader()), new Type[]{Class.forName("io.nats.client.JetStream", false, Thread.currentThread().getContextClassLoader())}, null), tmp_29, null, Set.of(), null, -1, false));
            HashSet tmp_31 = new HashSet();
            // For the Optional<String> fields the default is the MicroProfile Config marker for
            // "no default value", so an unset key yields an empty Optional instead of a startup
            // failure.
            tmp_31.add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.nats-jetstream.auth.jwt", "org.eclipse.microprofile.config.configproperty.unconfigureddvalue"));
            HashSet tmp_32 = new HashSet();
            tmp_32.add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.nats-jetstream.auth.jwt", "org.eclipse.microprofile.config.configproperty.unconfigureddvalue"));
            tmp_32.add(InjectLiteral.INSTANCE);
            // The required type is Optional<String>, built with ParameterizedTypeImpl, so the
            // configured text is converted for the String inside the Optional; password, seed,
            // user and the TLS fields below follow the same pattern.
            jwtProviderSupplier = new FixedValueSupplier(new CurrentInjectionPointProvider(this, jwt, new ParameterizedTypeImpl(Optional.class, new Type[]{String.class}, null), tmp_31, tmp_32, Reflections.findField(NatsJetStreamChangeConsumer.class, "jwt"), -1, false));
            HashSet tmp_36 = new HashSet();
            tmp_36.add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.nats-jetstream.auth.password", "org.eclipse.microprofile.config.configproperty.unconfigureddvalue"));
            HashSet tmp_37 = new HashSet();
            tmp_37.add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.nats-jetstream.auth.password", "org.eclipse.microprofile.config.configproperty.unconfigureddvalue"));
            tmp_37.add(InjectLiteral.INSTANCE);
            passwordProviderSupplier = new FixedValueSupplier(new CurrentInjectionPointProvider(this, password, new ParameterizedTypeImpl(Optional.class, new Type[]{String.class}, null), tmp_36, tmp_37, Reflections.findField(NatsJetStreamChangeConsumer.class, "password"), -1, false));
            HashSet tmp_41 = new HashSet();
            tmp_41.add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.nats-jetstream.auth.seed", "org.eclipse.microprofile.config.configproperty.unconfigureddvalue"));
            HashSet tmp_42 = new HashSet();
            tmp_42.add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.nats-jetstream.auth.seed", "org.eclipse.microprofile.config.configproperty.unconfigureddvalue"));
            tmp_42.add(InjectLiteral.INSTANCE);
            seedProviderSupplier = new FixedValueSupplier(new CurrentInjectionPointProvider(this, seed, new ParameterizedTypeImpl(Optional.class, new Type[]{String.class}, null), tmp_41, tmp_42, Reflections.findField(NatsJetStreamChangeConsumer.class, "seed"), -1, false));
            HashSet tmp_46 = new HashSet();
            // stream-name has a real default, "DebeziumStream", so streamName is a plain String
            // and is never left unset by a missing key.
            tmp_46.add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.nats-jetstream.stream-name", "DebeziumStream"));
            HashSet tmp_47 = new HashSet();
            tmp_47.add(InjectLiteral.INSTANCE);
            tmp_47.add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.nats-jetstream.stream-name", "DebeziumStream"));
            streamNameProviderSupplier = new FixedValueSupplier(new CurrentInjectionPointProvider(this, streamName, String.class, tmp_46, tmp_47, Reflections.findField(NatsJetStreamChangeConsumer.class, "streamName"), -1, false));
            HashSet tmp_51 = new HashSet();
            // Example: with sync.retries unset the default "5" is converted to int and doCreate
            // stores 5 in syncMaxRetryAttempts.
            tmp_51.add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.nats-jetstream.sync.retries", "5"));
            HashSet tmp_52 = new HashSet();
            tmp_52.add(InjectLiteral.INSTANCE);
            tmp_52.add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.nats-jetstream.sync.retries", "5"));
            syncMaxRetryAttemptsProviderSupplier = new FixedValueSupplier(new CurrentInjectionPointProvider(this, syncMaxRetryAttempts, int.class, tmp_51, tmp_52, Reflections.findField(NatsJetStreamChangeConsumer.class, "syncMaxRetryAttempts"), -1, false));
            HashSet tmp_56 = new HashSet();
            // The default "2.0" is converted to double; with nothing configured
            // syncRetryBackoffMultiplier becomes 2.0.
            tmp_56.add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.nats-jetstream.sync.retry.backoff.multiplier", "2.0"));
            HashSet tmp_57 = new HashSet();
            tmp_57.add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.nats-jetstream.sync.retry.backoff.multiplier", "2.0"));
            tmp_57.add(InjectLiteral.INSTANCE);
            syncRetryBackoffMultiplierProviderSupplier = new FixedValueSupplier(new CurrentInjectionPointProvider(this, syncRetryBackoffMultiplier, double.class, tmp_56, tmp_57, Reflections.findField(NatsJetStreamChangeConsumer.class, "syncRetryBackoffMultiplier"), -1, false));
            HashSet tmp_61 = new HashSet();
            // Defaults for the two retry intervals are "1000" and "60000", each converted to long
            // before doCreate stores it.
            tmp_61.add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.nats-jetstream.sync.retry.interval.ms", "1000"));
            HashSet tmp_62 = new HashSet();
            tmp_62.add(InjectLiteral.INSTANCE);
            tmp_62.add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.nats-jetstream.sync.retry.interval.ms", "1000"));
            syncRetryIntervalMsProviderSupplier = new FixedValueSupplier(new CurrentInjectionPointProvider(this, syncRetryIntervalMs, long.class, tmp_61, tmp_62, Reflections.findField(NatsJetStreamChangeConsumer.class, "syncRetryIntervalMs"), -1, false));
            HashSet tmp_66 = new HashSet();
            tmp_66.add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.nats-jetstream.sync.retry.max.interval.ms", "60000"));
            HashSet tmp_67 = new HashSet();
            tmp_67.add(InjectLiteral.INSTANCE);
            tmp_67.add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.nats-jetstream.sync.retry.max.interval.ms", "60000"));
            syncRetryMaxIntervalMsProviderSupplier = new FixedValueSupplier(new CurrentInjectionPointProvider(this, syncRetryMaxIntervalMs, long.class, tmp_66, tmp_67, Reflections.findField(NatsJetStreamChangeConsumer.class, "syncRetryMaxIntervalMs"), -1, false));
            HashSet tmp_71 = new HashSet();
            tmp_71.add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.nats-jetstream.auth.tls.keystore", "org.eclipse.microprofile.config.configproperty.unconfigureddvalue"));
            HashSet tmp_72 = new HashSet();
            tmp_72.add(InjectLiteral.INSTANCE);
            tmp_72.add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.nats-jetstream.auth.tls.keystore", "org.eclipse.microprofile.config.configproperty.unconfigureddvalue"));
            tlsKeyStoreProviderSupplier = new FixedValueSupplier(new CurrentInjectionPointProvider(this, tlsKeyStore, new ParameterizedTypeImpl(Optional.class, new Type[]{String.class}, null), tmp_71, tmp_72, Reflections.findField(NatsJetStreamChangeConsumer.class, "tlsKeyStore"), -1, false));
            HashSet tmp_76 = new HashSet();
            tmp_76.add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.nats-jetstream.auth.tls.keystore.password", "org.eclipse.microprofile.config.configproperty.unconfigureddvalue"));
            HashSet tmp_77 = new HashSet();
            tmp_77.add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.nats-jetstream.auth.tls.keystore.password", "org.eclipse.microprofile.config.configproperty.unconfigureddvalue"));
            tmp_77.add(InjectLiteral.INSTANCE);
            tlsKeyStorePasswordProviderSupplier = new FixedValueSupplier(new CurrentInjectionPointProvider(this, tlsKeyStorePassword, new ParameterizedTypeImpl(Optional.class, new Type[]{String.class}, null), tmp_76, tmp_77, Reflections.findField(NatsJetStreamChangeConsumer.class, "tlsKeyStorePassword"), -1, false));
            HashSet tmp_81 = new HashSet();
            tmp_81.add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.nats-jetstream.auth.tls.password", "org.eclipse.microprofile.config.configproperty.unconfigureddvalue"));
            HashSet tmp_82 = new HashSet();
            tmp_82.add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.nats-jetstream.auth.tls.password", "org.eclipse.microprofile.config.configproperty.unconfigureddvalue"));
            tmp_82.add(InjectLiteral.INSTANCE);
            tlsPasswordProviderSupplier = new FixedValueSupplier(new CurrentInjectionPointProvider(this, tlsPassword, new ParameterizedTypeImpl(Optional.class, new Type[]{String.class}, null), tmp_81, tmp_82, Reflections.findField(NatsJetStreamChangeConsumer.class, "tlsPassword"), -1, false));
            HashSet tmp_86 = new HashSet();
            tmp_86.add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.nats-jetstream.auth.user", "org.eclipse.microprofile.config.configproperty.unconfigureddvalue"));
            HashSet tmp_87 = new HashSet();
            tmp_87.add(InjectLiteral.INSTANCE);
            tmp_87.add(new ConfigProperty_ArcAnnotationLiteral("debezium.sink.nats-jetstream.auth.user", "org.eclipse.microprofile.config.configproperty.unconfigureddvalue"));
            userProviderSupplier = new FixedValueSupplier(new CurrentInjectionPointProvider(this, user, new ParameterizedTypeImpl(Optional.class, new Type[]{String.class}, null), tmp_86, tmp_87, Reflections.findField(NatsJetStreamChangeConsumer.class, "user"), -1, false));
            // Built with the cached class loader; all four entries must load, or the constructor
            // fails as a whole.
            types = Sets.of(Class.forName("io.debezium.server.nats.jetstream.NatsJetStreamChangeConsumer", false, tccl), new ParameterizedTypeImpl(Class.forName("io.debezium.engine.DebeziumEngine$ChangeConsumer", false, tccl), new Type[]{new ParameterizedTypeImpl(Class.forName("io.debezium.engine.ChangeEvent", false, tccl), new Type[]{Object.class, Object.class}, null)}, null), Object.class, Class.forName("io.debezium.server.BaseChangeConsumer", false, tccl));
            // The same three qualifiers are listed in the destroy error message, so a change here
            // leaves that text out of step.
            qualifiers = Sets.of(new Named_ArcAnnotationLiteral("nats-jetstream"), Default.Literal.INSTANCE, Any.Literal.INSTANCE);
        } catch (Throwable e) {
            // rethrow throws the caught Throwable unchanged, checked or not, so the constructor
            // needs no throws clause and callers see the original exception type.
            throw rethrow(e);
        }
    }

    @Override
    public String getIdentifier() {
        // equals compares other beans' identifiers with this same literal, so both places must
        // change together.
        return "DOQYXLIHtWXrhNQGhqd6Mvs7Rj8";
    }

    @Override
    public Object get() {
        // Returns the bean description itself, not a consumer; consumers come only from create or
        // get(CreationalContext).
        return this;
    }

    /**
     * close is called on the object unwrapped from any client proxy, so it runs on the real
     * consumer. release is reached only when close returns normally; if close throws, release is
     * skipped and destroy logs the error.
     */
    private void doDestroy(NatsJetStreamChangeConsumer instance, CreationalContext creationalContext) {
        ((NatsJetStreamChangeConsumer) ClientProxy.unwrap(instance)).close();
        creationalContext.release();
    }

    /**
     * Never throws to its caller: any Throwable from doDestroy is logged through
     * UncaughtExceptions.LOGGER and dropped.
     */
    public void destroy(NatsJetStreamChangeConsumer instance, CreationalContext creationalContext) {
        try {
            doDestroy(instance, creationalContext);
        } catch (Throwable e) {
            Logger logger = UncaughtExceptions.LOGGER;
            // Both branches log at error level; with debug enabled the throwable is passed as its
            // own argument so its stack trace is logged, otherwise only its toString is appended,
            // giving a single line.
            if (logger.isDebugEnabled()) {
                logger.error("Error occurred while destroying instance of CLASS bean [types=[io.debezium.engine.DebeziumEngine$ChangeConsumer<io.debezium.engine.ChangeEvent<java.lang.Object, java.lang.Object>>, io.debezium.server.BaseChangeConsumer, io.debezium.server.nats.jetstream.NatsJetStreamChangeConsumer, java.lang.Object], qualifiers=[@Any, @Default, @Named(\"nats-jetstream\")], target=io.debezium.server.nats.jetstream.NatsJetStreamChangeConsumer]", e);
            } else {
                logger.error((new StringBuilder()).append("Error occurred while destroying instance of CLASS bean [types=[io.debezium.engine.DebeziumEngine$ChangeConsumer<io.debezium.engine.ChangeEvent<java.lang.Object, java.lang.Object>>, io.debezium.server.BaseChangeConsumer, io.debezium.server.nats.jetstream.NatsJetStreamChangeConsumer, java.lang.Object], qualifiers=[@Any, @Default, @Named(\"nats-jetstream\")], target=io.debezium.server.nats.jetstream.NatsJetStreamChangeConsumer]").append(": ").append(e).toString());
            }
        }

    }

    @Override
    public void destroy(Object instance, CreationalContext creationalContext) {
        // The cast runs before the try in the typed destroy, so passing an object of another class
        // throws ClassCastException to the caller instead of being logged.
        destroy((NatsJetStreamChangeConsumer) instance, creationalContext);
    }

    /**
     * Order matters: every field is filled before init and connect run, so both see the configured
     * values. Each injection failure is wrapped in a RuntimeException whose message names the
     * field, with the original kept as cause.
     */
    private NatsJetStreamChangeConsumer doCreate(CreationalContext creationalContext) {
        try {
            // Uses the no-argument constructor; all configuration arrives afterwards through field
            // writes.
            NatsJetStreamChangeConsumer instance = new NatsJetStreamChangeConsumer();
            try {
                // Injected field: jakarta.enterprise.inject.Instance io.debezium.server.BaseChangeConsumer.customStreamNameMapper
                jakarta.enterprise.inject.Instance v1 = (jakarta.enterprise.inject.Instance) ((InjectableReferenceProvider) this.customStreamNameMapperProviderSupplier.get()).get(CreationalContextImpl.child((InjectableReferenceProvider) this.customStreamNameMapperProviderSupplier.get(), creationalContext));
                // This field is written by reflection, by class and name, while the consumer's own
                // fields are assigned directly. The value comes from a child creational context
                // made from the provider and the caller's context.
                Reflections.writeField(BaseChangeConsumer.class, "customStreamNameMapper", instance, v1);
            } catch (RuntimeException e) {
                throw new RuntimeException((new StringBuilder()).append("Error injecting jakarta.enterprise.inject.Instance<io.debezium.server.StreamNameMapper> io.debezium.server.BaseChangeConsumer.customStreamNameMapper").toString(), e);
            }
            try {
                // Injected field: boolean io.debezium.server.nats.jetstream.NatsJetStreamChangeConsumer.asyncEnabled
                Object v2 = Boolean.class.cast(((InjectableReferenceProvider) this.asyncEnabledProviderSupplier.get()).get(CreationalContextImpl.child((InjectableReferenceProvider) this.asyncEnabledProviderSupplier.get(), creationalContext)));
                // A null from the provider becomes false instead of failing on unboxing; the long,
                // int and double fields below do the same with 0L, 0 and 0.0.
                instance.asyncEnabled = v2 != null ? (boolean) (boolean) v2 : false;
            } catch (RuntimeException e) {
                throw new RuntimeException((new StringBuilder()).append("Error injecting boolean io.debezium.server.nats.jetstream.NatsJetStreamChangeConsumer.asyncEnabled").toString(), e);
            }
            try {
                // Injected field: long io.debezium.server.nats.jetstream.NatsJetStreamChangeConsumer.asyncTimeoutMs
                Object v3 = Long.class.cast(((InjectableReferenceProvider) this.asyncTimeoutMsProviderSupplier.get()).get(CreationalContextImpl.child((InjectableReferenceProvider) this.asyncTimeoutMsProviderSupplier.get(), creationalContext)));
                // Example: a provider result of 5000 (Long) is unboxed and stored as 5000L; a null
                // would store 0L.
                instance.asyncTimeoutMs = v3 != null ? (long) (long) v3 : 0L;
            } catch (RuntimeException e) {
                throw new RuntimeException((new StringBuilder()).append("Error injecting long io.debezium.server.nats.jetstream.NatsJetStreamChangeConsumer.asyncTimeoutMs").toString(), e);
            }
            try {
                // Injected field: boolean io.debezium.server.nats.jetstream.NatsJetStreamChangeConsumer.createStream
                Object v4 = Boolean.class.cast(((InjectableReferenceProvider) this.createStreamProviderSupplier.get()).get(CreationalContextImpl.child((InjectableReferenceProvider) this.createStreamProviderSupplier.get(), creationalContext)));
                instance.createStream = v4 != null ? (boolean) (boolean) v4 : false;
            } catch (RuntimeException e) {
                throw new RuntimeException((new StringBuilder()).append("Error injecting boolean io.debezium.server.nats.jetstream.NatsJetStreamChangeConsumer.createStream").toString(), e);
            }
            try {
                // Injected field: jakarta.enterprise.inject.Instance io.debezium.server.nats.jetstream.NatsJetStreamChangeConsumer.customStreamingConnection
                jakarta.enterprise.inject.Instance v5 = (jakarta.enterprise.inject.Instance) ((InjectableReferenceProvider) this.customStreamingConnectionProviderSupplier.get()).get(CreationalContextImpl.child((InjectableReferenceProvider) this.customStreamingConnectionProviderSupplier.get(), creationalContext));
                // Only the lookup handle is stored here; JetStream beans behind it are resolved
                // later, when the consumer asks the Instance.
                instance.customStreamingConnection = v5;
            } catch (RuntimeException e) {
                throw new RuntimeException((new StringBuilder()).append("Error injecting jakarta.enterprise.inject.Instance<io.nats.client.JetStream> io.debezium.server.nats.jetstream.NatsJetStreamChangeConsumer.customStreamingConnection").toString(), e);
            }
            try {
                // Injected field: java.util.Optional io.debezium.server.nats.jetstream.NatsJetStreamChangeConsumer.jwt
                Optional v6 = Optional.class.cast(((InjectableReferenceProvider) this.jwtProviderSupplier.get()).get(CreationalContextImpl.child((InjectableReferenceProvider) this.jwtProviderSupplier.get(), creationalContext)));
                // Optional fields are stored exactly as returned, with no fallback when the
                // provider yields null.
                instance.jwt = v6;
            } catch (RuntimeException e) {
                throw new RuntimeException((new StringBuilder()).append("Error injecting java.util.Optional<java.lang.String> io.debezium.server.nats.jetstream.NatsJetStreamChangeConsumer.jwt").toString(), e);
            }
            try {
                // Injected field: java.util.Optional io.debezium.server.nats.jetstream.NatsJetStreamChangeConsumer.password
                Optional v7 = Optional.class.cast(((InjectableReferenceProvider) this.passwordProviderSupplier.get()).get(CreationalContextImpl.child((InjectableReferenceProvider) this.passwordProviderSupplier.get(), creationalContext)));
                instance.password = v7;
            } catch (RuntimeException e) {
                throw new RuntimeException((new StringBuilder()).append("Error injecting java.util.Optional<java.lang.String> io.debezium.server.nats.jetstream.NatsJetStreamChangeConsumer.password").toString(), e);
            }
            try {
                // Injected field: java.util.Optional io.debezium.server.nats.jetstream.NatsJetStreamChangeConsumer.seed
                Optional v8 = Optional.class.cast(((InjectableReferenceProvider) this.seedProviderSupplier.get()).get(CreationalContextImpl.child((InjectableReferenceProvider) this.seedProviderSupplier.get(), creationalContext)));
                instance.seed = v8;
            } catch (RuntimeException e) {
                throw new RuntimeException((new StringBuilder()).append("Error injecting java.util.Optional<java.lang.String> io.debezium.server.nats.jetstream.NatsJetStreamChangeConsumer.seed").toString(), e);
            }
            try {
                // Injected field: java.lang.String io.debezium.server.nats.jetstream.NatsJetStreamChangeConsumer.streamName
                String v9 = String.class.cast(((InjectableReferenceProvider) this.streamNameProviderSupplier.get()).get(CreationalContextImpl.child((InjectableReferenceProvider) this.streamNameProviderSupplier.get(), creationalContext)));
                // streamName is stored as returned; with the default in place this is
                // "DebeziumStream" when the key is unset.
                instance.streamName = v9;
            } catch (RuntimeException e) {
                throw new RuntimeException((new StringBuilder()).append("Error injecting java.lang.String io.debezium.server.nats.jetstream.NatsJetStreamChangeConsumer.streamName").toString(), e);
            }
            try {
                // Injected field: int io.debezium.server.nats.jetstream.NatsJetStreamChangeConsumer.syncMaxRetryAttempts
                Object v10 = Integer.class.cast(((InjectableReferenceProvider) this.syncMaxRetryAttemptsProviderSupplier.get()).get(CreationalContextImpl.child((InjectableReferenceProvider) this.syncMaxRetryAttemptsProviderSupplier.get(), creationalContext)));
                // Example: "5" converted to Integer 5 is unboxed into syncMaxRetryAttempts; null
                // would store 0.
                instance.syncMaxRetryAttempts = v10 != null ? (int) (int) v10 : 0;
            } catch (RuntimeException e) {
                throw new RuntimeException((new StringBuilder()).append("Error injecting int io.debezium.server.nats.jetstream.NatsJetStreamChangeConsumer.syncMaxRetryAttempts").toString(), e);
            }
            try {
                // Injected field: double io.debezium.server.nats.jetstream.NatsJetStreamChangeConsumer.syncRetryBackoffMultiplier
                Object v11 = Double.class.cast(((InjectableReferenceProvider) this.syncRetryBackoffMultiplierProviderSupplier.get()).get(CreationalContextImpl.child((InjectableReferenceProvider) this.syncRetryBackoffMultiplierProviderSupplier.get(), creationalContext)));
                // Example: the default "2.0" becomes Double 2.0 and is stored as 2.0; null would
                // store 0.0.
                instance.syncRetryBackoffMultiplier = v11 != null ? (double) (double) v11 : 0.0;
            } catch (RuntimeException e) {
                throw new RuntimeException((new StringBuilder()).append("Error injecting double io.debezium.server.nats.jetstream.NatsJetStreamChangeConsumer.syncRetryBackoffMultiplier").toString(), e);
            }
            try {
                // Injected field: long io.debezium.server.nats.jetstream.NatsJetStreamChangeConsumer.syncRetryIntervalMs
                Object v12 = Long.class.cast(((InjectableReferenceProvider) this.syncRetryIntervalMsProviderSupplier.get()).get(CreationalContextImpl.child((InjectableReferenceProvider) this.syncRetryIntervalMsProviderSupplier.get(), creationalContext)));
                instance.syncRetryIntervalMs = v12 != null ? (long) (long) v12 : 0L;
            } catch (RuntimeException e) {
                throw new RuntimeException((new StringBuilder()).append("Error injecting long io.debezium.server.nats.jetstream.NatsJetStreamChangeConsumer.syncRetryIntervalMs").toString(), e);
            }
            try {
                // Injected field: long io.debezium.server.nats.jetstream.NatsJetStreamChangeConsumer.syncRetryMaxIntervalMs
                Object v13 = Long.class.cast(((InjectableReferenceProvider) this.syncRetryMaxIntervalMsProviderSupplier.get()).get(CreationalContextImpl.child((InjectableReferenceProvider) this.syncRetryMaxIntervalMsProviderSupplier.get(), creationalContext)));
                instance.syncRetryMaxIntervalMs = v13 != null ? (long) (long) v13 : 0L;
            } catch (RuntimeException e) {
                throw new RuntimeException((new StringBuilder()).append("Error injecting long io.debezium.server.nats.jetstream.NatsJetStreamChangeConsumer.syncRetryMaxIntervalMs").toString(), e);
            }
            try {
                // Injected field: java.util.Optional io.debezium.server.nats.jetstream.NatsJetStreamChangeConsumer.tlsKeyStore
                Optional v14 = Optional.class.cast(((InjectableReferenceProvider) this.tlsKeyStoreProviderSupplier.get()).get(CreationalContextImpl.child((InjectableReferenceProvider) this.tlsKeyStoreProviderSupplier.get(), creationalContext)));
                instance.tlsKeyStore = v14;
            } catch (RuntimeException e) {
                throw new RuntimeException((new StringBuilder()).append("Error injecting java.util.Optional<java.lang.String> io.debezium.server.nats.jetstream.NatsJetStreamChangeConsumer.tlsKeyStore").toString(), e);
            }
            try {
                // Injected field: java.util.Optional io.debezium.server.nats.jetstream.NatsJetStreamChangeConsumer.tlsKeyStorePassword
                Optional v15 = Optional.class.cast(((InjectableReferenceProvider) this.tlsKeyStorePasswordProviderSupplier.get()).get(CreationalContextImpl.child((InjectableReferenceProvider) this.tlsKeyStorePasswordProviderSupplier.get(), creationalContext)));
                instance.tlsKeyStorePassword = v15;
            } catch (RuntimeException e) {
                throw new RuntimeException((new StringBuilder()).append("Error injecting java.util.Optional<java.lang.String> io.debezium.server.nats.jetstream.NatsJetStreamChangeConsumer.tlsKeyStorePassword").toString(), e);
            }
            try {
                // Injected field: java.util.Optional io.debezium.server.nats.jetstream.NatsJetStreamChangeConsumer.tlsPassword
                Optional v16 = Optional.class.cast(((InjectableReferenceProvider) this.tlsPasswordProviderSupplier.get()).get(CreationalContextImpl.child((InjectableReferenceProvider) this.tlsPasswordProviderSupplier.get(), creationalContext)));
                instance.tlsPassword = v16;
            } catch (RuntimeException e) {
                throw new RuntimeException((new StringBuilder()).append("Error injecting java.util.Optional<java.lang.String> io.debezium.server.nats.jetstream.NatsJetStreamChangeConsumer.tlsPassword").toString(), e);
            }
            try {
                // Injected field: java.util.Optional io.debezium.server.nats.jetstream.NatsJetStreamChangeConsumer.user
                Optional v17 = Optional.class.cast(((InjectableReferenceProvider) this.userProviderSupplier.get()).get(CreationalContextImpl.child((InjectableReferenceProvider) this.userProviderSupplier.get(), creationalContext)));
                instance.user = v17;
            } catch (RuntimeException e) {
                throw new RuntimeException((new StringBuilder()).append("Error injecting java.util.Optional<java.lang.String> io.debezium.server.nats.jetstream.NatsJetStreamChangeConsumer.user").toString(), e);
            }
            // init is found by name on BaseChangeConsumer, with no parameter types and no
            // arguments, and runs only after every field above is set.
            Reflections.invokeMethod(BaseChangeConsumer.class, "init", new Class[0], instance, new Object[0]);
            // connect runs last; if it throws, the instance is not returned and
            // get(CreationalContext) never registers it with the parent context.
            instance.connect();
            return instance;
        } catch (Throwable e) {
            // Any Throwable, including the wrapped injection failures, leaves doCreate unchanged.
            throw rethrow(e);
        }
    }

    @Override
    public NatsJetStreamChangeConsumer create(CreationalContext creationalContext) {
        // RuntimeExceptions pass through as they are; checked exceptions, which can arrive because
        // doCreate rethrows without wrapping, become a CreationException. Errors are not
        // Exceptions, so they skip the inner catch and the outer catch rethrows them unchanged.
        try {
            try {
                return doCreate(creationalContext);
            } catch (Exception e) {
                if (e instanceof RuntimeException ) {
                    throw (RuntimeException) e;
                } else {
                    throw new CreationException(e);
                }
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public NatsJetStreamChangeConsumer get(CreationalContext creationalContext) {
        // The instance is created first and then handed to
        // CreationalContextImpl.addDependencyToParent along with this bean and the caller's
        // context; if create throws, nothing is registered.
        NatsJetStreamChangeConsumer instance = create(creationalContext);
        CreationalContextImpl.addDependencyToParent(this, instance, creationalContext);
        return instance;
    }

    public Set getTypes() {
        return types;
    }

    public Set getQualifiers() {
        return qualifiers;
    }

    public Class getBeanClass() {
        // The consumer class itself, matching the first entry in types.
        return NatsJetStreamChangeConsumer.class;
    }

    public String getName() {
        // Same text as the @Named qualifier, so lookups by name and by qualifier agree.
        return "nats-jetstream";
    }

    public boolean isSuppressed() {
        // Always false; this bean does not report itself as suppressed.
        return false;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other == null) {
            return false;
        } else if (other instanceof InjectableBean ) {
            return "DOQYXLIHtWXrhNQGhqd6Mvs7Rj8".equals(((InjectableBean) other).getIdentifier());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // A fixed value that reads no field, so every object of this class gives the same hash, as
        // objects that equals treats as equal must.
        return 1618552825;
    }

    @Override
    public String toString() {
        // Text is produced by Beans.toString for this bean, not built here.
        return Beans.toString(this);
    }

    /**
     * Because T is erased, the cast is unchecked at run time and e is thrown as it is; the
     * RuntimeException return type lets callers write throw rethrow(e), although the method never
     * returns.
     */
    private static<T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        throw (T) e;
    }

}
