/*
 * Creates the CORS handler from the runtime HTTP config and stores it under "proxykey44" in the
 * startup context. finalizeRouter wraps it in a non-failure filter with priority 300. deploy names
 * the step and then runs deploy_0.
 */
package io.quarkus.runner.recorded;

public class VertxHttpProcessor$cors1355075351 implements io.quarkus.runtime.StartupTask {
    public VertxHttpProcessor$cors1355075351() {
    }

    public void deploy(io.quarkus.runtime.StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxHttpProcessor.cors");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext startupContext, Object[] os) {
        java.lang.Object httpConfig = ((io.smallrye.config.SmallRyeConfig)org.eclipse.microprofile.config.ConfigProvider.getConfig()).getConfigMapping(io.quarkus.vertx.http.runtime.VertxHttpConfig.class, "quarkus.http");
        io.quarkus.runtime.RuntimeValue httpConfigValue = new io.quarkus.runtime.RuntimeValue(httpConfig);
        // Unlike the VertxHttpRecorder tasks, this one needs only VertxHttpConfig, wrapped in a
        // RuntimeValue for CORSRecorder.
        io.quarkus.vertx.http.runtime.cors.CORSRecorder corsRecorder = new io.quarkus.vertx.http.runtime.cors.CORSRecorder(httpConfigValue);
        java.lang.Object corsHandler = corsRecorder.corsHandler();
        startupContext.putValue("proxykey44", corsHandler);
    }

    public java.lang.Object[] $quarkus$createArray() {
        java.lang.Object[] array = new java.lang.Object[0];
        return array;
    }

}
