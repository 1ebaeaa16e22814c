/*
 * Client proxy for the application-scoped ConfigProducer. The constructor resolves the bean and
 * its scope's context once, and each later lookup asks ClientProxies for the delegate held in that
 * context.
 */
package io.smallrye.config.inject;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.ClientProxies;

public class ConfigProducer_ClientProxy extends ConfigProducer implements ClientProxy {
    private final InjectableBean bean;

    private final InjectableContext context;

    public ConfigProducer_ClientProxy(String beanId) {
        ArcContainer container = Arc.container();
        this.bean = (InjectableBean) container.bean(beanId);
        // Takes the first context registered for the bean's scope and stores it, so later delegate
        // lookups skip the container.
        this.context = (InjectableContext) container.getContexts(bean.getScope()).get(0);
    }

    private ConfigProducer delegate() {
        return (ConfigProducer) ClientProxies.getApplicationScopedDelegate(context, bean);
    }

    @Override
    public Object arc_contextualInstance() {
        return delegate();
    }

    @Override
    public InjectableBean arc_bean() {
        return bean;
    }
}
