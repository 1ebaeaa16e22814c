/*
 * Boots and stops the application in two phases that share one StartupContext. The static
 * initializer builds the static-init config, installs it through QuarkusConfigFactory, and runs
 * the static-init steps one by one in the listed order against a new context kept in
 * STARTUP_CONTEXT. doStart then installs the runtime config, runs the runtime-init steps, fires
 * StartupEvent, runs the openSocket step and prints the startup time; any Throwable closes the
 * context and is rethrown wrapped. doStop fires ShutdownEvent and closes the same context, so both
 * methods rely on the static block having run first.
 */
package io.quarkus.runner;

import java.util.List;

import io.quarkus.arc.Arc;
import io.quarkus.bootstrap.logging.InitialConfigurator;
import io.quarkus.bootstrap.runner.Timing;
import io.quarkus.runtime.Application;
import io.quarkus.runtime.ShutdownEvent;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupEvent;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.configuration.QuarkusConfigFactory;
import io.quarkus.runtime.generated.RunTimeConfig;
import io.quarkus.runtime.generated.StaticInitConfig;
import io.quarkus.runtime.logging.LoggingSetupRecorder;
import io.smallrye.config.SmallRyeConfigBuilder;

public class ApplicationImpl extends Application {

    /**
     * Shared by the static block, doStart and doStop; steps deployed in either phase receive this
     * same object.
     */
    static StartupContext STARTUP_CONTEXT;

    // Static init: the static-init config, then the static-init steps
    static {
        Timing.staticInitStarted(false);
        SmallRyeConfigBuilder builder = new SmallRyeConfigBuilder();
        new StaticInitConfig().configBuilder(builder);
        // The config is installed before any step runs, so steps that read config see the
        // static-init values; doStart later replaces it with the runtime config.
        QuarkusConfigFactory.setConfig(builder.build());
        StartupContext context = new StartupContext();
        // Kept for doStart and doStop, which reuse this context instead of making a new one.
        STARTUP_CONTEXT = context;
        // Steps run strictly in this order on one context, so a step sees whatever earlier ones
        // left in it; the Jackson and synthetic-bean static steps come before the
        // container-initialization step.
        deploy(context,
                new io.quarkus.runner.recorded.LoggingResourceProcessor$setupLoggingStaticInit2062061316(),
                new io.quarkus.runner.recorded.VertxCoreProcessor$ioThreadDetector1463825589(),
                new io.quarkus.runner.recorded.BlockingOperationControlBuildStep$blockingOP558072755(),
                new io.quarkus.runner.recorded.VertxCoreProcessor$configureLogging482997307(),
                new io.quarkus.runner.recorded.VertxProcessor$currentContextFactory166049300(),
                new io.quarkus.runner.recorded.KubernetesResourceBuildStep$kubernetesResourceClasses1026427834(),
                new io.quarkus.runner.recorded.JacksonProcessor$jacksonSupport1959914842(),
                new io.quarkus.runner.recorded.SyntheticBeansProcessor$initStatic1190120725(),
                new io.quarkus.runner.recorded.ArcProcessor$initializeContainer1770303700(),
                new io.quarkus.runner.recorded.ArcProcessor$notifyBeanContainerListeners1304312071(),
                new io.quarkus.runner.recorded.ResteasyCommonProcessor$setupResteasyInjection131820800(),
                new io.quarkus.runner.recorded.ResteasyStandaloneBuildStep$staticInit345281060(),
                new io.quarkus.runner.recorded.SmallRyeContextPropagationProcessor$buildStatic677493008(),
                new io.quarkus.runner.recorded.SmallRyeHealthProcessor$build1059522731());
    }

    public ApplicationImpl() {
        // Passes false to the Application constructor, the same value the static block gives
        // Timing.staticInitStarted.
        super(false);
    }

    /**
     * Runs steps sequentially; an exception from one skips the rest and propagates, in doStart
     * into its catch block and in the static block out of class initialization as an
     * ExceptionInInitializerError.
     */
    private static void deploy(StartupContext context, StartupTask... steps) {
        for (StartupTask step : steps) {
            step.deploy(context);
        }
    }

