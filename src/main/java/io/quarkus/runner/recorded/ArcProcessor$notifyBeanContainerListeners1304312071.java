/*
 * Turns the container stored under "proxykey115" into a bean container at startup, so this task
 * must run after the one that stores that key. The container and a new empty listener list go to
 * ArcRecorder.initBeanContainer, and the result is stored under "proxykey117".
 */
package io.quarkus.runner.recorded;

public class ArcProcessor$notifyBeanContainerListeners1304312071 implements io.quarkus.runtime.StartupTask {

     @Override
     public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("ArcProcessor.notifyBeanContainerListeners");
        deploy_0(context, $quarkus$createArray());
     }

     public void deploy_0(io.quarkus.runtime.StartupContext context,Object[] parameters) {
                 try {

                    io.quarkus.arc.runtime.ArcRecorder recorder = new io.quarkus.arc.runtime.ArcRecorder();
                    java.util.ArrayList listeners = new java.util.ArrayList();
                    Object container = context.getValue("proxykey115");
                    // A stored value that is not an ArcContainer fails the cast with
                    // ClassCastException, which the catch below wraps in a RuntimeException.
                    Object beanContainer =recorder.initBeanContainer(((io.quarkus.arc.ArcContainer)container), ((java.util.List)listeners));
            context.putValue("proxykey117", beanContainer);;
                 } catch (Exception e) { throw new RuntimeException(e); }
     }
     public Object[] $quarkus$createArray() {
                return new Object[]{ };
            }
}
