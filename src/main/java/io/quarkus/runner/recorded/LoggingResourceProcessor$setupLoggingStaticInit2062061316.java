/*
 * Sets up logging from the build-time log mapping alone and calls initializeLoggingForImageBuild.
 * The runtime and console slots of the LoggingSetupRecorder get RuntimeValue objects made with no
 * argument. Nothing is stored in the context.
 */
package io.quarkus.runner.recorded;

public class LoggingResourceProcessor$setupLoggingStaticInit2062061316 implements io.quarkus.runtime.StartupTask {

     @Override
     public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("LoggingResourceProcessor.setupLoggingStaticInit");
        deploy_0(context, $quarkus$createArray());
     }

     public void deploy_0(io.quarkus.runtime.StartupContext context,Object[] parameters) {

                    Object buildTimeConfig =((io.smallrye.config.SmallRyeConfig)org.eclipse.microprofile.config.ConfigProvider.getConfig()).getConfigMapping(io.quarkus.runtime.logging.LogBuildTimeConfig.class, "quarkus.log");
                    // These RuntimeValues are created without a value, unlike the runtime logging
                    // task, which wraps the runtime and console mappings.
                    io.quarkus.runtime.RuntimeValue runtimeConfigValue = new io.quarkus.runtime.RuntimeValue();
                    io.quarkus.runtime.RuntimeValue consoleConfigValue = new io.quarkus.runtime.RuntimeValue();
                    io.quarkus.runtime.logging.LoggingSetupRecorder recorder = new io.quarkus.runtime.logging.LoggingSetupRecorder(((io.quarkus.runtime.logging.LogBuildTimeConfig)buildTimeConfig), runtimeConfigValue, consoleConfigValue);
                    recorder.initializeLoggingForImageBuild();;
     }
     public Object[] $quarkus$createArray() {
                return new Object[]{ };
            }
}
