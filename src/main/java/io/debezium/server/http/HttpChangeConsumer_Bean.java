/*
 * Registers HttpChangeConsumer with the Quarkus Arc container under the name "http". The
 * constructor resolves the bean's types, qualifiers and one injection-point provider for the
 * StreamNameMapper Instance. create builds a consumer, writes that Instance into
 * BaseChangeConsumer's field, invokes BaseChangeConsumer.init reflectively and then connects; get
 * links the result to the caller's context only when that context already tracks dependents.
 */
package io.debezium.server.http;

import io.debezium.server.BaseChangeConsumer;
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

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.Any;
import jakarta.enterprise.inject.CreationException;
import jakarta.enterprise.inject.Default;
import jakarta.inject.Named_ArcAnnotationLiteral;

import java.lang.reflect.Type;
import java.util.Set;
import java.util.function.Supplier;

public class HttpChangeConsumer_Bean implements InjectableBean, Supplier {
    private final Set types;
    private final Set qualifiers;
    /**
     * Wraps one InstanceProvider so every created consumer is fed by the same provider.
     */
    private final Supplier injectProviderSupplier1;

    public HttpChangeConsumer_Bean() {
        try {
            ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
            Set defaultQualifiers = Qualifiers.IP_DEFAULT_QUALIFIERS;
            // Loaded by name through the thread context class loader without running static
            // initializers.
            Type[] typeArguments = new Type[] {Class.forName("io.debezium.server.StreamNameMapper", false, Thread.currentThread().getContextClassLoader())};
            Class instanceClass = Class.forName("jakarta.enterprise.inject.Instance", false, Thread.currentThread().getContextClassLoader());
            ParameterizedTypeImpl instanceType = new ParameterizedTypeImpl(instanceClass, typeArguments, (Type)null);
            Set annotations = Set.of();
            InstanceProvider mapperProvider = new InstanceProvider(instanceType, defaultQualifiers, null, annotations, null, -1, false);
            this.injectProviderSupplier1 = new FixedValueSupplier(mapperProvider);
            // The set holds HttpChangeConsumer, ChangeConsumer<ChangeEvent<Object, Object>>,
            // Object and BaseChangeConsumer; the fourth slot is filled before Sets.of sees the
            // array.
            Object[] elements = new Object[]{
                    Class.forName("io.debezium.server.http.HttpChangeConsumer", false, contextClassLoader),
                    new ParameterizedTypeImpl(Class.forName("io.debezium.engine.DebeziumEngine$ChangeConsumer", false, contextClassLoader), new Type[]{new ParameterizedTypeImpl(Class.forName("io.debezium.engine.ChangeEvent", false, contextClassLoader), new Type[]{Object.class, Object.class}, (Type)null)}, (Type)null),
                    Object.class,
                    null};
            elements[3] = Class.forName("io.debezium.server.BaseChangeConsumer", false, contextClassLoader);
            this.types = Sets.of(elements);
            // The Named value must match getName.
            elements = new Object[]{Default.Literal.INSTANCE, Any.Literal.INSTANCE, new Named_ArcAnnotationLiteral("http")};
            this.qualifiers = Sets.of(elements);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public String getIdentifier() {
        return "_yHaGnYtF5F8D8QhxLdCQPQNhm4";
    }

    public Object get() {
        return this;
    }

    /**
     * Order matters: injection first, then init, then connect, so init and connect run on a
     * consumer whose mapper field is already set.
     */
    private HttpChangeConsumer doCreate(CreationalContext context) {
        try{
        HttpChangeConsumer consumer = new HttpChangeConsumer();
        InjectableReferenceProvider provider = null;
        Object reference = null;

            try {
                provider = (InjectableReferenceProvider)this.injectProviderSupplier1.get();
                // The child context scopes whatever the provider creates to this bean's creational
                // context.
                reference = CreationalContextImpl.child((InjectableReferenceProvider) provider, (CreationalContext) context);
                reference = provider.get((CreationalContext) reference);
                // The field is addressed by name on BaseChangeConsumer, so renaming it fails only
                // at runtime.
                Reflections.writeField(BaseChangeConsumer.class, "customStreamNameMapper", consumer, reference);
            } catch (RuntimeException e) {
                throw new RuntimeException("Error injecting jakarta.enterprise.inject.Instance<io.debezium.server.StreamNameMapper> io.debezium.server.BaseChangeConsumer.customStreamNameMapper", e);
            }

            Class[] parameterTypes = new Class[0];
            Object[] arguments = new Object[0];
            Reflections.invokeMethod(BaseChangeConsumer.class, "init", parameterTypes, consumer, arguments);
            consumer.connect();
            return consumer;

    }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * RuntimeExceptions propagate unchanged, checked exceptions become CreationException, and
     * Errors pass through uncaught.
     */
    @Override public HttpChangeConsumer create(CreationalContext creationalContext) {
        try {
            return this.doCreate(creationalContext);
        } catch (Exception e) {
            if (e instanceof RuntimeException) {
                throw e;
            }
            throw new CreationException(e);
        }
    }

    public HttpChangeConsumer get(CreationalContext context) {
        HttpChangeConsumer consumer = this.create((CreationalContext)context);
        // The consumer is added to the parent only when the context reports dependent instances;
        // otherwise it is returned without that link.
        if (!((CreationalContextImpl)context).hasDependentInstances()) {
            return consumer;
        } else {
            CreationalContextImpl.addDependencyToParent(this, consumer, (CreationalContext)context);
            return consumer;
        }
    }

    public Set getTypes() {
        return this.types;
    }

    public Set getQualifiers() {
        return this.qualifiers;
    }

    public Class getBeanClass() {
        return HttpChangeConsumer.class;
    }

    public String getName() {
        return "http";
    }

    public boolean isSuppressed() {
        return false;
    }

    /**
     * Equality rests solely on the identifier string: the same instance or any InjectableBean with
     * that identifier.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other != null) {
                if (other instanceof InjectableBean) {
                    return "_yHaGnYtF5F8D8QhxLdCQPQNhm4".equals(((InjectableBean)other).getIdentifier());
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    public int hashCode() {
        // Fixed value, consistent with identifier-based equals.
        return 1877555263;
    }

    public String toString() {
        return Beans.toString(this);
    }
    /**
     * Throws the given throwable as an unchecked type so checked exceptions need no declaration;
     * it never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T)thrown;
    }
}
