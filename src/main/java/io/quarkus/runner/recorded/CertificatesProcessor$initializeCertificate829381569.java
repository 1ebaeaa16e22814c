/*
 * Validates certificates at startup and publishes a supplier. The "quarkus.tls" mapping is wrapped
 * for a CertificateRecorder. validateCertificates receives an empty set, the runtime value stored
 * under "proxykey91" and the shutdown context. Only after that call is the recorder's supplier
 * fetched and stored under "proxykey94".
 */
package io.quarkus.runner.recorded;

public class CertificatesProcessor$initializeCertificate829381569 implements io.quarkus.runtime.StartupTask {

     @Override
     public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("CertificatesProcessor.initializeCertificate");
        deploy_0(context, $quarkus$createArray());
     }

     public void deploy_0(io.quarkus.runtime.StartupContext context,Object[] parameters) {

                    Object tlsConfig =((io.smallrye.config.SmallRyeConfig)org.eclipse.microprofile.config.ConfigProvider.getConfig()).getConfigMapping(io.quarkus.tls.runtime.config.TlsConfig.class, "quarkus.tls");
                    io.quarkus.runtime.RuntimeValue tlsConfigValue = new io.quarkus.runtime.RuntimeValue(tlsConfig);
                    io.quarkus.tls.runtime.CertificateRecorder recorder = new io.quarkus.tls.runtime.CertificateRecorder(tlsConfigValue);
                    // This is a new, empty HashSet, so no certificates are named in this call.
                    java.util.HashSet certificates = new java.util.HashSet();
                    Object vertx = context.getValue("proxykey91");
                    Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
                    recorder.validateCertificates(((java.util.Set)certificates), ((io.quarkus.runtime.RuntimeValue)vertx), ((io.quarkus.runtime.ShutdownContext)shutdownContext));
                    // getSupplier runs on the same recorder after validateCertificates; keep this
                    // order when editing.
                    Object supplier =recorder.getSupplier();
            context.putValue("proxykey94", supplier);;
     }
     public Object[] $quarkus$createArray() {
                return new Object[]{ };
            }
}
