/*
 * Defines the application-scoped bean for DebeziumServer. The container calls create to build the
 * real instance: it makes a plain DebeziumServer, fills its beanManager, changeConsumerFactory and
 * health fields from the providers held here, in that order, and calls start before returning it.
 * Injection requests go through get instead, which hands out one lazily made client proxy. That
 * proxy resolves the real instance from the application context on each call. Two dependency
 * suppliers come from the constructor, and the BeanManager provider is fixed here.
 */
package io.debezium.server;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.BeanManagerProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.FixedValueSupplier;
import io.quarkus.arc.impl.Sets;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.CreationException;
import jakarta.enterprise.inject.spi.BeanManager;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;
import java.util.function.Supplier;

public class DebeziumServer_Bean implements InjectableBean<DebeziumServer>, Supplier {

    private final Set<Type> types;
    /**
     * One client proxy is shared by all injection points; volatile makes a proxy written by one
     * thread visible to the others.
     */
    private volatile DebeziumServer_ClientProxy proxy;
    private final Supplier<InjectableReferenceProvider<?>> changeConsumerFactorySupplier;
    private final Supplier<InjectableReferenceProvider<?>> healthSupplier;
    private final Supplier<InjectableReferenceProvider<?>> beanManagerProviderSupplier;

    /**
     * Creates the proxy lazily without locking, so two threads may each build one. Both look up
     * the same bean by identifier, so either proxy reaches the same contextual instance.
     */
    private DebeziumServer_ClientProxy proxy() {
        DebeziumServer_ClientProxy _proxy = proxy;
        if (_proxy == null) {
            // This identifier must match getIdentifier so the proxy finds this bean in the
            // container.
            _proxy = new DebeziumServer_ClientProxy("UJC8cKZOkVEHKUS7jG8eIbnhkso");
            proxy = _proxy;
        }
        return _proxy;
    }

    public DebeziumServer_Bean(Supplier<InjectableReferenceProvider<?>> changeConsumerFactorySupplier, Supplier<InjectableReferenceProvider<?>> healthSupplier) {
        try {
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            // The BeanManager provider is created here rather than passed in like the other two
            // dependencies.
            beanManagerProviderSupplier = new FixedValueSupplier<InjectableReferenceProvider<?>>(new BeanManagerProvider());
            this.changeConsumerFactorySupplier = changeConsumerFactorySupplier;
            this.healthSupplier = healthSupplier;
            types = Sets.of(Class.forName("io.debezium.server.DebeziumServer", false, classLoader), Object.class);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public String getIdentifier() {
        return "UJC8cKZOkVEHKUS7jG8eIbnhkso";
    }

    @Override
    public Object get() {
        return this;
    }

    private DebeziumServer doCreate(CreationalContext<DebeziumServer> creationalContext) {
        // Uses the no-argument constructor and fills the fields directly, so these fields must be
        // reachable from this package.
        DebeziumServer instance = new DebeziumServer();
        try {
            InjectableReferenceProvider beanManagerProvider;
            beanManagerProvider = (InjectableReferenceProvider) beanManagerProviderSupplier.get();
            // Each dependency gets its own child of the caller's context, so dependents it creates
            // are released with this bean.
            CreationalContextImpl<?> ctx = CreationalContextImpl.child(beanManagerProvider, creationalContext);
            instance.beanManager = (BeanManager) beanManagerProvider.get(ctx);
        } catch (RuntimeException e) {
            // The message names the field being injected; when one injection fails, the later
            // fields are not filled.
            throw new RuntimeException(
                    "Error injecting jakarta.enterprise.inject.spi.BeanManager io.debezium.server.DebeziumServer.beanManager",
                    e);
        }
        try {
            InjectableReferenceProvider changeConsumerFactoryProvider;
            changeConsumerFactoryProvider = (InjectableReferenceProvider) changeConsumerFactorySupplier.get();
            CreationalContextImpl<?> ctx = CreationalContextImpl.child(changeConsumerFactoryProvider, creationalContext);
            instance.changeConsumerFactory = (ChangeConsumerFactory) changeConsumerFactoryProvider.get(ctx);
        } catch (RuntimeException e) {
            throw new RuntimeException(
                    "Error injecting io.debezium.server.ChangeConsumerFactory io.debezium.server.DebeziumServer.changeConsumerFactory",
                    e);
        }
        try {
            InjectableReferenceProvider healthProvider;
            healthProvider = (InjectableReferenceProvider) healthSupplier.get();
            CreationalContextImpl<?> ctx = CreationalContextImpl.child(healthProvider, creationalContext);
            instance.health = (ConnectorLifecycle) healthProvider.get(ctx);
        } catch (RuntimeException e) {
            throw new RuntimeException(
                    "Error injecting io.debezium.server.ConnectorLifecycle io.debezium.server.DebeziumServer.health",
                    e);
        }
        // start runs only after all three fields are set; an exception from it propagates out of
        // create and no instance is returned.
        instance.start();
        return instance;
    }

    @Override
    public DebeziumServer create(CreationalContext<DebeziumServer> creationalContext) {
        try {
            // doCreate declares no checked exceptions, so in practice only runtime exceptions
            // reach here, and they are rethrown as they are.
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
    public DebeziumServer get(CreationalContext<DebeziumServer> creationalContext) {
        // Returns the shared proxy instead of creating an instance; the creational context
        // argument is not used here.
        return proxy();
    }

    @Override
    public Set<Type> getTypes() {
        return types;
    }

    @Override
    public Class<? extends Annotation> getScope() {
        // One instance per application, reached through the proxy that get returns.
        return ApplicationScoped.class;
    }

    @Override
    public Class<?> getBeanClass() {
        return DebeziumServer.class;
    }

    public boolean isSuppressed() {
        return false;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other == null) {
            return false;
        } else if (other instanceof InjectableBean) {
            return getIdentifier().equals(((InjectableBean<?>) other).getIdentifier());
        }
        return false;
    }

    public int hashCode() {
        return 1566924231;
    }

    public String toString() {
        return Beans.toString(this);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
