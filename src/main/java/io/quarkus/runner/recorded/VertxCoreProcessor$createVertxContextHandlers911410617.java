/*
 * Produces the context handler that ThreadPoolSetup passes to the executor. It reads the
 * ignored-keys supplier that dontPropagateCdiContext published under proxykey52, puts it in a
 * one-element list, and passes that list to VertxCoreRecorder.executionContextHandler. The result
 * is stored as proxykey63, so this task must run after dontPropagateCdiContext and before
 * ThreadPoolSetup.
 */
package io.quarkus.runner.recorded;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class VertxCoreProcessor$createVertxContextHandlers911410617 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.createVertxContextHandlers");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] resultsArray) {
        // start getConfigMapping
        java.lang.Object vertxConfig = ((io.smallrye.config.SmallRyeConfig)
                org.eclipse.microprofile.config.ConfigProvider.getConfig()
        ).getConfigMapping(io.quarkus.vertx.core.runtime.config.VertxConfiguration.class,"quarkus.vertx");
        // start getConfigMapping
        java.lang.Object threadPoolConfig = ((io.smallrye.config.SmallRyeConfig)
                org.eclipse.microprofile.config.ConfigProvider.getConfig()
        ).getConfigMapping(io.quarkus.runtime.ThreadPoolConfig.class,"quarkus.thread-pool");
        io.quarkus.runtime.RuntimeValue vertxConfigValue = new io.quarkus.runtime.RuntimeValue(vertxConfig);
        // The recorder is built from freshly fetched quarkus.vertx and quarkus.thread-pool
        // mappings, in the same way as the other config-reading Vert.x tasks.
        io.quarkus.runtime.RuntimeValue threadPoolConfigValue = new io.quarkus.runtime.RuntimeValue(threadPoolConfig);
        // start createObject
        java.lang.Object recorder = new io.quarkus.vertx.core.runtime.VertxCoreRecorder(vertxConfigValue,threadPoolConfigValue);
        // start createObject
        java.util.ArrayList ignoredKeysSuppliers = new java.util.ArrayList(
             1
        );
        // start getFromContext
        java.lang.Object ignoredKeysSupplier = context
                .getValue("proxykey52");
        // start invocation
        ((java.util.Collection)ignoredKeysSuppliers).add(
             ignoredKeysSupplier
        );
        // start invocation
        java.lang.Object contextHandler = ((io.quarkus.vertx.core.runtime.VertxCoreRecorder)recorder).executionContextHandler(
                ((java.util.List)ignoredKeysSuppliers)
        );
        // The list is sized for its single supplier. ThreadPoolSetup casts the stored handler to
        // org.jboss.threads.ContextHandler, so executionContextHandler has to return that type.
        context.putValue("proxykey63", contextHandler);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

}
