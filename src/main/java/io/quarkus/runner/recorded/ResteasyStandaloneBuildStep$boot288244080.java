/*
 * Boots the standalone RESTEasy integration. It builds a ResteasyStandaloneRecorder from the
 * resteasy vertx mapping, the HTTP build-time mapping and a RuntimeValue holding the HTTP runtime
 * mapping. It then creates a request handler and a failure handler from two values already in the
 * StartupContext. The handlers go into the context under "proxykey127" and "proxykey128", and the
 * recorder is started only after both are stored. The values under "proxykey68" and "proxykey66"
 * must have been put into the context by earlier tasks, because they are read here and cast to
 * Supplier and Executor.
 */
package io.quarkus.runner.recorded;

import io.quarkus.resteasy.runtime.ResteasyVertxConfig;
import io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.http.runtime.VertxHttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.VertxHttpConfig;
import io.smallrye.config.SmallRyeConfig;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.function.Supplier;

import org.eclipse.microprofile.config.ConfigProvider;

public class ResteasyStandaloneBuildStep$boot288244080 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ResteasyStandaloneBuildStep.boot");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] args) {

        ResteasyStandaloneRecorder recorder;
        ResteasyVertxConfig vertxConfig;
        SmallRyeConfig vertxConfigSource;
        VertxHttpBuildTimeConfig buildTimeConfig;
        SmallRyeConfig buildTimeConfigSource;
        VertxHttpConfig httpConfig;
        SmallRyeConfig httpConfigSource;
        RuntimeValue httpConfigValue;
        ResteasyVertxConfig recorderVertxConfig;
        VertxHttpBuildTimeConfig recorderBuildTimeConfig;
        RuntimeValue recorderHttpConfigValue;
        Object requestVertx;
        Object requestExecutor;
        Map emptyMap;
        Object failureVertx;
        Object failureExecutor;
        Object failureHandler;
        vertxConfigSource = ((SmallRyeConfig)ConfigProvider.getConfig());
        vertxConfig = ((ResteasyVertxConfig)vertxConfigSource.getConfigMapping(ResteasyVertxConfig.class, "quarkus.resteasy.vertx"));
        buildTimeConfigSource = ((SmallRyeConfig)ConfigProvider.getConfig());
        buildTimeConfig = ((VertxHttpBuildTimeConfig)buildTimeConfigSource.getConfigMapping(VertxHttpBuildTimeConfig.class, "quarkus.http"));
        httpConfigSource = ((SmallRyeConfig)ConfigProvider.getConfig());
        // Both mappings use the "quarkus.http" prefix; one is the build-time type and one the
        // runtime type, and only the runtime one is wrapped in the RuntimeValue.
        httpConfig = ((VertxHttpConfig)httpConfigSource.getConfigMapping(VertxHttpConfig.class, "quarkus.http"));
        httpConfigValue = new RuntimeValue(httpConfig);
        recorderVertxConfig = ((ResteasyVertxConfig)vertxConfig);
        recorderBuildTimeConfig = ((VertxHttpBuildTimeConfig)buildTimeConfig);
        recorderHttpConfigValue = ((RuntimeValue)httpConfigValue);
        recorder = new ResteasyStandaloneRecorder(recorderVertxConfig, recorderBuildTimeConfig, recorderHttpConfigValue);
        requestVertx = context.getValue("proxykey68");
        requestExecutor = context.getValue("proxykey66");
        // Collections.emptyMap() is immutable, so the request handler receives no entries and any
        // attempt to add to this map throws UnsupportedOperationException.
        emptyMap = Collections.emptyMap();
        {
            context.putValue("proxykey127", recorder.vertxRequestHandler((Supplier)requestVertx, (Executor)requestExecutor, emptyMap));
        }
        failureVertx = context.getValue("proxykey68");
        failureExecutor = context.getValue("proxykey66");
        failureHandler = recorder.vertxFailureHandler((Supplier)failureVertx, (Executor)failureExecutor, true, true, true);
        context.putValue("proxykey128", failureHandler);
        // The ShutdownContext is looked up under its class name; a value of another type would
        // fail the cast with ClassCastException.
        recorder.start((ShutdownContext)context.getValue("io.quarkus.runtime.ShutdownContext"), false);
    }

    public Object[] $quarkus$createArray() {
        Object[] array;
        array = new Object[0];
        return array;
    }
}
