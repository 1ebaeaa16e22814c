/*
 * Looks up the sink bean named in debezium.sink.type, creates one instance of it and wraps that
 * instance in a DefaultChangeConsumer for the engine. The bean, its creational context and the
 * instance are kept in fields. When this application-scoped factory is destroyed, cleanup uses
 * them to release that same instance through the container.
 */
package io.debezium.server;

import java.util.Set;

import jakarta.annotation.PreDestroy;
import jakarta.enterprise.context.ApplicationScoped;
import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.spi.Bean;
import jakarta.enterprise.inject.spi.BeanManager;
import jakarta.inject.Inject;

import org.eclipse.microprofile.config.Config;
import org.jboss.logging.Logger;

import io.debezium.engine.ChangeEvent;
import io.debezium.engine.DebeziumEngine;

/**
 * Creates the sink bean whose {@code @Named} value is {@code debezium.sink.type}, and destroys it again.
 */
@ApplicationScoped
public class ChangeConsumerFactory {

    private static final Logger LOGGER = Logger.getLogger(ChangeConsumerFactory.class);

    static final String PROP_SINK_TYPE = "debezium.sink.type";

    private final Config config;
    private final BeanManager beanManager;
    private Bean<DebeziumEngine.ChangeConsumer<ChangeEvent<Object, Object>>> bean;
    private CreationalContext<DebeziumEngine.ChangeConsumer<ChangeEvent<Object, Object>>> creationalContext;
    private DebeziumEngine.ChangeConsumer<ChangeEvent<Object, Object>> sink;

    /**
     * Gives the container a no-argument constructor; config and beanManager stay null in an
     * instance built this way.
     */
    ChangeConsumerFactory() {
        this(null, null);
    }

    @Inject
    public ChangeConsumerFactory(Config config, BeanManager beanManager) {
        this.config = config;
        this.beanManager = beanManager;
    }

    @SuppressWarnings("unchecked")
    public DefaultChangeConsumer create() {
        final String name = config.getOptionalValue(PROP_SINK_TYPE, String.class)
                .orElseThrow(() -> new IllegalStateException("The sink type is not set: set '" + PROP_SINK_TYPE + "'"));
        // Lookup is by @Named value, so debezium.sink.type=http finds HttpChangeConsumer. If
        // several beans share the name, whichever the set yields first is used.
        final Set<Bean<?>> beans = beanManager.getBeans(name);
        if (beans.isEmpty()) {
            throw new IllegalStateException("No sink of type '" + name + "' is available; check '" + PROP_SINK_TYPE + "'");
        }
        bean = (Bean<DebeziumEngine.ChangeConsumer<ChangeEvent<Object, Object>>>) beans.iterator().next();
        creationalContext = beanManager.createCreationalContext(bean);
        sink = bean.create(creationalContext);
        LOGGER.infof("Consumer '%s' instantiated", sink.getClass().getName());
        return new DefaultChangeConsumer(sink);
    }

    @PreDestroy
    public void cleanup() {
        // sink is set to null after it is destroyed, so a second call, or a call before create,
        // does nothing.
        if (sink != null) {
            bean.destroy(sink, creationalContext);
            LOGGER.infof("Consumer '%s' destroyed", sink.getClass().getName());
            sink = null;
        }
    }
}
