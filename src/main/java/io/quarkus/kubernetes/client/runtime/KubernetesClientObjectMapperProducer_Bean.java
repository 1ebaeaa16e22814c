/*
 * Registers KubernetesClientObjectMapperProducer as a singleton bean with the ArC container. The
 * bean object reports its types and scope, builds instances with the no-argument constructor, and
 * serves lookups through the active Singleton context. Lookups go through get(CreationalContext),
 * which leaves it to that context to call create() when no instance exists yet. Beans compare
 * equal by identifier string.
 */
package io.quarkus.kubernetes.client.runtime;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Sets;

import jakarta.enterprise.context.spi.Context;
import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.CreationException;
import jakarta.inject.Singleton;

import java.util.Set;
import java.util.function.Supplier;

public class KubernetesClientObjectMapperProducer_Bean
        implements
            InjectableBean,
            Supplier {

    private final Set types;

    public KubernetesClientObjectMapperProducer_Bean() {
        try {
            // Loads the class with initialize=false so its static initializers do not run here. A
            // load failure leaves the constructor unchanged through rethrow.
            this.types = Sets.of(new Object[]{Class.forName(
                    /* name= */"io.quarkus.kubernetes.client.runtime.KubernetesClientObjectMapperProducer",
                    /* initialize= */false, Thread.currentThread().getContextClassLoader()), Object.class});
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public String getIdentifier() {
        return "9bYBMXFPBb-wTaTeDKHjLiKHlcc";
    }

    @Override
    public Object get() {
        // As a Supplier the bean yields itself, so it can be handed wherever a supplier of the
        // bean descriptor is expected.
        return this;
    }

    private KubernetesClientObjectMapperProducer doCreate(CreationalContext creationalContext) {
        return new KubernetesClientObjectMapperProducer();
    }

    @Override
    public KubernetesClientObjectMapperProducer create(CreationalContext creationalContext) {
        try {
            return doCreate(creationalContext);
        } catch (Exception e) {
            // Unchecked exceptions pass through as they are; only checked ones are wrapped in
            // CreationException.
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            }
            throw new CreationException(e);
        }
    }

    @Override
    public KubernetesClientObjectMapperProducer get(CreationalContext creationalContext) {
        // A fresh CreationalContextImpl for this bean is passed instead of the caller's context.
        // The Singleton context returns its existing instance, or creates one through create()
        // when it has none.
        return (KubernetesClientObjectMapperProducer) ((Context) Arc.container()
                .getActiveContext(Singleton.class)).get(this,
                        (CreationalContextImpl) new CreationalContextImpl(
                                this));
    }

    public Set getTypes() {
        return types;
    }

    public Class getScope() {
        return Singleton.class;
    }

    public Class getBeanClass() {
        return KubernetesClientObjectMapperProducer.class;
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
        if (other instanceof InjectableBean) {
            return "9bYBMXFPBb-wTaTeDKHjLiKHlcc".equals(((InjectableBean) other).getIdentifier());
        }
        return false;
    }

    public int hashCode() {
        // Fixed value, independent of instance state, so two instances of this class hash alike.
        return -1261489798;
    }

    public String toString() {
        return Beans.toString(this);
    }

    // Rethrows any throwable, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as it is. The
        // RuntimeException return type lets the constructor write throw rethrow(e).
        throw (T) thrown;
    }

}
