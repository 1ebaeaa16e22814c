/*
 * Describes a singleton CDI bean whose instance comes from the kubernetesSerialization producer
 * method of KubernetesSerializationProducer. Callers use get(context), which asks the container's
 * active Singleton context for the instance; that context calls create only when no instance
 * exists yet. create delegates to doCreate, which resolves the declaring producer, then an
 * ObjectMapper and a Class array from two injected providers, and passes both to the producer
 * method. Equality rests on a fixed identifier string, and the constructor only stores the
 * provider suppliers, so they are resolved lazily at creation time.
 */
package io.quarkus.kubernetes.client.runtime;

import com.fasterxml.jackson.databind.ObjectMapper;

import io.fabric8.kubernetes.client.utils.KubernetesSerialization;
import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Sets;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.CreationException;
import jakarta.inject.Singleton;

import java.util.Set;
import java.util.function.Supplier;

public class KubernetesSerializationProducer_ProducerMethod_kubernetesSerialization_eHV6VhVPw04Ci5oBIUo3RjhpPvM_Bean implements InjectableBean,
        Supplier {
    /**
     * Holds the bean types KubernetesSerialization and Object, built once in the constructor.
     */
    private final Set types;
    private final Supplier declaringProviderSupplier;
    /**
     * Supplies the provider of the Class array argument, while injectProviderSupplier1 supplies
     * the ObjectMapper provider.
     */
    private final Supplier injectProviderSupplier2;
    private final Supplier injectProviderSupplier1;

    @Override
    public Class getBeanClass() {
        return KubernetesSerializationProducer.class;
    }

    public Class getImplementationClass() {
        return KubernetesSerialization.class;
    }

    @Override
    public boolean isDefaultBean() {
        // As a default bean it is set aside whenever another bean of the same type is enabled.
        return true;
    }

    @Override
    public boolean isSuppressed() {
        return false;
    }


    @Override
    public Kind getKind() {
        return Kind.PRODUCER_METHOD;
    }

    @Override
    public Class getScope() {
        return Singleton.class;
    }

    @Override
    public String getIdentifier() {
        return "fSZfgklq1kviNWRIPcLVdTWvcbc";
    }

    @Override
    public Object get() {
        return this;
    }

    private KubernetesSerialization doCreate(CreationalContext context) {
        // The producer instance gets a fresh context bound to this bean rather than a child of the
        // caller's context.
        CreationalContextImpl impl = new CreationalContextImpl(this);
        KubernetesSerializationProducer producer =
                (KubernetesSerializationProducer) ((InjectableReferenceProvider) this.declaringProviderSupplier.get()).get(impl);

        InjectableReferenceProvider objectMapperProvider = (InjectableReferenceProvider) this.injectProviderSupplier1.get();
        // Child contexts attach any dependent objects created for the arguments to the caller's
        // context, so they are destroyed along with it.
        impl = CreationalContextImpl.child(objectMapperProvider, context);
        ObjectMapper objectMapper =
                (ObjectMapper) objectMapperProvider.get(impl);

        InjectableReferenceProvider classesProvider = (InjectableReferenceProvider) this.injectProviderSupplier2.get();
        impl = CreationalContextImpl.child(classesProvider, context);
        Class[] classes = (Class[]) classesProvider.get(impl);

        return producer.kubernetesSerialization(objectMapper,
                classes);
    }

    @Override
    public KubernetesSerialization create(CreationalContext context) {
        try {
            return doCreate(context);
        } catch (Exception e) {
            // Unchecked exceptions propagate unchanged, while checked ones are wrapped in
            // CreationException.
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            } else {
                throw new CreationException(e);
            }
        }
    }

    @Override
    public KubernetesSerialization get(CreationalContext context) {
        ArcContainer container = Arc.container();
        CreationalContextImpl impl = new CreationalContextImpl(this);
        // The Singleton context returns the stored instance or, on first use, builds it through
        // create and keeps it.
        Object instance = container.getActiveContext(Singleton.class).get(this, impl);
        KubernetesSerialization serialization =
                (KubernetesSerialization) instance;
        return serialization;
    }

    @Override
    public Set getTypes() {
        return this.types;
    }

    public InjectableBean getDeclaringBean() {
        return (InjectableBean) this.declaringProviderSupplier.get();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null) {
            return false;
        } else {
            // Any InjectableBean reporting the same identifier counts as equal, even if it is a
            // different class.
            return !(obj instanceof InjectableBean) ? false : "fSZfgklq1kviNWRIPcLVdTWvcbc".equals(((InjectableBean) obj).getIdentifier());
        }
    }

    @Override
    public int hashCode() {
        // A constant hash stays consistent with equals, because every equal bean shares the same
        // identifier.
        return 282732489;
    }

    public String toString() {
        return Beans.toString(this);
    }

    public KubernetesSerializationProducer_ProducerMethod_kubernetesSerialization_eHV6VhVPw04Ci5oBIUo3RjhpPvM_Bean(Supplier declaringProviderSupplier,
            Supplier injectProviderSupplier1, Supplier injectProviderSupplier2) {
        try {
            ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
            this.declaringProviderSupplier = declaringProviderSupplier;
            this.injectProviderSupplier1 = injectProviderSupplier1;
            this.injectProviderSupplier2 = injectProviderSupplier2;
            // Loads the type without initializing it, through the thread's context class loader,
            // and any failure is rethrown unchecked.
            this.types = Sets.of(new Class[]{Class.forName("io.fabric8.kubernetes.client.utils.KubernetesSerialization", false, contextClassLoader), Object.class});
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked after erasure, so the original throwable escapes as is, and the
        // RuntimeException return type lets callers write throw.
        throw (T) thrown;
    }
}
