/*
 * Stands in for the application-scoped ChangeConsumerFactory by subclassing it and forwarding
 * cleanup, create and toString to the current contextual instance. The bean and its scope context
 * are resolved once in the constructor from the container by bean identifier, and delegate then
 * fetches the instance from that context on every forwarded call.
 */
package io.debezium.server;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.ClientProxies;

public class ChangeConsumerFactory_ClientProxy extends ChangeConsumerFactory implements ClientProxy {
    private final InjectableBean bean;

    private final InjectableContext context;

    public ChangeConsumerFactory_ClientProxy(String beanId) {
        ArcContainer container = Arc.container();
        this.bean = (InjectableBean) container.bean(beanId);
        // Uses the first context registered for the bean's scope.
        this.context = (InjectableContext) container.getContexts(bean.getScope()).get(0);
    }

    private ChangeConsumerFactory delegate() {
        InjectableBean bean = this.bean;
        return (ChangeConsumerFactory) ClientProxies.getApplicationScopedDelegate(context, bean);
    }

    @Override
    public Object arc_contextualInstance() {
        return delegate();
    }

    @Override
    public InjectableBean arc_bean() {
        return bean;
    }

    @Override
    public String toString() {
        // bean can only be null before the constructor has assigned it, such as during the
        // superclass constructor, because a null bean would already fail on getScope; in that case
        // the superclass body runs instead.
        if (bean != null) {
            return delegate().toString();
        } else {
            return super.toString();
        }
    }

    @Override
    public void cleanup() {
        if (bean != null) {
            delegate().cleanup();
        } else {
            super.cleanup();
        }
    }

    @Override
    public DefaultChangeConsumer create() {
        if (bean != null) {
            return delegate().create();
        } else {
            return super.create();
        }
    }
}
