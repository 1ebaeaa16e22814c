/*
 * Supplies the container with a bean that creates Boolean values by calling
 * produceBooleanConfigProperty on the declaring ConfigProducer with the injection point being
 * served. The constructor stores the declaring-bean supplier, keeps one InjectionPointProvider
 * behind a fixed supplier, and builds the type and qualifier sets used for matching.
 * get(CreationalContext) delegates to create, which delegates to doCreate. doCreate reaches the
 * producer through its client proxy, obtains the injection point via a child of the caller's
 * context and passes it on. The bean's identity is a fixed identifier string paired with a fixed
 * hash constant.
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

import jakarta.enterprise.context.spi.Contextual;
import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.Any;
import jakarta.enterprise.inject.CreationException;
import jakarta.enterprise.inject.spi.InjectionPoint;

import java.io.Serializable;
import java.lang.annotation.Annotation;
import java.lang.constant.Constable;
import java.lang.reflect.Type;
import java.util.Set;
import java.util.function.Supplier;

import org.eclipse.microprofile.config.inject.ConfigProperty_ArcAnnotationLiteral;

public class ConfigProducer_ProducerMethod_produceBooleanConfigProperty_vanAxwNEeXT5HCx4jOWn3otsCog_Bean
        implements InjectableBean, Supplier {
    private final Set types;
    private final Set qualifiers;
    private final Supplier declaringProviderSupplier;
    private final Supplier injectProviderSupplier;

    public ConfigProducer_ProducerMethod_produceBooleanConfigProperty_vanAxwNEeXT5HCx4jOWn3otsCog_Bean(
            Supplier declaringProviderSupplier) {
        Thread.currentThread().getContextClassLoader();
        this.declaringProviderSupplier = declaringProviderSupplier;
        InjectionPointProvider provider = new InjectionPointProvider();
        // The provider is created once, and every creation through this bean gets the same
        // instance back from the supplier.
        this.injectProviderSupplier = new FixedValueSupplier(provider);
        // These are the types java.lang.Boolean exposes, including Comparable parameterized with
        // Boolean. ConstantDesc is absent because Boolean implements Constable but not
        // ConstantDesc.
        this.types = Sets.of(new Type[] { Serializable.class, Boolean.class,
                new ParameterizedTypeImpl((Type) Comparable.class, new Type[] { Boolean.class }, (Type) null), Object.class,
                Constable.class });
        // The qualifiers combine Any with a ConfigProperty literal that has an empty name and the
        // given default-value string. An injection point needs matching qualifiers to be served by
        // this bean.
        this.qualifiers = Sets
                .of(new Annotation[] { Any.Literal.INSTANCE, new ConfigProperty_ArcAnnotationLiteral("",
                        "org.eclipse.microprofile.config.configproperty.unconfigureddvalue") });
    }

    @Override
    public String getIdentifier() {
        return "C7-z9VomcZ-4mpIBJIN7wb4XuBw";
    }

    /**
     * Returning itself lets the bean stand in wherever a Supplier of the bean is expected.
     */
    public Object get() {
        return this;
    }

    private Boolean doCreate(CreationalContext context) {
        // This new context is owned by this bean and is used only to look up the declaring
        // producer, not to create the Boolean value itself.
        CreationalContextImpl impl = new CreationalContextImpl((Contextual) this);
        InjectableReferenceProvider declaringProvider = (InjectableReferenceProvider) this.declaringProviderSupplier.get();
        ClientProxy proxy = (ClientProxy) declaringProvider.get(impl);
        // Unwraps the client proxy so the producer method runs on the underlying ConfigProducer
        // instance.
        ConfigProducer producer = (ConfigProducer) ((ClientProxy) proxy).arc_contextualInstance();
        InjectionPointProvider injectionPointProvider = (InjectionPointProvider) this.injectProviderSupplier.get();
        // The child context is attached to the caller's context rather than to impl, so the
        // injection point provider works within the injection that asked for this Boolean. It must
        // exist before the get on the next line.
        CreationalContextImpl childContext = CreationalContextImpl.child(injectionPointProvider, context);
        InjectionPoint injectionPoint = (InjectionPoint) ((InjectableReferenceProvider) injectionPointProvider).get(childContext);
        // The producer's result goes back unchanged, and any exception is handled by create.
        return producer.produceBooleanConfigProperty(injectionPoint);
    }

    @Override
    public Boolean create(CreationalContext context) {
        try {
            return doCreate(context);
        } catch (Exception e) {
            // RuntimeExceptions are rethrown untouched, while any checked exception becomes the
            // cause of a new CreationException.
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            } else {
                throw new CreationException(e);
            }
        }
    }

    @Override
    public Boolean get(CreationalContext context) {
        Boolean value = (Boolean) create(context);
        // The cast assumes ArC's CreationalContextImpl. When dependent instances exist, the
        // Boolean is recorded as a dependency of the parent context before it is returned;
        // otherwise it is returned directly.
        if (!((CreationalContextImpl) context).hasDependentInstances()) {
            return value;
        } else {
            CreationalContextImpl.addDependencyToParent((InjectableBean) this, value, context);
            return value;
        }
    }

    @Override
    public Set getTypes() {
        return this.types;
    }

    @Override
    public Set getQualifiers() {
        return this.qualifiers;
    }

    @Override
    public InjectableBean getDeclaringBean() {
        // doCreate treats the same supplied object as an InjectableReferenceProvider, so it has to
        // implement both interfaces.
        return (InjectableBean) this.declaringProviderSupplier.get();
    }

    @Override
    public Class getBeanClass() {
        return ConfigProducer.class;
    }

    @Override
    public Class getImplementationClass() {
        return Boolean.class;
    }

    @Override
    public Kind getKind() {
        return Kind.PRODUCER_METHOD;
    }

    @Override
    public boolean isSuppressed() {
        return false;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other == null) {
            return false;
        } else if (other instanceof InjectableBean) {
            InjectableBean bean = (InjectableBean) other;
            // Equality depends only on the identifier, so any InjectableBean with this string
            // equals this bean regardless of its class.
            return "C7-z9VomcZ-4mpIBJIN7wb4XuBw".equals(bean.getIdentifier());
        } else {
            return false;
        }
    }

    public int hashCode() {
        // The hash is a fixed constant that does not depend on any field.
        return -1339220259;
    }

    public String toString() {
        return Beans.toString((InjectableBean) this);
    }

    // Throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Casting to the type parameter throws a checked throwable without declaring it; the
        // return type only allows writing throw rethrow(...).
        throw (T) thrown;
    }
}
