/*
 * Registers EventHubsChangeConsumer with the Quarkus Arc container: the constructor resolves its
 * bean types, qualifiers and two injection-point providers once, and the container then calls get
 * or create to build instances and destroy to tear them down. Creation follows a fixed order:
 * construct the consumer, fill the stream-name-mapper Instance and the Event Hubs producer-client
 * Instance, invoke BaseChangeConsumer.init reflectively, then call connect. The CreationalContext
 * handed to create is the state the steps share, since injected references are built under child
 * contexts of it and destroy releases it after closing the consumer.
 */
package io.debezium.server.eventhubs;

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

public class EventHubsChangeConsumer_Bean implements InjectableBean, Supplier {
    /**
     * Bean types and qualifiers are built once in the constructor and returned unchanged by
     * getTypes and getQualifiers.
     */
    private final Set types;
    private final Set qualifiers;
    /**
     * Each supplier always hands back the same InstanceProvider, so doCreate reuses one provider
     * per injection point for every instance it builds.
     */
    private final Supplier injectProviderSupplier1;
    private final Supplier injectProviderSupplier2;

    public EventHubsChangeConsumer_Bean() {
        try {
            ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
            Set defaultQualifiers = Qualifiers.IP_DEFAULT_QUALIFIERS;
            // Classes are loaded by name through the thread context class loader with initialize
            // set to false, so resolving types here runs no static initializers.
            Type[] typeArguments = new Type[] {Class.forName("io.debezium.server.StreamNameMapper", false, Thread.currentThread().getContextClassLoader())};
            Class instanceClass = Class.forName("jakarta.enterprise.inject.Instance", false, Thread.currentThread().getContextClassLoader());
            ParameterizedTypeImpl instanceType = new ParameterizedTypeImpl(instanceClass, typeArguments, (Type)null);
            Set annotations = Set.of();
            // The mapper injection point carries only the default qualifiers.
            InstanceProvider mapperProvider = new InstanceProvider(instanceType, defaultQualifiers, null, annotations, null, -1, false);
            this.injectProviderSupplier1 = new FixedValueSupplier(mapperProvider);
            // The producer injection point is qualified solely by CustomConsumerBuilder, so the
            // Instance matches producer clients bearing that qualifier.
            HashSet producerQualifiers = new HashSet();
            CustomConsumerBuilder_ArcAnnotationLiteral customConsumerBuilder = CustomConsumerBuilder_ArcAnnotationLiteral.INSTANCE;
            producerQualifiers.add(customConsumerBuilder);
            typeArguments = new Type[] {Class.forName("com.azure.messaging.eventhubs.EventHubProducerClient", false, Thread.currentThread().getContextClassLoader())};
            instanceClass = Class.forName("jakarta.enterprise.inject.Instance", false, Thread.currentThread().getContextClassLoader());
            instanceType = new ParameterizedTypeImpl(instanceClass, typeArguments, (Type)null);
            annotations = Set.of();
            InstanceProvider producerProvider = new InstanceProvider(instanceType, producerQualifiers, null, annotations, null, -1, false);
            this.injectProviderSupplier2 = new FixedValueSupplier(producerProvider);
            // Four types go into the set: ChangeConsumer<ChangeEvent<Object, Object>>, Object, and
            // the two classes filled into slots 2 and 3 below; no slot may be left null before
            // Sets.of runs.
            Object[] elements = new Object[]{new ParameterizedTypeImpl(Class.forName("io.debezium.engine.DebeziumEngine$ChangeConsumer", false, contextClassLoader), new Type[]{new ParameterizedTypeImpl(Class.forName("io.debezium.engine.ChangeEvent", false, contextClassLoader), new Type[]{Object.class, Object.class}, (Type)null)}, (Type)null), Object.class, null, null};
            elements[2] = Class.forName("io.debezium.server.eventhubs.EventHubsChangeConsumer", false, contextClassLoader);
            elements[3] = Class.forName("io.debezium.server.BaseChangeConsumer", false, contextClassLoader);
            this.types = Sets.of(elements);
            // The Named value "eventhubs" must stay equal to getName and to the name in the
            // destroy log message.
            elements = new Object[]{Default.Literal.INSTANCE, Any.Literal.INSTANCE, new Named_ArcAnnotationLiteral("eventhubs")};
            this.qualifiers = Sets.of(elements);
        } catch (Throwable e) {
            // Rethrows any failure unchanged, checked or not, so a missing class surfaces as
            // itself rather than being wrapped.
            throw rethrow(e);
        }
    }

    public String getIdentifier() {
        // This string is the bean's identity; equals compares against it, and hashCode is a
        // constant paired with it.
        return "f3CZQAIAlLJze4b5ogQCRXLElc0";
    }

    public Object get() {
        // As a Supplier, the bean yields itself.
        return this;
    }

    /**
     * Unwraps a possible client proxy so close reaches the real consumer, then releases the
     * context so the dependents created during injection are destroyed too.
     */
    private void doDestroy(EventHubsChangeConsumer consumer, CreationalContext context) {
        ((EventHubsChangeConsumer)ClientProxy.unwrap(consumer)).close();
        context.release();
    }