    @Override
    protected void doStart(String[] args) {
        Timing.mainStarted();
        StartupContext context = STARTUP_CONTEXT;
        // The arguments are put in the context before any runtime step, so every runtime step can
        // read them.
        context.setCommandLineArguments(args);
        try {
            // Runtime init: the runtime config, then the runtime-init steps in the order their values need
            SmallRyeConfigBuilder builder = new SmallRyeConfigBuilder();
            new RunTimeConfig().configBuilder(builder);
            // The runtime config replaces the static-init one before the runtime steps, so those
            // steps read runtime values.
            QuarkusConfigFactory.setConfig(builder.build());
            // As in static init, order carries dependencies: for example the executor step
            // precedes ArcProcessor$setupExecutor, and the router is preinitialized before
            // initializeRouter and finalizeRouter.
            deploy(context,
                    new io.quarkus.runner.recorded.LoggingJsonProcessor$setUpConsoleFormatter1902619606(),
                    new io.quarkus.runner.recorded.LoggingJsonProcessor$setUpFileFormatter422776940(),
                    new io.quarkus.runner.recorded.LoggingJsonProcessor$setUpSocketFormatter280384652(),
                    new io.quarkus.runner.recorded.LoggingJsonProcessor$setUpSyslogFormatter94478860(),
                    new io.quarkus.runner.recorded.BannerProcessor$recordBanner921118789(),
                    new io.quarkus.runner.recorded.LoggingResourceProcessor$setupLoggingRuntimeInit1072790680(),
                    new io.quarkus.runner.recorded.VirtualThreadsProcessor$setup1414761027(),
                    new io.quarkus.runner.recorded.VertxCoreProcessor$dontPropagateCdiContext731300267(),
                    new io.quarkus.runner.recorded.VertxCoreProcessor$createVertxContextHandlers911410617(),
                    new io.quarkus.runner.recorded.VertxCoreProcessor$createVertxThreadFactory1036986175(),
                    new io.quarkus.runner.recorded.ThreadPoolSetup$createExecutor2117483448(),
                    new io.quarkus.runner.recorded.ArcProcessor$setupExecutor1831044820(),
                    new io.quarkus.runner.recorded.MutinyProcessor$runtimeInit866247078(),
                    new io.quarkus.runner.recorded.SmallRyeContextPropagationProcessor$build1909893707(),
                    new io.quarkus.runner.recorded.VertxCoreProcessor$eventLoopCount141325562(),
                    new io.quarkus.runner.recorded.VertxCoreProcessor$build1560925021(),
                    new io.quarkus.runner.recorded.VertxProcessor$build1135732207(),
                    new io.quarkus.runner.recorded.CertificatesProcessor$initializeCertificate829381569(),
                    new io.quarkus.runner.recorded.HttpSecurityProcessor$initBasicAuth285971087(),
                    new io.quarkus.runner.recorded.VertxHttpProcessor$preinitializeRouter1141331088(),
                    new io.quarkus.runner.recorded.SyntheticBeansProcessor$initRuntime975230615(),
                    new io.quarkus.runner.recorded.InitializationTaskProcessor$startApplicationInitializer180820092(),
                    new io.quarkus.runner.recorded.KubernetesConfigProcessor$handleAccessToSecrets2064183674(),
                    new io.quarkus.runner.recorded.SmallRyeHealthProcessor$processSmallRyeHealthRuntimeConfig1643047154(),
                    new io.quarkus.runner.recorded.ResteasyStandaloneBuildStep$boot288244080(),
                    new io.quarkus.runner.recorded.ResteasyStandaloneBuildStep$addDefaultAuthFailureHandler334719971(),
                    new io.quarkus.runner.recorded.StaticResourcesProcessor$runtimeInit1742689569(),
                    new io.quarkus.runner.recorded.VertxHttpProcessor$bodyHandler1176441513(),
                    new io.quarkus.runner.recorded.VertxHttpProcessor$cors1355075351(),
                    new io.quarkus.runner.recorded.VertxHttpProcessor$initializeRouter1170558285(),
                    new io.quarkus.runner.recorded.VertxHttpProcessor$finalizeRouter1664818879(),
                    new io.quarkus.runner.recorded.ShutdownListenerBuildStep$setupShutdown1533204416());
            // Observers of StartupEvent run after all runtime-init steps but before the openSocket
            // step, which comes next.
            Arc.container().beanManager().getEvent().select(StartupEvent.class).fire(new StartupEvent());
            deploy(context, new io.quarkus.runner.recorded.VertxHttpProcessor$openSocket1873327713());
            // Reported only after every step and the event succeed, since any failure above jumps
            // to the catch block.
            Timing.printStartupTime("debezium-server-dist", "3.5.0.Final", "3.27.1",
                    "cdi, config-yaml, kubernetes-client, kubernetes-config, logging-json, resteasy, resteasy-jackson, "
                            + "smallrye-context-propagation, smallrye-health, vertx",
                    List.of("prod"), false, false);
        } catch (Throwable t) {
            // A failure before logging was set up: dump everything to the console
            if (!InitialConfigurator.DELAYED_HANDLER.isActivated()) {
                LoggingSetupRecorder.handleFailedStart();
            }
            // The shared context is closed before the RuntimeException is thrown, and the original
            // Throwable stays attached as its cause.
            context.close();
            throw new RuntimeException("Failed to start quarkus", t);
        }
    }

    @Override
    protected void doStop() {
        // ShutdownEvent observers run before STARTUP_CONTEXT is closed, so they run before the
        // context is torn down.
        Arc.container().beanManager().getEvent().select(ShutdownEvent.class).fire(new ShutdownEvent());
        STARTUP_CONTEXT.close();
    }

    @Override
    public String getName() {
        // The same name that doStart passes to Timing.printStartupTime.
        return "debezium-server-dist";
    }
}
