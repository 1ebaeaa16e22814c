/*
 * Builds the bean container at startup. It reads the shutdown context and the runtime value stored
 * under "proxykey46", passes both to ArcRecorder.initContainer with the flag false, and stores the
 * returned container under "proxykey115" for later tasks. deploy sets the current build step name
 * on the context before it runs deploy_0.
 */
package io.quarkus.runner.recorded;

public class ArcProcessor$initializeContainer1770303700 implements io.quarkus.runtime.StartupTask {

     @Override
     public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("ArcProcessor.initializeContainer");
        deploy_0(context, $quarkus$createArray());
     }

     public void deploy_0(io.quarkus.runtime.StartupContext context,Object[] parameters) {
                 // Any exception from the casts or from initContainer is rethrown inside a
                 // RuntimeException, with the original as its cause.
                 try {

                    io.quarkus.arc.runtime.ArcRecorder recorder = new io.quarkus.arc.runtime.ArcRecorder();
                    Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
                    Object runtimeValue = context.getValue("proxykey46");
                    Object container =recorder.initContainer(((io.quarkus.runtime.ShutdownContext)shutdownContext), ((io.quarkus.runtime.RuntimeValue)runtimeValue), false);
            context.putValue("proxykey115", container);;
                 } catch (Exception e) { throw new RuntimeException(e); }
     }
     public Object[] $quarkus$createArray() {
                return new Object[]{ };
            }
}
