/*
 * Registers the KubernetesClient returned by KubernetesClientProducer.kubernetesClient as a
 * singleton bean in the ArC container. The constructor takes three suppliers and stores them
 * without calling them. They later yield the reference providers for the declaring producer, the
 * KubernetesSerialization bean and the Config bean. get(CreationalContext) hands the lookup to the
 * active singleton context, which holds the instance and builds it through create. create resolves
 * the producer, the serialization and the config in that order and then calls the producer method.
 * Equality and hashing depend only on a fixed identifier string.
 */
package io.quarkus.kubernetes.client.runtime;

import io.fabric8.kubernetes.client.Config;
import io.fabric8.kubernetes.client.KubernetesClient;
import io.fabric8.kubernetes.client.utils.KubernetesSerialization;
import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Sets;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.CreationException;
import jakarta.inject.Singleton;

import java.io.Closeable;
import java.util.Set;
import java.util.function.Supplier;

public class KubernetesClientProducer_ProducerMethod_kubernetesClient_QlZmE3x1o6pTUT_I7fhv4HKt1r0_Bean
        implements InjectableBean,
        Supplier {
    /**
     * The suppliers are stored but not invoked, so the beans they lead to need not exist when this
     * bean is constructed. Each one is read again on every doCreate call.
     */
    private final Supplier declaringProviderSupplier;
    private final Supplier serializationProviderSupplier;
    private final Supplier configProviderSupplier;
    /**
     * These are the types under which the client can be injected: the fabric8 client interfaces
     * plus AutoCloseable, Closeable and Object.
     */
    private final Set types;

    public KubernetesClientProducer_ProducerMethod_kubernetesClient_QlZmE3x1o6pTUT_I7fhv4HKt1r0_Bean(
            Supplier declaringProviderSupplier, Supplier serializationProviderSupplier, Supplier configProviderSupplier) {
        try {
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            this.declaringProviderSupplier = declaringProviderSupplier;
            this.serializationProviderSupplier = serializationProviderSupplier;
            this.configProviderSupplier = configProviderSupplier;
            // Passing false to Class.forName loads the named classes through the thread context
            // class loader without running their static initializers. A missing class raises
            // ClassNotFoundException.
            this.types = Sets.of(
                    AutoCloseable.class,
                    Class.forName("io.fabric8.kubernetes.client.KubernetesClient", false, classLoader),
                    Closeable.class,
                    Object.class,
                    Class.forName("io.fabric8.kubernetes.client.Client", false, classLoader));
        } catch (ClassNotFoundException e) {
            // rethrow never returns normally. Writing it as a throw statement lets Java's
            // definite-assignment rules accept that the final fields are either set or the
            // constructor exits.
            throw rethrow(e);
        }
    }

    public String getIdentifier() {
        return "6AxQODCzBjXPqK1HKXiBkx-eeUI";
    }

    /**
     * Returning this lets the bean serve as its own Supplier, the same form as the suppliers
     * passed to the constructor.
     */
    public Object get() {
        return this;
    }

    private KubernetesClient doCreate(CreationalContext creationalContext) {
        // Injected parameters
        Object declaringProvider = this.declaringProviderSupplier.get();
        // The declaring producer is obtained under a fresh context owned by this bean, not a child
        // of creationalContext, so it is not recorded as a dependent of the client being built.
        CreationalContextImpl declaringProviderCreationalContext = new CreationalContextImpl(this);
        InjectableReferenceProvider declaringProviderReferenceProvider = (InjectableReferenceProvider) declaringProvider;
        KubernetesClientProducer declaringProviderInstance = (KubernetesClientProducer) declaringProviderReferenceProvider
                .get(declaringProviderCreationalContext);
        Object serializationProvider = this.serializationProviderSupplier.get();
        // Serialization and config are obtained under children of creationalContext, which ties
        // any dependent objects they create to this client's creation.
        CreationalContextImpl serializationProviderCreationalContext = CreationalContextImpl
                .child((InjectableReferenceProvider) serializationProvider, creationalContext);
        InjectableReferenceProvider serializationProviderReferenceProvider = (InjectableReferenceProvider) serializationProvider;
        KubernetesSerialization serialization = (KubernetesSerialization) serializationProviderReferenceProvider
                .get(serializationProviderCreationalContext);
        Object configProvider = this.configProviderSupplier.get();
        CreationalContextImpl configProviderCreationalContext = CreationalContextImpl
                .child((InjectableReferenceProvider) configProvider, creationalContext);
        InjectableReferenceProvider configProviderReferenceProvider = (InjectableReferenceProvider) configProvider;
        Config config = (Config) configProviderReferenceProvider.get(configProviderCreationalContext);
        // All three inputs must be resolved before the producer method runs. Its return value is
        // passed back unchanged.
        KubernetesClient instance = declaringProviderInstance.kubernetesClient(serialization, config);
        return instance;
    }

    public KubernetesClient create(CreationalContext creationalContext) {
        try {
            return doCreate(creationalContext);
        } catch (Exception e) {
            // Unchecked exceptions propagate as they are, and only checked exceptions are wrapped
            // in CreationException.
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            }
            throw new CreationException(e);
        }
    }

    public KubernetesClient get(CreationalContext creationalContext) {
        // This does not build a new client; it asks the active singleton context, so repeated
        // calls share the instance that context holds. The creationalContext argument is unused,
        // and a new context owned by this bean is passed instead.
        ArcContainer container = Arc.container();
        InjectableContext injectableContext = container.getActiveContext(Singleton.class);
        CreationalContextImpl creationalContextImpl = new CreationalContextImpl(this);
        return (KubernetesClient) injectableContext.get(this, creationalContextImpl);
    }

    public Set getTypes() {
        return types;
    }

    public Class getScope() {
        return Singleton.class;
    }

    /**
     * The declaring bean is resolved through the supplier on every call rather than cached.
     */
    public InjectableBean getDeclaringBean() {
        return (InjectableBean) this.declaringProviderSupplier.get();
    }

    public Class getBeanClass() {
        return KubernetesClientProducer.class;
    }

    public Class getImplementationClass() {
        return KubernetesClient.class;
    }

    /**
     * Because this is a default bean, another bean of the same type can take precedence over it.
     */
    public boolean isDefaultBean() {
        return true;
    }

    public InjectableBean.Kind getKind() {
        return InjectableBean.Kind.PRODUCER_METHOD;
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
        // Any InjectableBean that reports the same identifier counts as equal, whatever its class.
        // The constant hashCode stays consistent with this rule.
        if (other instanceof InjectableBean) {
            // Use the identifier for equality test
            return "6AxQODCzBjXPqK1HKXiBkx-eeUI".equals(((InjectableBean) other).getIdentifier());
        }
        return false;
    }

    public int hashCode() {
        return -140794387;
    }

    public String toString() {
        return Beans.toString(this);
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked exception escape without a throws clause. The
        // RuntimeException return type lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
