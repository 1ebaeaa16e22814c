/*
 * Creates the main router and a Mutiny router built from it, and stores them under "proxykey78"
 * and "proxykey79". initializeRouter reads the first to add the /api routes and finalizeRouter
 * reads both, so this task has to run before those two. The recorder is built from the five config
 * mappings like the other HTTP tasks. The Vert.x supplier comes from "proxykey68", stored by an
 * earlier step.
 */
package io.quarkus.runner.recorded;

public class VertxHttpProcessor$preinitializeRouter1141331088 implements io.quarkus.runtime.StartupTask {
    public VertxHttpProcessor$preinitializeRouter1141331088() {
    }

    public void deploy(io.quarkus.runtime.StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxHttpProcessor.preinitializeRouter");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext startupContext, Object[] os) {
        java.lang.Object httpBuildTimeConfig = ((io.smallrye.config.SmallRyeConfig)org.eclipse.microprofile.config.ConfigProvider.getConfig()).getConfigMapping(io.quarkus.vertx.http.runtime.VertxHttpBuildTimeConfig.class, "quarkus.http");
        java.lang.Object managementBuildTimeConfig = ((io.smallrye.config.SmallRyeConfig)org.eclipse.microprofile.config.ConfigProvider.getConfig()).getConfigMapping(io.quarkus.vertx.http.runtime.management.ManagementInterfaceBuildTimeConfig.class, "quarkus.management");
        java.lang.Object httpConfig = ((io.smallrye.config.SmallRyeConfig)org.eclipse.microprofile.config.ConfigProvider.getConfig()).getConfigMapping(io.quarkus.vertx.http.runtime.VertxHttpConfig.class, "quarkus.http");
        java.lang.Object managementConfig = ((io.smallrye.config.SmallRyeConfig)org.eclipse.microprofile.config.ConfigProvider.getConfig()).getConfigMapping(io.quarkus.vertx.http.runtime.management.ManagementConfig.class, "quarkus.management");
        java.lang.Object shutdownConfig = ((io.smallrye.config.SmallRyeConfig)org.eclipse.microprofile.config.ConfigProvider.getConfig()).getConfigMapping(io.quarkus.runtime.shutdown.ShutdownConfig.class, "quarkus.shutdown");
        io.quarkus.runtime.RuntimeValue httpConfigValue = new io.quarkus.runtime.RuntimeValue(httpConfig);
        io.quarkus.runtime.RuntimeValue managementConfigValue = new io.quarkus.runtime.RuntimeValue(managementConfig);
        io.quarkus.runtime.RuntimeValue shutdownConfigValue = new io.quarkus.runtime.RuntimeValue(shutdownConfig);
        io.quarkus.vertx.http.runtime.VertxHttpRecorder recorder = new io.quarkus.vertx.http.runtime.VertxHttpRecorder((io.quarkus.vertx.http.runtime.VertxHttpBuildTimeConfig)httpBuildTimeConfig, (io.quarkus.vertx.http.runtime.management.ManagementInterfaceBuildTimeConfig)managementBuildTimeConfig, httpConfigValue, managementConfigValue, shutdownConfigValue);
        java.lang.Object vertxSupplierValue = startupContext.getValue("proxykey68");
        java.util.function.Supplier vertxSupplier = (java.util.function.Supplier)vertxSupplierValue;
        // initializeRouter uses this same method for the framework router; here its result becomes
        // the main router.
        java.lang.Object mainRouter = recorder.initializeRouter(vertxSupplier);
        startupContext.putValue("proxykey78", mainRouter);
        // The value is read back by key right after it is stored, then cast to RuntimeValue, the
        // type createMutinyRouter takes.
        java.lang.Object mainRouterValue = startupContext.getValue("proxykey78");
        io.quarkus.runtime.RuntimeValue mainRouterRuntimeValue = (io.quarkus.runtime.RuntimeValue)mainRouterValue;
        // The Mutiny router is built from the main router, so the put at proxykey78 has to come
        // first.
        java.lang.Object mutinyRouter = recorder.createMutinyRouter(mainRouterRuntimeValue);
        // finalizeRouter passes this entry on as its mutinyRouter argument, next to the main and
        // framework routers.
        startupContext.putValue("proxykey79", mutinyRouter);
    }

    public java.lang.Object[] $quarkus$createArray() {
        java.lang.Object[] array = new java.lang.Object[0];
        return array;
    }

}
