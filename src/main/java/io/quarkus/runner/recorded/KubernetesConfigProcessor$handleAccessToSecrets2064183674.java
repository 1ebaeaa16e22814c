/*
 * Reads two mappings under the "quarkus.kubernetes-config" prefix: a build-time config passed
 * directly and a source config wrapped in a RuntimeValue. Both go to a KubernetesConfigRecorder,
 * whose warnAboutSecrets is then called. No value is put into the context, so this task yields no
 * result for other tasks.
 */
package io.quarkus.runner.recorded;

public class KubernetesConfigProcessor$handleAccessToSecrets2064183674 implements io.quarkus.runtime.StartupTask {

     @Override
     public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("KubernetesConfigProcessor.handleAccessToSecrets");
        deploy_0(context, $quarkus$createArray());
     }

     public void deploy_0(io.quarkus.runtime.StartupContext context,Object[] parameters) {

                    Object buildTimeConfig =((io.smallrye.config.SmallRyeConfig)org.eclipse.microprofile.config.ConfigProvider.getConfig()).getConfigMapping(io.quarkus.kubernetes.config.runtime.KubernetesConfigBuildTimeConfig.class, "quarkus.kubernetes-config");
                    Object sourceConfig =((io.smallrye.config.SmallRyeConfig)org.eclipse.microprofile.config.ConfigProvider.getConfig()).getConfigMapping(io.quarkus.kubernetes.config.runtime.KubernetesConfigSourceConfig.class, "quarkus.kubernetes-config");
                    io.quarkus.runtime.RuntimeValue sourceConfigValue = new io.quarkus.runtime.RuntimeValue(sourceConfig);
                    // The build-time mapping is cast from Object here, and a mapping of another
                    // type would throw ClassCastException.
                    io.quarkus.kubernetes.config.runtime.KubernetesConfigRecorder recorder = new io.quarkus.kubernetes.config.runtime.KubernetesConfigRecorder(((io.quarkus.kubernetes.config.runtime.KubernetesConfigBuildTimeConfig)buildTimeConfig), sourceConfigValue);
                    recorder.warnAboutSecrets();;
     }
     public Object[] $quarkus$createArray() {
                return new Object[]{ };
            }
}
