/*
 * Stands in for DebeziumServer at injection points: it subclasses the server and forwards each
 * overridden call to the real application-scoped instance. It finds that instance through the bean
 * and context captured at construction. Each forwarding method checks the bean field first and
 * falls back to the superclass implementation when the field is null. The constructor needs a
 * running Arc container that already knows the bean identifier.
 */
package io.debezium.server;

import io.debezium.engine.DebeziumEngine;
import io.debezium.server.events.ConnectorCompletedEvent;
import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.ClientProxies;
import io.quarkus.runtime.ShutdownEvent;

import java.util.Properties;

public class DebeziumServer_ClientProxy extends io.debezium.server.DebeziumServer implements ClientProxy {

    private final InjectableBean<DebeziumServer> bean;
    private final InjectableContext context;

    public DebeziumServer_ClientProxy(String beanId) {
        ArcContainer container = Arc.container();
        bean = (InjectableBean) container.bean(beanId);
        // Takes the first context registered for the bean's scope and keeps it for the life of the
        // proxy.
        context = (InjectableContext) container.getContexts(bean.getScope()).get(0);
    }

    /**
     * Looks the contextual instance up on every call instead of caching it, so each call reaches
     * whatever instance the application context currently holds.
     */
    private DebeziumServer delegate() {
        InjectableBean<DebeziumServer> bean = this.bean;
        return (DebeziumServer) ClientProxies.getApplicationScopedDelegate(context, bean);
    }

    @Override
    public Object arc_contextualInstance() {
        return delegate();
    }

    public InjectableBean arc_bean() {
        return bean;
    }

    @Override
    public DebeziumEngine.ChangeConsumer<?> getConsumer() {
        // The field is copied to a local and then checked. bean is null only while the
        // DebeziumServer constructor runs, because subclass fields are assigned after super()
        // returns, so calls made from that constructor use the superclass code.
        InjectableBean<DebeziumServer> safeBean = bean;
        if (safeBean != null) {
            return delegate().getConsumer();
        }
        return super.getConsumer();
    }

    @Override
    public void start() {
        InjectableBean<DebeziumServer> safeBean = bean;
        if (safeBean != null) {
            // Forwards and returns, so the proxy's inherited start runs only in the null-bean
            // case.
            delegate().start();
            return;
        }
        super.start();
    }

    public String toString() {
        InjectableBean<DebeziumServer> safeBean = bean;
        if (safeBean != null) {
            return ((java.lang.Object) delegate()).toString();
        }
        return super.toString();
    }

    @Override
    public void stop(ShutdownEvent event) {
        InjectableBean<DebeziumServer> safeBean = bean;
        if (safeBean != null) {
            delegate().stop(event);
            return;
        }
        super.stop(event);
    }

    @Override
    public DebeziumEngine.Signaler getSignaler() {
        InjectableBean<DebeziumServer> safeBean = bean;
        if (safeBean != null) {
            return delegate().getSignaler();
        }
        return super.getSignaler();
    }

    @Override
    public Properties getProps() {
        InjectableBean<DebeziumServer> safeBean = bean;
        if (safeBean != null) {
            return delegate().getProps();
        }
        return super.getProps();
    }

    @Override
    public void connectorCompleted(ConnectorCompletedEvent event) {
        InjectableBean<DebeziumServer> safeBean = bean;
        if (safeBean != null) {
            delegate().connectorCompleted(event);
            return;
        }
        super.connectorCompleted(event);
    }

}
