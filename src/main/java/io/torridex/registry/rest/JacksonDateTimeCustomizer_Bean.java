/*
 * Describes to the ArC container a singleton bean of type JacksonDateTimeCustomizer, which can
 * also be injected as ObjectMapperCustomizer or as Comparable of ObjectMapperCustomizer. create
 * builds the instance with its no-argument constructor, injects the date format and time zone
 * strings from configuration properties into its fields, and only then calls postConstruct, so
 * both fields are set before that method runs. get defers to the container's active Singleton
 * context for the shared instance.
 */
package io.torridex.registry.rest;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.CurrentInjectionPointProvider;
import io.quarkus.arc.impl.FixedValueSupplier;
import io.quarkus.arc.impl.ParameterizedTypeImpl;
import io.quarkus.arc.impl.Reflections;
import io.quarkus.arc.impl.Sets;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.CreationException;
import jakarta.enterprise.inject.literal.InjectLiteral;
import jakarta.inject.Singleton;

import java.lang.reflect.Type;
import java.util.Set;
import java.util.function.Supplier;

import org.eclipse.microprofile.config.inject.ConfigProperty_ArcAnnotationLiteral;

public class JacksonDateTimeCustomizer_Bean implements InjectableBean, Supplier
 {
   private final Set types;

   private final Supplier dateFormatProviderSupplier;

   private final Supplier timezoneProviderSupplier;

   public JacksonDateTimeCustomizer_Bean(Supplier dateFormatProviderSupplier, Supplier timezoneProviderSupplier)
   {
     try
       {
         ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
         // Lists every type the bean can be injected as; ObjectMapperCustomizer appears both on
         // its own and as the type argument of Comparable, which is built with
         // ParameterizedTypeImpl because a generic type cannot be written as a plain Class.
         this.types = Sets.of(Class.forName("io.torridex.registry.rest.JacksonDateTimeCustomizer", false, classLoader), new ParameterizedTypeImpl(Comparable.class, new Type[] {
            Class.forName("io.quarkus.jackson.ObjectMapperCustomizer", false, classLoader)
          }, null), Object.class, Class.forName("io.quarkus.jackson.ObjectMapperCustomizer", false, classLoader));
         // Wraps the config provider so that, while it resolves, the current injection point is
         // the dateFormat field; the first set is its ConfigProperty qualifier naming
         // registry.apis.v2.date-format with the default pattern used when the property is not
         // set, and the second set holds every annotation on the field, including Inject.
         this.dateFormatProviderSupplier = new FixedValueSupplier(new CurrentInjectionPointProvider(this, dateFormatProviderSupplier, String.class, Sets.of(new ConfigProperty_ArcAnnotationLiteral("registry.apis.v2.date-format", "yyyy-MM-dd'T'HH:mm:ssZ")), Sets.of(InjectLiteral.INSTANCE, new ConfigProperty_ArcAnnotationLiteral("registry.apis.v2.date-format", "yyyy-MM-dd'T'HH:mm:ssZ")), Reflections.findField(JacksonDateTimeCustomizer.class, "dateFormat"), -1, false));
         // Same arrangement for the timezone field, read from
         // registry.apis.v2.date-format-timezone with UTC as the default when the property is
         // absent.
         this.timezoneProviderSupplier = new FixedValueSupplier(new CurrentInjectionPointProvider(this, timezoneProviderSupplier, String.class, Sets.of(new ConfigProperty_ArcAnnotationLiteral("registry.apis.v2.date-format-timezone", "UTC")), Sets.of(new ConfigProperty_ArcAnnotationLiteral("registry.apis.v2.date-format-timezone", "UTC"), InjectLiteral.INSTANCE), Reflections.findField(JacksonDateTimeCustomizer.class, "timezone"), -1, false));
       }
     catch (Throwable t)
       {
         throw sneakyThrow(t);
       }
   }

   @Override
   public String getIdentifier()
   {
     return "K1tXScq97ZURDmNcsvCu6fB7ILM";
   }

   @Override
   public Object get()
   {
     return this;
   }

   private JacksonDateTimeCustomizer doCreate(CreationalContext creationalContext)
   {
     try
       {
         // Fields are assigned directly after construction, so the constructor never sees injected
         // values.
         JacksonDateTimeCustomizer instance = new JacksonDateTimeCustomizer();
         try
           {
             Object _value = dateFormatProviderSupplier.get();
             CreationalContextImpl _ctx = CreationalContextImpl.child((InjectableReferenceProvider) _value, creationalContext);
             instance.dateFormat = (String) ((InjectableReferenceProvider) _value).get(_ctx);
           }
         catch (RuntimeException e)
           {
             // Adds the field name to the failure so the cause shows which injection failed; a
             // failure here stops creation before the timezone field is attempted.
             throw (Throwable) new RuntimeException("Error injecting java.lang.String io.torridex.registry.rest.JacksonDateTimeCustomizer.dateFormat", e);
           }
         try
           {
             Object _value = timezoneProviderSupplier.get();
             CreationalContextImpl _ctx = CreationalContextImpl.child((InjectableReferenceProvider) _value, creationalContext);
             instance.timezone = (String) ((InjectableReferenceProvider) _value).get(_ctx);
           }
         catch (RuntimeException e)
           {
             throw (Throwable) new RuntimeException("Error injecting java.lang.String io.torridex.registry.rest.JacksonDateTimeCustomizer.timezone", e);
           }
         // Reached only when both injections have succeeded, so postConstruct can rely on
         // dateFormat and timezone being assigned.
         instance.postConstruct();
         return instance;
       }
     catch (Throwable t)
       {
         // Rethrows any failure, checked or not, without declaring it on doCreate.
         throw sneakyThrow(t);
       }
   }

   @Override
   public JacksonDateTimeCustomizer create(CreationalContext creationalContext)
   {
     try
       {
         try
           {
             return doCreate(creationalContext);
           }
         catch (Exception e)
           {
             // Runtime exceptions pass through unchanged, while checked ones are wrapped in the
             // unchecked CreationException.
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
   public JacksonDateTimeCustomizer get(CreationalContext ctx)
   {
     ArcContainer container = Arc.container();
     // Ignores ctx and passes a new creational context bound to this bean, so objects created for
     // a new instance belong to this bean rather than to the caller.
     return (JacksonDateTimeCustomizer) container.getActiveContext(Singleton.class).get(this, new CreationalContextImpl(this));
   }

   @Override
   public Set getTypes()
   {
     return types;
   }

   @Override
   public Class getScope()
   {
     return Singleton.class;
   }

   @Override
   public Class getBeanClass()
   {
     return JacksonDateTimeCustomizer.class;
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
         // hashCode keeps equal beans in one hash bucket.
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
     return -2076440112;
   }

   @Override
   public String toString()
   {
     return Beans.toString(this);
   }

   /**
    * The unchecked cast to the type parameter lets a checked Throwable escape methods that declare
    * none, and the return type lets callers write throw sneakyThrow(t).
    */
   private static <E extends Throwable> RuntimeException sneakyThrow(Throwable t) throws E
   {
     throw (E) t;
   }
}
