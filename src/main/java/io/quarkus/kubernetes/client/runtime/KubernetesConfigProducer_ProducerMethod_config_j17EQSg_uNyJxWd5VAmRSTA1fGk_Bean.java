/*
 * Registers the Config returned by KubernetesConfigProducer.config as a singleton bean. The
 * constructor receives suppliers for the declaring producer and for the current injection point,
 * and it builds two fixed providers itself. One supplies the KubernetesClientBuildConfig argument,
 * described as the first parameter of config. The other gathers the KubernetesConfigCustomizer
 * beans into a List. When create runs, doCreate resolves the producer instance, then the build
 * config, then the customizer list, and passes the last two to config. Equality and hashing depend
 * only on a fixed identifier string.
 */
package io.quarkus.kubernetes.client.runtime;

import io.fabric8.kubernetes.client.Config;
import io.quarkus.arc.All_ArcAnnotationLiteral;
import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.CurrentInjectionPointProvider;
import io.quarkus.arc.impl.FixedValueSupplier;
import io.quarkus.arc.impl.ListProvider;
import io.quarkus.arc.impl.ParameterizedTypeImpl;
import io.quarkus.arc.impl.Qualifiers;
import io.quarkus.arc.impl.Reflections;
import io.quarkus.arc.impl.Sets;
import io.quarkus.kubernetes.client.runtime.internal.KubernetesClientBuildConfig;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.CreationException;
import jakarta.inject.Singleton;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

