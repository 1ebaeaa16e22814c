/*
 * Works out the Vert.x event-loop thread count at startup. A VertxCoreRecorder built from the
 * quarkus.vertx and quarkus.thread-pool mappings runs calculateEventLoopThreads, and the result is
 * published under proxykey60 for any later task that reads that key.
 */
package io.quarkus.runner.recorded;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class VertxCoreProcessor$eventLoopCount141325562 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.eventLoopCount");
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
        // Both config values are wrapped in RuntimeValue holders for the recorder constructor; the
        // mapping lookups cast the active config to SmallRyeConfig and throw ClassCastException
        // for any other implementation.
        io.quarkus.runtime.RuntimeValue threadPoolConfigValue = new io.quarkus.runtime.RuntimeValue(threadPoolConfig);
        // start createObject
        java.lang.Object recorder = new io.quarkus.vertx.core.runtime.VertxCoreRecorder(vertxConfigValue,threadPoolConfigValue);
        // start invocation
        java.lang.Object eventLoopThreads = ((io.quarkus.vertx.core.runtime.VertxCoreRecorder)recorder).calculateEventLoopThreads();
        // The count is stored as a plain Object with no cast, so a reader of proxykey60 has to
        // cast it to the type that calculateEventLoopThreads returns.
        context.putValue("proxykey60", eventLoopThreads);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

}
