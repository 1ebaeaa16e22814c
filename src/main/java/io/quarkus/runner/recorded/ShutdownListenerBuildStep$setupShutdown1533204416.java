/*
 * Registers shutdown listeners. A ShutdownRecorder built around the "quarkus.shutdown" mapping
 * receives a list of three listeners: a newly created ShutdownReadinessListener, followed by the
 * objects stored in the StartupContext under "proxykey84" and "proxykey132". Those two values must
 * have been put into the context by tasks that run before this one.
 */
package io.quarkus.runner.recorded;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.runtime.shutdown.ShutdownRecorder;
import io.quarkus.smallrye.health.runtime.ShutdownReadinessListener;
import io.smallrye.config.SmallRyeConfig;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.microprofile.config.ConfigProvider;

public class ShutdownListenerBuildStep$setupShutdown1533204416 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ShutdownListenerBuildStep.setupShutdown");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] args) {

        ShutdownRecorder recorder;
        ShutdownConfig shutdownConfig;
        SmallRyeConfig shutdownConfigSource;
        RuntimeValue shutdownConfigValue;
        RuntimeValue recorderShutdownConfigValue;
        ArrayList listeners;
        ShutdownReadinessListener readinessListener;
        Object listener1;
        Object listener2;
        shutdownConfigSource = ((SmallRyeConfig)ConfigProvider.getConfig());
        shutdownConfig = ((ShutdownConfig)shutdownConfigSource.getConfigMapping(ShutdownConfig.class, "quarkus.shutdown"));
        shutdownConfigValue = new RuntimeValue(shutdownConfig);
        recorderShutdownConfigValue = ((RuntimeValue)shutdownConfigValue);
        recorder = new ShutdownRecorder(recorderShutdownConfigValue);
        {
            // ArrayList keeps insertion order, so the readiness listener comes first and the two
            // context values follow in the order they are read. Reordering the adds changes the
            // order the recorder receives.
            listeners = new ArrayList<>(3);
            {
                readinessListener = new ShutdownReadinessListener();
                listeners.add(readinessListener);
                listener1 = context.getValue("proxykey84");
                listeners.add(listener1);
                listener2 = context.getValue("proxykey132");
                listeners.add(listener2);
            }
            // The list is passed as a raw List together with a false flag, so no element's type is
            // checked before this call.
            recorder.setListeners((List)listeners, false);
        }
    }

    public Object[] $quarkus$createArray() {
        Object[] array;
        array = new Object[0];
        return array;
    }
}
