/*
 * Exposes the main Netty EventLoopGroup as a singleton bean qualified with Any and
 * MainEventLoopGroup. No instance is built here: createSynthetic looks up a function in
 * ArcRecorder.syntheticBeanProviders under a fixed key and applies it to a
 * SyntheticCreationalContext that wraps the caller's context with empty parameters. get goes
 * through the active Singleton context, so the function runs only when that context holds no
 * instance yet. The function must be registered before first access, otherwise creation fails with
 * a CreationException.
 */
package io.netty.channel;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.SyntheticCreationalContext;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Sets;
import io.quarkus.arc.impl.SyntheticCreationalContextImpl;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.netty.MainEventLoopGroup_ArcAnnotationLiteral;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.Any;
import jakarta.enterprise.inject.CreationException;
import jakarta.inject.Singleton;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Synthetic bean implementation for the main {@link EventLoopGroup}.
 */
public class EventLoopGroup_a3b9G5N0ykJYNK_I4Ykk8EyknTI_Synthetic_Bean implements InjectableBean<EventLoopGroup>, Supplier<InjectableBean<EventLoopGroup>> {

    /**
     * Only EventLoopGroup and Object are listed, so a lookup by a concrete Netty subtype does not
     * match this bean.
     */
    private final Set<Type> types;
    private final Set<Annotation> qualifiers;
    /**
     * Always empty; it is handed to every synthetic creational context.
     */
    private final Map<String, Object> params;

    public EventLoopGroup_a3b9G5N0ykJYNK_I4Ykk8EyknTI_Synthetic_Bean() {
        try {
            // Loading with initialize=false avoids running Netty static initializers at bean
            // construction; failures escape unwrapped through rethrow.
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            this.types = Sets.of(Class.forName("io.netty.channel.EventLoopGroup", false, classLoader), Object.class);
            // There is no Default qualifier, so an injection point needs @MainEventLoopGroup or
            // @Any to resolve this bean.
            this.qualifiers = Sets.of(Any.Literal.INSTANCE, MainEventLoopGroup_ArcAnnotationLiteral.INSTANCE);
            this.params = Collections.emptyMap();
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     *
     * @return io.quarkus.arc.Identifier#value()
     */
    @Override
    public String getIdentifier() {
        return "a3b9G5N0ykJYNK_I4Ykk8EyknTI";
    }

    @Override
    public InjectableBean<EventLoopGroup> get() {
        return this;
    }

    private EventLoopGroup doCreate(CreationalContext<EventLoopGroup> creationalContext) {
        try {
            // Both the parameter map and the second map are empty, so the provider function
            // receives no extra data.
            SyntheticCreationalContext<EventLoopGroup> context = new SyntheticCreationalContextImpl<EventLoopGroup>(creationalContext, params, Collections.emptyMap());
            try {
                return createSynthetic(context);
            } catch (Exception e) {
                // EventLoopGroup bean instance can not be created
                String message = "Error creating synthetic bean [" + getIdentifier() + "]: " + e.toString();
                throw new CreationException(message, e);
            }
        } catch (Throwable t) {
            // Rethrows unchanged; precise rethrow lets only unchecked throwables reach this point,
            // so no throws clause is needed.
            throw t;
        }
    }

    @SuppressWarnings("unchecked")
    private EventLoopGroup createSynthetic(SyntheticCreationalContext<EventLoopGroup> context) {
        // A null result means no provider has been registered under this key yet.
        Object function = ArcRecorder.syntheticBeanProviders.get("io_netty_channel_EventLoopGroup_67c518110073b27accf75cf9340a9d4b218043d8");
        if (function != null) {
            return ((Function<SyntheticCreationalContext<? extends EventLoopGroup>, EventLoopGroup>) function).apply(context);
        }
        throw new CreationException("Synthetic bean instance for " + EventLoopGroup.class.getName() + " not initialized yet: " + "io_netty_channel_EventLoopGroup_67c518110073b27accf75cf9340a9d4b218043d8" + "\n\t- a synthetic bean initialized during RUNTIME_INIT must not be accessed during STATIC_INIT\n\t- RUNTIME_INIT build steps that require access to synthetic beans initialized during RUNTIME_INIT should consume the SyntheticBeansRuntimeInitBuildItem");
    }

    /**
     *
     * @return a new instance
     */
    @Override
    public EventLoopGroup create(CreationalContext<EventLoopGroup> creationalContext) {
        try {
            return doCreate(creationalContext);
        } catch (Exception e) {
            // RuntimeExceptions, including the CreationException above, propagate unchanged;
            // anything checked is wrapped.
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            }
            throw new CreationException(e);
        }
    }

    @Override
    public EventLoopGroup get(CreationalContext<EventLoopGroup> creationalContext) {
        // A new CreationalContextImpl owned by this bean is passed in place of the caller's, so
        // the singleton's dependents are not bound to the caller's lifecycle.
        return (EventLoopGroup) Arc.container().getActiveContext(getScope()).get(this, new CreationalContextImpl<EventLoopGroup>(this));
    }

    @Override
    public Set<Type> getTypes() {
        return types;
    }

    /**
     *
     * @return the {@link Singleton} scope
     */
    @Override
    public Class<? extends Annotation> getScope() {
        return Singleton.class;
    }

    @Override
    public Set<Annotation> getQualifiers() {
        return qualifiers;
    }

    /**
     *
     * @return the bean class
     */
    @Override
    public Class<?> getBeanClass() {
        return EventLoopGroup.class;
    }

    @Override
    public Class<?> getImplementationClass() {
        // The interface itself is reported because the concrete class is whatever the provider
        // function returns.
        return EventLoopGroup.class;
    }

    /**
     *
     * @return synthetic bean kind
     * @see InjectableBean.Kind
     */
    @Override
    public InjectableBean.Kind getKind() {
        return InjectableBean.Kind.SYNTHETIC;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null) {
            return false;
        } else if (obj instanceof InjectableBean<?> ) {
            // Equality depends on the identifier alone, across any InjectableBean implementation.
            return this.getIdentifier().equals(((InjectableBean)obj).getIdentifier());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return 2052515966;
    }

    @Override
    public String toString() {
        return Beans.toString(this);
    }

    // Rethrows any throwable, checked or not, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Throws the original throwable through an erased cast; the return type exists only so
        // callers can write "throw rethrow(t)".
        throw (T) thrown;
    }

}
