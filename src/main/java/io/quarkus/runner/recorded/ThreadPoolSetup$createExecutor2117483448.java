/*
 * Builds the executor at startup. It reads the quarkus.thread-pool config mapping, wraps it in a
 * RuntimeValue for ExecutorRecorder, and calls setupRunTime with the shutdown context, NORMAL
 * launch mode, the thread factory from proxykey54 and the context handler from proxykey63. The
 * executor is published as proxykey66, which VertxCoreProcessor.build and
 * SyntheticBeansProcessor.initRuntime both read. This task therefore has to run after the
 * thread-factory and context-handler tasks and before those two.
 */
package io.quarkus.runner.recorded;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class ThreadPoolSetup$createExecutor2117483448 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ThreadPoolSetup.createExecutor");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] resultsArray) {
        // start getConfigMapping
        java.lang.Object threadPoolConfig = ((io.smallrye.config.SmallRyeConfig)
                org.eclipse.microprofile.config.ConfigProvider.getConfig()
        ).getConfigMapping(io.quarkus.runtime.ThreadPoolConfig.class,"quarkus.thread-pool");
        // The mapping is fetched through a cast to SmallRyeConfig, so any other config
        // implementation fails with ClassCastException; the ExecutorRecorder constructor takes the
        // mapping inside a RuntimeValue holder.
        io.quarkus.runtime.RuntimeValue threadPoolConfigValue = new io.quarkus.runtime.RuntimeValue(threadPoolConfig);
        // start createObject
        java.lang.Object recorder = new io.quarkus.runtime.ExecutorRecorder(threadPoolConfigValue);
        // start getObject
        java.lang.Object shutdownContext = context
                .getValue("io.quarkus.runtime.ShutdownContext");
        // start getEnumValue
        io.quarkus.runtime.LaunchMode launchMode = io.quarkus.runtime.LaunchMode.valueOf("NORMAL");
        // start getFromContext
        java.lang.Object threadFactory = context
                .getValue("proxykey54");
        // start getFromContext
        java.lang.Object contextHandler = context
                .getValue("proxykey63");
        // start invocation
        java.lang.Object executor = ((io.quarkus.runtime.ExecutorRecorder)recorder).setupRunTime(
                ((io.quarkus.runtime.ShutdownContext)shutdownContext),((io.quarkus.runtime.LaunchMode)launchMode),((java.util.concurrent.ThreadFactory)threadFactory),((org.jboss.threads.ContextHandler)contextHandler)
        );
        context.putValue("proxykey66", executor);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

}
