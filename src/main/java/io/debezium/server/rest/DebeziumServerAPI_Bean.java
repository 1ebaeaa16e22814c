/*
 * Registers DebeziumServerAPI, a JAX-RS Application, with the container as a Singleton-scoped
 * bean. create calls only the no-arg constructor and injects nothing. get does not build directly:
 * it hands this bean and a fresh creational context to the active Singleton context. Bean identity
 * rests on the fixed identifier that equals compares.
 */
package io.debezium.server.rest;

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

/**
 * Bean implementation for io.debezium.server.rest.DebeziumServerAPI.
 */
public class DebeziumServerAPI_Bean implements InjectableBean<DebeziumServerAPI>, Supplier<Object> {

  /**
   * Application, the concrete class and Object: the types a lookup can match this bean by.
   */
  private final Set<Type> types;

  public DebeziumServerAPI_Bean() {
    try {
      ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
      this.types = Sets.of(new Type[]{
        Class.forName("jakarta.ws.rs.core.Application", false, classLoader),
        Class.forName("io.debezium.server.rest.DebeziumServerAPI", false, classLoader), Object.class
      });
    } catch (Throwable t) {
      // Passes a class-loading failure out unchanged rather than wrapped.
      throw rethrow$(t);
    }
  }

  public String getIdentifier() {
    // Compared by equals: any InjectableBean reporting this string is treated as the same bean.
    return "oTjeZHaRGUF_tmVfMEJ141R792M";
  }

  public Object get() {
    return this;
  }

  private DebeziumServerAPI doCreate(CreationalContext<DebeziumServerAPI> creationalContext) {
    // No fields or methods are called after construction, so the instance is ready as soon as the
    // constructor returns.
    DebeziumServerAPI instance = new DebeziumServerAPI();
    return instance;
  }

  @SuppressWarnings("all")
  public DebeziumServerAPI create(CreationalContext<DebeziumServerAPI> creationalContext) {
    try {
      return doCreate(creationalContext);
    } catch (Exception e) {
      // Runtime exceptions keep their type; any checked exception is wrapped in a
      // CreationException.
      if (e instanceof RuntimeException) {
        throw (RuntimeException) e;
      }
      throw new CreationException(e);
    }
  }

  @SuppressWarnings("all")
  public DebeziumServerAPI get(CreationalContext<DebeziumServerAPI> creationalContext) {
    // Each call creates a new creational context, but which instance comes back is decided by the
    // Singleton context, not by this method.
    return Arc.container().getActiveContext(Singleton.class).get(this, new CreationalContextImpl<DebeziumServerAPI>(this));
  }

  public Set<Type> getTypes() {
    return types;
  }

  public Class<? extends Annotation> getScope() {
    return Singleton.class;
  }

  public Class<?> getBeanClass() {
    return DebeziumServerAPI.class;
  }

  public boolean isSuppressed() {
    return false;
  }

  public boolean equals(Object other) {
    // Identity check first, then null, then type, then identifier equality.
    return other == this
        ? true
        : other != null
            ? other instanceof InjectableBean
                ? "oTjeZHaRGUF_tmVfMEJ141R792M".equals(((InjectableBean) other).getIdentifier())
                : false
            : false;
  }

  public int hashCode() {
    return 474805860;
  }

  public String toString() {
    return Beans.toString(this);
  }

  // Rethrows any throwable without having to declare it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // The erased cast lets a checked throwable leave without a throws clause; callers use throw
    // rethrow$(t) only to satisfy the compiler.
    throw (T) thrown;
  }

}
