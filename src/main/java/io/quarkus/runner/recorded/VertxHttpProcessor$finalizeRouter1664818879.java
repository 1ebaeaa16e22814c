/*
 * Assembles the final HTTP routing at startup. It mounts the framework router on the main router
 * under "/q/", wraps three stored handlers as prioritized filters, and hands them to
 * VertxHttpRecorder.finalizeRouter. That call also receives the routers, the body handler, a
 * graceful shutdown filter and an executor. Every input is fetched from the startup context by
 * key, so this task must run after the tasks that store them: preinitializeRouter (proxykey78,
 * proxykey79), initializeRouter (proxykey130), cors (proxykey44) and bodyHandler (proxykey76). The
 * graceful shutdown handler is the only value it creates and stores itself, under "proxykey132",
 * before reading it back for the final call.
 */
package io.quarkus.runner.recorded;

public class VertxHttpProcessor$finalizeRouter1664818879 implements io.quarkus.runtime.StartupTask {
    public VertxHttpProcessor$finalizeRouter1664818879() {
    }

    public void deploy(io.quarkus.runtime.StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxHttpProcessor.finalizeRouter");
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
        // This is stored under proxykey132 and read back further down, where it is cast to
        // GracefulShutdownFilter. createGracefulShutdownHandler must therefore return that type.
        java.lang.Object gracefulShutdownHandler = recorder.createGracefulShutdownHandler();
        startupContext.putValue("proxykey132", gracefulShutdownHandler);
        java.lang.Object mainRouterValue = startupContext.getValue("proxykey78");
        java.lang.Object frameworkRouterValue = startupContext.getValue("proxykey130");
        // Pairs the framework router from initializeRouter with the main router under "/q/". That
        // is the same prefix found in the health route names registered there, and it is passed
        // again to finalizeRouter below.
        recorder.mountFrameworkRouter((io.quarkus.runtime.RuntimeValue)mainRouterValue, (io.quarkus.runtime.RuntimeValue)frameworkRouterValue, "/q/");
        // The initial capacity of 3 matches the three filters added below; any extra entry would
        // just grow the list.
        java.util.ArrayList filters = new java.util.ArrayList(3);
        io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter corsFilter = new io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter();
        // The first two filters run as normal handlers; only the last one sets failure-handler
        // mode to true.
        corsFilter.setFailureHandler(false);
        java.lang.Object corsHandlerValue = startupContext.getValue("proxykey44");
        io.vertx.core.Handler corsHandler = (io.vertx.core.Handler)corsHandlerValue;
        corsFilter.setHandler(corsHandler);
        // The three priorities are 300, 199 and -2147483647. The last equals Integer.MIN_VALUE +
        // 1.
        corsFilter.setPriority(300);
        filters.add(corsFilter);
        io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter secondFilter = new io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter();
        secondFilter.setFailureHandler(false);
        // The values under proxykey48 and proxykey128 come from earlier steps. Each is cast to
        // io.vertx.core.Handler, so a value of another type throws ClassCastException here at
        // startup, not when requests arrive.
        java.lang.Object secondHandlerValue = startupContext.getValue("proxykey48");
        io.vertx.core.Handler secondHandler = (io.vertx.core.Handler)secondHandlerValue;
        secondFilter.setHandler(secondHandler);
        secondFilter.setPriority(199);
        filters.add(secondFilter);
        // Failure handler filter, registered with the lowest priority
        io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter failureFilter = new io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter();
        failureFilter.setFailureHandler(true);
        java.lang.Object failureHandlerValue = startupContext.getValue("proxykey128");
        io.vertx.core.Handler failureHandler = (io.vertx.core.Handler)failureHandlerValue;
        failureFilter.setHandler(failureHandler);
        failureFilter.setPriority(-2147483647);
        filters.add(failureFilter);
        // The following values are passed empty: this list, additionalList, the zero-length
        // BooleanSupplier array and both uses of emptyOptional. Only the three filters above reach
        // finalizeRouter through a list.
        java.util.ArrayList additionalFilters = new java.util.ArrayList();
        java.lang.Object liveReloadConfig = ((io.smallrye.config.SmallRyeConfig)org.eclipse.microprofile.config.ConfigProvider.getConfig()).getConfigMapping(io.quarkus.runtime.LiveReloadConfig.class, "quarkus.live-reload");
        java.util.Optional emptyOptional = java.util.Optional.empty();
        java.util.function.BooleanSupplier[] booleanSuppliers = new java.util.function.BooleanSupplier[0];
        java.lang.Object logBuildTimeConfig = ((io.smallrye.config.SmallRyeConfig)org.eclipse.microprofile.config.ConfigProvider.getConfig()).getConfigMapping(io.quarkus.runtime.logging.LogBuildTimeConfig.class, "quarkus.log");
        java.util.ArrayList additionalList = new java.util.ArrayList();
        java.lang.Object consumerValue = startupContext.getValue("proxykey124");
        java.util.function.Consumer consumer = (java.util.function.Consumer)consumerValue;
        java.lang.Object vertxSupplierValue = startupContext.getValue("proxykey68");
        java.util.function.Supplier vertxSupplier = (java.util.function.Supplier)vertxSupplierValue;
        // proxykey78 is fetched a second time here. Both reads return the main router entry stored
        // by preinitializeRouter, now typed as RuntimeValue.
        java.lang.Object mainRouterObject = startupContext.getValue("proxykey78");
        io.quarkus.runtime.RuntimeValue mainRouter = (io.quarkus.runtime.RuntimeValue)mainRouterObject;
        java.lang.Object mutinyRouterObject = startupContext.getValue("proxykey79");
        io.quarkus.runtime.RuntimeValue mutinyRouter = (io.quarkus.runtime.RuntimeValue)mutinyRouterObject;
        java.lang.Object frameworkRouterObject = startupContext.getValue("proxykey130");
        io.quarkus.runtime.RuntimeValue frameworkRouter = (io.quarkus.runtime.RuntimeValue)frameworkRouterObject;
        // valueOf is called with a fixed constant name; an unknown name would throw
        // IllegalArgumentException at startup.
        io.quarkus.runtime.LaunchMode launchMode = io.quarkus.runtime.LaunchMode.valueOf("NORMAL");
        java.lang.Object bodyHandlerValue = startupContext.getValue("proxykey76");
        io.vertx.core.Handler bodyHandler = (io.vertx.core.Handler)bodyHandlerValue;
        java.lang.Object gracefulShutdownValue = startupContext.getValue("proxykey132");
        io.quarkus.vertx.http.runtime.filters.GracefulShutdownFilter gracefulShutdownFilter = (io.quarkus.vertx.http.runtime.filters.GracefulShutdownFilter)gracefulShutdownValue;
        java.lang.Object executorValue = startupContext.getValue("proxykey66");
        java.util.concurrent.Executor executor = (java.util.concurrent.Executor)executorValue;
        // All arguments are positional: the "/" and "/q/" strings, the three nulls and the two
        // emptyOptional slots. Any change to finalizeRouter's parameter list needs the same change
        // in this call.
        recorder.finalizeRouter(consumer, filters, additionalFilters, vertxSupplier, (io.quarkus.runtime.LiveReloadConfig)liveReloadConfig, emptyOptional, mainRouter, mutinyRouter, frameworkRouter, null, "/", "/q/", launchMode, booleanSuppliers, bodyHandler, gracefulShutdownFilter, executor, (io.quarkus.runtime.logging.LogBuildTimeConfig)logBuildTimeConfig, null, null, additionalList, emptyOptional);
    }

    public java.lang.Object[] $quarkus$createArray() {
        java.lang.Object[] array = new java.lang.Object[0];
        return array;
    }

}
