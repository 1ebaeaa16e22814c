/*
 * Applies the health runtime configuration. It reads the "quarkus.smallrye-health" prefix twice,
 * once as the build-fixed mapping and once as the runtime mapping. It builds a
 * SmallRyeHealthRecorder from the first mapping and a RuntimeValue holding the second, then calls
 * processSmallRyeHealthRuntimeConfiguration. Nothing is read from or written to the StartupContext
 * besides the step name.
 */
package io.quarkus.runner.recorded;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthBuildFixedConfig;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthRecorder;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthRuntimeConfig;
import io.smallrye.config.SmallRyeConfig;

import org.eclipse.microprofile.config.ConfigProvider;

public class SmallRyeHealthProcessor$processSmallRyeHealthRuntimeConfig1643047154 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeHealthProcessor.processSmallRyeHealthRuntimeConfig");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] args) {

        SmallRyeHealthRecorder recorder;
        SmallRyeHealthBuildFixedConfig buildFixedConfig;
        SmallRyeConfig buildFixedConfigSource;
        SmallRyeHealthRuntimeConfig runtimeConfig;
        SmallRyeConfig runtimeConfigSource;
        RuntimeValue runtimeConfigValue;
        SmallRyeHealthBuildFixedConfig recorderBuildFixedConfig;
        // Each mapping comes from its own getConfig() call, cast to SmallRyeConfig, which fails
        // with ClassCastException for any other config type.
        buildFixedConfigSource = ((SmallRyeConfig)ConfigProvider.getConfig());
        buildFixedConfig = ((SmallRyeHealthBuildFixedConfig)buildFixedConfigSource.getConfigMapping(SmallRyeHealthBuildFixedConfig.class, "quarkus.smallrye-health"));
        runtimeConfigSource = ((SmallRyeConfig)ConfigProvider.getConfig());
        runtimeConfig = ((SmallRyeHealthRuntimeConfig)runtimeConfigSource.getConfigMapping(SmallRyeHealthRuntimeConfig.class, "quarkus.smallrye-health"));
        // Wrapping the runtime mapping in the RuntimeValue is what sets this recorder apart from
        // the one in the build step, which receives an empty RuntimeValue.
        runtimeConfigValue = new RuntimeValue(runtimeConfig);
        recorderBuildFixedConfig = ((SmallRyeHealthBuildFixedConfig)buildFixedConfig);
        recorder = new SmallRyeHealthRecorder(recorderBuildFixedConfig, runtimeConfigValue);
        // This call must come after the constructor, since the recorder receives both
        // configuration objects only there.
        recorder.processSmallRyeHealthRuntimeConfiguration();
    }

    public Object[] $quarkus$createArray() {
        Object[] array;
        array = new Object[0];
        return array;
    }
}
