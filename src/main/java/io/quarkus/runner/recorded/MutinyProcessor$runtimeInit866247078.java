/*
 * Configures the Mutiny infrastructure at startup. It passes three context values to
 * configureMutinyInfrastructure: the executor under "proxykey66", the shutdown context, and the
 * context handler under "proxykey63". The executor key is the same one setupExecutor reads, cast
 * here to ScheduledExecutorService rather than ExecutorService.
 */
package io.quarkus.runner.recorded;

public class MutinyProcessor$runtimeInit866247078 implements io.quarkus.runtime.StartupTask {

     @Override
     public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("MutinyProcessor.runtimeInit");
        deploy_0(context, $quarkus$createArray());
     }

     public void deploy_0(io.quarkus.runtime.StartupContext context,Object[] parameters) {

                    io.quarkus.mutiny.runtime.MutinyInfrastructure infrastructure = new io.quarkus.mutiny.runtime.MutinyInfrastructure();
                    Object executor = context.getValue("proxykey66");
                    Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
                    Object contextHandler = context.getValue("proxykey63");
                    // The stored executor must implement ScheduledExecutorService, or the cast
                    // throws ClassCastException. Nothing is stored back.
                    infrastructure.configureMutinyInfrastructure(((java.util.concurrent.ScheduledExecutorService)executor), ((io.quarkus.runtime.ShutdownContext)shutdownContext), ((org.jboss.threads.ContextHandler)contextHandler));;
     }
     public Object[] $quarkus$createArray() {
                return new Object[]{ };
            }
}
