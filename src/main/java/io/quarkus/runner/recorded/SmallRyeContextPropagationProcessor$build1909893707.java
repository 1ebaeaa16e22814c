/*
 * Configures context propagation at runtime. The executor stored under "proxykey66" and the
 * ShutdownContext are handed to configureRuntime, and the same executor is then passed to
 * initializeManagedExecutor. The result of that second call is stored under "proxykey70".
 */
package io.quarkus.runner.recorded;

import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;

import java.util.concurrent.ExecutorService;

public class SmallRyeContextPropagationProcessor$build1909893707 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.build");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] args) {

        SmallRyeContextPropagationRecorder recorder;
        Object shutdownContext;
        Object managedExecutor;
        recorder = new SmallRyeContextPropagationRecorder();
        {
            shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
            // configureRuntime runs before initializeManagedExecutor. The value under "proxykey66"
            // is read again for the second call and must be an ExecutorService, or the cast throws
            // ClassCastException.
            recorder.configureRuntime((ExecutorService)context.getValue("proxykey66"),(ShutdownContext)shutdownContext);
            managedExecutor = recorder.initializeManagedExecutor((ExecutorService)context.getValue("proxykey66"));
            context.putValue("proxykey70", managedExecutor);
        }
    }

    public Object[] $quarkus$createArray() {
        Object[] array;
        array = new Object[0];
        return array;
    }
}
