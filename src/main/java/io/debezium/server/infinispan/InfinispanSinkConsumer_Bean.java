/*
 * Builds, wires and tears down InfinispanSinkConsumer objects for the ArC container under the name
 * "infinispan". The constructor resolves the bean types, qualifiers and two Instance lookups once.
 * create calls doCreate, which makes the consumer, writes the StreamNameMapper lookup into a
 * BaseChangeConsumer field by reflection, assigns the RemoteCache lookup narrowed by
 * CustomConsumerBuilder, then calls init and connect in that order. get also records the new
 * object as a dependency of the parent creational context. destroy closes the unwrapped consumer
 * and releases its context, and logs failures instead of throwing them.
 */
package io.debezium.server.infinispan;

import io.debezium.server.CustomConsumerBuilder_ArcAnnotationLiteral;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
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
import jakarta.enterprise.inject.Instance;
import jakarta.inject.Named_ArcAnnotationLiteral;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

/**
 * Serves as the bean descriptor and, through Supplier, hands out itself as the value.
 */
public class InfinispanSinkConsumer_Bean implements InjectableBean<InfinispanSinkConsumer>, Supplier<Object> {
    private final Set<Type> types;
    private final Set<Annotation> qualifiers;
    /**
     * Holds one provider of Instance<StreamNameMapper> with the default qualifiers;
     * FixedValueSupplier returns that same provider on every get.
     */
    private final Supplier<?> streamNameMapperSupplier;
    /**
     * Provider of Instance<RemoteCache> restricted to the CustomConsumerBuilder qualifier, so the
     * consumer only sees caches offered under that qualifier.
     */
    private final Supplier<?> remoteCacheSupplier;

    public InfinispanSinkConsumer_Bean() {
        try {
            // Classes are loaded through the context class loader with initialize set to false, so
            // building the descriptor runs no static initializers of the target types.
            final ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            this.streamNameMapperSupplier = new FixedValueSupplier<>(new InstanceProvider(
                    new ParameterizedTypeImpl(
                            Class.forName("jakarta.enterprise.inject.Instance", false, Thread.currentThread().getContextClassLoader()),
                            Class.forName("io.debezium.server.StreamNameMapper", false, Thread.currentThread().getContextClassLoader())),
                    Qualifiers.IP_DEFAULT_QUALIFIERS,
                    null, Set.<Annotation> of(), null, -1, false));
            // The RemoteCache lookup uses this one custom qualifier in place of the default
            // qualifier set used for the mapper.
            final Set<Annotation> builderAnnotations = new HashSet<>();
            builderAnnotations.add(CustomConsumerBuilder_ArcAnnotationLiteral.INSTANCE);
            this.remoteCacheSupplier = new FixedValueSupplier<>(new InstanceProvider(
                    new ParameterizedTypeImpl(
                            Class.forName("jakarta.enterprise.inject.Instance", false, Thread.currentThread().getContextClassLoader()),
                            Class.forName("org.infinispan.client.hotrod.RemoteCache", false, Thread.currentThread().getContextClassLoader())),
                    builderAnnotations,
                    null, Set.<Annotation> of(), null, -1, false));
            // The bean matches any of these four types; the ChangeConsumer entry keeps its
            // ChangeEvent<Object, Object> argument so parameterized injection points can match it.
            this.types = Sets.of(
                            new ParameterizedTypeImpl(Class.forName("io.debezium.engine.DebeziumEngine$ChangeConsumer", false, classLoader), new ParameterizedTypeImpl(Class.forName("io.debezium.engine.ChangeEvent", false, classLoader), Object.class, Object.class)),
                            Class.forName("io.debezium.server.infinispan.InfinispanSinkConsumer", false, classLoader),
                            Object.class,
                            Class.forName("io.debezium.server.BaseChangeConsumer", false, classLoader));
            // @Named("infinispan") allows selection by name and agrees with getName.
            this.qualifiers = Sets.of(Default.Literal.INSTANCE, Any.Literal.INSTANCE, new Named_ArcAnnotationLiteral("infinispan"));
        } catch (Throwable e) {
            // A ClassNotFoundException from Class.forName leaves the constructor as it is, without
            // being wrapped or declared.
            throw rethrow(e);
        }
    }

    @Override
    public String getIdentifier() {
        return "SuaKetfhGZK-jBePwGzkBCGSQ40";
    }

    @Override
    public Object get() {
        return InfinispanSinkConsumer_Bean.this;
    }

    private void doDestroy(InfinispanSinkConsumer instance, CreationalContext<InfinispanSinkConsumer> creationalContext) {
        // close runs before release, so the objects created for the injected lookups still exist
        // while the consumer closes.
        final InfinispanSinkConsumer result = ClientProxy.unwrap(instance);
        result.close();
        creationalContext.release();
    }

