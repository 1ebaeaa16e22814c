/*
 * Creates the framework router and registers startup routes on two routers: seven health routes on
 * the new framework router and two application routes on the main router. The router returned by
 * VertxHttpRecorder.initializeRouter is stored under "proxykey130" first, then read back by that
 * key for every health route. finalizeRouter later fetches the same key to mount it under "/q/".
 * The application routes go on the main router that preinitializeRouter stores under "proxykey78",
 * so this task must run after that one. Each route is added the same way: build a BasicRoute, set
 * its name or order and its path, pick a handler and a HandlerType, and call addRoute.
 */
package io.quarkus.runner.recorded;

public class VertxHttpProcessor$initializeRouter1170558285 implements io.quarkus.runtime.StartupTask {
    public VertxHttpProcessor$initializeRouter1170558285() {
    }

    public void deploy(io.quarkus.runtime.StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxHttpProcessor.initializeRouter");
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
        // preinitializeRouter calls the same initializeRouter method for the main router. Here the
        // result is a separate router kept under its own key.
        java.lang.Object frameworkRouter = recorder.initializeRouter(vertxSupplier);
        // Storing it before any route is added lets every addRoute below fetch the router by key.
        // The same entry is what finalizeRouter mounts.
        startupContext.putValue("proxykey130", frameworkRouter);
        // Health endpoints on the framework router
        io.quarkus.vertx.http.runtime.BasicRoute healthRoute = new io.quarkus.vertx.http.runtime.BasicRoute();
        // Each name is the path with the "/q" prefix added; for example, "/health" becomes
        // "/q/health". This matches the prefix finalizeRouter uses when it mounts this router.
        healthRoute.setName("/q/health");
        healthRoute.setPath("/health");
        // Each route gets its own new handler instance; no instance is shared between the health
        // routes.
        io.quarkus.smallrye.health.runtime.SmallRyeHealthHandler healthHandler = new io.quarkus.smallrye.health.runtime.SmallRyeHealthHandler();
        // The router is read back by key rather than reusing the frameworkRouter variable. Both
        // refer to the value stored just above, here cast to RuntimeValue.
        java.lang.Object healthRouterValue = startupContext.getValue("proxykey130");
        io.quarkus.runtime.RuntimeValue healthRouter = (io.quarkus.runtime.RuntimeValue)healthRouterValue;
        // NORMAL is used for every route in this task; valueOf throws IllegalArgumentException for
        // an unknown name.
        io.quarkus.vertx.http.runtime.HandlerType healthType = io.quarkus.vertx.http.runtime.HandlerType.valueOf("NORMAL");
        recorder.addRoute(healthRouter, healthRoute, healthHandler, healthType);
        // The liveness, readiness, group, individual group, wellness and startup routes repeat
        // these steps, each with its own handler class and path.
        io.quarkus.vertx.http.runtime.BasicRoute livenessRoute = new io.quarkus.vertx.http.runtime.BasicRoute();
        livenessRoute.setName("/q/health/live");
        livenessRoute.setPath("/health/live");
        io.quarkus.smallrye.health.runtime.SmallRyeLivenessHandler livenessHandler = new io.quarkus.smallrye.health.runtime.SmallRyeLivenessHandler();
        java.lang.Object livenessRouterValue = startupContext.getValue("proxykey130");
        io.quarkus.runtime.RuntimeValue livenessRouter = (io.quarkus.runtime.RuntimeValue)livenessRouterValue;
        io.quarkus.vertx.http.runtime.HandlerType livenessType = io.quarkus.vertx.http.runtime.HandlerType.valueOf("NORMAL");
        recorder.addRoute(livenessRouter, livenessRoute, livenessHandler, livenessType);
        io.quarkus.vertx.http.runtime.BasicRoute readinessRoute = new io.quarkus.vertx.http.runtime.BasicRoute();
        readinessRoute.setName("/q/health/ready");
        readinessRoute.setPath("/health/ready");
        io.quarkus.smallrye.health.runtime.SmallRyeReadinessHandler readinessHandler = new io.quarkus.smallrye.health.runtime.SmallRyeReadinessHandler();
        java.lang.Object readinessRouterValue = startupContext.getValue("proxykey130");
        io.quarkus.runtime.RuntimeValue readinessRouter = (io.quarkus.runtime.RuntimeValue)readinessRouterValue;
        io.quarkus.vertx.http.runtime.HandlerType readinessType = io.quarkus.vertx.http.runtime.HandlerType.valueOf("NORMAL");
        recorder.addRoute(readinessRouter, readinessRoute, readinessHandler, readinessType);
        io.quarkus.vertx.http.runtime.BasicRoute groupRoute = new io.quarkus.vertx.http.runtime.BasicRoute();
        groupRoute.setName("/q/health/group");
        groupRoute.setPath("/health/group");
        io.quarkus.smallrye.health.runtime.SmallRyeHealthGroupHandler groupHandler = new io.quarkus.smallrye.health.runtime.SmallRyeHealthGroupHandler();
        java.lang.Object groupRouterValue = startupContext.getValue("proxykey130");
        io.quarkus.runtime.RuntimeValue groupRouter = (io.quarkus.runtime.RuntimeValue)groupRouterValue;
        io.quarkus.vertx.http.runtime.HandlerType groupType = io.quarkus.vertx.http.runtime.HandlerType.valueOf("NORMAL");
        recorder.addRoute(groupRouter, groupRoute, groupHandler, groupType);
        io.quarkus.vertx.http.runtime.BasicRoute individualGroupRoute = new io.quarkus.vertx.http.runtime.BasicRoute();
        individualGroupRoute.setName("/q/health/group/");
        individualGroupRoute.setPath("/health/group/*");
        io.quarkus.smallrye.health.runtime.SmallRyeIndividualHealthGroupHandler individualGroupHandler = new io.quarkus.smallrye.health.runtime.SmallRyeIndividualHealthGroupHandler();
        java.lang.Object individualGroupRouterValue = startupContext.getValue("proxykey130");
        io.quarkus.runtime.RuntimeValue individualGroupRouter = (io.quarkus.runtime.RuntimeValue)individualGroupRouterValue;
        io.quarkus.vertx.http.runtime.HandlerType individualGroupType = io.quarkus.vertx.http.runtime.HandlerType.valueOf("NORMAL");
        recorder.addRoute(individualGroupRouter, individualGroupRoute, individualGroupHandler, individualGroupType);
        io.quarkus.vertx.http.runtime.BasicRoute wellnessRoute = new io.quarkus.vertx.http.runtime.BasicRoute();
        wellnessRoute.setName("/q/health/well");
        wellnessRoute.setPath("/health/well");
        io.quarkus.smallrye.health.runtime.SmallRyeWellnessHandler wellnessHandler = new io.quarkus.smallrye.health.runtime.SmallRyeWellnessHandler();
        java.lang.Object wellnessRouterValue = startupContext.getValue("proxykey130");
        io.quarkus.runtime.RuntimeValue wellnessRouter = (io.quarkus.runtime.RuntimeValue)wellnessRouterValue;
        io.quarkus.vertx.http.runtime.HandlerType wellnessType = io.quarkus.vertx.http.runtime.HandlerType.valueOf("NORMAL");
        recorder.addRoute(wellnessRouter, wellnessRoute, wellnessHandler, wellnessType);
        io.quarkus.vertx.http.runtime.BasicRoute startupRoute = new io.quarkus.vertx.http.runtime.BasicRoute();
        startupRoute.setName("/q/health/started");
        startupRoute.setPath("/health/started");
        io.quarkus.smallrye.health.runtime.SmallRyeStartupHandler startupHandler = new io.quarkus.smallrye.health.runtime.SmallRyeStartupHandler();
        java.lang.Object startupRouterValue = startupContext.getValue("proxykey130");
        io.quarkus.runtime.RuntimeValue startupRouter = (io.quarkus.runtime.RuntimeValue)startupRouterValue;
        io.quarkus.vertx.http.runtime.HandlerType startupType = io.quarkus.vertx.http.runtime.HandlerType.valueOf("NORMAL");
        recorder.addRoute(startupRouter, startupRoute, startupHandler, startupType);
        // Application routes on the main router
        io.quarkus.vertx.http.runtime.BasicRoute apiRoute = new io.quarkus.vertx.http.runtime.BasicRoute();
        // Application routes get an explicit order instead of a name; both /api routes use 20500.
        apiRoute.setOrder(20500);
        // The exact path and the wildcard form below are added as two routes, with the same order
        // and the same handler from proxykey127.
        apiRoute.setPath("/api");
        // proxykey78 holds the main router from preinitializeRouter, not the framework router, so
        // these paths carry no "/q/" prefix.
        java.lang.Object apiRouterValue = startupContext.getValue("proxykey78");
        io.quarkus.runtime.RuntimeValue apiRouter = (io.quarkus.runtime.RuntimeValue)apiRouterValue;
        // The handler is cast to io.vertx.core.Handler; a value of another type under this key
        // fails the cast here at startup.
        java.lang.Object apiHandlerValue = startupContext.getValue("proxykey127");
        io.vertx.core.Handler apiHandler = (io.vertx.core.Handler)apiHandlerValue;
        io.quarkus.vertx.http.runtime.HandlerType apiType = io.quarkus.vertx.http.runtime.HandlerType.valueOf("NORMAL");
        recorder.addRoute(apiRouter, apiRoute, apiHandler, apiType);
        io.quarkus.vertx.http.runtime.BasicRoute apiWildcardRoute = new io.quarkus.vertx.http.runtime.BasicRoute();
        apiWildcardRoute.setOrder(20500);
        apiWildcardRoute.setPath("/api/*");
        java.lang.Object apiWildcardRouterValue = startupContext.getValue("proxykey78");
        io.quarkus.runtime.RuntimeValue apiWildcardRouter = (io.quarkus.runtime.RuntimeValue)apiWildcardRouterValue;
        // The handler is fetched again with the same key, so both /api routes receive the one
        // handler object stored under proxykey127.
        java.lang.Object apiWildcardHandlerValue = startupContext.getValue("proxykey127");
        io.vertx.core.Handler apiWildcardHandler = (io.vertx.core.Handler)apiWildcardHandlerValue;
        io.quarkus.vertx.http.runtime.HandlerType apiWildcardType = io.quarkus.vertx.http.runtime.HandlerType.valueOf("NORMAL");
        recorder.addRoute(apiWildcardRouter, apiWildcardRoute, apiWildcardHandler, apiWildcardType);
    }

    public java.lang.Object[] $quarkus$createArray() {
        java.lang.Object[] array = new java.lang.Object[0];
        return array;
    }

}
