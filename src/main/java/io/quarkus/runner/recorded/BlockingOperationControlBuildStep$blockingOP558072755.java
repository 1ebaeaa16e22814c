/*
 * Collects the value stored under "proxykey40" into a list and passes that list to
 * BlockingOperationRecorder.control. Nothing is stored back.
 */
package io.quarkus.runner.recorded;

public class BlockingOperationControlBuildStep$blockingOP558072755 implements io.quarkus.runtime.StartupTask {

     @Override
     public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("BlockingOperationControlBuildStep.blockingOP");
        deploy_0(context, $quarkus$createArray());
     }

     public void deploy_0(io.quarkus.runtime.StartupContext context,Object[] parameters) {

                    io.quarkus.runtime.BlockingOperationRecorder recorder = new io.quarkus.runtime.BlockingOperationRecorder();
                    // Capacity 1 matches the single element added below. A null stored value would
                    // still be added, since ArrayList accepts null.
                    java.util.ArrayList controls = new java.util.ArrayList(1);
                    Object control = context.getValue("proxykey40");
                    controls.add(control);
                    recorder.control(((java.util.List)controls));;
     }
     public Object[] $quarkus$createArray() {
                return new Object[]{ };
            }
}