    public void destroy(InfinispanSinkConsumer instance, CreationalContext<InfinispanSinkConsumer> creationalContext) {
        try {
            doDestroy(instance, creationalContext);
        } catch (Throwable e) {
            // Errors are only logged; with debug on the stack trace is attached, otherwise just
            // the exception's toString is appended to the message.
            if (UncaughtExceptions.LOGGER.isDebugEnabled()) {
                UncaughtExceptions.LOGGER.error("Error occurred while destroying instance of CLASS bean [types=[io.debezium.engine.DebeziumEngine$ChangeConsumer<io.debezium.engine.ChangeEvent<java.lang.Object, java.lang.Object>>, io.debezium.server.BaseChangeConsumer, io.debezium.server.infinispan.InfinispanSinkConsumer, java.lang.Object], qualifiers=[@Any, @Default, @Named(\"infinispan\")], target=io.debezium.server.infinispan.InfinispanSinkConsumer]", e);
            } else {
                UncaughtExceptions.LOGGER.error("Error occurred while destroying instance of CLASS bean [types=[io.debezium.engine.DebeziumEngine$ChangeConsumer<io.debezium.engine.ChangeEvent<java.lang.Object, java.lang.Object>>, io.debezium.server.BaseChangeConsumer, io.debezium.server.infinispan.InfinispanSinkConsumer, java.lang.Object], qualifiers=[@Any, @Default, @Named(\"infinispan\")], target=io.debezium.server.infinispan.InfinispanSinkConsumer]" + ": " + e);
            }
        }
    }

    private InfinispanSinkConsumer doCreate(CreationalContext<InfinispanSinkConsumer> creationalContext) {

        // The consumer comes from its no-arg constructor and is filled in afterwards, so no
        // injected value is present inside that constructor.
        final InfinispanSinkConsumer result = new InfinispanSinkConsumer();
        try {
            InjectableReferenceProvider<Object> streamNameMapperInstance = (InjectableReferenceProvider<Object>) streamNameMapperSupplier.get();
            // A child context ties the Instance to this consumer's creational context, so it is
            // released along with the consumer.
            Object streamNameMapperInstanceCC = (Object) streamNameMapperInstance.get(CreationalContextImpl.child(streamNameMapperInstance, creationalContext));
            // customStreamNameMapper is declared on BaseChangeConsumer, so the reflective write
            // names that class, not the subclass.
            Reflections.writeField(
                    io.debezium.server.BaseChangeConsumer.class,
                    "customStreamNameMapper",
                    result,
                    streamNameMapperInstanceCC);
        } catch (RuntimeException e) {
            // The wrapper names the injection point, so a failure shows which field could not be
            // filled.
            throw new RuntimeException(
                    "Error injecting jakarta.enterprise.inject.Instance<io.debezium.server.StreamNameMapper> io.debezium.server.BaseChangeConsumer.customStreamNameMapper",
                    e);
        }
        try {
            InjectableReferenceProvider<Object> customCacheInstance = (InjectableReferenceProvider<Object>) remoteCacheSupplier.get();
            // customCache is assigned directly, while the mapper field above goes through
            // reflection.
            result.customCache = (Instance) customCacheInstance.get(CreationalContextImpl.child(customCacheInstance, creationalContext));
        } catch (RuntimeException e) {
            throw new RuntimeException(
                    "Error injecting jakarta.enterprise.inject.Instance<org.infinispan.client.hotrod.RemoteCache> io.debezium.server.infinispan.InfinispanSinkConsumer.customCache",
                    e);
        }
        // init runs only after both lookups are set, and connect only after init, so each step can
        // rely on the earlier ones.
        Reflections.invokeMethod(io.debezium.server.BaseChangeConsumer.class, "init", new Class[] {}, result, new Object[] {});
        ((io.debezium.server.infinispan.InfinispanSinkConsumer) result).connect();
        return result;
    }

    @Override
    public InfinispanSinkConsumer create(CreationalContext<InfinispanSinkConsumer> creationalContext) {
        try {
            return doCreate(creationalContext);
        } catch (Exception e) {
            // Runtime exceptions pass through unchanged; any checked exception becomes a
            // CreationException.
            if (e instanceof RuntimeException) {
                throw e;
            }
            throw new CreationException(e);
        }
    }

    @Override
    public InfinispanSinkConsumer get(CreationalContext<InfinispanSinkConsumer> creationalContext) {
        InfinispanSinkConsumer result = create(creationalContext);
        // Registering the new consumer with the parent context means it is destroyed when that
        // context is released.
        CreationalContextImpl.addDependencyToParent(this, result, creationalContext);
        return result;
    }

    @Override
    public Set<Type> getTypes() {
        return types;
    }

    @Override
    public Set<Annotation> getQualifiers() {
        return qualifiers;

    }

    @Override
    public Class getBeanClass() {
        return io.debezium.server.infinispan.InfinispanSinkConsumer.class;
    }

    @Override
    public String getName() {
        return "infinispan";
    }

    @Override
    public boolean isSuppressed() {
        return false;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (obj instanceof InjectableBean) {
            InjectableBean other = (InjectableBean) obj;
            // Only the identifier decides equality, so any InjectableBean reporting the same
            // identifier is equal to this one.
            return getIdentifier().equals(other.getIdentifier());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A fixed hash keeps equal descriptors in the same hash bucket.
        return 881839882;
    }

    @Override
    public String toString() {
        return Beans.toString(this);
    }

    // Rethrows the given throwable unchanged, including checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked throwable pass without a throws clause; the
        // method never returns, and its return type only allows callers to write throw rethrow(e).
        throw (T) thrown;
    }
}
