/*
 * Registers KubernetesSerializationProducer as a singleton bean built with its no-argument
 * constructor. Lookups through get(CreationalContext) go to the active singleton context, so all
 * callers share the instance it holds. create wraps checked failures in CreationException and
 * rethrows unchecked ones unchanged. The bean compares equal to any InjectableBean that reports
 * the same fixed identifier, and its hash code is a constant.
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

public class KubernetesSerializationProducer_Bean
        implements InjectableBean,
        Supplier {
    private final Set types;

    public KubernetesSerializationProducer_Bean() {
        try {
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            // The class is looked up by name through the context class loader without static
            // initialization. If it is missing, the constructor fails with an unchecked rethrow.
            this.types = Sets.of(
                    Class.forName("io.quarkus.kubernetes.client.runtime.KubernetesSerializationProducer", false, classLoader),
                    Object.class);
        } catch (ClassNotFoundException e) {
            throw rethrow(e);
        }
    }

    public String getIdentifier() {
        return "LImAV2XySA4Z6F2wQsRDQz3wCNg";
    }

    public Object get() {
        return this;
    }

    /**
     * There are no injection points, so the creational context goes unused and nothing is recorded
     * as a dependent.
     */
    private KubernetesSerializationProducer doCreate(CreationalContext creationalContext) {
        KubernetesSerializationProducer instance = new KubernetesSerializationProducer();
        return instance;
    }

    /**
     * Only checked exceptions are wrapped in CreationException; runtime exceptions pass through.
     */
    public KubernetesSerializationProducer create(CreationalContext creationalContext) {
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
     * The passed context is ignored. A new one owned by this bean goes to the singleton context,
     * which returns the shared instance.
     */
    public KubernetesSerializationProducer get(CreationalContext creationalContext) {
        ArcContainer container = Arc.container();
        InjectableContext injectableContext = container.getActiveContext(Singleton.class);
        CreationalContextImpl creationalContextImpl = new CreationalContextImpl(this);
        return (KubernetesSerializationProducer) injectableContext.get(this, creationalContextImpl);
    }

    public Set getTypes() {
        return types;
    }

    public Class getScope() {
        return Singleton.class;
    }

    public Class getBeanClass() {
        return KubernetesSerializationProducer.class;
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
        // The identifier alone decides equality, whatever the other bean's class.
        if (other instanceof InjectableBean) {
            // Use the identifier for equality test
            return "LImAV2XySA4Z6F2wQsRDQz3wCNg".equals(((InjectableBean) other).getIdentifier());
        }
        return false;
    }

    public int hashCode() {
        return 2032658436;
    }

    public String toString() {
        return Beans.toString(this);
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so a checked throwable leaves without being declared. The
        // RuntimeException return type lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
