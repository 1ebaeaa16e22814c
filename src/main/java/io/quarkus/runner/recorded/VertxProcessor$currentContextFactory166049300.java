/*
 * Runs one startup step that asks a new event-bus consumer recorder for its current context
 * factory and publishes it under "proxykey46" for later steps to read.
 */
package io.quarkus.runner.recorded;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class VertxProcessor$currentContextFactory166049300 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxProcessor.currentContextFactory");
        // The parameter array is empty, and deploy_0 does not use it.
        final Object[] _parameters = $quarkus$createArray();
        deploy_0(context, _parameters);
    }

    public void deploy_0(StartupContext context, Object[] values) {
        io.quarkus.vertx.runtime.VertxEventBusConsumerRecorder _recorder11 = new io.quarkus.vertx.runtime.VertxEventBusConsumerRecorder();
        Object _contextfactory10 = _recorder11.currentContextFactory();
        context.putValue("proxykey46", _contextfactory10);
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }
}
