/*
 * Describes the singleton ObjectMapper bean that comes from ObjectMapperProducer's objectMapper
 * method. create first obtains the producer instance from the declaring bean's provider, then
 * calls objectMapper with an Instance of ObjectMapperCustomizer beans with the default qualifiers.
 * The bean reports PRODUCER_METHOD as its kind, the producer's bean as its declaring bean, and
 * true for isDefaultBean, so another ObjectMapper bean can take its place. get defers to the
 * active Singleton context, and equality rests on the identifier string.
 */
package io.quarkus.jackson.runtime;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.InstanceProvider;
import io.quarkus.arc.impl.ParameterizedTypeImpl;
import io.quarkus.arc.impl.Qualifiers;
import io.quarkus.arc.impl.Sets;
import io.quarkus.jackson.ObjectMapperCustomizer;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.Instance;
import jakarta.inject.Singleton;

import java.io.Serializable;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;
import java.util.function.Supplier;

import com.fasterxml.jackson.core.ObjectCodec;
import com.fasterxml.jackson.core.TreeCodec;
import com.fasterxml.jackson.core.Versioned;
import com.fasterxml.jackson.databind.ObjectMapper;

public class ObjectMapperProducer_ProducerMethod_objectMapper_Bean implements InjectableBean<ObjectMapper>, Supplier {

    /**
     * Bean types follow ObjectMapper's type hierarchy, so injection points declared as
     * ObjectCodec, TreeCodec, Versioned or Serializable also resolve to this bean.
     */
    private final Set<Type> types = Sets.of(ObjectMapper.class, ObjectCodec.class, TreeCodec.class, Versioned.class, Serializable.class,
            Object.class);
    /**
     * Yields the declaring bean's provider; the same supplier backs both create and
     * getDeclaringBean.
     */
    private final Supplier<InjectableReferenceProvider<?>> declaringProviderSupplier;
    /**
     * Built once with this bean object and reused on each create; it stands for an injected
     * Instance<ObjectMapperCustomizer> with the default qualifiers.
     */
    private final InstanceProvider<ObjectMapperCustomizer> customizersProvider = new InstanceProvider<>(
            new ParameterizedTypeImpl(Instance.class, ObjectMapperCustomizer.class), Qualifiers.IP_DEFAULT_QUALIFIERS, null, Set.of(), null,
            -1, false);

    public ObjectMapperProducer_ProducerMethod_objectMapper_Bean(Supplier<InjectableReferenceProvider<?>> declaringProviderSupplier) {
        this.declaringProviderSupplier = declaringProviderSupplier;
    }

    @Override
    public String getIdentifier() {
        return "Yh4iD9s0bXqTqGxoV5HqkPzGm8E";
    }

    @Override
    public Object get() {
        return this;
    }

    @Override
    public ObjectMapper create(CreationalContext<ObjectMapper> creationalContext) {
        InjectableReferenceProvider<?> declaringProvider = declaringProviderSupplier.get();
        // The producer is needed first because objectMapper is an instance method; the child
        // creational context records it under this ObjectMapper's creation.
        ObjectMapperProducer producer = (ObjectMapperProducer) declaringProvider.get(CreationalContextImpl.child(declaringProvider,
                creationalContext));
        // objectMapper receives the Instance itself, so resolving it to actual customizers is left
        // to that method.
        return producer.objectMapper(customizersProvider.get(CreationalContextImpl.child(customizersProvider, creationalContext)));
    }

    @Override
    public ObjectMapper get(CreationalContext<ObjectMapper> creationalContext) {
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
    public InjectableBean<?> getDeclaringBean() {
        // The cast holds only when the supplier yields a bean object such as
        // ObjectMapperProducer_Bean, whose get() returns itself; anything else throws
        // ClassCastException.
        return (InjectableBean<?>) declaringProviderSupplier.get();
    }

    @Override
    public InjectableBean.Kind getKind() {
        return InjectableBean.Kind.PRODUCER_METHOD;
    }

    @Override
    public boolean isDefaultBean() {
        // Marks this ObjectMapper as the fallback, to be used only when no other ObjectMapper bean
        // is present.
        return true;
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
