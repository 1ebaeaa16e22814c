/*
 * Runs one startup step that builds an event-bus consumer recorder and hands configureVertx a
 * supplier from the startup context, three empty collections, the normal launch mode and the
 * shutdown context. It then calls forceStart with the supplier under the same key and publishes
 * the result under "proxykey91". The supplier and the shutdown context must already be in the
 * context when deploy runs.
 */
package io.quarkus.runner.recorded;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class VertxProcessor$build1135732207 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxProcessor.build");
        // The array is always empty, and deploy_0 never reads it.
        final Object[] _parameters = $quarkus$createArray();
        deploy_0(context, _parameters);
    }

    public void deploy_0(StartupContext context, Object[] values) {
        io.quarkus.vertx.runtime.VertxEventBusConsumerRecorder _recorder2 = new io.quarkus.vertx.runtime.VertxEventBusConsumerRecorder();
        // These three collections are created empty and passed to configureVertx as they are.
        java.util.ArrayList list3 = new java.util.ArrayList();
        java.util.HashMap map4 = new java.util.HashMap();
        java.util.ArrayList list6 = new java.util.ArrayList();
        java.util.function.Supplier proxy1 = ((java.util.function.Supplier) context.getValue("proxykey68"));
        io.quarkus.runtime.LaunchMode launchmode7 = io.quarkus.runtime.LaunchMode.valueOf("NORMAL");
        io.quarkus.runtime.ShutdownContext obj8 = (io.quarkus.runtime.ShutdownContext) context
                .getValue("io.quarkus.runtime.ShutdownContext");
        _recorder2.configureVertx(proxy1, list3, launchmode7, obj8, map4, list6);
        java.util.function.Supplier obj9 = ((java.util.function.Supplier) context.getValue("proxykey68"));
        Object obj10 = _recorder2.forceStart(obj9);
        // Any step that reads "proxykey91" has to run after this task.
        context.putValue("proxykey91", obj10);
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }
}
