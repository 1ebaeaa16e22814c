/*
 * Reads the virtual-threads config mapping under the "quarkus.virtual-threads" prefix and builds a
 * recorder from it. It then sets up virtual threads with the shutdown context and the normal
 * launch mode, and publishes the recorder's current supplier under "proxykey24". ConfigProvider
 * must already return a SmallRyeConfig with this mapping registered, or the cast or
 * getConfigMapping fails.
 */
package io.quarkus.runner.recorded;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class VirtualThreadsProcessor$setup1414761027 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VirtualThreadsProcessor.setup");
        final Object[] _parameters = $quarkus$createArray();
        deploy_0(context, _parameters);
    }

    public void deploy_0(StartupContext context, Object[] values) {
        Object config1 = ((io.smallrye.config.SmallRyeConfig) org.eclipse.microprofile.config.ConfigProvider.getConfig())
                .getConfigMapping(io.quarkus.virtual.threads.VirtualThreadsConfig.class,
                        "quarkus.virtual-threads");
        io.quarkus.virtual.threads.VirtualThreadsRecorder _recorder2 = new io.quarkus.virtual.threads.VirtualThreadsRecorder(
                ((io.quarkus.virtual.threads.VirtualThreadsConfig) config1));
        io.quarkus.runtime.ShutdownContext shutdowncontext3 = (io.quarkus.runtime.ShutdownContext) context
                .getValue("io.quarkus.runtime.ShutdownContext");
        io.quarkus.runtime.LaunchMode launchmode4 = io.quarkus.runtime.LaunchMode.valueOf("NORMAL");
        _recorder2.setupVirtualThreads(shutdowncontext3, launchmode4);
        // The supplier is fetched only after setupVirtualThreads has returned, so setup always
        // comes first.
        java.util.function.Supplier obj5 = (_recorder2.getCurrentSupplier());
        context.putValue("proxykey24", obj5);
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }
}
