/*
 * Describes the singleton bean for ConfigurationCustomizer to the Arc container: the types it can
 * be injected as, its scope, and how an instance is built. create makes the object, binds its
 * build-time Jackson config from the SmallRye config mapping under the quarkus.jackson prefix, and
 * fills its jacksonSupport field from the provider passed to the constructor. get does not build
 * anything itself but asks the active Singleton context, which either returns an existing instance
 * or calls create. Equality and hashing rest only on the identifier string.
 */
package io.quarkus.jackson.runtime;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.ParameterizedTypeImpl;
import io.quarkus.arc.impl.Sets;
import io.quarkus.jackson.ObjectMapperCustomizer;
import io.smallrye.config.SmallRyeConfig;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.inject.Singleton;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;
import java.util.function.Supplier;

import org.eclipse.microprofile.config.ConfigProvider;

public class ConfigurationCustomizer_Bean implements InjectableBean<ConfigurationCustomizer>, Supplier {

    /**
     * The bean types a lookup can match: an injection point of ConfigurationCustomizer,
     * ObjectMapperCustomizer, Comparable<ObjectMapperCustomizer> or Object can resolve to this
     * bean.
     */
    private final Set<Type> types = Sets.of(ConfigurationCustomizer.class, ObjectMapperCustomizer.class,
            new ParameterizedTypeImpl(Comparable.class, ObjectMapperCustomizer.class), Object.class);
    /**
     * Yields the provider of the JacksonSupport bean; it is called only inside create, so the
     * provider is fetched at each creation, not at construction.
     */
    private final Supplier<InjectableReferenceProvider<?>> jacksonSupportSupplier;

    public ConfigurationCustomizer_Bean(Supplier<InjectableReferenceProvider<?>> jacksonSupportSupplier) {
        this.jacksonSupportSupplier = jacksonSupportSupplier;
    }

    @Override
    public String getIdentifier() {
        return "p3gNnQ8Bv0Lx2XDkRnsi0nZbYtA";
    }

    @Override
    public Object get() {
        return this;
    }

    @Override
    public ConfigurationCustomizer create(CreationalContext<ConfigurationCustomizer> creationalContext) {
        ConfigurationCustomizer instance = new ConfigurationCustomizer();
        // Reads the config current at creation, unwraps it to SmallRyeConfig for its mapping API
        // and binds JacksonBuildTimeConfig under the quarkus.jackson prefix.
        instance.jacksonBuildTimeConfig = ConfigProvider.getConfig().unwrap(SmallRyeConfig.class)
                .getConfigMapping(JacksonBuildTimeConfig.class, "quarkus.jackson");
        InjectableReferenceProvider<?> jacksonSupport = jacksonSupportSupplier.get();
        // The child creational context records the dependency under this bean's creation; the cast
        // fails with ClassCastException if the provider yields anything but a JacksonSupport.
        instance.jacksonSupport = (JacksonSupport) jacksonSupport.get(CreationalContextImpl.child(jacksonSupport, creationalContext));
        return instance;
    }

    @Override
    public ConfigurationCustomizer get(CreationalContext<ConfigurationCustomizer> creationalContext) {
        // The passed-in context is not used: a fresh CreationalContextImpl for this bean goes to
        // the Singleton context, which decides whether create runs.
        return Arc.container().getActiveContext(getScope()).get(this, new CreationalContextImpl<>(this));
    }

    @Override
    public Set<Type> getTypes() {
        return types;
    }

    @Override
    public Class<? extends Annotation> getScope() {
        return Singleton.class;
    }

    @Override
    public Class<?> getBeanClass() {
        return ConfigurationCustomizer.class;
    }

    @Override
    public boolean equals(Object other) {
        // Any InjectableBean with the same identifier counts as equal, whatever its class;
        // hashCode uses the same string so the two agree.
        return other instanceof InjectableBean && getIdentifier().equals(((InjectableBean<?>) other).getIdentifier());
    }

    @Override
    public int hashCode() {
        return getIdentifier().hashCode();
    }

    @Override
    public String toString() {
        return Beans.toString(this);
    }
}
