/*
 * Supplies String values to the ArC container by calling
 * ConfigProducer.produceStringConfigProperty with the InjectionPoint currently being served. Each
 * creation first obtains the declaring ConfigProducer through its client proxy, then asks a single
 * InjectionPointProvider for the injection point. The type and qualifier sets are built once in
 * the constructor and never change afterwards. Equality with other beans depends only on the fixed
 * identifier string.
 */
package io.smallrye.config.inject;

import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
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
import java.lang.constant.Constable;
import java.lang.constant.ConstantDesc;
import java.lang.reflect.Type;
import java.util.Set;
import java.util.function.Supplier;

import org.eclipse.microprofile.config.inject.ConfigProperty_ArcAnnotationLiteral;

public class ConfigProducer_ProducerMethod_produceStringConfigProperty_Slb1_DO4BbQxgDjjOw2BuNv12_I_Bean implements InjectableBean,
        Supplier {

    /**
     * String with its interfaces, including CharSequence and Comparable parameterized with String,
     * so an injection point of any of these types can resolve to this bean.
     */
    private final Set types;

    private final Set qualifiers;

    /**
     * Yields the declaring ConfigProducer bean; it is read on each doCreate and getDeclaringBean
     * call rather than being kept as a field.
     */
    private final Supplier declaringProviderSupplier;

    /**
     * Wraps the one InjectionPointProvider created here, so every creation asks that same provider
     * for the current injection point.
     */
    private final Supplier injectProviderSupplier;

    public ConfigProducer_ProducerMethod_produceStringConfigProperty_Slb1_DO4BbQxgDjjOw2BuNv12_I_Bean(
            Supplier declaringProviderSupplier) {
        Thread.currentThread().getContextClassLoader();
        this.declaringProviderSupplier = declaringProviderSupplier;
        InjectionPointProvider provider = new InjectionPointProvider();
        injectProviderSupplier = (Supplier) new FixedValueSupplier(provider);
        Set beanTypes = Sets.of(Serializable.class, String.class, CharSequence.class, ConstantDesc.class, Object.class,
                Constable.class, new ParameterizedTypeImpl((Type) Comparable.class, new Type[] { String.class }, (Type) null));
        types = beanTypes;
        Set beanQualifiers = Sets.of(Any.Literal.INSTANCE, new ConfigProperty_ArcAnnotationLiteral("",
                "org.eclipse.microprofile.config.configproperty.unconfigureddvalue"));
        qualifiers = beanQualifiers;
    }

    public String getIdentifier() {
        return "SbLI_2TGoQd4TVD4bjtdtzUfpOU";
    }

    public Object get() {
        return this;
    }

    /**
     * A new CreationalContextImpl for the declaring bean is used only to fetch the ConfigProducer
     * proxy. arc_contextualInstance unwraps that proxy so the producer method runs on the
     * underlying instance.
     */
    private String doCreate(CreationalContext context) {
        CreationalContextImpl declaringContext = new CreationalContextImpl(((Contextual) (this)));
        InjectableReferenceProvider declaringProvider = ((InjectableReferenceProvider) (declaringProviderSupplier.get()));
        ClientProxy proxy = ((ClientProxy) (declaringProvider.get(((CreationalContext) (declaringContext)))));
        ConfigProducer producer = ((ConfigProducer) (proxy.arc_contextualInstance()));
        Object injectionPointProvider = injectProviderSupplier.get();
        // The provider is looked up through a child of the caller's context, so the lookup is
        // recorded under the creation that asked for this value.
        CreationalContextImpl childContext = CreationalContextImpl.child(((InjectableReferenceProvider) (injectionPointProvider)), context);
        InjectionPoint injectionPoint = ((InjectionPoint) (((InjectableReferenceProvider) (injectionPointProvider)).get(childContext)));
        String result = producer.produceStringConfigProperty(injectionPoint);
        return result;
    }

    /**
     * Runtime exceptions from the producer pass through unchanged; only checked exceptions are
     * wrapped, in CreationException.
     */
    public String create(CreationalContext context) {
        try {
            return doCreate(context);
        } catch (Exception e) {
            if (e instanceof RuntimeException) {
                throw ((RuntimeException) (e));
            }
            throw new CreationException(e);
        }
    }

    /**
     * Creates a new String on every call, with no caching. The cast requires a
     * CreationalContextImpl. The value is registered with the parent context only when this
     * context already holds dependent instances.
     */
    public String get(CreationalContext context) {
        String instance = create(context);
        if (!(((CreationalContextImpl) (context)).hasDependentInstances())) {
            return instance;
        }
        CreationalContextImpl.addDependencyToParent(((InjectableBean) (this)), instance, context);
        return instance;
    }

    public Set getTypes() {
        return types;
    }

    public Set getQualifiers() {
        return qualifiers;
    }

    public InjectableBean getDeclaringBean() {
        return ((InjectableBean) (declaringProviderSupplier.get()));
    }

    public Class getBeanClass() {
        return ConfigProducer.class;
    }

    public Class getImplementationClass() {
        return String.class;
    }

    public InjectableBean.Kind getKind() {
        return InjectableBean.Kind.PRODUCER_METHOD;
    }

    public boolean isSuppressed() {
        return false;
    }

    /**
     * Any InjectableBean with the same identifier counts as equal, whatever its class; null and
     * non-bean objects never do.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other == null) {
            return false;
        } else if (other instanceof InjectableBean) {
            return "SbLI_2TGoQd4TVD4bjtdtzUfpOU".equals(((InjectableBean) (other)).getIdentifier());
        } else {
            return false;
        }
    }

    /**
     * A fixed value that does not depend on any field.
     */
    public int hashCode() {
        return 1150409009;
    }

    public String toString() {
        return Beans.toString(((InjectableBean) (this)));
    }

}
