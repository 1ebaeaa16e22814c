/*
 * Starts the HTTP server. deploy_0 builds a VertxHttpRecorder from the same five config mappings
 * as the other router tasks. It then calls startServer with the Vert.x supplier, the shutdown
 * context, a fixed NORMAL launch mode and a supplier stored by an earlier step. It reads
 * proxykey68, proxykey60 and the entry keyed by the ShutdownContext class name, and stores nothing
 * back in the context.
 */
package io.quarkus.runner.recorded;

public class VertxHttpProcessor$openSocket1873327713 implements io.quarkus.runtime.StartupTask {
    public VertxHttpProcessor$openSocket1873327713() {
    }

    public void deploy(io.quarkus.runtime.StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxHttpProcessor.openSocket");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext startupContext, Object[] os) {
                 // deploy declares no checked exceptions, so any Exception from the config lookup,
                 // the casts or startServer is rethrown wrapped in a RuntimeException. Runtime
                 // exceptions are wrapped as well, so the original error is found through
                 // getCause.
                 try {
        java.lang.Object httpBuildTimeConfig = ((io.smallrye.config.SmallRyeConfig)org.eclipse.microprofile.config.ConfigProvider.getConfig()).getConfigMapping(io.quarkus.vertx.http.runtime.VertxHttpBuildTimeConfig.class, "quarkus.http");
        java.lang.Object managementBuildTimeConfig = ((io.smallrye.config.SmallRyeConfig)org.eclipse.microprofile.config.ConfigProvider.getConfig()).getConfigMapping(io.quarkus.vertx.http.runtime.management.ManagementInterfaceBuildTimeConfig.class, "quarkus.management");
        java.lang.Object httpConfig = ((io.smallrye.config.SmallRyeConfig)org.eclipse.microprofile.config.ConfigProvider.getConfig()).getConfigMapping(io.quarkus.vertx.http.runtime.VertxHttpConfig.class, "quarkus.http");
        java.lang.Object managementConfig = ((io.smallrye.config.SmallRyeConfig)org.eclipse.microprofile.config.ConfigProvider.getConfig()).getConfigMapping(io.quarkus.vertx.http.runtime.management.ManagementConfig.class, "quarkus.management");
        java.lang.Object shutdownConfig = ((io.smallrye.config.SmallRyeConfig)org.eclipse.microprofile.config.ConfigProvider.getConfig()).getConfigMapping(io.quarkus.runtime.shutdown.ShutdownConfig.class, "quarkus.shutdown");
        io.quarkus.runtime.RuntimeValue httpConfigValue = new io.quarkus.runtime.RuntimeValue(httpConfig);
        io.quarkus.runtime.RuntimeValue managementConfigValue = new io.quarkus.runtime.RuntimeValue(managementConfig);
        io.quarkus.runtime.RuntimeValue shutdownConfigValue = new io.quarkus.runtime.RuntimeValue(shutdownConfig);
        io.quarkus.vertx.http.runtime.VertxHttpRecorder recorder = new io.quarkus.vertx.http.runtime.VertxHttpRecorder((io.quarkus.vertx.http.runtime.VertxHttpBuildTimeConfig)httpBuildTimeConfig, (io.quarkus.vertx.http.runtime.management.ManagementInterfaceBuildTimeConfig)managementBuildTimeConfig, httpConfigValue, managementConfigValue, shutdownConfigValue);
        // An empty list is passed, so no additional entries reach startServer from this task.
        java.util.ArrayList additionalList = new java.util.ArrayList();
        java.lang.Object vertxSupplierValue = startupContext.getValue("proxykey68");
        java.util.function.Supplier vertxSupplier = (java.util.function.Supplier)vertxSupplierValue;
        // Unlike the proxykey entries, the shutdown context is stored with its fully qualified
        // class name as the key.
        java.lang.Object shutdownContextValue = startupContext.getValue("io.quarkus.runtime.ShutdownContext");
        io.quarkus.runtime.ShutdownContext shutdownContext = (io.quarkus.runtime.ShutdownContext)shutdownContextValue;
        io.quarkus.runtime.LaunchMode launchMode = io.quarkus.runtime.LaunchMode.valueOf("NORMAL");
        java.lang.Object supplierValue = startupContext.getValue("proxykey60");
        java.util.function.Supplier supplier = (java.util.function.Supplier)supplierValue;
        // The four boolean arguments are fixed at false, true, false, true. They are positional,
        // so their order must follow startServer's parameters.
        recorder.startServer(vertxSupplier, shutdownContext, launchMode, false, true, supplier, additionalList, false, true);
                 } catch (Exception e) { throw new RuntimeException(e); }
    }

    public java.lang.Object[] $quarkus$createArray() {
        java.lang.Object[] array = new java.lang.Object[0];
        return array;
    }

}
