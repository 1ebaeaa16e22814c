/*
 * Creates a ResteasyStandaloneRecorder from two configuration mappings and an empty RuntimeValue,
 * asks it for a default authentication failure handler, and stores that handler in the
 * StartupContext under "proxykey48". deploy first records the step name on the context and then
 * runs deploy_0 with a zero-length argument array. deploy_0 works in a fixed order: it reads the
 * configuration, builds the recorder, and then publishes the result.
 */
package io.quarkus.runner.recorded;

import io.quarkus.resteasy.runtime.ResteasyVertxConfig;
import io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.http.runtime.VertxHttpBuildTimeConfig;
import io.smallrye.config.SmallRyeConfig;

import org.eclipse.microprofile.config.ConfigProvider;

public class ResteasyStandaloneBuildStep$addDefaultAuthFailureHandler334719971 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ResteasyStandaloneBuildStep.addDefaultAuthFailureHandler");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] args) {

        ResteasyStandaloneRecorder recorder;
        ResteasyVertxConfig vertxConfig;
        SmallRyeConfig vertxConfigSource;
        VertxHttpBuildTimeConfig buildTimeConfig;
        SmallRyeConfig buildTimeConfigSource;
        RuntimeValue httpConfigValue;
        ResteasyVertxConfig recorderVertxConfig;
        VertxHttpBuildTimeConfig recorderBuildTimeConfig;
        RuntimeValue recorderHttpConfigValue;
        Object authFailureHandler;
        // ConfigProvider.getConfig() is cast to SmallRyeConfig, so a configuration of any other
        // type fails here with ClassCastException before the recorder exists.
        vertxConfigSource = ((SmallRyeConfig)ConfigProvider.getConfig());
        vertxConfig = ((ResteasyVertxConfig)vertxConfigSource.getConfigMapping(ResteasyVertxConfig.class, "quarkus.resteasy.vertx"));
        buildTimeConfigSource = ((SmallRyeConfig)ConfigProvider.getConfig());
        buildTimeConfig = ((VertxHttpBuildTimeConfig)buildTimeConfigSource.getConfigMapping(VertxHttpBuildTimeConfig.class, "quarkus.http"));
        // This RuntimeValue is created without a value, unlike the one in the boot step, so the
        // recorder receives no runtime HTTP configuration here.
        httpConfigValue = new RuntimeValue();
        recorderVertxConfig = ((ResteasyVertxConfig)vertxConfig);
        recorderBuildTimeConfig = ((VertxHttpBuildTimeConfig)buildTimeConfig);
        recorderHttpConfigValue = ((RuntimeValue)httpConfigValue);
        recorder = new ResteasyStandaloneRecorder(recorderVertxConfig, recorderBuildTimeConfig, recorderHttpConfigValue);
        authFailureHandler = recorder.defaultAuthFailureHandler();
        context.putValue("proxykey48", authFailureHandler);
    }

    public Object[] $quarkus$createArray() {
        Object[] array;
        array = new Object[0];
        return array;
    }
}
