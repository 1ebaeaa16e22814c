/*
 * Builds one object through a ResteasyInjectorFactoryRecorder and publishes it in the shared
 * StartupContext under the key "proxykey121", where any task that runs afterwards can fetch it
 * with getValue.
 */
package io.quarkus.runner.recorded;

import io.quarkus.resteasy.common.runtime.ResteasyInjectorFactoryRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class ResteasyCommonProcessor$setupResteasyInjection131820800 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ResteasyCommonProcessor.setupResteasyInjection");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] args) {

        ResteasyInjectorFactoryRecorder recorder;
        Object injectorFactory;
        recorder = new ResteasyInjectorFactoryRecorder();
        // The result is held as a plain Object, so its type is whatever setup() returns and
        // nothing here checks it.
        injectorFactory = recorder.setup();
        context.putValue("proxykey121", injectorFactory);
    }

    public Object[] $quarkus$createArray() {
        Object[] array;
        array = new Object[0];
        return array;
    }
}
