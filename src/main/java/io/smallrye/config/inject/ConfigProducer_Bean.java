/*
 * Describes the application-scoped ConfigProducer bean to the container. Its get returns one
 * lazily created client proxy, and create builds the real instance that the proxy later resolves.
 * Equality and hashing depend only on the identifier string.
 */
package io.smallrye.config.inject;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.Sets;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.enterprise.context.spi.CreationalContext;

import java.util.Set;
import java.util.function.Supplier;

public class ConfigProducer_Bean implements InjectableBean, Supplier {
    private final Set types;

    /**
     * volatile publishes the proxy written in proxy() to other threads that read the field.
     */
    private volatile ConfigProducer_ClientProxy proxy;

    public ConfigProducer_Bean() {
        this.types = Sets.of(ConfigProducer.class, Object.class);
    }

    private ConfigProducer_ClientProxy proxy() {
        ConfigProducer_ClientProxy v = proxy;
        if (v == null) {
            // The identifier passed here has to equal the one getIdentifier returns, because the
            // proxy looks its bean up in the container by this string.
            v = new ConfigProducer_ClientProxy("hHkvlriVgWNqyoqIfm-YMVHlxSU");
            proxy = v;
        }
        return v;
    }

    @Override
    public String getIdentifier() {
        return "hHkvlriVgWNqyoqIfm-YMVHlxSU";
    }

    @Override
    public Object get() {
        // Supplier view: returns this descriptor rather than a ConfigProducer.
        return this;
    }

    @Override
    public ConfigProducer create(CreationalContext creationalContext) {
        return new ConfigProducer();
    }

    @Override
    public ConfigProducer get(CreationalContext creationalContext) {
        // Callers always receive the proxy; the real instance comes from create when the
        // application context first needs it.
        return proxy();
    }

    @Override
    public Set getTypes() {
        return types;
    }

    @Override
    public Class getScope() {
        return ApplicationScoped.class;
    }

    @Override
    public Class getBeanClass() {
        return ConfigProducer.class;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof InjectableBean && getIdentifier().equals(((InjectableBean) other).getIdentifier());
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
