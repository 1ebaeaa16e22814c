/*
 * Creates, wires and disposes of InstructLabSinkConsumer objects for the ArC container under the
 * name "instructlab". The constructor prepares the type set, the qualifiers and one
 * Instance<StreamNameMapper> lookup. create delegates to doCreate, which builds the consumer,
 * writes the mapper lookup into BaseChangeConsumer reflectively, then calls init followed by
 * configure. get adds the result as a dependency of the parent context, and destroy closes the
 * real instance and releases its context, logging any error.
 */
package io.debezium.server.instructlab;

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
import jakarta.inject.Named_ArcAnnotationLiteral;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;
import java.util.function.Supplier;

/**
 * Acts as the descriptor for the consumer and, as a Supplier, returns itself.
 */
public class InstructLabSinkConsumer_Bean implements InjectableBean<InstructLabSinkConsumer>, Supplier<Object> {
    private final Set<Type> types;
    private final Set<Annotation> qualifiers;
    /**
     * A single provider for Instance<StreamNameMapper> with default qualifiers, reused by every
     * doCreate call.
     */
    private final Supplier<?> streamNameMapperSupplier;

    public InstructLabSinkConsumer_Bean() {
        try {
            // initialize is false for every Class.forName call, so loading the types does not run
            // their static initializers.
            final ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            this.streamNameMapperSupplier = new FixedValueSupplier<>(new InstanceProvider(
                    new ParameterizedTypeImpl(
                            Class.forName("jakarta.enterprise.inject.Instance", false, Thread.currentThread().getContextClassLoader()),
                            Class.forName("io.debezium.server.StreamNameMapper", false, Thread.currentThread().getContextClassLoader())),
                    Qualifiers.IP_DEFAULT_QUALIFIERS,
                    null, Set.<Annotation> of(), null, -1, false));
            // Four bean types; the ChangeConsumer type carries the ChangeEvent<Object, Object>
            // argument for parameterized matching.
            this.types = Sets.of(
                    new ParameterizedTypeImpl(Class.forName("io.debezium.engine.DebeziumEngine$ChangeConsumer", false, classLoader), new ParameterizedTypeImpl(Class.forName("io.debezium.engine.ChangeEvent", false, classLoader), Object.class, Object.class)),
                    Class.forName("io.debezium.server.instructlab.InstructLabSinkConsumer", false, classLoader),
                    Object.class,
                    Class.forName("io.debezium.server.BaseChangeConsumer", false, classLoader));
            // The Named qualifier "instructlab" agrees with getName, so lookups by name find this
            // bean.
            this.qualifiers = Sets.of(Default.Literal.INSTANCE, new Named_ArcAnnotationLiteral("instructlab"), Any.Literal.INSTANCE);

        } catch (Throwable e) {
            // A checked loading error is thrown from the constructor as it is.
            throw rethrow(e);
        }
    }

    @Override
    public String getIdentifier() {
        return "J8QcJuZQm2uAOE1d735hgxS1m40";
    }

    @Override
    public Object get() {
        return InstructLabSinkConsumer_Bean.this;
    }

    private void doDestroy(InstructLabSinkConsumer instance, CreationalContext<InstructLabSinkConsumer> creationalContext) {
        // The proxy is unwrapped so close reaches the actual consumer; the context is released
        // only after close returns.
        final InstructLabSinkConsumer result = ClientProxy.unwrap(instance);
        result.close();
        creationalContext.release();
    }

    public void destroy(InstructLabSinkConsumer instance, CreationalContext<InstructLabSinkConsumer> creationalContext) {
        try {
            doDestroy(instance, creationalContext);
        } catch (Throwable e) {
            // Failures during destruction are logged, never thrown; the stack trace is attached
            // only when debug logging is on.
            if (UncaughtExceptions.LOGGER.isDebugEnabled()) {
                UncaughtExceptions.LOGGER.error("Error occurred while destroying instance of CLASS bean [types=[io.debezium.engine.DebeziumEngine$ChangeConsumer<io.debezium.engine.ChangeEvent<java.lang.Object, java.lang.Object>>, io.debezium.server.BaseChangeConsumer, io.debezium.server.instructlab.InstructLabSinkConsumer, java.lang.Object], qualifiers=[@Any, @Default, @Named(\"instructlab\")], target=io.debezium.server.instructlab.InstructLabSinkConsumer]", e);
            } else {
                UncaughtExceptions.LOGGER.error("Error occurred while destroying instance of CLASS bean [types=[io.debezium.engine.DebeziumEngine$ChangeConsumer<io.debezium.engine.ChangeEvent<java.lang.Object, java.lang.Object>>, io.debezium.server.BaseChangeConsumer, io.debezium.server.instructlab.InstructLabSinkConsumer, java.lang.Object], qualifiers=[@Any, @Default, @Named(\"instructlab\")], target=io.debezium.server.instructlab.InstructLabSinkConsumer]" + ": " + e);
            }
        }
    }

    private InstructLabSinkConsumer doCreate(CreationalContext<InstructLabSinkConsumer> creationalContext) {

        // Fields are filled after construction, so the no-arg constructor cannot use the mapper
        // lookup.
        final InstructLabSinkConsumer result = new InstructLabSinkConsumer();
        try {
            InjectableReferenceProvider<Object> streamNameMapperInstance = (InjectableReferenceProvider<Object>) streamNameMapperSupplier.get();
            // The child context binds the Instance to this consumer's lifecycle.
            Object streamNameMapperInstanceCC = (Object) streamNameMapperInstance.get(CreationalContextImpl.child(streamNameMapperInstance, creationalContext));
            // The field belongs to BaseChangeConsumer, so the reflective write names that class.
            Reflections.writeField(
                    io.debezium.server.BaseChangeConsumer.class,
                    "customStreamNameMapper",
                    result,
                    streamNameMapperInstanceCC);
        } catch (RuntimeException e) {
            // The message names the failing injection point and keeps the cause.
            throw new RuntimeException(
                    "Error injecting jakarta.enterprise.inject.Instance<io.debezium.server.StreamNameMapper> io.debezium.server.BaseChangeConsumer.customStreamNameMapper",
                    e);
        }
        // init must run after the mapper field is written, and configure only after init.
        Reflections.invokeMethod(io.debezium.server.BaseChangeConsumer.class, "init", new Class[] {}, result, new Object[] {});
        ((InstructLabSinkConsumer) result).configure();
        return result;
    }

    @Override
    public InstructLabSinkConsumer create(CreationalContext<InstructLabSinkConsumer> creationalContext) {
        try {
            return doCreate(creationalContext);
        } catch (Exception e) {
            // Unchecked exceptions are rethrown as they are; checked ones are wrapped in
            // CreationException.
            if (e instanceof RuntimeException) {
                throw e;
            }
            throw new CreationException(e);
        }
    }

    @Override
    public InstructLabSinkConsumer get(CreationalContext<InstructLabSinkConsumer> creationalContext) {
        InstructLabSinkConsumer result = create(creationalContext);
        // The parent context now owns the new consumer and destroys it when released.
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
        return io.debezium.server.instructlab.InstructLabSinkConsumer.class;
    }

    @Override
    public String getName() {
        return "instructlab";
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
            // Equality compares identifiers alone, across any InjectableBean.
            return getIdentifier().equals(other.getIdentifier());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A fixed value keeps the hash consistent with identifier-based equality.
        return -344917297;
    }

    @Override
    public String toString() {
        return Beans.toString(this);
    }

    // Rethrows the given throwable unchanged, including checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type parameter hides checked exceptions from the compiler; callers use
        // throw rethrow(e) because this never returns.
        throw (T) thrown;
    }
}
