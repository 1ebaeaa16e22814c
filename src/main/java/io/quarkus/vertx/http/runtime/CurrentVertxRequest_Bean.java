/*
 * Describes the request-scoped CurrentVertxRequest bean to the container: its identifier, types,
 * scope and bean class. Injection points receive a single client proxy that is created lazily and
 * then cached, while create builds the plain per-request instance that the proxy forwards to. Two
 * descriptors are equal when their identifiers match.
 */
package io.quarkus.vertx.http.runtime;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.Sets;

import jakarta.enterprise.context.RequestScoped;
import jakarta.enterprise.context.spi.CreationalContext;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;
import java.util.function.Supplier;

public class CurrentVertxRequest_Bean implements InjectableBean<CurrentVertxRequest>, Supplier {

    /**
     * The bean can be injected as CurrentVertxRequest or as Object, and as no other type.
     */
    private final Set<Type> types = Sets.of(CurrentVertxRequest.class, Object.class);
    /**
     * volatile makes a proxy written by one thread visible to the others reading it in get.
     */
    private volatile CurrentVertxRequest_ClientProxy proxy;

    @Override
    public String getIdentifier() {
        return "B-Ula3shMCMDHaWGRCHMTrs1SVo";
    }

    @Override
    public Object get() {
        return this;
    }

    @Override
    public CurrentVertxRequest create(CreationalContext<CurrentVertxRequest> creationalContext) {
        return new CurrentVertxRequest();
    }

    @Override
    public CurrentVertxRequest get(CreationalContext<CurrentVertxRequest> creationalContext) {
        // The field is read once into a local, so the null check and the return use the same
        // reference even if another thread writes the field in between.
        CurrentVertxRequest_ClientProxy v = proxy;
        if (v == null) {
            v = new CurrentVertxRequest_ClientProxy(getIdentifier());
            proxy = v;
        }
        return v;
    }

    @Override
    public Set<Type> getTypes() {
        return types;
    }

    @Override
    public Class<? extends Annotation> getScope() {
        return RequestScoped.class;
    }

    @Override
    public Class<?> getBeanClass() {
        return CurrentVertxRequest.class;
    }

    @Override
    public boolean equals(Object other) {
        // Equality and hashCode both depend only on the identifier, so two descriptor objects for
        // the same bean are interchangeable as map keys.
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
