/*
 * Defines a singleton bean for Main that is built with the no-argument constructor and has no
 * injected dependencies. get looks the instance up in the active Singleton context and passes a
 * fresh creational context each time. The context therefore creates the instance on the first
 * request and returns the stored one afterwards. Equality is by identifier, as with the other
 * beans.
 */
package io.debezium.server;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Sets;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.CreationException;
import jakarta.inject.Singleton;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;
import java.util.function.Supplier;

public class Main_Bean implements InjectableBean<Main>, Supplier {

    private final Set<Type> types;

    public Main_Bean() {
        try {
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            types = Sets.of(Object.class, Class.forName("io.debezium.server.Main", false, classLoader));
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public String getIdentifier() {
        return "gl7_9AENeZZ44Jd5juXIweoZvzI";
    }

    @Override
    public Object get() {
        return this;
    }

    private Main doCreate(CreationalContext<Main> creationalContext) {
        // No field injection or post-construct step; the instance is returned as built.
        return new Main();
    }

    @Override
    public Main create(CreationalContext<Main> creationalContext) {
        // doCreate declares no checked exceptions, so the CreationException branch is reached only
        // if one is thrown without being declared.
        try {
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
    public Main get(CreationalContext<Main> creationalContext) {
        // Ignores the caller's creational context and makes a new one tied to this bean, so the
        // singleton's dependents belong to it rather than to the requester. A null active context
        // would end in a NullPointerException here.
        return (Main) Arc.container().getActiveContext(Singleton.class).get(this, new CreationalContextImpl<>(this));
    }

    @Override
    public Set<Type> getTypes() {
        return types;
    }

    @Override
    public Class<? extends Annotation> getScope() {
        // Singleton gives one instance without a client proxy, unlike the application-scoped
        // server bean.
        return Singleton.class;
    }

    @Override
    public Class<?> getBeanClass() {
        return Main.class;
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
            // Any bean with the same identifier string compares equal.
            return getIdentifier().equals(((InjectableBean<?>) other).getIdentifier());
        }
        return false;
    }

    public int hashCode() {
        return 1324204156;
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
