/*
 * Describes the singleton ObjectMapper made by
 * KubernetesClientObjectMapperProducer.kubernetesClientObjectMapper, for injection points
 * qualified with KubernetesClientObjectMapper. To create it, doCreate first obtains the declaring
 * producer instance from declaringProviderSupplier. It then resolves a List of
 * KubernetesClientObjectMapperCustomizer beans through a ListProvider selected with the All
 * qualifier literal, and passes that list to the producer method. The bean is flagged as a default
 * bean with the lowest possible priority. get(CreationalContext) routes lookups through the active
 * Singleton context, so create runs only when that context has no instance yet.
 */
package io.quarkus.kubernetes.client.runtime;

import com.fasterxml.jackson.databind.ObjectMapper;

import io.quarkus.arc.All_ArcAnnotationLiteral;
import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.FixedValueSupplier;
import io.quarkus.arc.impl.ListProvider;
import io.quarkus.arc.impl.ParameterizedTypeImpl;
import io.quarkus.arc.impl.Sets;
import io.quarkus.kubernetes.client.KubernetesClientObjectMapper_ArcAnnotationLiteral;

import jakarta.enterprise.context.spi.Context;
import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.Any;
import jakarta.enterprise.inject.CreationException;
import jakarta.inject.Singleton;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

public class KubernetesClientObjectMapperProducer_ProducerMethod_kubernetesClientObjectMapper_wYQucwMJiq1nqYh8U8h_7q2f6ZI_Bean
        implements
            InjectableBean,
            Supplier {

    private final Set types;
    private final Set qualifiers;

    /**
     * Yields the declaring bean. Its value must be both an InjectableReferenceProvider, as
     * doCreate uses it, and an InjectableBean, as getDeclaringBean returns it.
     */
    private final Supplier declaringProviderSupplier;
    private final Supplier injectProviderSupplier;

    public KubernetesClientObjectMapperProducer_ProducerMethod_kubernetesClientObjectMapper_wYQucwMJiq1nqYh8U8h_7q2f6ZI_Bean(
            Supplier declaringProviderSupplier) {
        try {
            this.declaringProviderSupplier = declaringProviderSupplier;
            Set allQualifiers = new HashSet();
            allQualifiers.add(All_ArcAnnotationLiteral.INSTANCE);
            // FixedValueSupplier hands back the same ListProvider on every call. The element type
            // and the List<KubernetesClientObjectMapperCustomizer> required type are both loaded
            // without initialization, and the trailing nulls, zero and falses are passed as they
            // stand.
            this.injectProviderSupplier = new FixedValueSupplier(new ListProvider(
                    Class.forName("io.quarkus.kubernetes.client.KubernetesClientObjectMapperCustomizer",
                            false,
                            Thread.currentThread().getContextClassLoader()),
                    new ParameterizedTypeImpl(List.class, new Class[]{
                            Class.forName("io.quarkus.kubernetes.client.KubernetesClientObjectMapperCustomizer",
                                    false,
                                    Thread.currentThread().getContextClassLoader())},
                            null),
                    allQualifiers, null, null, null, 0, false, false));
            // The types are ObjectMapper, its Jackson supertypes ObjectCodec, TreeCodec and
            // Versioned, plus Serializable and Object. An injection point of any of these types
            // can match, provided its qualifiers match too.
            this.types = Sets.of(new Object[]{Serializable.class, Class.forName("com.fasterxml.jackson.core.ObjectCodec",
                    false, Thread.currentThread().getContextClassLoader()), Object.class,
                    Class.forName("com.fasterxml.jackson.databind.ObjectMapper",
                            false, Thread.currentThread().getContextClassLoader()),
                    Class.forName("com.fasterxml.jackson.core.Versioned", false,
                            Thread.currentThread().getContextClassLoader()),
                    Class.forName("com.fasterxml.jackson.core.TreeCodec", false,
                            Thread.currentThread().getContextClassLoader())});
            // No Default qualifier is listed, so an injection point without a qualifier does not
            // match. It must ask for KubernetesClientObjectMapper or Any.
            this.qualifiers = Sets.of(new Object[]{Any.Literal.INSTANCE,
                    KubernetesClientObjectMapper_ArcAnnotationLiteral.INSTANCE});
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public String getIdentifier() {
        return "rs6XOHJ-TyDLAaqRiHf4TtYzVtY";
    }

    @Override
    public Object get() {
        return this;
    }

    private ObjectMapper doCreate(CreationalContext creationalContext) {
        // The declaring producer is looked up with a new creational context of its own, not a
        // child of the one passed in.
        KubernetesClientObjectMapperProducer declaringProvider = (KubernetesClientObjectMapperProducer) ((InjectableReferenceProvider) declaringProviderSupplier
                .get())
                        .get((CreationalContextImpl) new CreationalContextImpl(this));
        InjectableReferenceProvider injectProvider = (InjectableReferenceProvider) injectProviderSupplier.get();

        // The customizer list is obtained under a child of the caller's creational context, so
        // objects created for it belong with this ObjectMapper's creation.
        return declaringProvider.kubernetesClientObjectMapper((List) injectProvider
                .get((CreationalContextImpl) CreationalContextImpl.child(injectProvider, creationalContext)));
    }

    @Override
    public ObjectMapper create(CreationalContext creationalContext) {
        try {
            return doCreate(creationalContext);
        } catch (Exception e) {
            // RuntimeExceptions from the producer method or the list lookup propagate unchanged;
            // checked ones become CreationException.
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            }
            throw new CreationException(e);
        }
    }

    @Override
    public ObjectMapper get(CreationalContext creationalContext) {
        // Returns the Singleton context's instance, calling create() only when none exists yet.
        // The caller's context argument is not passed on.
        return (ObjectMapper) ((Context) Arc.container().getActiveContext(Singleton.class)).get(this,
                (CreationalContextImpl) new CreationalContextImpl(this));
    }

    public Set getTypes() {
        return types;
    }

    public Class getScope() {
        return Singleton.class;
    }

    public Set getQualifiers() {
        return qualifiers;
    }

    public boolean hasPriority() {
        return true;
    }

    public int getPriority() {
        // Integer.MIN_VALUE is the smallest int, so a bean with any other priority ranks above
        // this one.
        return Integer.MIN_VALUE;
    }

    public InjectableBean getDeclaringBean() {
        return (InjectableBean) declaringProviderSupplier.get();
    }

    public Class getBeanClass() {
        return KubernetesClientObjectMapperProducer.class;
    }

    public Class getImplementationClass() {
        return ObjectMapper.class;
    }

    public boolean isDefaultBean() {
        // A default bean is used only when no other bean satisfies the same injection point.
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
        if (other instanceof InjectableBean) {
            // Equality rests on the identifier alone, whatever the class of the other bean.
            return "rs6XOHJ-TyDLAaqRiHf4TtYzVtY".equals(((InjectableBean) other).getIdentifier());
        }
        return false;
    }

    public int hashCode() {
        return -69231520;
    }

    public String toString() {
        return Beans.toString(this);
    }

    // Rethrows any throwable, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
