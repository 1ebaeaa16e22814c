/*
 * Describes SignalResource to the container as a Singleton bean with two injected fields: config,
 * a DebeziumServerConfig, and server, a DebeziumServer. The constructor receives two provider
 * suppliers. The first is wrapped so that the provider is told it is serving the config field,
 * with that field's annotations; the second is stored as given. doCreate fills config first and
 * then server by direct assignment, wrapping each failure with a message naming the field. get
 * hands the bean to the active Singleton context.
 */
package io.debezium.server.rest.signal;

import io.debezium.server.DebeziumServer;
import io.debezium.server.DebeziumServerConfig;
import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.CurrentInjectionPointProvider;
import io.quarkus.arc.impl.FixedValueSupplier;
import io.quarkus.arc.impl.Qualifiers;
import io.quarkus.arc.impl.Reflections;
import io.quarkus.arc.impl.Sets;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.CreationException;
import jakarta.enterprise.inject.literal.InjectLiteral;
import jakarta.inject.Singleton;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

/**
 * Bean implementation for io.debezium.server.rest.signal.SignalResource.
 */
public class SignalResource_Bean implements InjectableBean<SignalResource>, Supplier<Object> {

  private final Set<Type> types;

  /**
   * Supplies a provider that carries the config field's injection-point metadata around the
   * supplier passed in.
   */
  private final Supplier<InjectableReferenceProvider<?>> injectProviderSupplier1;

  /**
   * Used as received, with no injection-point wrapper, for the server field.
   */
  private final Supplier<InjectableReferenceProvider<?>> injectProviderSupplier2;

  public SignalResource_Bean(Supplier<InjectableReferenceProvider<?>> injectBeanSupplier1,
      Supplier<InjectableReferenceProvider<?>> injectProviderSupplier2) {
    try {
      ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
      // InjectionPoint: io.debezium.server.rest.signal.SignalResource#config
      Set<Annotation> tmp1 = new HashSet<>();
      // The set holds the annotations found on the config field, here only @Inject, and is passed
      // to the wrapper with the field itself.
      InjectLiteral literal1 = InjectLiteral.INSTANCE;
      tmp1.add(literal1);
      // FixedValueSupplier makes the wrapper built once here and returned unchanged on every get.
      // The config type is loaded without running its static initializers.
      this.injectProviderSupplier1 = (Supplier) new FixedValueSupplier(new CurrentInjectionPointProvider(this, injectBeanSupplier1,
        Class.forName("io.debezium.server.DebeziumServerConfig", false, classLoader), Qualifiers.IP_DEFAULT_QUALIFIERS, tmp1, Reflections.findField(SignalResource.class, "config"), -1, false));

      this.injectProviderSupplier2 = injectProviderSupplier2;
      this.types = Sets.of(new Type[]{
        Class.forName("io.debezium.server.rest.signal.SignalResource", false, classLoader), Object.class
      });
    } catch (Throwable t) {
      // A class-loading or field-lookup failure leaves the constructor as the original throwable.
      throw rethrow$(t);
    }
  }

  public String getIdentifier() {
    return "772HxqF1hPcgFoHnk9STrkNqYdI";
  }

  public Object get() {
    return this;
  }

  private SignalResource doCreate(CreationalContext<SignalResource> creationalContext) {
    // The no-arg constructor leaves both fields unset until the steps below assign them.
    SignalResource instance = new SignalResource();
    InjectableReferenceProvider<?> injectProvider1;
    try {
      injectProvider1 = this.injectProviderSupplier1.get();
      // A child context binds the dependents of the injected object to this instance's creational
      // context.
      Object injectHandle1 = injectProvider1.get(CreationalContextImpl.child(injectProvider1, creationalContext));
      // If the provider yields something other than a DebeziumServerConfig, the ClassCastException
      // is a RuntimeException, so the catch wraps it with the field's name.
      instance.config = (DebeziumServerConfig) injectHandle1;
    } catch (RuntimeException e) {
      throw new RuntimeException("Error injecting io.debezium.server.DebeziumServerConfig io.debezium.server.rest.signal.SignalResource.config", e);
    }
    InjectableReferenceProvider<?> injectProvider2;
    try {
      // Runs only if config was injected without error; a failure there leaves server unset
      // because the exception ends doCreate first.
      injectProvider2 = this.injectProviderSupplier2.get();
      Object injectHandle2 = injectProvider2.get(CreationalContextImpl.child(injectProvider2, creationalContext));
      instance.server = (DebeziumServer) injectHandle2;
    } catch (RuntimeException e) {
      throw new RuntimeException("Error injecting io.debezium.server.DebeziumServer io.debezium.server.rest.signal.SignalResource.server", e);
    }
    return instance;
  }

  @SuppressWarnings("all")
  public SignalResource create(CreationalContext<SignalResource> creationalContext) {
    try {
      return doCreate(creationalContext);
    } catch (Exception e) {
      if (e instanceof RuntimeException) {
        // Runtime exceptions, including the wrapped injection errors, pass through; checked ones
        // become a CreationException.
        throw (RuntimeException) e;
      }
      throw new CreationException(e);
    }
  }

  @SuppressWarnings("all")
  public SignalResource get(CreationalContext<SignalResource> creationalContext) {
    // The Singleton context decides whether create runs; a new creational context is made on each
    // call.
    return Arc.container().getActiveContext(Singleton.class).get(this, new CreationalContextImpl<SignalResource>(this));
  }

  public Set<Type> getTypes() {
    return types;
  }

  public Class<? extends Annotation> getScope() {
    return Singleton.class;
  }

  public Class<?> getBeanClass() {
    return SignalResource.class;
  }

  public boolean isSuppressed() {
    return false;
  }

  public boolean equals(Object other) {
    // Equal to itself or to any InjectableBean with the same identifier; null and other objects
    // are not equal.
    return other == this
        ? true
        : other != null
            ? other instanceof InjectableBean
                ? "772HxqF1hPcgFoHnk9STrkNqYdI".equals(((InjectableBean) other).getIdentifier())
                : false
            : false;
  }

  public int hashCode() {
    return 1010259550;
  }

  public String toString() {
    return Beans.toString(this);
  }

  // Rethrows any throwable without having to declare it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // Throws the given throwable as it is, checked or not, via an erased cast; it never returns
    // normally.
    throw (T) thrown;
  }

}
