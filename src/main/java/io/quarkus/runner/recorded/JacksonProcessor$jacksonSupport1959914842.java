/*
 * Obtains a supplier from JacksonSupportRecorder and stores it under "proxykey87" for later tasks.
 */
package io.quarkus.runner.recorded;

public class JacksonProcessor$jacksonSupport1959914842 implements io.quarkus.runtime.StartupTask {

     @Override
     public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("JacksonProcessor.jacksonSupport");
        deploy_0(context, $quarkus$createArray());
     }

     public void deploy_0(io.quarkus.runtime.StartupContext context,Object[] parameters) {

                    io.quarkus.jackson.runtime.JacksonSupportRecorder recorder = new io.quarkus.jackson.runtime.JacksonSupportRecorder();
                    // Optional.empty() is passed, so the recorder receives no value for this
                    // argument.
                    Object supplier =recorder.supplier(java.util.Optional
                                .empty());
            context.putValue("proxykey87", supplier);;
     }
     public Object[] $quarkus$createArray() {
                return new Object[]{ };
            }
}
