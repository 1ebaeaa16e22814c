/*
 * Describes ConnectorLifecycle to the ArC container: the types and qualifiers it is injected by,
 * its application scope, how an instance is built and how the shared one is found. create makes a
 * new ConnectorLifecycle and fills its beanManager field, which is why that field is not private.
 * get asks the active application context, which returns the one instance and calls create only
 * when none exists yet.
 */
package io.debezium.server;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.BeanManagerProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Sets;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.Any;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;
import java.util.function.Supplier;

import org.eclipse.microprofile.health.HealthCheck;
import org.eclipse.microprofile.health.Liveness;

import io.debezium.engine.DebeziumEngine;

public class ConnectorLifecycle_Bean implements InjectableBean<ConnectorLifecycle>, Supplier {

    /**
     * Injection points of any of these types, such as the ConnectorLifecycle field of
     * DebeziumServer, resolve to this bean.
     */
    private final Set<Type> types = Sets.of(ConnectorLifecycle.class, HealthCheck.class, DebeziumEngine.ConnectorCallback.class,
            DebeziumEngine.CompletionCallback.class, Object.class);
    private final Set<Annotation> qualifiers = Sets.of(Liveness.Literal.INSTANCE, Any.Literal.INSTANCE);

    @Override
    public String getIdentifier() {
        return "0wi88W9XZ3x1f4JVI9ZRjPmtA1I";
    }

    @Override
    public Object get() {
        return this;
    }

    @Override
    public ConnectorLifecycle create(CreationalContext<ConnectorLifecycle> ctx) {
        ConnectorLifecycle instance = new ConnectorLifecycle();
        instance.beanManager = new BeanManagerProvider<>().get(CreationalContextImpl.child(ctx));
        return instance;
    }

    @Override
    public ConnectorLifecycle get(CreationalContext<ConnectorLifecycle> ctx) {
        return Arc.container().getActiveContext(ApplicationScoped.class).get(this, new CreationalContextImpl<>(this));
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
    public Class<? extends Annotation> getScope() {
        return ApplicationScoped.class;
    }

    @Override
    public Class<?> getBeanClass() {
        return ConnectorLifecycle.class;
    }

    @Override
    public boolean equals(Object other) {
        // Beans compare by identifier alone, against any InjectableBean, so equal identifiers mean
        // the same bean; hashCode follows the same value.
        return other instanceof InjectableBean && getIdentifier().equals(((InjectableBean<?>) other).getIdentifier());
    }

    @Override
    public int hashCode() {
        return getIdentifier().hashCode();
    }

    @Override
    public String toString() {
        return Beans.toString(this);
    }
}
