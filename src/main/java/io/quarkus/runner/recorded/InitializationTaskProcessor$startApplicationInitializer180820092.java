/*
 * Reads the "quarkus" InitRuntimeConfig mapping, wraps it for an InitializationTaskRecorder and
 * calls exitIfNeeded. No value is stored in the context.
 */
package io.quarkus.runner.recorded;

public class InitializationTaskProcessor$startApplicationInitializer180820092 implements io.quarkus.runtime.StartupTask {

     @Override
     public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("InitializationTaskProcessor.startApplicationInitializer");
        deploy_0(context, $quarkus$createArray());
     }

     public void deploy_0(io.quarkus.runtime.StartupContext context,Object[] parameters) {

                    Object initConfig =((io.smallrye.config.SmallRyeConfig)org.eclipse.microprofile.config.ConfigProvider.getConfig()).getConfigMapping(io.quarkus.runtime.init.InitRuntimeConfig.class, "quarkus");
                    io.quarkus.runtime.RuntimeValue initConfigValue = new io.quarkus.runtime.RuntimeValue(initConfig);
                    io.quarkus.runtime.init.InitializationTaskRecorder recorder = new io.quarkus.runtime.init.InitializationTaskRecorder(initConfigValue);
                    // Tasks after this one are reached only if exitIfNeeded returns normally.
                    recorder.exitIfNeeded();;
     }
     public Object[] $quarkus$createArray() {
                return new Object[]{ };
            }
}
