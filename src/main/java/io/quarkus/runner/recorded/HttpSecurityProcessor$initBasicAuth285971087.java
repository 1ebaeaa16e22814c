/*
 * Produces the basic authentication mechanism at startup. Two mappings are read under the same
 * "quarkus.http" prefix, one as VertxHttpConfig and one as VertxHttpBuildTimeConfig. Only the
 * first is wrapped in a RuntimeValue; the second goes to the HttpSecurityRecorder directly. The
 * mechanism the recorder returns is stored under "proxykey57".
 */
package io.quarkus.runner.recorded;

public class HttpSecurityProcessor$initBasicAuth285971087 implements io.quarkus.runtime.StartupTask {

     @Override
     public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("HttpSecurityProcessor.initBasicAuth");
        deploy_0(context, $quarkus$createArray());
     }

     public void deploy_0(io.quarkus.runtime.StartupContext context,Object[] parameters) {

                    Object httpConfig =((io.smallrye.config.SmallRyeConfig)org.eclipse.microprofile.config.ConfigProvider.getConfig()).getConfigMapping(io.quarkus.vertx.http.runtime.VertxHttpConfig.class, "quarkus.http");
                    // The prefix is the same but the mapping type differs, so this object is a
                    // second, separate view of the quarkus.http properties.
                    Object httpBuildTimeConfig =((io.smallrye.config.SmallRyeConfig)org.eclipse.microprofile.config.ConfigProvider.getConfig()).getConfigMapping(io.quarkus.vertx.http.runtime.VertxHttpBuildTimeConfig.class, "quarkus.http");
                    io.quarkus.runtime.RuntimeValue httpConfigValue = new io.quarkus.runtime.RuntimeValue(httpConfig);
                    io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder recorder = new io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder(httpConfigValue, ((io.quarkus.vertx.http.runtime.VertxHttpBuildTimeConfig)httpBuildTimeConfig));
                    Object mechanism =recorder.basicAuthenticationMechanismBean();
            context.putValue("proxykey57", mechanism);;
     }
     public Object[] $quarkus$createArray() {
                return new Object[]{ };
            }
}
