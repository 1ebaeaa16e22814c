/*
 * Creates the Vert.x instance at startup. It builds a VertxCoreRecorder from the quarkus.vertx and
 * quarkus.thread-pool mappings and calls configureVertx with NORMAL launch mode, the shutdown
 * context, an empty customizer list and the executor from proxykey66. The instance is published as
 * proxykey68. The same recorder then supplies mainSupplier and bossSupplier, stored as proxykey72
 * and proxykey73. All three keys feed the runtime bean map, so this task must run after
 * ThreadPoolSetup and before SyntheticBeansProcessor.initRuntime.
 */
package io.quarkus.runner.recorded;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class VertxCoreProcessor$build1560925021 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.build");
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
        // Both mappings go into RuntimeValue holders because the recorder constructor takes them
        // that way; most of the VertxCoreProcessor tasks repeat this and each builds its own
        // recorder.
        io.quarkus.runtime.RuntimeValue threadPoolConfigValue = new io.quarkus.runtime.RuntimeValue(threadPoolConfig);
        // start createObject
        java.lang.Object recorder = new io.quarkus.vertx.core.runtime.VertxCoreRecorder(vertxConfigValue,threadPoolConfigValue);
        // start createObject
        java.util.ArrayList customizers = new java.util.ArrayList();
        // start getEnumValue
        io.quarkus.runtime.LaunchMode launchMode = io.quarkus.runtime.LaunchMode.valueOf("NORMAL");
        // start getObject
        java.lang.Object shutdownContext = context
                .getValue("io.quarkus.runtime.ShutdownContext");
        // start getFromContext
        java.lang.Object executor = context
                .getValue("proxykey66");
        // start invocation
        java.lang.Object vertx = ((io.quarkus.vertx.core.runtime.VertxCoreRecorder)recorder).configureVertx(
                ((io.quarkus.runtime.LaunchMode)launchMode),((io.quarkus.runtime.ShutdownContext)shutdownContext),((java.util.List)customizers),((java.util.concurrent.ExecutorService)executor)
        );
        // The value from proxykey66 is cast to ExecutorService, so ThreadPoolSetup's result must
        // implement that interface or configureVertx is never reached.
        context.putValue("proxykey68", vertx);
        // start invocation
        java.lang.Object mainSupplier = ((io.quarkus.vertx.core.runtime.VertxCoreRecorder)recorder).mainSupplier();
        // mainSupplier and bossSupplier are taken from the recorder that has just run
        // configureVertx; initRuntime wraps them as the two EventLoopGroup beans.
        context.putValue("proxykey72", mainSupplier);
        // start invocation
        java.lang.Object bossSupplier = ((io.quarkus.vertx.core.runtime.VertxCoreRecorder)recorder).bossSupplier();
        context.putValue("proxykey73", bossSupplier);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

}
