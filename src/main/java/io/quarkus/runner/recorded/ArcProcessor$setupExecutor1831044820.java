/*
 * Hands the executor stored under "proxykey66" to ArcRecorder.initExecutor. Nothing is put back
 * into the context.
 */
package io.quarkus.runner.recorded;

public class ArcProcessor$setupExecutor1831044820 implements io.quarkus.runtime.StartupTask {

     @Override
     public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("ArcProcessor.setupExecutor");
        deploy_0(context, $quarkus$createArray());
     }

     public void deploy_0(io.quarkus.runtime.StartupContext context,Object[] parameters) {

                    io.quarkus.arc.runtime.ArcRecorder recorder = new io.quarkus.arc.runtime.ArcRecorder();
                    Object executor = context.getValue("proxykey66");
                    // There is no try block here, so an exception from the cast or from
                    // initExecutor propagates out of deploy unchanged.
                    recorder.initExecutor(((java.util.concurrent.ExecutorService)executor));;
     }
     public Object[] $quarkus$createArray() {
                return new Object[]{ };
            }
}
