/*
 * Describes to the injection container how to build and tear down the SQS change consumer bean,
 * which is registered under the name "sqs". The constructor resolves the bean's type set and its
 * Default, Any and Named("sqs") qualifiers, and prepares a provider for the
 * Instance<StreamNameMapper> field. create builds an instance in a fixed order: write that field
 * by reflection, run BaseChangeConsumer.init, then connect. get also ties the instance to the
 * caller's creational context, and destroy closes the instance and releases that context.
 */
package io.debezium.server.sqs;

import io.debezium.server.BaseChangeConsumer;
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
 * Bean implementation of {@link io.debezium.server.sqs.SqsChangeConsumer}.
 */
public class SqsChangeConsumer_Bean implements InjectableBean<SqsChangeConsumer>, Supplier<InjectableBean<SqsChangeConsumer>> {

    /**
     * Bean types that injection points are matched against; the parameterized
     * ChangeConsumer<ChangeEvent<Object, Object>> entry lets injection of that generic type
     * resolve to this bean.
     */
    private final Set<Type> types;
    private final Set<Annotation> qualifiers;
    /**
     * Built once in the constructor; every doCreate call pulls the same InstanceProvider from it.
     */
    private final Supplier<InjectableReferenceProvider<Object>> injectProviderSupplier1;

