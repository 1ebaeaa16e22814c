/*
 * Registers KubernetesClientProducer as a singleton bean. Instances come from its no-argument
 * constructor and are looked up through the active Singleton context. Destruction calls the
 * instance's destroy() and then releases its creational context. Failures during destruction are
 * logged through UncaughtExceptions.LOGGER instead of being thrown, with a stack trace only when
 * debug logging is on.
 */
package io.quarkus.kubernetes.client.runtime;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Sets;
import io.quarkus.arc.impl.UncaughtExceptions;

import jakarta.enterprise.context.spi.Context;
import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.CreationException;
import jakarta.inject.Singleton;

import java.util.Set;
import java.util.function.Supplier;

import org.jboss.logging.Logger;

public class KubernetesClientProducer_Bean implements InjectableBean, Supplier {
    // ---------------------------------------------------------------------------------------
    // BEAN DEFINITION
    // ---------------------------------------------------------------------------------------

    private final Set types;

    public KubernetesClientProducer_Bean() {
        try {
            // The types are the producer class, loaded without running its static initializers,
            // and Object. A load failure leaves the constructor through rethrow.
            this.types = Sets.of(new Object[] {
                    Class.forName("io.quarkus.kubernetes.client.runtime.KubernetesClientProducer", false,
                            Thread.currentThread().getContextClassLoader()),
                    Object.class });
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public String getIdentifier() {
        return "rTKZ3D_RVlLGudDmaBliWyHaM14";
    }

    @Override
    public Object get() {
        return this;
    }

    // ---------------------------------------------------------------------------------------
    // DESTROY METHOD
    // ---------------------------------------------------------------------------------------

    private void doDestroy(KubernetesClientProducer instance, CreationalContext creationalContext) {

        // Delegates to the underlying instance
        KubernetesClientProducer unwrappedInstance = (KubernetesClientProducer) ClientProxy.unwrap(instance);

        // destroy() runs on the unwrapped instance first. If it throws, the release below is
        // skipped and the error goes to the logging in destroy().
        unwrappedInstance.destroy();

        // Release comes after destroy(), so objects tied to this creational context are still in
        // place while destroy() runs.
        creationalContext.release();
    }

    public void destroy(KubernetesClientProducer instance, CreationalContext creationalContext) {
        try {
            doDestroy(instance, creationalContext);
        } catch (Throwable t) {
            Logger logger = UncaughtExceptions.LOGGER;
            // With debug on, the throwable goes to logger.error as an argument, so its stack trace
            // is logged. Otherwise only the message is logged, ending in ": " and t.toString(),
            // for example ": java.lang.IllegalStateException: closed".
            if (logger.isDebugEnabled()) {
                logger.error(
                        "Error occurred while destroying instance of CLASS bean [types=[io.quarkus.kubernetes.client.runtime.KubernetesClientProducer, java.lang.Object], qualifiers=[@Any, @Default], target=io.quarkus.kubernetes.client.runtime.KubernetesClientProducer]",
                        t);
            } else {
                StringBuilder builder = new StringBuilder();
                builder.append(
                        "Error occurred while destroying instance of CLASS bean [types=[io.quarkus.kubernetes.client.runtime.KubernetesClientProducer, java.lang.Object], qualifiers=[@Any, @Default], target=io.quarkus.kubernetes.client.runtime.KubernetesClientProducer]");
                builder.append(": ");
                builder.append(t);
                logger.error(builder.toString());
            }
        }
    }

    @Override
    public void destroy(Object instance, CreationalContext creationalContext) {
        // The cast runs before the try in destroy(KubernetesClientProducer, ...). An instance of
        // any other type therefore throws ClassCastException here instead of being logged.
        destroy((KubernetesClientProducer) instance, creationalContext);
    }

    // ---------------------------------------------------------------------------------------
    // CREATE METHOD
    // ---------------------------------------------------------------------------------------

    private KubernetesClientProducer doCreate(CreationalContext creationalContext) {

        // Built with the plain constructor; nothing is injected into the instance.
        KubernetesClientProducer instance = new KubernetesClientProducer();

        return instance;
    }

    @Override
    public KubernetesClientProducer create(CreationalContext creationalContext) {
        KubernetesClientProducer instance;
        try {
            instance = doCreate(creationalContext);
        } catch (Exception e) {
            // RuntimeExceptions propagate unchanged; checked ones are wrapped in
            // CreationException.
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            } else {
                throw new CreationException(e);
            }
        }

        return instance;
    }

    @Override
    public KubernetesClientProducer get(CreationalContext creationalContext) {

        // The Singleton context returns its existing instance or calls create() when it has none.
        // A new CreationalContextImpl for this bean is used instead of the argument.
        return (KubernetesClientProducer) ((Context) Arc.container().getActiveContext(Singleton.class))
                .get(this,
                        (CreationalContextImpl) new CreationalContextImpl(this));
    }

    // ---------------------------------------------------------------------------------------

    @Override
    public Set getTypes() {
        return types;
    }

    @Override
    public Class getScope() {
        return Singleton.class;
    }

    @Override
    public Class getBeanClass() {
        return KubernetesClientProducer.class;
    }

    @Override
    public boolean isSuppressed() {
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (o instanceof InjectableBean) {
            // Equality compares identifiers only, so any InjectableBean reporting the same
            // identifier counts as equal.
            return getIdentifier().equals(((InjectableBean) o).getIdentifier());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Constant hash, the same for every instance of this class.
        return -1529869671;
    }

    @Override
    public String toString() {
        return Beans.toString(this);
    }

    // Rethrows any throwable, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the original throwable is thrown as it is. The
        // RuntimeException return type lets callers write throw rethrow(e).
        throw (T) thrown;
    }

}
