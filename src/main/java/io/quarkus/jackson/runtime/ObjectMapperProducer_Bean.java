/*
 * Describes the singleton bean for ObjectMapperProducer, the object that
 * ObjectMapperProducer_ProducerMethod_objectMapper_Bean casts its declaring provider's result to.
 * It has no dependencies: create just calls the no-args constructor, and get leaves the choice
 * between reusing and creating to the active Singleton context. Its bean types are only the class
 * and Object, and equality rests on the identifier string.
 */
package io.quarkus.jackson.runtime;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Sets;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.inject.Singleton;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;
import java.util.function.Supplier;

public class ObjectMapperProducer_Bean implements InjectableBean<ObjectMapperProducer>, Supplier {

    private final Set<Type> types = Sets.of(ObjectMapperProducer.class, Object.class);

    @Override
    public String getIdentifier() {
        return "v7UnBqLmS4cVnXRsl1ZqOMrUOa8";
    }

    @Override
    public Object get() {
        return this;
    }

    @Override
    public ObjectMapperProducer create(CreationalContext<ObjectMapperProducer> creationalContext) {
        // No fields are set after construction, unlike in ConfigurationCustomizer_Bean, so nothing
        // is injected into the producer.
        return new ObjectMapperProducer();
    }

    @Override
    public ObjectMapperProducer get(CreationalContext<ObjectMapperProducer> creationalContext) {
        // The given context is not used; the Singleton context gets a fresh one for this bean.
        return Arc.container().getActiveContext(getScope()).get(this, new CreationalContextImpl<>(this));
    }

    @Override
    public Set<Type> getTypes() {
        return types;
    }

    @Override
    public Class<? extends Annotation> getScope() {
        return Singleton.class;
    }

    @Override
    public Class<?> getBeanClass() {
        return ObjectMapperProducer.class;
    }

    @Override
    public boolean equals(Object other) {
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
