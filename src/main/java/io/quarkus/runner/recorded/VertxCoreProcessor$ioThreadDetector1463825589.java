/*
 * Publishes the I/O thread detector under proxykey40. A VertxCoreRecorder is built from two
 * RuntimeValue holders created with no value, and the result of its detector() call is stored as
 * is.
 */
package io.quarkus.runner.recorded;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class VertxCoreProcessor$ioThreadDetector1463825589 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.ioThreadDetector");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] resultsArray) {
        // start createObject
        java.lang.Object emptyVertxConfig = new io.quarkus.runtime.RuntimeValue();
        io.quarkus.runtime.RuntimeValue vertxConfigValue = (io.quarkus.runtime.RuntimeValue)emptyVertxConfig;
        // start createObject
        java.lang.Object emptyThreadPoolConfig = new io.quarkus.runtime.RuntimeValue();
        // Unlike the other Vert.x tasks, this one does no config lookup, so neither the
        // quarkus.vertx nor the quarkus.thread-pool mapping is read before the recorder is built.
        io.quarkus.runtime.RuntimeValue threadPoolConfigValue = (io.quarkus.runtime.RuntimeValue)emptyThreadPoolConfig;
        // start createObject
        java.lang.Object recorder = new io.quarkus.vertx.core.runtime.VertxCoreRecorder(vertxConfigValue,threadPoolConfigValue);
        // start invocation
        java.lang.Object detector = ((io.quarkus.vertx.core.runtime.VertxCoreRecorder)recorder).detector();
        context.putValue("proxykey40", detector);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

}
