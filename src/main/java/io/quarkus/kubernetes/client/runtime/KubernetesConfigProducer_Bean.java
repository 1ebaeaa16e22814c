/*
 * Registers KubernetesConfigProducer itself as a singleton bean whose instance is built with its
 * no-argument constructor. get(CreationalContext) defers to the active singleton context, so every
 * caller shares the instance that context holds. create builds the object, wrapping checked
 * failures in CreationException and letting unchecked ones through. Equality rests only on a fixed
 * identifier string, so the bean matches any InjectableBean that reports the same one.
 */
package io.quarkus.kubernetes.client.runtime;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Sets;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.CreationException;
import jakarta.inject.Singleton;

import java.util.Set;
import java.util.function.Supplier;

public class KubernetesConfigProducer_Bean
        implements InjectableBean,
        Supplier {
    private final Set types;

    public KubernetesConfigProducer_Bean() {
        try {
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            // The bean is injectable as Object or as KubernetesConfigProducer. The class is looked
            // up by name through the context class loader without static initialization, and a
            // missing class is rethrown unchecked.
            this.types = Sets.of(Object.class,
                    Class.forName("io.quarkus.kubernetes.client.runtime.KubernetesConfigProducer", false, classLoader));
        } catch (ClassNotFoundException e) {
            throw rethrow(e);
        }
    }

    public String getIdentifier() {
        return "Fuua5nbA7IF-_CCMOWdZEU2PC30";
    }

    public Object get() {
        return this;
    }

    /**
     * The constructor takes no injection points, so the creational context is ignored and nothing
     * is recorded as a dependent.
     */
    private KubernetesConfigProducer doCreate(CreationalContext creationalContext) {
        KubernetesConfigProducer instance = new KubernetesConfigProducer();
        return instance;
    }

    /**
     * Unchecked exceptions pass through unchanged, and only checked ones are wrapped.
     */
    public KubernetesConfigProducer create(CreationalContext creationalContext) {
        try {
            return doCreate(creationalContext);
        } catch (Exception e) {
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            }
            throw new CreationException(e);
        }
    }

    /**
     * The passed context is unused; a new one owned by this bean goes to the singleton context,
     * which returns the shared instance.
     */
    public KubernetesConfigProducer get(CreationalContext creationalContext) {
        ArcContainer container = Arc.container();
        InjectableContext injectableContext = container.getActiveContext(Singleton.class);
        CreationalContextImpl creationalContextImpl = new CreationalContextImpl(this);
        return (KubernetesConfigProducer) injectableContext.get(this, creationalContextImpl);
    }

    public Set getTypes() {
        return types;
    }

    public Class getScope() {
        return Singleton.class;
    }

    public Class getBeanClass() {
        return KubernetesConfigProducer.class;
    }

    public boolean isSuppressed() {
        return false;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null) {
            return false;
        }
        // Only the identifier decides equality, and hashCode is a constant that agrees with it.
        if (other instanceof InjectableBean) {
            // Use the identifier for equality test
            return "Fuua5nbA7IF-_CCMOWdZEU2PC30".equals(((InjectableBean) other).getIdentifier());
        }
        return false;
    }

    public int hashCode() {
        return -1720539142;
    }

    public String toString() {
        return Beans.toString(this);
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // This throws its argument under an unchecked cast, so a checked ClassNotFoundException
        // leaves the constructor without being declared.
        throw (T) thrown;
    }
}
