/*
 * Creates the JSON formatter for console logging at startup. The "quarkus.log" JsonLogConfig
 * mapping is wrapped for a LoggingJsonRecorder, and the result of initializeConsoleJsonLogging is
 * stored under "proxykey38". The runtime logging setup task reads that key into its console
 * formatter list, so this task must run before it.
 */
package io.quarkus.runner.recorded;

public class LoggingJsonProcessor$setUpConsoleFormatter1902619606 implements io.quarkus.runtime.StartupTask {

     @Override
     public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("LoggingJsonProcessor.setUpConsoleFormatter");
        deploy_0(context, $quarkus$createArray());
     }

     public void deploy_0(io.quarkus.runtime.StartupContext context,Object[] parameters) {

                    Object logConfig =((io.smallrye.config.SmallRyeConfig)org.eclipse.microprofile.config.ConfigProvider.getConfig()).getConfigMapping(io.quarkus.logging.json.runtime.JsonLogConfig.class, "quarkus.log");
                    io.quarkus.runtime.RuntimeValue logConfigValue = new io.quarkus.runtime.RuntimeValue(logConfig);
                    // A new recorder is built on each call; the file, socket and syslog tasks each
                    // build their own from the same mapping.
                    io.quarkus.logging.json.runtime.LoggingJsonRecorder recorder = new io.quarkus.logging.json.runtime.LoggingJsonRecorder(logConfigValue);
                    Object formatter =recorder.initializeConsoleJsonLogging();
            context.putValue("proxykey38", formatter);;
     }
     public Object[] $quarkus$createArray() {
                return new Object[]{ };
            }
}
