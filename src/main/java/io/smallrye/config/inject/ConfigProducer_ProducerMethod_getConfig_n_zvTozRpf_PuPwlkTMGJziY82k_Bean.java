/*
 * Supplies the container with a producer-method bean whose instance is the SmallRyeConfig returned
 * by getConfig on the declaring ConfigProducer. The constructor keeps a supplier for the declaring
 * bean and builds a fixed set of bean types. get(CreationalContext) calls create, and create calls
 * doCreate, which resolves the declaring bean through its client proxy and invokes getConfig.
 * Equality rests on a fixed identifier string and hashing on a fixed constant, so neither depends
 * on instance state.
 */
package io.smallrye.config.inject;

import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableBean.Kind;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Sets;
import io.smallrye.config.SmallRyeConfig;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.CreationException;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.Set;
import java.util.function.Supplier;

public class ConfigProducer_ProducerMethod_getConfig_n_zvTozRpf_PuPwlkTMGJziY82k_Bean implements InjectableBean, Supplier {
    private final Set types;
    private final Supplier declaringProviderSupplier;

    public ConfigProducer_ProducerMethod_getConfig_n_zvTozRpf_PuPwlkTMGJziY82k_Bean(Supplier declaringProviderSupplier) {
        try {
            ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
            this.declaringProviderSupplier = declaringProviderSupplier;
            // Both configuration types are loaded by name through the thread's context class
            // loader without being initialized. If either cannot be found, the
            // ClassNotFoundException leaves the constructor unchanged through rethrow, even though
            // it is checked.
            this.types = Sets.of(new Type[]{Serializable.class, Class.forName("org.eclipse.microprofile.config.Config", false, contextClassLoader), Class.forName("io.smallrye.config.SmallRyeConfig", false, contextClassLoader), Object.class});
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public String getIdentifier() {
        // equals compares other beans' identifiers against this same literal, so the two strings
        // must stay identical.
        return "Cpbmp8PpqVZ-9gJT2ESlyl9KDC8";
    }

    public Object get() {
        // As its own Supplier, the bean hands out itself, so code holding the Supplier reaches the
        // bean directly.
        return this;
    }

    private SmallRyeConfig doCreate(CreationalContext context) {
        // The declaring producer is resolved with a new context owned by this bean, not with the
        // caller's context.
        CreationalContextImpl impl = new CreationalContextImpl(this);
        InjectableReferenceProvider declaringProvider = (InjectableReferenceProvider)this.declaringProviderSupplier.get();
        ClientProxy proxy = (ClientProxy)declaringProvider.get(impl);
        // Unwraps the client proxy so that getConfig runs on the underlying contextual
        // ConfigProducer instance.
        ConfigProducer producer = (ConfigProducer)proxy.arc_contextualInstance();
        return producer.getConfig();
    }

    public SmallRyeConfig create(CreationalContext context) {
        try {
            return doCreate(context);
        } catch (Exception e) {
            // Unchecked exceptions propagate as they are. A checked exception raised inside
            // doCreate arrives at the caller as the cause of a CreationException.
            if (e instanceof RuntimeException) {
                throw (RuntimeException)e;
            } else {
                throw new CreationException(e);
            }
        }
    }

    public SmallRyeConfig get(CreationalContext context) {
        SmallRyeConfig config = create(context);
        // The cast requires ArC's own context implementation. When that context tracks dependent
        // instances, the config is recorded as a dependency of the parent context before it is
        // returned; otherwise it is returned without being recorded.
        if (!((CreationalContextImpl)context).hasDependentInstances()) {
            return config;
        } else {
            CreationalContextImpl.addDependencyToParent(this, config, context);
            return config;
        }
    }

    public Set getTypes() {
        return this.types;
    }

    public InjectableBean getDeclaringBean() {
        // doCreate casts the same supplied object to InjectableReferenceProvider, so it must
        // implement both interfaces.
        return (InjectableBean)this.declaringProviderSupplier.get();
    }

    public Class getBeanClass() {
        return ConfigProducer.class;
    }

    public Class getImplementationClass() {
        return SmallRyeConfig.class;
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
            // Any InjectableBean that reports the same identifier counts as equal, whatever its
            // class.
            return "Cpbmp8PpqVZ-9gJT2ESlyl9KDC8".equals(bean.getIdentifier());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // A fixed value keeps the hash independent of fields and instance state.
        return -1679910920;
    }

    public String toString() {
        return Beans.toString(this);
    }

    // Throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked throwable escape a method that declares none. The
        // RuntimeException return type only exists so that callers can write throw rethrow(...).
        throw (T)thrown;
    }
}
