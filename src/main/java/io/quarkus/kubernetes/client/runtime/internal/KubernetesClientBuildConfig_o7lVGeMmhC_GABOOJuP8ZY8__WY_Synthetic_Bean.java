/*
 * Supplies a container bean whose instances are KubernetesClientBuildConfig objects built by a
 * ConfigMappingCreator. The constructor fixes the advertised bean types and a params map holding a
 * config prefix and the mapping type, and get() hands out the bean itself as its own Supplier.
 * Each create call first resolves the current InjectionPoint through the shared provider supplier.
 * It then wraps that result and the params in a SyntheticCreationalContextImpl and passes it to
 * the creator. Any failure leaves unchecked or wrapped in CreationException.
 */
package io.quarkus.kubernetes.client.runtime.internal;

import io.quarkus.arc.BeanCreator;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.SyntheticCreationalContext;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.FixedValueSupplier;
import io.quarkus.arc.impl.InjectionPointProvider;
import io.quarkus.arc.impl.Sets;
import io.quarkus.arc.impl.SyntheticCreationalContextImpl;
import io.quarkus.arc.runtime.ConfigMappingCreator;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.CreationException;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

public class KubernetesClientBuildConfig_o7lVGeMmhC_GABOOJuP8ZY8__WY_Synthetic_Bean implements InjectableBean, Supplier
{

    /**
     * Bean types reported by getTypes: Object and the config mapping type.
     */
    private final Set types;
    /**
     * Wraps the single InjectionPointProvider built in the constructor, so every create call
     * reuses that one provider.
     */
    private final Supplier injectProviderSupplier;
    /**
     * Parameters the creator can read through the synthetic context, under the keys "prefix" and
     * "type".
     */
    private final Map params;

    @Override
    public String getIdentifier()
    {
        return "o7lVGeMmhC-GABOOJuP8ZY8__WY";
    }

    /**
     * The bean serves as its own Supplier, so callers of get() receive this bean rather than a
     * config instance.
     */
    public Object get()
    {
        return this;
    }

    private KubernetesClientBuildConfig doCreate(CreationalContext context)
    {
        try
        {
            HashMap injectedReferences = new HashMap();
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();

            try
            {
                // Key under which the synthetic context exposes the injection point: the
                // InjectionPoint type with null qualifiers, loaded without initialization.
                SyntheticCreationalContextImpl.TypeAndQualifiers typeAndQualifiers = new SyntheticCreationalContextImpl.TypeAndQualifiers(Class.forName("jakarta.enterprise.inject.spi.InjectionPoint", false, classLoader), null);
                InjectableReferenceProvider provider = (InjectableReferenceProvider)this.injectProviderSupplier.get();
                // A child context, so anything the provider produces is tracked under the caller's
                // context.
                CreationalContextImpl childContext = CreationalContextImpl.child(provider, context);
                Object injectionPoint = provider.get(childContext);
                injectedReferences.put(typeAndQualifiers, injectionPoint);
            }
            catch (RuntimeException e)
            {
                // Only runtime exceptions are wrapped here; checked throwables fall through to the
                // outer catch.
                throw new RuntimeException("Error injecting synthetic injection point of bean: o7lVGeMmhC-GABOOJuP8ZY8__WY", e);
            }

            SyntheticCreationalContextImpl syntheticContext = new SyntheticCreationalContextImpl(context, this.params, injectedReferences);

            try
            {
                return this.createSynthetic(syntheticContext);
            }
            catch (Exception e)
            {
                throw new CreationException("Error creating synthetic bean [" + "o7lVGeMmhC-GABOOJuP8ZY8__WY" + "]: " + e.toString(), e);
            }
        }
        catch (Throwable t)
        {
            // rethrow$ throws t unchanged, so this throw is never reached; it only lets the method
            // end in a throw statement.
            throw rethrow$(t);
        }
    }

    private KubernetesClientBuildConfig createSynthetic(SyntheticCreationalContext context)
    {
        // Construction is delegated entirely to ConfigMappingCreator, which gets the params and
        // the injected InjectionPoint through the context.
        return (KubernetesClientBuildConfig)((BeanCreator)new ConfigMappingCreator()).create(context);
    }

    public KubernetesClientBuildConfig create(CreationalContext context)
    {
        try
        {
            return this.doCreate(context);
        }
        catch (Exception e)
        {
            // Checked throwables can arrive here because doCreate rethrows them undeclared; those
            // are wrapped, while runtime exceptions pass through as they are.
            if (e instanceof RuntimeException)
            {
                throw e;
            }
            else
            {
                throw new CreationException(e);
            }
        }
    }

    public KubernetesClientBuildConfig get(CreationalContext context)
    {
        KubernetesClientBuildConfig config = this.create(context);
        // Assumes the context is a CreationalContextImpl; any other implementation fails with
        // ClassCastException.
        if (!((CreationalContextImpl)context).hasDependentInstances())
        {
            return config;
        }
        else
        {
            // Ties this bean and its instance to the parent context so they are handled along with
            // it.
            CreationalContextImpl.addDependencyToParent(this, config, context);
            return config;
        }
    }

    public Set getTypes()
    {
        return this.types;
    }

    public Class getBeanClass()
    {
        return KubernetesClientBuildConfig.class;
    }

    public Class getImplementationClass()
    {
        return KubernetesClientBuildConfig.class;
    }

    public boolean equals(Object other)
    {
        if (this == other)
        {
            return true;
        }
        else
        {
            if (other != null)
            {
                if (other instanceof InjectableBean)
                {
                    // Equality rests only on the identifier, so any InjectableBean reporting the
                    // same identifier counts as equal.
                    return "o7lVGeMmhC-GABOOJuP8ZY8__WY".equals(((InjectableBean)other).getIdentifier());
                }
            }

            return false;
        }
    }

    public int hashCode()
    {
        // A fixed value that does not depend on instance state.
        return 1919554818;
    }

    public String toString()
    {
        return Beans.toString(this);
    }

    public InjectableBean.Kind getKind()
    {
        return InjectableBean.Kind.SYNTHETIC;
    }

    public KubernetesClientBuildConfig_o7lVGeMmhC_GABOOJuP8ZY8__WY_Synthetic_Bean()
    {
        try
        {
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            InjectionPointProvider provider = new InjectionPointProvider();
            this.injectProviderSupplier = new FixedValueSupplier(provider);
            // The mapping type is loaded without running its static initialization.
            this.types = Sets.of(new Object[]{Object.class, Class.forName("io.quarkus.kubernetes.client.runtime.internal.KubernetesClientBuildConfig", false, classLoader)});
            HashMap params = new HashMap();
            params.put("prefix", "quarkus.kubernetes-client");
            Class configType = Class.forName("io.quarkus.kubernetes.client.runtime.internal.KubernetesClientBuildConfig", false, Thread.currentThread().getContextClassLoader());
            params.put("type", configType);
            this.params = params;
        }
        catch (Throwable t)
        {
            throw rethrow$(t);
        }
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
    {
        // The cast to T is erased, so the original throwable, checked or not, propagates without
        // being declared or wrapped.
        throw (T) thrown;
    }
}
