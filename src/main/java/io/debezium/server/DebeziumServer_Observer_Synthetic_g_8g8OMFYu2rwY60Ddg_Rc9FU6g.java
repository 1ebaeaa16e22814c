/*
 * Observes StartupEvent for DebeziumServer. When notified, it looks the server bean up by
 * identifier, gets its client proxy and asks that proxy for the contextual instance. Because the
 * server's create calls start, this makes the server start at application startup instead of on
 * first use. The observer has no declaring bean and an empty parameter map.
 */
package io.debezium.server;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableObserverMethod;
import io.quarkus.arc.InjectableReferenceProvider;

import jakarta.enterprise.inject.spi.EventContext;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.Map;
import java.util.function.Supplier;

public class DebeziumServer_Observer_Synthetic_g_8g8OMFYu2rwY60Ddg_Rc9FU6g implements InjectableObserverMethod {

    private final Type observedType;
    private Supplier<InjectableReferenceProvider<?>> declaringProviderSupplier;
    private final Map<String, Object> params = Collections.emptyMap();

    public DebeziumServer_Observer_Synthetic_g_8g8OMFYu2rwY60Ddg_Rc9FU6g() {
        try {
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            // The observed type is resolved through the context class loader without initializing
            // the class.
            observedType = Class.forName("io.quarkus.runtime.StartupEvent", false, classLoader);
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

    /**
     * Ignores the event payload and only reacts to its arrival. container.instance(...).get()
     * yields the client proxy of this application-scoped bean, which is why the cast to
     * ClientProxy holds.
     */
    @Override
    public void notify(EventContext eventContext) {
        // Resolve the contextual instance behind the client proxy so the bean is created at startup
        ArcContainer container = Arc.container();
        ((ClientProxy) container.instance(container.bean(
                "UJC8cKZOkVEHKUS7jG8eIbnhkso")).get()).arc_contextualInstance();
    }

    @Override
    public String getDeclaringBeanIdentifier() {
        // null marks a synthetic observer with no declaring bean; notify locates its target by
        // identifier instead.
        return null;
    }

    @Override
    public String toString() {
        return "Synthetic observer [id=UJC8cKZOkVEHKUS7jG8eIbnhkso]";
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