    /**
     * Failures while destroying are logged and swallowed, so shutdown of other beans continues.
     */
    public void destroy(EventHubsChangeConsumer consumer, CreationalContext context) {
        StringBuilder builder;
        StringBuilder appended;
        Logger logger;
        try {
            this.doDestroy(consumer, context);
        } catch (Throwable e) {
            logger = UncaughtExceptions.LOGGER;
            // With debug enabled the throwable is passed to the logger so its stack trace is
            // printed; otherwise only its toString is appended to the message.
            if (logger.isDebugEnabled()) {
                logger.error("Error occurred while destroying instance of " + "CLASS bean [types=[io.debezium.engine.DebeziumEngine$ChangeConsumer<io.debezium.engine.ChangeEvent<java.lang.Object, java.lang.Object>>, io.debezium.server.BaseChangeConsumer, io.debezium.server.eventhubs.EventHubsChangeConsumer, java.lang.Object], qualifiers=[@Any, @Default, @Named(\"eventhubs\")], target=io.debezium.server.eventhubs.EventHubsChangeConsumer]", e);
            } else {
                builder = new StringBuilder();
                appended = builder.append("Error occurred while destroying instance of CLASS bean [types=[io.debezium.engine.DebeziumEngine$ChangeConsumer<io.debezium.engine.ChangeEvent<java.lang.Object, java.lang.Object>>, io.debezium.server.BaseChangeConsumer, io.debezium.server.eventhubs.EventHubsChangeConsumer, java.lang.Object], qualifiers=[@Any, @Default, @Named(\"eventhubs\")], target=io.debezium.server.eventhubs.EventHubsChangeConsumer]");
                appended.append(": ").append(e);
                logger.error(builder.toString());
            }
        }

    }

    /**
     * Bridges the untyped InjectableBean contract to the typed method; a
     * non-EventHubsChangeConsumer argument fails with ClassCastException.
     */
    @Override public void destroy(Object instance, CreationalContext creationalContext) { destroy((EventHubsChangeConsumer) instance, creationalContext);  }

    private EventHubsChangeConsumer doCreate(CreationalContext context) {
        try{

            // Plain constructor call; fields are set afterwards, not through constructor
            // parameters.
            EventHubsChangeConsumer consumer = new EventHubsChangeConsumer();
            InjectableReferenceProvider provider = null;
            Object reference = null;
            try {
                provider = (InjectableReferenceProvider)this.injectProviderSupplier1.get();
                // A child context ties whatever the provider creates to this bean's context, so
                // context.release in doDestroy frees it.
                reference = CreationalContextImpl.child((InjectableReferenceProvider) provider, (CreationalContext) context);
                reference = provider.get((CreationalContext) reference);
                // The field is written reflectively by its name on BaseChangeConsumer, so renaming
                // it breaks injection at runtime rather than at compile time.
                Reflections.writeField(BaseChangeConsumer.class, "customStreamNameMapper", consumer, reference);
            } catch (RuntimeException e) {
                throw new RuntimeException("Error injecting jakarta.enterprise.inject.Instance<io.debezium.server.StreamNameMapper> io.debezium.server.BaseChangeConsumer.customStreamNameMapper", e);
            }

            try {
                provider = (InjectableReferenceProvider)this.injectProviderSupplier2.get();
                reference = CreationalContextImpl.child((InjectableReferenceProvider) provider, (CreationalContext) context);
                reference = provider.get((CreationalContext) reference);
                // Unlike the mapper, this field is assigned directly on the consumer.
                consumer.customProducer = (Instance)reference;
            } catch (RuntimeException e) {
                throw new RuntimeException("Error injecting jakarta.enterprise.inject.Instance<com.azure.messaging.eventhubs.EventHubProducerClient> io.debezium.server.eventhubs.EventHubsChangeConsumer.customProducer", e);
            }

            Class[] parameterTypes = new Class[0];
            Object[] arguments = new Object[0];
            // init and then connect run only after both Instance fields are set, so anything they
            // read from those fields is already in place.
            Reflections.invokeMethod(BaseChangeConsumer.class, "init", parameterTypes, consumer, arguments);
            consumer.connect();
            return consumer;


        }
        catch (Throwable t) {
          // Passes the original throwable through unwrapped; create decides how it reaches the
          // caller.
          throw    rethrow(t);
        }

    }

    /**
     * RuntimeExceptions pass through as they are, checked exceptions are wrapped in
     * CreationException, and Errors are not caught here.
     */
    @Override public EventHubsChangeConsumer create(CreationalContext creationalContext) {
        try {
            return this.doCreate(creationalContext);
        } catch (Exception e) {
            if (e instanceof RuntimeException) {
                throw e;
            }
            throw new CreationException(e);
        }
    }

    public EventHubsChangeConsumer get(CreationalContext context) {
        EventHubsChangeConsumer consumer = this.create((CreationalContext)context);
        // Always registers the new consumer with the parent context, so destroying the parent
        // destroys this instance.
        CreationalContextImpl.addDependencyToParent(this, consumer, (CreationalContext)context);
        return consumer;
    }

    public Set getTypes() {
        return this.types;
    }

    public Set getQualifiers() {
        return this.qualifiers;
    }

    public Class getBeanClass() {
        return EventHubsChangeConsumer.class;
    }

    public String getName() {
        return "eventhubs";
    }

    public boolean isSuppressed() {
        return false;
    }

    /**
     * Equal to itself or to any InjectableBean reporting the same identifier; null and non-bean
     * objects are never equal.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other != null) {
                if (other instanceof InjectableBean) {
                    return "f3CZQAIAlLJze4b5ogQCRXLElc0".equals(((InjectableBean)other).getIdentifier());
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    public int hashCode() {
        // Constant, so equal beans always share a hash code.
        return 402988178;
    }

    public String toString() {
        return Beans.toString(this);
    }
    /**
     * Casting to the unchecked type parameter T lets a checked Throwable escape without a throws
     * clause; the method never returns, and the RuntimeException return type only lets callers
     * write throw rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
