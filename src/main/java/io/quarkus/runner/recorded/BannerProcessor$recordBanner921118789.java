/*
 * Creates the banner supplier at startup. The "quarkus.banner" mapping is read from the current
 * SmallRye config, wrapped in a RuntimeValue and given to a BannerRecorder. That recorder turns
 * the fixed banner text into a supplier, which is stored under "proxykey62", the key the runtime
 * logging task reads.
 */
package io.quarkus.runner.recorded;

public class BannerProcessor$recordBanner921118789 implements io.quarkus.runtime.StartupTask {

     @Override
     public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("BannerProcessor.recordBanner");
        deploy_0(context, $quarkus$createArray());
     }

     public void deploy_0(io.quarkus.runtime.StartupContext context,Object[] parameters) {

                    // getConfigMapping needs the config from ConfigProvider to be a
                    // SmallRyeConfig; any other implementation makes this cast throw
                    // ClassCastException.
                    Object bannerConfig =((io.smallrye.config.SmallRyeConfig)org.eclipse.microprofile.config.ConfigProvider.getConfig()).getConfigMapping(io.quarkus.runtime.BannerRuntimeConfig.class, "quarkus.banner");
                    io.quarkus.runtime.RuntimeValue bannerConfigValue = new io.quarkus.runtime.RuntimeValue(bannerConfig);
                    io.quarkus.runtime.BannerRecorder recorder = new io.quarkus.runtime.BannerRecorder(bannerConfigValue);
                    // The banner text is a fixed literal with embedded line breaks, passed as is.
                    Object bannerSupplier =recorder.provideBannerSupplier("       __       __                 _                 \n  ____/ /___   / /_   ___  ____   (_)__  __ ____ ___ \n / __  // _ \\ / __ \\ / _ \\/_  /  / // / / // __ `__ \\\n/ /_/ //  __// /_/ //  __/ / /_ / // /_/ // / / / / /\n\\__,_/ \\___//_.___/ \\___/ /___//_/ \\__,_//_/ /_/ /_/ \n                                                     \n\n\n                            Powered by Quarkus 3.27.1\n");
            context.putValue("proxykey62", bannerSupplier);;
     }
     public Object[] $quarkus$createArray() {
                return new Object[]{ };
            }
}
