/*
 * Describes to the injection container how to build and tear down a RedisStreamChangeConsumer. The
 * constructor resolves the bean's types, its qualifiers and the provider for the inherited
 * stream-name-mapper injection point once, through the thread context class loader. create builds
 * a fresh instance, writes an Instance<StreamNameMapper> handle into the BaseChangeConsumer field
 * by reflection, then runs BaseChangeConsumer.init and connect, in that order. get calls create on
 * every call and records the result as a dependency of the caller's creational context. destroy
 * closes the real instance and releases that context.
 */
package io.debezium.server.redis;

import io.debezium.server.BaseChangeConsumer;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.FixedValueSupplier;
import io.quarkus.arc.impl.InstanceProvider;
import io.quarkus.arc.impl.ParameterizedTypeImpl;
import io.quarkus.arc.impl.Qualifiers;
import io.quarkus.arc.impl.Reflections;
import io.quarkus.arc.impl.Sets;
import io.quarkus.arc.impl.UncaughtExceptions;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.Any;
import jakarta.enterprise.inject.CreationException;
import jakarta.enterprise.inject.Default;
import jakarta.inject.Named_ArcAnnotationLiteral;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;
import java.util.function.Supplier;

import org.jboss.logging.Logger;

/**
 * Bean implementation for io.debezium.server.redis.RedisStreamChangeConsumer.
 */
public class RedisStreamChangeConsumer_Bean implements InjectableBean<RedisStreamChangeConsumer>, Supplier<Object> {

  /**
   * The four types this bean can be injected as: the generic ChangeConsumer over
   * ChangeEvent<Object, Object>, the concrete class, BaseChangeConsumer and Object.
   */
  private final Set<Type> types;

  /**
   * Default, Any and Named("redis"); the name matches what getName returns.
   */
  private final Set<Annotation> qualifiers;

  /**
   * Built once here and reused by every doCreate, so each new instance gets its mapper handle from
   * the same provider.
   */
  private final Supplier<InjectableReferenceProvider<?>> injectProviderSupplier1;

  public RedisStreamChangeConsumer_Bean() {
    try {
      ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
      // InjectionPoint: io.debezium.server.BaseChangeConsumer#customStreamNameMapper
      Set<Annotation> tmp1 = Qualifiers.IP_DEFAULT_QUALIFIERS;
      // The injection point is typed Instance<StreamNameMapper> with the default qualifiers, so
      // the field receives a handle for programmatic lookup rather than one resolved mapper.
      this.injectProviderSupplier1 = (Supplier) new FixedValueSupplier(new InstanceProvider(new ParameterizedTypeImpl(
        Class.forName("jakarta.enterprise.inject.Instance", false, Thread.currentThread().getContextClassLoader()), new Type[]{
          Class.forName("io.debezium.server.StreamNameMapper", false, Thread.currentThread().getContextClassLoader())}, null), tmp1, null, Set.of(), null, -1, false));

      // Classes are loaded with initialize=false, so naming them here runs none of their static
      // initializers.
      this.types = Sets.of(new Type[]{
        new ParameterizedTypeImpl(Class.forName("io.debezium.engine.DebeziumEngine$ChangeConsumer", false, classLoader), new Type[]{
          new ParameterizedTypeImpl(Class.forName("io.debezium.engine.ChangeEvent", false, classLoader), new Type[]{
            Object.class, Object.class
          }, null)
        }, null),
        Class.forName("io.debezium.server.redis.RedisStreamChangeConsumer", false, classLoader), Object.class,
        Class.forName("io.debezium.server.BaseChangeConsumer", false, classLoader)
      });
      this.qualifiers = Sets.of(new Annotation[] {
        Default.Literal.INSTANCE,
        Any.Literal.INSTANCE,
        new Named_ArcAnnotationLiteral("redis")
      });
    } catch (Throwable t) {
      // Any failure, such as a ClassNotFoundException, leaves the constructor as the original
      // throwable, not wrapped.
      throw rethrow$(t);
    }
  }

  public String getIdentifier() {
    // equals compares this string, so any bean object carrying the same identifier counts as this
    // bean.
    return "dFKokugh_q1TeVzBhtGG4nS71JE";
  }

  public Object get() {
    return this;
  }

  private void doDestroy(RedisStreamChangeConsumer instance, CreationalContext<RedisStreamChangeConsumer> creationalContext) {
    // Unwrapping makes close run on the real consumer rather than on a client proxy. Releasing
    // afterwards frees objects created under this context, such as the mapper handle from
    // doCreate's child context.
    ClientProxy.unwrap(instance).close();
    creationalContext.release();
  }

