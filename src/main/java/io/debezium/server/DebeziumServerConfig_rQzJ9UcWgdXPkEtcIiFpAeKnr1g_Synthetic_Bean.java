/*
 * Registers a synthetic bean whose DebeziumServerConfig instance is built by Quarkus's
 * ConfigMappingCreator from a parameter map that holds the prefix "debezium" and the interface
 * class. The constructor resolves the bean types and parameters once. Each create call builds a
 * fresh synthetic creational context that carries those parameters plus a resolved InjectionPoint,
 * then hands it to the creator. get() returns a newly created instance with no context lookup or
 * proxy, and ties it to the parent context only when dependents were recorded.
 */
package io.debezium.server;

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

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

public class DebeziumServerConfig_rQzJ9UcWgdXPkEtcIiFpAeKnr1g_Synthetic_Bean implements InjectableBean<DebeziumServerConfig>, Supplier {

    /**
     * Bean types the container matches injection requests against: the config interface and
     * Object.
     */
    private final Set<Type> types;
    /**
     * Wraps one InjectionPointProvider; doCreate asks it for the InjectionPoint that is placed
     * into the synthetic creational context.
     */
    private final Supplier<InjectableReferenceProvider<?>> injectionPointProviderSupplier;
    /**
     * Parameters read by the creator, built once in the constructor and shared by every create
     * call.
     */
    private final Map<String, Object> params;

    public DebeziumServerConfig_rQzJ9UcWgdXPkEtcIiFpAeKnr1g_Synthetic_Bean() {
        try {
            // Provides the injection point handed to the synthetic creational context
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            InjectionPointProvider syntheticInjectionPointProvider = new InjectionPointProvider();
            injectionPointProviderSupplier = new FixedValueSupplier<InjectableReferenceProvider<?>>(syntheticInjectionPointProvider);
            // Class.forName with initialize=false loads the interface without running its static
            // initializers; a missing class raises ClassNotFoundException, which the catch below
            // rethrows unchecked.
            types = Sets.of(Class.forName("io.debezium.server.DebeziumServerConfig", false, classLoader), Object.class);
            Map<String, Object> params = new HashMap<String, Object>();
            // Prefix the creator uses to bind the mapping's configuration properties.
            params.put("prefix", "debezium");
            // Loaded again through the context class loader, so it is the same class as in types
            // while that loader is unchanged.
            Class<DebeziumServerConfig> interfaceType = (Class<DebeziumServerConfig>)
                    Class.forName("io.debezium.server.DebeziumServerConfig", false,
                            Thread.currentThread().getContextClassLoader());
            params.put("type", interfaceType);
            this.params = params;
        } catch (Throwable e) {
            // sneakyThrow lets checked exceptions escape a constructor that declares none; its
            // return value is never reached but lets the throw statement compile.
            throw sneakyThrow(e);
        }
    }

    @Override
    public String getIdentifier() {
        // Stable identifier used by equals and by the container to find this bean.
        return "rQzJ9UcWgdXPkEtcIiFpAeKnr1g";
    }

    @Override
    public Object get() {
        // The Supplier view returns the bean itself, so this bean can be passed wherever a
        // supplier of a reference provider is expected.
        return this;
    }

    /**
     * Builds the instance in three steps: resolve the InjectionPoint in a child of the caller's
     * context, wrap the caller's context, params and that injection point in a
     * SyntheticCreationalContextImpl, and pass it to the config mapping creator. Runtime failures
     * in step one are rewrapped with the bean identifier, and any exception in step three becomes
     * a CreationException.
     */
    private DebeziumServerConfig doCreate(CreationalContext<DebeziumServerConfig> creationalContext) throws ClassNotFoundException {
        Map<SyntheticCreationalContextImpl.TypeAndQualifiers, Object> injectionPointToProvider = new HashMap<>();
        ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
        try {
            // Inject synthetic injection point
            Type injectionPointType = Class.forName("jakarta.enterprise.inject.spi.InjectionPoint", false, classLoader);
            // The key is the InjectionPoint type with null qualifiers; the synthetic context looks
            // injected values up by this type-and-qualifiers pair.
            SyntheticCreationalContextImpl.TypeAndQualifiers key = new SyntheticCreationalContextImpl.TypeAndQualifiers(injectionPointType, null);
            Object injectionPointProvider = injectionPointProviderSupplier.get();
            // A child context ties any dependents the provider creates to the caller's context, so
            // they are destroyed along with it.
            CreationalContextImpl<?> childCreationalContext = CreationalContextImpl.child((InjectableReferenceProvider) injectionPointProvider, creationalContext);
            Object injectionPoint = ((InjectableReferenceProvider) injectionPointProvider).get(childCreationalContext);
            injectionPointToProvider.put(key, injectionPoint);
        } catch (RuntimeException e) {
            throw new RuntimeException("Error injecting synthetic injection point of bean: " + getIdentifier(), e);
        }

        // Create synthetic creational context
        SyntheticCreationalContextImpl<DebeziumServerConfig> syntheticCreationalContext = new SyntheticCreationalContextImpl<>(creationalContext, params,
                injectionPointToProvider);

        // Create bean instance
        try {
            return createSynthetic(syntheticCreationalContext);
        } catch (Exception e) {
            // e.toString() puts the cause's class name and message into the wrapper's message.
            throw new CreationException("Error creating synthetic bean [" + getIdentifier() + "]: " + e.toString(), e);
        }
    }

    private DebeziumServerConfig createSynthetic(SyntheticCreationalContext creationalContext) {
        // The creator reads the "prefix" and "type" entries that the constructor placed in params.
        return (DebeziumServerConfig) ((BeanCreator) new ConfigMappingCreator()).create(creationalContext);
    }

    @Override
    public DebeziumServerConfig create(CreationalContext<DebeziumServerConfig> creationalContext) {
        try {
            // Runtime exceptions pass through unchanged; only checked ones, such as
            // ClassNotFoundException from doCreate, are wrapped in CreationException.
            return doCreate(creationalContext);
        } catch (Exception e) {
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            } else {
                throw new CreationException(e);
            }
        }
    }

    @Override
    public DebeziumServerConfig get(CreationalContext<DebeziumServerConfig> creationalContext) {
        DebeziumServerConfig instance = create(creationalContext);
        // The cast requires the container's own CreationalContextImpl. The instance is registered
        // with the parent only when dependents exist, so they are released when the parent is
        // destroyed.
        if (((CreationalContextImpl<?>) creationalContext).hasDependentInstances()) {
            CreationalContextImpl.addDependencyToParent(this, instance, creationalContext);
        }
        return instance;
    }

    @Override
    public Set<Type> getTypes() {
        return types;
    }

    @Override
    public Class<?> getBeanClass() {
        return DebeziumServerConfig.class;
    }

    @Override
    public Class<?> getImplementationClass() {
        return DebeziumServerConfig.class;
    }

    @Override
    public InjectableBean.Kind getKind() {
        return InjectableBean.Kind.SYNTHETIC;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other == null) {
            return false;
        } else if (other instanceof InjectableBean) {
            // Equality is by identifier alone, so any InjectableBean with the same identifier
            // string equals this one, whatever its class.
            return getIdentifier().equals(((InjectableBean<?>) other).getIdentifier());
        }
        return false;
    }

    public int hashCode() {
        return -1162671142;
    }

    public String toString() {
        return Beans.toString(this);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as it is,
        // checked or not.
        throw (T) thrown;
    }

}
