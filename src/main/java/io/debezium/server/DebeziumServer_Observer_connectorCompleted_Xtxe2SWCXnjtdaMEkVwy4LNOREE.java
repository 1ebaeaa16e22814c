/*
 * Delivers each ConnectorCompletedEvent to DebeziumServer.connectorCompleted. On notify it takes
 * the server bean from the supplier it was given and looks for an existing instance in the active
 * application context. If there is none, it creates one through that context, then calls the
 * method with the event. Nothing happens when no application context is active.
 */
package io.debezium.server;

import io.debezium.server.events.ConnectorCompletedEvent;
import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.InjectableObserverMethod;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.enterprise.context.spi.Context;
import jakarta.enterprise.context.spi.Contextual;
import jakarta.enterprise.inject.spi.EventContext;

import java.lang.reflect.Type;
import java.util.function.Supplier;

public class DebeziumServer_Observer_connectorCompleted_Xtxe2SWCXnjtdaMEkVwy4LNOREE implements InjectableObserverMethod {

    private final Type observedType;
    /**
     * Must yield a Contextual; notify casts it and uses it as the key into the application
     * context.
     */
    private final Supplier<InjectableReferenceProvider<?>> declaringProviderSupplier;

    public DebeziumServer_Observer_connectorCompleted_Xtxe2SWCXnjtdaMEkVwy4LNOREE(Supplier<InjectableReferenceProvider<?>> declaringProviderSupplier) {
        try {
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            this.declaringProviderSupplier = declaringProviderSupplier;
            observedType = Class.forName("io.debezium.server.events.ConnectorCompletedEvent", false, classLoader);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public Type getObservedType() {
        return observedType;
    }

    @Override
    public Class<?> getBeanClass() {
        return DebeziumServer.class;
    }

    @Override
    public void notify(EventContext eventContext) {
        Contextual provider = (Contextual) declaringProviderSupplier.get();
        // Null when the application scope is not active, in which case the event is dropped.
        InjectableContext context = Arc.container().getActiveContext(ApplicationScoped.class);
        if (context != null) {
            // The one-argument get returns null when no instance exists yet; the call then goes to
            // the real instance directly, not through the client proxy.
            DebeziumServer instance = (DebeziumServer) context.get(provider);
            if (instance == null) {
                CreationalContextImpl creationalContext = new CreationalContextImpl(provider);
                // The two-argument get creates and stores the instance through the bean's create,
                // which also runs start.
                instance = (DebeziumServer) ((Context) context).get(provider, creationalContext);
            }
            // getEvent returns the fired payload, cast here to the observed type.
            instance.connectorCompleted((ConnectorCompletedEvent) eventContext.getEvent());
        }
    }

    @Override
    public String getDeclaringBeanIdentifier() {
        // Same identifier as the server bean, which ties this observer to it.
        return "UJC8cKZOkVEHKUS7jG8eIbnhkso";
    }

    @Override
    public String toString() {
        return "Observer [method=io.debezium.server.DebeziumServer#connectorCompleted(io.debezium.server.events.ConnectorCompletedEvent)]";
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