  @SuppressWarnings("all")
  public void destroy(RedisStreamChangeConsumer instance, CreationalContext<RedisStreamChangeConsumer> creationalContext) {
    try {
      doDestroy(instance, creationalContext);
    } catch (Throwable e) {
      // Destroy errors are logged, never thrown. With debug enabled the stack trace goes to the
      // logger; otherwise only the exception's text is appended to the message.
      Logger logger = UncaughtExceptions.LOGGER;
      if (logger.isDebugEnabled()) {
        logger.error("Error occurred while destroying instance of CLASS bean [types=[io.debezium.engine.DebeziumEngine$ChangeConsumer<io.debezium.engine.ChangeEvent<java.lang.Object, java.lang.Object>>, io.debezium.server.BaseChangeConsumer, io.debezium.server.redis.RedisStreamChangeConsumer, java.lang.Object], qualifiers=[@Any, @Default, @Named(\"redis\")], target=io.debezium.server.redis.RedisStreamChangeConsumer]", e);
      } else {
        logger.error("Error occurred while destroying instance of CLASS bean [types=[io.debezium.engine.DebeziumEngine$ChangeConsumer<io.debezium.engine.ChangeEvent<java.lang.Object, java.lang.Object>>, io.debezium.server.BaseChangeConsumer, io.debezium.server.redis.RedisStreamChangeConsumer, java.lang.Object], qualifiers=[@Any, @Default, @Named(\"redis\")], target=io.debezium.server.redis.RedisStreamChangeConsumer]: " + e);
      }
    }
  }

  private RedisStreamChangeConsumer doCreate(CreationalContext<RedisStreamChangeConsumer> creationalContext) {
    try {
      // The no-arg constructor does no wiring; everything happens in the steps below.
      RedisStreamChangeConsumer instance = new RedisStreamChangeConsumer();
      InjectableReferenceProvider<?> injectProvider1;
      try {
        injectProvider1 = this.injectProviderSupplier1.get();
        // A child context ties whatever the handle depends on to this instance's creational
        // context.
        Object injectHandle1 = injectProvider1.get(CreationalContextImpl.child(injectProvider1, creationalContext));
        // The field is declared on BaseChangeConsumer, so it is looked up and written on that
        // class, not on the subclass.
        Reflections.writeField(BaseChangeConsumer.class, "customStreamNameMapper", instance, injectHandle1);
      } catch (RuntimeException e) {
        // Wraps runtime failures with a message naming the injection point; checked throwables
        // pass through to the outer catch.
        throw new RuntimeException("Error injecting jakarta.enterprise.inject.Instance<io.debezium.server.StreamNameMapper> io.debezium.server.BaseChangeConsumer.customStreamNameMapper", e);
      }
      // init runs only once the mapper handle is in place, and connect only after init returns. A
      // failure in either leaves doCreate through rethrow$ unchanged.
      Reflections.invokeMethod(BaseChangeConsumer.class, "init", new Class[]{}, instance, new Object[]{});
      instance.connect();
      return instance;
    } catch (Throwable t) {
      throw rethrow$(t);
    }
  }

  @SuppressWarnings("all")
  public RedisStreamChangeConsumer create(CreationalContext<RedisStreamChangeConsumer> creationalContext) {
    try {
      return doCreate(creationalContext);
    } catch (Exception e) {
      // Runtime exceptions pass through as they are, and checked ones, which rethrow$ can let out
      // of doCreate, become a CreationException. Errors are not caught here at all.
      if (e instanceof RuntimeException) {
        throw (RuntimeException) e;
      }
      throw new CreationException(e);
    }
  }

  @SuppressWarnings("all")
  public RedisStreamChangeConsumer get(CreationalContext<RedisStreamChangeConsumer> creationalContext) {
    // Nothing is cached: two calls give two instances, each registered with the context passed in.
    RedisStreamChangeConsumer instance = create(creationalContext);
    CreationalContextImpl.addDependencyToParent(this, instance, creationalContext);
    return instance;
  }

  public Set<Type> getTypes() {
    return types;
  }

  public Set<Annotation> getQualifiers() {
    return qualifiers;
  }

  public String getName() {
    return "redis";
  }

  public Class<?> getBeanClass() {
    return RedisStreamChangeConsumer.class;
  }

  public boolean isSuppressed() {
    return false;
  }

  public boolean equals(Object other) {
    // True for this object or any InjectableBean with the same identifier; null and non-bean
    // objects give false.
    return other == this
        ? true
        : other != null
            ? other instanceof InjectableBean
                ? "dFKokugh_q1TeVzBhtGG4nS71JE".equals(((InjectableBean) other).getIdentifier())
                : false
            : false;
  }

  public int hashCode() {
    return -1373610909;
  }

  public String toString() {
    return Beans.toString(this);
  }

  // Rethrows any throwable without having to declare it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // The cast to T is erased, so a checked throwable escapes undeclared. The RuntimeException
    // return type only lets callers write throw rethrow$(t); the method never returns.
    throw (T) thrown;
  }

}