    @SuppressWarnings({ "unchecked", "rawtypes" })
    public SqsChangeConsumer_Bean() {
        try {
            // Classes are loaded by name with initialize=false, so building this bean runs none of
            // their static initializers; a missing class escapes through rethrow unwrapped.
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            // Instance<StreamNameMapper> injected into BaseChangeConsumer.customStreamNameMapper
            Type instanceType = new ParameterizedTypeImpl(Class.forName("jakarta.enterprise.inject.Instance", false, classLoader),
                    new Type[] { Class.forName("io.debezium.server.StreamNameMapper", false, classLoader) }, null);
            this.injectProviderSupplier1 = (Supplier) new FixedValueSupplier(
                    new InstanceProvider(instanceType, Qualifiers.IP_DEFAULT_QUALIFIERS, null, Set.of(), null, -1, false));
            Type changeEventType = new ParameterizedTypeImpl(Class.forName("io.debezium.engine.ChangeEvent", false, classLoader),
                    new Type[] { Object.class, Object.class }, null);
            this.types = Sets.of(
                    new ParameterizedTypeImpl(Class.forName("io.debezium.engine.DebeziumEngine$ChangeConsumer", false, classLoader),
                            new Type[] { changeEventType }, null),
                    Class.forName("io.debezium.server.sqs.SqsChangeConsumer", false, classLoader),
                    Object.class,
                    Class.forName("io.debezium.server.BaseChangeConsumer", false, classLoader));
            // The Named("sqs") qualifier matches the value returned by getName.
            this.qualifiers = Sets.of(Default.Literal.INSTANCE, Any.Literal.INSTANCE, new Named_ArcAnnotationLiteral("sqs"));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     *
     * @return io.quarkus.arc.Identifier#value()
     */
    @Override
    public String getIdentifier() {
        // Fixed identifier; equals compares only this value.
        return "kcbZUQbdD4xdIpVgBQCCbCXVu4A";
    }

    @Override
    public InjectableBean<SqsChangeConsumer> get() {
        return this;
    }

    private void doDestroy(SqsChangeConsumer instance, CreationalContext<SqsChangeConsumer> ctx) {
        // Unwrapping makes close reach the real consumer rather than a client proxy; ctx.release
        // runs only if close returns without throwing.
        ClientProxy.unwrap(instance).close();
        ctx.release();
    }

    @Override
    public void destroy(SqsChangeConsumer instance, CreationalContext<SqsChangeConsumer> ctx) {
        try {
            doDestroy(instance, ctx);
        } catch (Throwable t) {
            // The failure is logged and swallowed, never rethrown; with debug enabled the whole
            // throwable is logged (stack trace included), otherwise only its toString is appended
            // to the message.
            if (UncaughtExceptions.LOGGER.isDebugEnabled()) {
                UncaughtExceptions.LOGGER.error("Error occurred while destroying instance of CLASS bean [types=[io.debezium.engine.DebeziumEngine$ChangeConsumer<io.debezium.engine.ChangeEvent<java.lang.Object, java.lang.Object>>, io.debezium.server.BaseChangeConsumer, io.debezium.server.sqs.SqsChangeConsumer, java.lang.Object], qualifiers=[@Any, @Default, @Named(\"sqs\")], target=io.debezium.server.sqs.SqsChangeConsumer]", t);
            } else {
                UncaughtExceptions.LOGGER.error("Error occurred while destroying instance of CLASS bean [types=[io.debezium.engine.DebeziumEngine$ChangeConsumer<io.debezium.engine.ChangeEvent<java.lang.Object, java.lang.Object>>, io.debezium.server.BaseChangeConsumer, io.debezium.server.sqs.SqsChangeConsumer, java.lang.Object], qualifiers=[@Any, @Default, @Named(\"sqs\")], target=io.debezium.server.sqs.SqsChangeConsumer]" + ": " + t);
            }
        }
    }

    private SqsChangeConsumer doCreate(CreationalContext<SqsChangeConsumer> creationalContext) {
        SqsChangeConsumer instance = new SqsChangeConsumer();
        try {
            // A child creational context is used so that whatever the Instance creates is released
            // together with this consumer's context.
            InjectableReferenceProvider<Object> provider = this.injectProviderSupplier1.get();
            Object val = provider.get(CreationalContextImpl.child(provider, creationalContext));
            Reflections.writeField(BaseChangeConsumer.class, "customStreamNameMapper", instance, val);
        } catch (RuntimeException e) {
            // Only RuntimeExceptions from injection are wrapped with the field name; Errors pass
            // through as they are.
            throw new RuntimeException("Error injecting jakarta.enterprise.inject.Instance<io.debezium.server.StreamNameMapper> io.debezium.server.BaseChangeConsumer.customStreamNameMapper", e);
        }
        Class[] paramTypes = new Class[0];
        Object[] args = new Object[0];
        // init is invoked by reflection with no arguments after the field is written, so it can
        // already see customStreamNameMapper; connect runs last, on a fully initialised instance.
        Reflections.invokeMethod(BaseChangeConsumer.class, "init", paramTypes, instance, args);
        instance.connect();
        return instance;
    }

    /**
     *
     * @return a new instance
     */
    @Override
    public SqsChangeConsumer create(CreationalContext<SqsChangeConsumer> creationalContext) {
        try {
            return doCreate(creationalContext);
        } catch (Exception e) {
            // RuntimeExceptions propagate unchanged; any checked exception is wrapped in
            // CreationException.
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            }
            throw new CreationException(e);
        }
    }

    @Override
    public SqsChangeConsumer get(CreationalContext<SqsChangeConsumer> creationalContext) {
        SqsChangeConsumer instance = this.create(creationalContext);
        // No scope context is consulted, so each call creates a fresh instance, which is destroyed
        // together with the parent context.
        CreationalContextImpl.addDependencyToParent(this, instance, creationalContext);
        return instance;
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
    public Class<?> getBeanClass() {
        return SqsChangeConsumer.class;
    }

    /**
     *
     * @return the bean name
     */
    @Override
    public String getName() {
        return "sqs";
    }

    @Override
    public boolean isSuppressed() {
        return false;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null) {
            return false;
        } else if (obj instanceof InjectableBean<?> ) {
            // Any InjectableBean with the same identifier counts as equal, whatever its class.
            return this.getIdentifier().equals(((InjectableBean)obj).getIdentifier());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return -409119662;
    }

    @Override
    public String toString() {
        return Beans.toString(this);
    }

    // Rethrows any throwable, checked or not, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as-is; the
        // RuntimeException return type lets callers write "throw rethrow(t)" and satisfy
        // definite-assignment checks.
        throw (T) thrown;
    }

}
