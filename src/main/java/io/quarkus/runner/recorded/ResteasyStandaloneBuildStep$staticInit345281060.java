/*
 * Performs the static-init part of the RESTEasy setup. It builds a ResteasyStandaloneRecorder the
 * same way as the other standalone steps, then fills a QuarkusResteasyDeployment with fixed
 * settings, class name lists and fresh empty collections. The finished deployment is passed to
 * staticInit with the path "/api". Apart from the step name, nothing is read from or written to
 * the StartupContext, so the only output is what staticInit does with the deployment.
 */
package io.quarkus.runner.recorded;

import io.quarkus.resteasy.runtime.ResteasyVertxConfig;
import io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder;
import io.quarkus.resteasy.server.common.runtime.QuarkusResteasyDeployment;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.http.runtime.VertxHttpBuildTimeConfig;
import io.smallrye.config.SmallRyeConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.eclipse.microprofile.config.ConfigProvider;
import org.jboss.resteasy.spi.ResteasyDeployment;

public class ResteasyStandaloneBuildStep$staticInit345281060 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ResteasyStandaloneBuildStep.staticInit");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] args) {

        ResteasyStandaloneRecorder recorder;
        ResteasyVertxConfig vertxConfig;
        SmallRyeConfig vertxConfigSource;
        VertxHttpBuildTimeConfig buildTimeConfig;
        SmallRyeConfig buildTimeConfigSource;
        RuntimeValue httpConfigValue;
        ResteasyVertxConfig recorderVertxConfig;
        VertxHttpBuildTimeConfig recorderBuildTimeConfig;
        RuntimeValue recorderHttpConfigValue;
        QuarkusResteasyDeployment deployment;
        List actualProviderClasses;
        List actualResourceClasses;
        Map constructedDefaultContextObjects;
        Map defaultContextObjects;
        Set disabledProviderClasses;
        List jndiComponentResources;
        List jndiResources;
        Map languageExtensions;
        Map mediaTypeMappings;
        Map properties;
        ArrayList providerClassList;
        List providerClasses;
        List providers;
        List resourceClasses;
        List resourceFactories;
        List resources;
        List scannedJndiComponentResources;
        List scannedProviderClasses;
        ArrayList scannedResourceClassList;
        List scannedResourceClasses;
        Map scannedResourceClassesWithBuilder;
        List unwrappedExceptions;
        ResteasyDeployment resteasyDeployment;
        // Each mapping is fetched through its own getConfig() call, and each result is cast to
        // SmallRyeConfig, failing with ClassCastException for any other config type.
        vertxConfigSource = ((SmallRyeConfig)ConfigProvider.getConfig());
        vertxConfig = ((ResteasyVertxConfig)vertxConfigSource.getConfigMapping(ResteasyVertxConfig.class, "quarkus.resteasy.vertx"));
        buildTimeConfigSource = ((SmallRyeConfig)ConfigProvider.getConfig());
        buildTimeConfig = ((VertxHttpBuildTimeConfig)buildTimeConfigSource.getConfigMapping(VertxHttpBuildTimeConfig.class, "quarkus.http"));
        // The RuntimeValue has no value, as in the auth failure handler step, so the recorder gets
        // no runtime HTTP configuration during static init.
        httpConfigValue = new RuntimeValue();
        recorderVertxConfig = ((ResteasyVertxConfig)vertxConfig);
        recorderBuildTimeConfig = ((VertxHttpBuildTimeConfig)buildTimeConfig);
        recorderHttpConfigValue = ((RuntimeValue)httpConfigValue);
        recorder = new ResteasyStandaloneRecorder(recorderVertxConfig, recorderBuildTimeConfig, recorderHttpConfigValue);
        {
            // Each collection setter below receives its own new empty instance, so no two
            // deployment properties share a collection object.
            deployment = new QuarkusResteasyDeployment();
            {
                actualProviderClasses = new ArrayList();
                deployment.setActualProviderClasses(actualProviderClasses);
                actualResourceClasses = new ArrayList();
                deployment.setActualResourceClasses(actualResourceClasses);
                // The scalar settings are fixed literals: the charset flag is on, and the async
                // job service is switched off, with its base path, result limit 100, pool size 100
                // and wait 300000 set alongside it.
                deployment.setAddCharset(true);
                // The application class and the injector factory class are passed as strings, so
                // the compiler does not check that these classes exist.
                deployment.setApplicationClass("io.debezium.server.rest.DebeziumServerAPI");
                deployment.setAsyncJobServiceBasePath("/asynch/jobs");
                deployment.setAsyncJobServiceEnabled(false);
                deployment.setAsyncJobServiceMaxJobResults(100);
                deployment.setAsyncJobServiceMaxWait(300000L);
                deployment.setAsyncJobServiceThreadPoolSize(100);
                constructedDefaultContextObjects = new HashMap();
                deployment.setConstructedDefaultContextObjects(constructedDefaultContextObjects);
                defaultContextObjects = new HashMap();
                deployment.setDefaultContextObjects(defaultContextObjects);
                deployment.setDeploymentSensitiveFactoryEnabled(false);
                // A LinkedHashSet keeps insertion order and holds no duplicates; it starts empty,
                // so the deployment begins with no disabled provider classes.
                disabledProviderClasses = new LinkedHashSet();
                deployment.setDisabledProviderClasses(disabledProviderClasses);
                deployment.setInjectorFactoryClass("io.quarkus.resteasy.common.runtime.QuarkusInjectorFactory");
                jndiComponentResources = new ArrayList();
                deployment.setJndiComponentResources(jndiComponentResources);
                jndiResources = new ArrayList();
                deployment.setJndiResources(jndiResources);
                languageExtensions = new HashMap();
                deployment.setLanguageExtensions(languageExtensions);
                mediaTypeMappings = new HashMap();
                deployment.setMediaTypeMappings(mediaTypeMappings);
                // A TreeMap keeps property keys sorted and, with natural ordering, throws
                // NullPointerException on a null key.
                properties = new TreeMap();
                deployment.setProperties(properties);
                // The capacity of 13 equals the thirteen class names added below, so the list
                // never has to grow. Adding a name only costs one resize.
                providerClassList = new ArrayList<>(13);
                {
                    providerClassList.add("io.quarkus.resteasy.runtime.ForbiddenExceptionMapper");
                    providerClassList.add("io.quarkus.resteasy.runtime.CompositeExceptionMapper");
                    providerClassList.add("io.quarkus.resteasy.common.runtime.jackson.QuarkusObjectMapperContextResolver");
                    providerClassList.add("io.quarkus.resteasy.runtime.AuthenticationRedirectExceptionMapper");
                    providerClassList.add("io.quarkus.resteasy.runtime.vertx.JsonObjectWriter");
                    providerClassList.add("io.quarkus.resteasy.runtime.vertx.JsonArrayWriter");
                    providerClassList.add("io.quarkus.resteasy.runtime.UnauthorizedExceptionMapper");
                    providerClassList.add("io.quarkus.resteasy.common.runtime.providers.ServerFormUrlEncodedProvider");
                    providerClassList.add("io.quarkus.resteasy.runtime.AuthenticationFailedExceptionMapper");
                    providerClassList.add("io.quarkus.resteasy.runtime.AuthenticationCompletionExceptionMapper");
                    providerClassList.add("io.quarkus.resteasy.common.runtime.jackson.QuarkusJacksonSerializer");
                    providerClassList.add("io.quarkus.resteasy.runtime.vertx.JsonArrayReader");
                    providerClassList.add("io.quarkus.resteasy.runtime.vertx.JsonObjectReader");
                }
                // The raw ArrayList is cast to List<String> without a runtime check; the cast
                // affects compile-time typing only, and the same list object is passed on.
                providerClasses = ((List<String>)providerClassList);
                deployment.setProviderClasses(providerClasses);
                providers = new ArrayList();
                deployment.setProviders(providers);
                deployment.setRegisterBuiltin(true);
                resourceClasses = new ArrayList();
                deployment.setResourceClasses(resourceClasses);
                resourceFactories = new ArrayList();
                deployment.setResourceFactories(resourceFactories);
                resources = new ArrayList();
                deployment.setResources(resources);
                scannedJndiComponentResources = new ArrayList();
                deployment.setScannedJndiComponentResources(scannedJndiComponentResources);
                scannedProviderClasses = new ArrayList();
                deployment.setScannedProviderClasses(scannedProviderClasses);
                // Exactly one scanned resource class is listed, which matches the capacity of 1;
                // the plain resourceClasses list set above stays empty.
                scannedResourceClassList = new ArrayList<>(1);
                {
                    scannedResourceClassList.add("io.debezium.server.rest.signal.SignalResource");
                }
                scannedResourceClasses = ((List<String>)scannedResourceClassList);
                deployment.setScannedResourceClasses(scannedResourceClasses);
                scannedResourceClassesWithBuilder = new HashMap();
                deployment.setScannedResourceClassesWithBuilder(scannedResourceClassesWithBuilder);
                // Security, container form parameters and wider request matching are all switched
                // off.
                deployment.setSecurityEnabled(false);
                unwrappedExceptions = new ArrayList();
                deployment.setUnwrappedExceptions(unwrappedExceptions);
                deployment.setUseContainerFormParams(false);
                deployment.setWiderRequestMatching(false);
            }
            resteasyDeployment = ((ResteasyDeployment)deployment);
            // All deployment settings must be applied before this call, because staticInit
            // receives the finished object and this task changes nothing afterwards.
            recorder.staticInit((ResteasyDeployment)resteasyDeployment, "/api");
        }
    }

    /**
     * Returns a new zero-length array on every call, which deploy passes to deploy_0 as args.
     */
    public Object[] $quarkus$createArray() {
        Object[] array;
        array = new Object[0];
        return array;
    }
}
