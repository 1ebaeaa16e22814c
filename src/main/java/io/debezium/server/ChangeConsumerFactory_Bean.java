/*
 * Describes to the ArC container an application-scoped bean whose instances are
 * ChangeConsumerFactory objects built from the MicroProfile Config and the CDI BeanManager. The
 * container calls create to build the real instance, get to hand out a shared client proxy, and
 * destroy to run cleanup and then release what was created with the instance. Callers of get never
 * receive the instance itself: the proxy finds this bean by the identifier string and asks the
 * application context for the current instance on each forwarded call.
 */
package io.debezium.server;

import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.BeanManagerProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.FixedValueSupplier;
import io.quarkus.arc.impl.Sets;
import io.quarkus.arc.impl.UncaughtExceptions;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.CreationException;

import java.util.Set;
import java.util.function.Supplier;

import org.jboss.logging.Logger;

public class ChangeConsumerFactory_Bean implements InjectableBean, Supplier
 {
   private final Set types;

   /**
    * Lazily created client proxy; volatile so a proxy stored by one thread is visible to other
    * threads reading the field.
    */
   private volatile ChangeConsumerFactory_ClientProxy proxy;

   private ChangeConsumerFactory_ClientProxy proxy()
   {
     // Reads the field once into a local so the null check and the return act on the same value;
     // the proxy is built with the same identifier that getIdentifier returns, so the two strings
     // must stay equal.
     ChangeConsumerFactory_ClientProxy v = proxy;
     if (v == null)
       {
         v = new ChangeConsumerFactory_ClientProxy("8emoTYuBOVo3dpMbkHfG0W3rrCM");
         proxy = v;
       }
     return v;
   }

   private final Supplier configProviderSupplier;

   private final Supplier beanManagerProviderSupplier;

   public ChangeConsumerFactory_Bean(Supplier configProviderSupplier)
   {
     try
       {
         // Loads the bean type through the context class loader without initialising it, the false
         // argument, so the type set can be built before any static initialiser of that class
         // runs.
         ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
         this.types = Sets.of(Class.forName("io.debezium.server.ChangeConsumerFactory", false, classLoader), Object.class);
         this.configProviderSupplier = configProviderSupplier;
         // The BeanManager provider needs no outside input, so it is wrapped in a supplier that
         // returns the same provider object every time.
         this.beanManagerProviderSupplier = new FixedValueSupplier(new BeanManagerProvider());
       }
     catch (Throwable t)
       {
         // Rethrows any failure, including a checked ClassNotFoundException, unchanged even though
         // the constructor declares no exceptions.
         throw sneakyThrow(t);
       }
   }

   @Override
   public String getIdentifier()
   {
     return "8emoTYuBOVo3dpMbkHfG0W3rrCM";
   }

   @Override
   public Object get()
   {
     return this;
   }

   private void doDestroy(ChangeConsumerFactory instance, CreationalContext creationalContext)
   {
     ((io.debezium.server.ChangeConsumerFactory) ClientProxy.unwrap(instance)).cleanup();
     // Released only after cleanup, so objects created with the instance, such as the injected
     // references, are still usable while cleanup runs.
     creationalContext.release();
   }

   public void destroy(ChangeConsumerFactory instance, CreationalContext creationalContext)
   {
     try
       {
         // Any failure during cleanup or release is logged below and not rethrown, so destroy
         // never throws to its caller.
         doDestroy(instance, creationalContext);
       }
     catch (Throwable e)
       {
         Logger logger = UncaughtExceptions.LOGGER;
         // The stack trace is only logged when debug logging is enabled
         if (logger.isDebugEnabled())
           {
             logger.error("Error occurred while destroying instance of CLASS bean [types=[io.debezium.server.ChangeConsumerFactory, java.lang.Object], qualifiers=[@Any, @Default], target=io.debezium.server.ChangeConsumerFactory]", e);
           }
         else
           {
             logger.error("Error occurred while destroying instance of CLASS bean [types=[io.debezium.server.ChangeConsumerFactory, java.lang.Object], qualifiers=[@Any, @Default], target=io.debezium.server.ChangeConsumerFactory]" + ": " + e);
           }
       }
   }

   @Override
   public void destroy(Object instance, CreationalContext creationalContext)
   {
     destroy((io.debezium.server.ChangeConsumerFactory) instance, creationalContext);
   }

   private io.debezium.server.ChangeConsumerFactory doCreate(CreationalContext creationalContext)
   {
     // Each dependency is fetched through its provider with a child of this bean's creational
     // context, so whatever the injection creates is released together with this bean; config is
     // resolved before the BeanManager, then both go to the constructor.
     Object configValue = configProviderSupplier.get();
     CreationalContextImpl configCtx = CreationalContextImpl.child((InjectableReferenceProvider) configValue, creationalContext);
     org.eclipse.microprofile.config.Config config = (org.eclipse.microprofile.config.Config) ((InjectableReferenceProvider) configValue).get(configCtx);
     Object beanManagerValue = beanManagerProviderSupplier.get();
     CreationalContextImpl beanManagerCtx = CreationalContextImpl.child((InjectableReferenceProvider) beanManagerValue, creationalContext);
     jakarta.enterprise.inject.spi.BeanManager beanManager = (jakarta.enterprise.inject.spi.BeanManager) ((InjectableReferenceProvider) beanManagerValue).get(beanManagerCtx);
     return new io.debezium.server.ChangeConsumerFactory(config, beanManager);
   }

   @Override
   public io.debezium.server.ChangeConsumerFactory create(CreationalContext creationalContext)
   {
     try
       {
         try
           {
             return doCreate(creationalContext);
           }
         catch (Exception e)
           {
             // Runtime exceptions pass through as they are, while checked ones are wrapped in the
             // unchecked CreationException before being rethrown.
             if (e instanceof RuntimeException)
               {
                 throw (Throwable) e;
               }
             else
               {
                 throw (Throwable) new CreationException(e);
               }
           }
       }
     catch (Throwable t)
       {
         throw sneakyThrow(t);
       }
   }

   @Override
   public io.debezium.server.ChangeConsumerFactory get(CreationalContext ctx)
   {
     // Ignores ctx and returns the proxy rather than an instance; the real instance is looked up
     // in the application context only when a method is called on the proxy.
     return (io.debezium.server.ChangeConsumerFactory) proxy();
   }

   @Override
   public Set getTypes()
   {
     return types;
   }

   @Override
   public Class getScope()
   {
     return ApplicationScoped.class;
   }

   @Override
   public Class getBeanClass()
   {
     return ChangeConsumerFactory.class;
   }

   @Override
   public boolean isSuppressed()
   {
     return false;
   }

   @Override
   public boolean equals(Object other)
   {
     if (this == other)
       {
         return true;
       }
     else if (other == null)
       {
         return false;
       }
     else if (other instanceof io.quarkus.arc.InjectableBean)
       {
         // Equality depends only on the identifier, whatever the other bean's class; the constant
         // hashCode below keeps equal beans in the same hash bucket.
         return getIdentifier().equals(((io.quarkus.arc.InjectableBean) other).getIdentifier());
       }
     else
       {
         return false;
       }
   }

   @Override
   public int hashCode()
   {
     return -1037268789;
   }

   @Override
   public String toString()
   {
     return Beans.toString(this);
   }

   /**
    * The unchecked cast to the type parameter lets a checked Throwable be thrown from methods that
    * declare none; the RuntimeException return type lets callers write throw sneakyThrow(t) so
    * that statement ends the branch.
    */
   private static <E extends Throwable> RuntimeException sneakyThrow(Throwable t) throws E
   {
     throw (E) t;
   }
}
