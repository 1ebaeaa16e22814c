/*
 * Describes the singleton bean for QuarkusObjectMapperContextResolver, using the constructor that
 * takes an ObjectMapper. create looks up the ObjectMapper bean's provider, gets the mapper through
 * a child creational context and passes it in, so getContext then returns that same mapper for
 * every type asked for. Its bean types include ContextResolver<ObjectMapper>, so a lookup by that
 * parameterized type also finds it. get defers to the active Singleton context, and equality rests
 * on the identifier string.
 */
package io.quarkus.resteasy.common.runtime.jackson;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.ParameterizedTypeImpl;
import io.quarkus.arc.impl.Sets;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.inject.Singleton;
import jakarta.ws.rs.ext.ContextResolver;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;
import java.util.function.Supplier;

import com.fasterxml.jackson.databind.ObjectMapper;

public class QuarkusObjectMapperContextResolver_Bean implements InjectableBean<QuarkusObjectMapperContextResolver>, Supplier {

    private final Set<Type> types = Sets.of(QuarkusObjectMapperContextResolver.class,
            new ParameterizedTypeImpl(ContextResolver.class, ObjectMapper.class), Object.class);
    /**
     * Yields the provider of the ObjectMapper bean; it is called once per create, not at
     * construction.
     */
    private final Supplier<InjectableReferenceProvider<?>> objectMapperSupplier;

    public QuarkusObjectMapperContextResolver_Bean(Supplier<InjectableReferenceProvider<?>> objectMapperSupplier) {
        this.objectMapperSupplier = objectMapperSupplier;
    }

    @Override
    public String getIdentifier() {
        return "Qx1ncBCnVo6sYb5ZGk3hJWq8Uao";
    }

    @Override
    public Object get() {
        return this;
    }

    @Override
    public QuarkusObjectMapperContextResolver create(CreationalContext<QuarkusObjectMapperContextResolver> creationalContext) {
        InjectableReferenceProvider<?> objectMapper = objectMapperSupplier.get();
        // Which ObjectMapper arrives depends only on the provider this bean was given; the cast
        // throws ClassCastException if it yields anything else, and a null result would make
        // getContext return null.
        return new QuarkusObjectMapperContextResolver((ObjectMapper) objectMapper.get(CreationalContextImpl.child(objectMapper,
                creationalContext)));
    }

    @Override
    public QuarkusObjectMapperContextResolver get(CreationalContext<QuarkusObjectMapperContextResolver> creationalContext) {
        // The passed-in context is ignored; the Singleton context gets a fresh one and decides
        // whether create runs.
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
        // The bean class is the resolver itself, not ObjectMapper, although create depends on the
        // ObjectMapper bean.
        return QuarkusObjectMapperContextResolver.class;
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
