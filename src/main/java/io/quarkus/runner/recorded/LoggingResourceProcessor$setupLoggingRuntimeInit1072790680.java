/*
 * Initializes logging at runtime from three config mappings and the results of earlier tasks. The
 * log build-time, log runtime and console mappings configure a LoggingSetupRecorder. The four JSON
 * formatters stored under proxykey38, proxykey50, proxykey36 and proxykey42, and the banner
 * supplier under proxykey62, are read from the context, so the tasks that store them must run
 * first. initializeLogging receives these together with empty components, levels and handler
 * lists, and its result is stored under proxykey84.
 */
package io.quarkus.runner.recorded;

public class LoggingResourceProcessor$setupLoggingRuntimeInit1072790680 implements io.quarkus.runtime.StartupTask {

     @Override
     public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("LoggingResourceProcessor.setupLoggingRuntimeInit");
        deploy_0(context, $quarkus$createArray());
     }

     public void deploy_0(io.quarkus.runtime.StartupContext context,Object[] parameters) {

                    Object buildTimeConfig =((io.smallrye.config.SmallRyeConfig)org.eclipse.microprofile.config.ConfigProvider.getConfig()).getConfigMapping(io.quarkus.runtime.logging.LogBuildTimeConfig.class, "quarkus.log");
                        Object runtimeConfig =((io.smallrye.config.SmallRyeConfig)org.eclipse.microprofile.config.ConfigProvider.getConfig()).getConfigMapping(io.quarkus.runtime.logging.LogRuntimeConfig.class, "quarkus.log");
                        Object consoleConfig =((io.smallrye.config.SmallRyeConfig)org.eclipse.microprofile.config.ConfigProvider.getConfig()).getConfigMapping(io.quarkus.runtime.console.ConsoleRuntimeConfig.class, "quarkus.console");
                    io.quarkus.runtime.RuntimeValue runtimeConfigValue = new io.quarkus.runtime.RuntimeValue(runtimeConfig);
                        io.quarkus.runtime.RuntimeValue consoleConfigValue = new io.quarkus.runtime.RuntimeValue(consoleConfig);
                        io.quarkus.runtime.logging.LoggingSetupRecorder recorder = new io.quarkus.runtime.logging.LoggingSetupRecorder(((io.quarkus.runtime.logging.LogBuildTimeConfig)buildTimeConfig), runtimeConfigValue, consoleConfigValue);
                    // The components object carries an empty filter map, so no named filter
                    // classes are passed on.
                    io.quarkus.runtime.logging.DiscoveredLogComponents components = new io.quarkus.runtime.logging.DiscoveredLogComponents();
                    components.setNameToFilterClass(java.util.Collections.emptyMap());
                    // This map stays empty, so no category gets its own minimum level from this
                    // task.
                    java.util.LinkedHashMap categoryMinLevels = new java.util.LinkedHashMap();
                    // Both handler lists stay empty, so this task hands the recorder no extra
                    // handlers.
                    java.util.ArrayList handlers = new java.util.ArrayList();
                    java.util.ArrayList namedHandlers = new java.util.ArrayList();
                    // formatters registered by the JSON logging tasks, one list per handler type
                    java.util.ArrayList consoleFormatters = new java.util.ArrayList(1);
                    Object consoleFormatter = context.getValue("proxykey38");
                    consoleFormatters.add(consoleFormatter);
                    java.util.ArrayList fileFormatters = new java.util.ArrayList(1);
                    Object fileFormatter = context.getValue("proxykey50");
                    fileFormatters.add(fileFormatter);
                    java.util.ArrayList syslogFormatters = new java.util.ArrayList(1);
                    Object syslogFormatter = context.getValue("proxykey36");
                    syslogFormatters.add(syslogFormatter);
                    java.util.ArrayList socketFormatters = new java.util.ArrayList(1);
                    Object socketFormatter = context.getValue("proxykey42");
                    socketFormatters.add(socketFormatter);
                    Object bannerSupplier = context.getValue("proxykey62");
                    // valueOf throws IllegalArgumentException for a name that is no LaunchMode
                    // constant; "NORMAL" is looked up each time this runs.
                    io.quarkus.runtime.LaunchMode launchMode = io.quarkus.runtime.LaunchMode.valueOf("NORMAL");
                    // The arguments are positional and must follow initializeLogging's parameter
                    // order: components, levels, false, null, both handler lists, the console,
                    // file, syslog and socket formatter lists, the banner supplier, the launch
                    // mode and true. A swapped list would still compile, because every list is
                    // cast to the raw List type.
                    Object loggingResult =recorder.initializeLogging(components, ((java.util.Map)categoryMinLevels), false, (null), ((java.util.List)handlers), ((java.util.List)namedHandlers), ((java.util.List)consoleFormatters), ((java.util.List)fileFormatters), ((java.util.List)syslogFormatters), ((java.util.List)socketFormatters), ((io.quarkus.runtime.RuntimeValue)bannerSupplier), ((io.quarkus.runtime.LaunchMode)launchMode), true);
            context.putValue("proxykey84", loggingResult);;
     }
     public Object[] $quarkus$createArray() {
                return new Object[]{ };
            }
}