public class KubernetesConfigProducer_ProducerMethod_config_j17EQSg_uNyJxWd5VAmRSTA1fGk_Bean
        implements InjectableBean,
        Supplier {
    private final Supplier declaringProviderSupplier;
    /**
     * Both suppliers wrap providers built once in this constructor, so every get returns the same
     * provider object.
     */
    private final Supplier buildConfigProviderSupplier;
    private final Supplier customizersProviderSupplier;
    private final Set types;

    public KubernetesConfigProducer_ProducerMethod_config_j17EQSg_uNyJxWd5VAmRSTA1fGk_Bean(
            Supplier declaringProviderSupplier, Supplier injectionPointSupplier) {
        try {
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            this.declaringProviderSupplier = declaringProviderSupplier;
            // The build-config parameter carries only the default qualifiers and no annotations.
            Set ipQualifiers = Qualifiers.IP_DEFAULT_QUALIFIERS;
            Set ipAnnotations = Collections.emptySet();
            // The config(KubernetesClientBuildConfig, List) method is found reflectively so the
            // injection point can name its member. The parameter types here must match that
            // method's signature.
            Method ipMember = Reflections.findMethod(
                    KubernetesConfigProducer.class, "config",
                    new Class[] { KubernetesClientBuildConfig.class, List.class });
            // Index 0 marks the build config as the first parameter of config. The provider also
            // receives this bean and the injection-point supplier passed to the constructor.
            CurrentInjectionPointProvider ipProvider = new CurrentInjectionPointProvider(
                    this, injectionPointSupplier,
                    Class.forName("io.quarkus.kubernetes.client.runtime.internal.KubernetesClientBuildConfig", false,
                            classLoader),
                    ipQualifiers, ipAnnotations, ipMember, 0, false);
            this.buildConfigProviderSupplier = new FixedValueSupplier(ipProvider);
            // This describes the parameter type List<KubernetesConfigCustomizer> for the list
            // provider.
            ParameterizedTypeImpl parameterizedType = new ParameterizedTypeImpl(List.class,
                    Class.forName("io.quarkus.kubernetes.client.KubernetesConfigCustomizer", false,
                            Thread.currentThread().getContextClassLoader()));
            // The All literal requests every KubernetesConfigCustomizer bean rather than a single
            // one. The class is looked up without static initialization.
            ListProvider listProvider = new ListProvider(
                    Class.forName("io.quarkus.kubernetes.client.KubernetesConfigCustomizer", false,
                            Thread.currentThread().getContextClassLoader()),
                    parameterizedType,
                    new HashSet<>(Arrays.asList(All_ArcAnnotationLiteral.INSTANCE)), null, null, null, 1,
                    false, false);
            this.customizersProviderSupplier = new FixedValueSupplier(listProvider);
            // Only Config and Object are exposed as bean types.
            this.types = Sets.of(
                    Class.forName("io.fabric8.kubernetes.client.Config", false, classLoader),
                    Object.class);
        } catch (ClassNotFoundException e) {
            throw rethrow(e);
        }
    }

    public String getIdentifier() {
        return "zgc8n1dcCuqzDH-A17DfR4eVPmU";
    }

    public Object get() {
        return this;
    }

    private Config doCreate(CreationalContext creationalContext) {
        // Injected parameters
        Object declaringProvider = this.declaringProviderSupplier.get();
        // The producer instance comes under a fresh context owned by this bean. The build config
        // and the customizer list below use children of creationalContext, so their dependents are
        // tied to this Config's creation.
        CreationalContextImpl declaringProviderCreationalContext = new CreationalContextImpl(this);
        InjectableReferenceProvider declaringProviderReferenceProvider = (InjectableReferenceProvider) declaringProvider;
        KubernetesConfigProducer declaringProviderInstance = (KubernetesConfigProducer) declaringProviderReferenceProvider
                .get(declaringProviderCreationalContext);
        Object buildConfigProvider = this.buildConfigProviderSupplier.get();
        CreationalContextImpl buildConfigProviderCreationalContext = CreationalContextImpl
                .child((InjectableReferenceProvider) buildConfigProvider, creationalContext);
        InjectableReferenceProvider buildConfigProviderReferenceProvider = (InjectableReferenceProvider) buildConfigProvider;
        KubernetesClientBuildConfig buildConfig = (KubernetesClientBuildConfig) buildConfigProviderReferenceProvider
                .get(buildConfigProviderCreationalContext);
        Object customizersProvider = this.customizersProviderSupplier.get();
        CreationalContextImpl customizersProviderCreationalContext = CreationalContextImpl
                .child((InjectableReferenceProvider) customizersProvider, creationalContext);
        InjectableReferenceProvider customizersProviderReferenceProvider = (InjectableReferenceProvider) customizersProvider;
        // The list is used as a raw List, and its elements are passed to config without a type
        // check here.
        List customizers = (List) customizersProviderReferenceProvider
                .get(customizersProviderCreationalContext);
        // The build config and the customizers must both be resolved before config runs. Its
        // result is returned unchanged.
        Config instance = declaringProviderInstance.config(buildConfig, customizers);
        return instance;
    }

    public Config create(CreationalContext creationalContext) {
        try {
            return doCreate(creationalContext);
        } catch (Exception e) {
            // Unchecked exceptions propagate unchanged, and checked ones become a
            // CreationException.
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            }
            throw new CreationException(e);
        }
    }

    public Config get(CreationalContext creationalContext) {
        ArcContainer container = Arc.container();
        InjectableContext injectableContext = container.getActiveContext(Singleton.class);
        // The lookup goes through the active singleton context, so every caller shares one Config.
        // The argument context is unused.
        CreationalContextImpl creationalContextImpl = new CreationalContextImpl(this);
        return (Config) injectableContext.get(this, creationalContextImpl);
    }

    public Set getTypes() {
        return types;
    }

    public Class getScope() {
        return Singleton.class;
    }

    /**
     * The declaring bean is read from the supplier on every call.
     */
    public InjectableBean getDeclaringBean() {
        return (InjectableBean) this.declaringProviderSupplier.get();
    }

    public Class getBeanClass() {
        return KubernetesConfigProducer.class;
    }

    public Class getImplementationClass() {
        return Config.class;
    }

    /**
     * Because this is a default bean, another Config bean can take precedence over it.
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
        // Any InjectableBean with the same identifier is equal. The constant hashCode agrees with
        // this.
        if (other instanceof InjectableBean) {
            // Use the identifier for equality test
            return "zgc8n1dcCuqzDH-A17DfR4eVPmU".equals(((InjectableBean) other).getIdentifier());
        }
        return false;
    }

    public int hashCode() {
        return -1970667066;
    }

    public String toString() {
        return Beans.toString(this);
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets the checked ClassNotFoundException from the constructor leave
        // without a throws clause.
        throw (T) thrown;
    }
}
