/*
 * Creates, wires and disposes of NatsStreamingChangeConsumer instances for the Quarkus ArC
 * container under the name nats-streaming. The constructor prepares two injection providers plus
 * the bean types and qualifiers. Each creation injects the stream name mapper and a qualified
 * StreamingConnection handle, then runs BaseChangeConsumer.init and connect, in that order.
 * Destruction calls close and then releases the creational context. Equality and hashing depend
 * only on a fixed identifier.
 */
package io.debezium.server.nats.streaming;

import io.debezium.server.BaseChangeConsumer;
import io.debezium.server.CustomConsumerBuilder_ArcAnnotationLiteral;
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
import jakarta.enterprise.inject.Instance;
import jakarta.inject.Named_ArcAnnotationLiteral;

import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import org.jboss.logging.Logger;

public class NatsStreamingChangeConsumer_Bean implements InjectableBean, Supplier {
   private final Set types;
   private final Set qualifiers;
   /**
    * Supplier 1 serves customStreamNameMapper and supplier 2 serves customStreamingConnection.
    * Each holds one provider, reused for every instance this bean creates.
    */
   private final Supplier injectProviderSupplier1;
   private final Supplier injectProviderSupplier2;

   /**
    * Unlike beans with config-backed fields, this constructor needs no delegate supplier. Any
    * Throwable, including a failed class lookup, escapes unchanged through rethrow.
    */
   public NatsStreamingChangeConsumer_Bean() {
      try {
         ClassLoader proxyClassLoader = Thread.currentThread().getContextClassLoader();
         this.injectProviderSupplier1 = new FixedValueSupplier(
               new InstanceProvider(
                     new ParameterizedTypeImpl(
                           Class.forName(
                              "jakarta.enterprise.inject.Instance", false, Thread.currentThread().getContextClassLoader()
                           ),
                           new Type[]{Class.forName("io.debezium.server.StreamNameMapper", false, Thread.currentThread().getContextClassLoader())},
                           null
                     ),
                     Qualifiers.IP_DEFAULT_QUALIFIERS,
                     null,
                     Set.of(),
                     null,
                     -1,
                     false
               )
         );
         // Only StreamingConnection beans qualified with CustomConsumerBuilder match. As an
         // Instance handle, an absent bean does not fail creation and can be checked later.
         this.injectProviderSupplier2 = new FixedValueSupplier(
               new InstanceProvider(
                     new ParameterizedTypeImpl(
                           Class.forName(
                              "jakarta.enterprise.inject.Instance", false, Thread.currentThread().getContextClassLoader()
                           ),
                           new Type[]{
                              Class.forName("io.nats.streaming.StreamingConnection", false, Thread.currentThread().getContextClassLoader())
                           },
                           null
                     ),
                     new HashSet(Set.of(CustomConsumerBuilder_ArcAnnotationLiteral.INSTANCE)),
                     null,
                     Set.of(),
                     null,
                     -1,
                     false
               )
         );
         // Sets.of builds a set, so the order of these four types has no effect on matching.
         Object[] typesArray = new Object[]{
            Class.forName("io.debezium.server.nats.streaming.NatsStreamingChangeConsumer", false, proxyClassLoader),
            new ParameterizedTypeImpl(
               Class.forName("io.debezium.engine.DebeziumEngine$ChangeConsumer", false, proxyClassLoader),
               new Type[]{
                  new ParameterizedTypeImpl(
                     Class.forName("io.debezium.engine.ChangeEvent", false, proxyClassLoader), new Type[]{Object.class, Object.class}, null
                  )
               },
               null
            ),
            Object.class,
            Class.forName("io.debezium.server.BaseChangeConsumer", false, proxyClassLoader)
         };
         this.types = Sets.of(typesArray);
         // Default and Any allow unqualified and catch-all resolution, and Named nats-streaming
         // supports lookup by name.
         typesArray = new Object[]{Default.Literal.INSTANCE, Any.Literal.INSTANCE, new Named_ArcAnnotationLiteral("nats-streaming")};
         this.qualifiers = Sets.of(typesArray);
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   public String getIdentifier() {
      return "Shs23iAIYIH9e3LWtydRQGgigaM";
   }

   public Object get() {
      return this;
   }

   /**
    * close runs on the unwrapped instance rather than on a client proxy. The context is released
    * afterwards, so its dependents outlive the close call.
    */
   private void doDestroy(NatsStreamingChangeConsumer instance, CreationalContext ctx) {
      ((NatsStreamingChangeConsumer)ClientProxy.unwrap(instance)).close();
      ctx.release();
   }

   /**
    * Failures are logged and swallowed so teardown never throws to the container. The stack trace
    * is attached only when debug logging is enabled.
    */
   public void destroy(NatsStreamingChangeConsumer instance, CreationalContext ctx) {
      try {
         this.doDestroy(instance, ctx);
      } catch (Throwable e) {
         Logger logger = UncaughtExceptions.LOGGER;
         if (logger.isDebugEnabled()) {
            logger.error(
               "Error occurred while destroying instance of CLASS bean [types=[io.debezium.engine.DebeziumEngine$ChangeConsumer<io.debezium.engine.ChangeEvent<java.lang.Object, java.lang.Object>>, io.debezium.server.BaseChangeConsumer, io.debezium.server.nats.streaming.NatsStreamingChangeConsumer, java.lang.Object], qualifiers=[@Any, @Default, @Named(\"nats-streaming\")], target=io.debezium.server.nats.streaming.NatsStreamingChangeConsumer]",
               (Throwable)e
            );
         } else {
            logger.error(
               "Error occurred while destroying instance of CLASS bean [types=[io.debezium.engine.DebeziumEngine$ChangeConsumer<io.debezium.engine.ChangeEvent<java.lang.Object, java.lang.Object>>, io.debezium.server.BaseChangeConsumer, io.debezium.server.nats.streaming.NatsStreamingChangeConsumer, java.lang.Object], qualifiers=[@Any, @Default, @Named(\"nats-streaming\")], target=io.debezium.server.nats.streaming.NatsStreamingChangeConsumer]: "
                  + e
            );
         }
      }
   }

   /**
    * A non-NatsStreamingChangeConsumer argument fails with ClassCastException before the logging
    * guard is reached.
    */
   public void destroy(Object instance, CreationalContext ctx) {
      this.destroy((NatsStreamingChangeConsumer)instance, ctx);
   }

   /**
    * Both injections complete before init and connect, so connect sees the injected connection
    * handle. Each provider gets a child of ctx, which binds what it creates to this instance.
    */
   private NatsStreamingChangeConsumer doCreate(CreationalContext ctx) {
      try {
         NatsStreamingChangeConsumer instance = new NatsStreamingChangeConsumer();

         try {
            InjectableReferenceProvider provider = (InjectableReferenceProvider)this.injectProviderSupplier1.get();
            Reflections.writeField(
               BaseChangeConsumer.class,
               "customStreamNameMapper",
               instance,
               provider.get(CreationalContextImpl.child(provider, ctx))
            );
         } catch (RuntimeException e) {
            // The field description in the wrapper shows which injection point failed, and the
            // steps after it do not run.
            throw new RuntimeException(
               "Error injecting jakarta.enterprise.inject.Instance<io.debezium.server.StreamNameMapper> io.debezium.server.BaseChangeConsumer.customStreamNameMapper",
               e
            );
         }

         try {
            InjectableReferenceProvider provider = (InjectableReferenceProvider)this.injectProviderSupplier2.get();
            instance.customStreamingConnection = (Instance)provider.get(CreationalContextImpl.child(provider, ctx));
         } catch (RuntimeException e) {
            throw new RuntimeException(
               "Error injecting jakarta.enterprise.inject.Instance<io.nats.streaming.StreamingConnection> io.debezium.server.nats.streaming.NatsStreamingChangeConsumer.customStreamingConnection",
               e
            );
         }

         // init is invoked reflectively on BaseChangeConsumer with no arguments. If it throws,
         // connect is never attempted.
         Reflections.invokeMethod(BaseChangeConsumer.class, "init", new Class[0], instance, new Object[0]);
         instance.connect();
         return instance;
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   /**
    * Checked exceptions are wrapped in CreationException and runtime exceptions are rethrown as
    * they are. Non-Exception throwables go through the outer rethrow untouched.
    */
   public NatsStreamingChangeConsumer create(CreationalContext creationalContext) {
      try {
         try {
            return this.doCreate(creationalContext);
         } catch (Exception e) {
            if (e instanceof RuntimeException) {
               throw (RuntimeException)e;
            } else {
               throw new CreationException(e);
            }
         }
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   /**
    * The created instance is added as a dependent of creationalContext, so releasing that context
    * also disposes of it.
    */
   public NatsStreamingChangeConsumer get(CreationalContext creationalContext) {
      NatsStreamingChangeConsumer instance = this.create(creationalContext);
      CreationalContextImpl.addDependencyToParent(this, instance, creationalContext);
      return instance;
   }

   public Set getTypes() {
      return this.types;
   }

   public Set getQualifiers() {
      return this.qualifiers;
   }

   public Class getBeanClass() {
      return NatsStreamingChangeConsumer.class;
   }

   public String getName() {
      return "nats-streaming";
   }

   public boolean isSuppressed() {
      return false;
   }

   /**
    * Two beans are equal when they report the same identifier string; object identity is only a
    * shortcut.
    */
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (o == null) {
         return false;
      } else {
         return o instanceof InjectableBean ? "Shs23iAIYIH9e3LWtydRQGgigaM".equals(((InjectableBean)o).getIdentifier()) : false;
      }
   }

   /**
    * The fixed hash matches the identifier-based equals, since neither depends on instance state.
    */
   public int hashCode() {
      return -713652452;
   }

   public String toString() {
      return Beans.toString(this);
   }

   /**
    * The cast to T is unchecked, so checked throwables escape without a throws clause. The return
    * type exists only so callers can write throw rethrow(t).
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
