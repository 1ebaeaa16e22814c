/*
 * Registers a health check response provider. It builds a SmallRyeHealthRecorder from the
 * "quarkus.smallrye-health" build-fixed mapping and an empty RuntimeValue, loads the provider
 * class by name, and hands it to registerHealthCheckResponseProvider. Any failure, checked or not,
 * is rethrown from deploy_0 as the same throwable.
 */
package io.quarkus.runner.recorded;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthBuildFixedConfig;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthRecorder;
import io.smallrye.config.SmallRyeConfig;

import org.eclipse.microprofile.config.ConfigProvider;

public class SmallRyeHealthProcessor$build1059522731 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeHealthProcessor.build");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] args) {

        SmallRyeHealthRecorder recorder;
        SmallRyeHealthBuildFixedConfig buildFixedConfig;
        SmallRyeConfig buildFixedConfigSource;

        RuntimeValue runtimeConfigValue;
        SmallRyeHealthBuildFixedConfig recorderBuildFixedConfig;

        buildFixedConfigSource = ((SmallRyeConfig)ConfigProvider.getConfig());
        buildFixedConfig = ((SmallRyeHealthBuildFixedConfig)buildFixedConfigSource.getConfigMapping(SmallRyeHealthBuildFixedConfig.class, "quarkus.smallrye-health"));

        // The runtime configuration is left empty here; only the
        // processSmallRyeHealthRuntimeConfig step gives its recorder a RuntimeValue holding the
        // runtime mapping.
        runtimeConfigValue = new RuntimeValue();
        recorderBuildFixedConfig = ((SmallRyeHealthBuildFixedConfig)buildFixedConfig);

        recorder = new SmallRyeHealthRecorder(recorderBuildFixedConfig,runtimeConfigValue);
        try {
            // Class.forName with true also initializes the class, using the current thread's
            // context class loader. The generic cast is unchecked, so a class of another type is
            // not rejected here.
            recorder.registerHealthCheckResponseProvider((Class<? extends org.eclipse.microprofile.health.spi.HealthCheckResponseProvider>) Class.forName("io.smallrye.health.ResponseProvider", true, Thread.currentThread().getContextClassLoader()));

        } catch (Throwable throwable) { throw rethrow(throwable); }

    }

    public Object[] $quarkus$createArray() {
        Object[] array;
        array = new Object[0];
        return array;
    }

    // Rethrows any throwable, checked ones included, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        // Because T is erased, the original throwable is thrown unchanged. The RuntimeException
        // return type only lets callers write throw rethrow(t).
        throw (T)t;
    }
}
