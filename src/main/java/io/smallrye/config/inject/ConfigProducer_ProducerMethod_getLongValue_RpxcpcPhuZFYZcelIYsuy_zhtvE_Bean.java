/*
 * Registers a bean that yields Long values by calling getLongValue on the declaring ConfigProducer
 * with the current injection point. The constructor keeps the declaring-bean supplier, wraps a
 * single InjectionPointProvider in a fixed supplier, and builds the type and qualifier sets that
 * decide which injection points match. A request through get(CreationalContext) runs create and
 * then doCreate. doCreate unwraps the producer from its client proxy, looks up the injection point
 * under a child of the caller's context and passes it to getLongValue. Equality and hashing use a
 * fixed identifier and constant.
 */
package io.smallrye.config.inject;

import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableBean.Kind;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.FixedValueSupplier;
import io.quarkus.arc.impl.InjectionPointProvider;
import io.quarkus.arc.impl.ParameterizedTypeImpl;
import io.quarkus.arc.impl.Sets;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.Any;
import jakarta.enterprise.inject.CreationException;
import jakarta.enterprise.inject.spi.InjectionPoint;

import java.io.Serializable;
import java.lang.annotation.Annotation;
import java.lang.constant.Constable;
import java.lang.constant.ConstantDesc;
import java.lang.reflect.Type;
import java.util.Set;
import java.util.function.Supplier;

import org.eclipse.microprofile.config.inject.ConfigProperty_ArcAnnotationLiteral;

public class ConfigProducer_ProducerMethod_getLongValue_RpxcpcPhuZFYZcelIYsuy_zhtvE_Bean implements InjectableBean, Supplier {
    private final Set types;
    private final Set qualifiers;
    private final Supplier declaringProviderSupplier;
    private final Supplier injectProviderSupplier;

    public ConfigProducer_ProducerMethod_getLongValue_RpxcpcPhuZFYZcelIYsuy_zhtvE_Bean(Supplier declaringProviderSupplier) {
        Thread.currentThread().getContextClassLoader();
        this.declaringProviderSupplier = declaringProviderSupplier;
        InjectionPointProvider provider = new InjectionPointProvider();
        // A single provider instance is built here and served for every creation through this
        // supplier.
        this.injectProviderSupplier = new FixedValueSupplier(provider);
        // This set lists the types java.lang.Long exposes, with Comparable parameterized by Long.
        // A field or parameter declared as any of them, for example Number, can be satisfied by
        // this bean.
        this.types = Sets.of(new Type[]{Number.class, Serializable.class, new ParameterizedTypeImpl(Comparable.class, new Type[]{Long.class}, (Type)null), ConstantDesc.class, Object.class, Constable.class, Long.class});
        // The qualifiers are Any plus a ConfigProperty literal carrying an empty name and the
        // given default-value string, so only injection points qualified to match resolve here.
        this.qualifiers = Sets.of(new Annotation[]{Any.Literal.INSTANCE, new ConfigProperty_ArcAnnotationLiteral("", "org.eclipse.microprofile.config.configproperty.unconfigureddvalue")});
    }

    public String getIdentifier() {
        return "9Ztkc1SdWOFgnwS5F1x1IEq6Onk";
    }

    public Object get() {
        return this;
    }

    private Long doCreate(CreationalContext context) {
        // The declaring producer is obtained with a context that belongs to this bean, separate
        // from the caller's.
        CreationalContextImpl impl = new CreationalContextImpl(this);
        InjectableReferenceProvider declaringProvider = (InjectableReferenceProvider)this.declaringProviderSupplier.get();
        ClientProxy proxy = (ClientProxy)declaringProvider.get(impl);
        // The proxy is unwrapped so that getLongValue runs on the actual ConfigProducer instance.
        ConfigProducer producer = (ConfigProducer)proxy.arc_contextualInstance();
        InjectionPointProvider injectionPointProvider = (InjectionPointProvider)this.injectProviderSupplier.get();
        // The child context is parented to the caller's context, not to impl, tying the injection
        // point lookup to the injection being served. It has to be created before the lookup.
        CreationalContextImpl childContext = CreationalContextImpl.child(injectionPointProvider, context);
        InjectionPoint injectionPoint = (InjectionPoint)injectionPointProvider.get(childContext);
        return producer.getLongValue(injectionPoint);
    }

    public Long create(CreationalContext context) {
        try {
            return doCreate(context);
        } catch (Exception e) {
            // Runtime failures pass through unchanged, and checked ones are rethrown wrapped in a
            // CreationException.
            if (e instanceof RuntimeException) {
                throw (RuntimeException)e;
            } else {
                throw new CreationException(e);
            }
        }
    }

    public Long get(CreationalContext context) {
        Long value = create(context);
        // The context must be ArC's implementation for this cast. With dependent instances
        // present, the Long is recorded as a dependency of the parent context; without them, it is
        // returned straight away.
        if (!((CreationalContextImpl)context).hasDependentInstances()) {
            return value;
        } else {
            CreationalContextImpl.addDependencyToParent(this, value, context);
            return value;
        }
    }

    public Set getTypes() {
        return this.types;
    }

    public Set getQualifiers() {
        return this.qualifiers;
    }

    public InjectableBean getDeclaringBean() {
        // doCreate casts the same supplied object to InjectableReferenceProvider, so it must
        // satisfy both interfaces.
        return (InjectableBean)this.declaringProviderSupplier.get();
    }

    public Class getBeanClass() {
        return ConfigProducer.class;
    }

    public Class getImplementationClass() {
        return Long.class;
    }

    public Kind getKind() {
        return Kind.PRODUCER_METHOD;
    }

    public boolean isSuppressed() {
        return false;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other == null) {
            return false;
        } else if (other instanceof InjectableBean) {
            InjectableBean bean = (InjectableBean)other;
            // Only the identifier is compared, so any InjectableBean with this identifier is
            // treated as equal.
            return "9Ztkc1SdWOFgnwS5F1x1IEq6Onk".equals(bean.getIdentifier());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // The hash is a fixed constant and ignores instance state.
        return -155048436;
    }

    public String toString() {
        return Beans.toString(this);
    }

    // Throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T lets a checked throwable leave the method without a throws declaration for
        // it.
        throw (T)thrown;
    }
}
