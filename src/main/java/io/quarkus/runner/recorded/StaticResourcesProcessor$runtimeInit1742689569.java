/*
 * Starts static resource handling. It builds a StaticResourcesRecorder from the HTTP build-time
 * mapping and a RuntimeValue holding the HTTP runtime mapping. It passes the recorder a fixed set
 * of fifteen paths and stores the handler returned by start under "proxykey124" in the
 * StartupContext.
 */
package io.quarkus.runner.recorded;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.http.runtime.StaticResourcesRecorder;
import io.quarkus.vertx.http.runtime.VertxHttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.VertxHttpConfig;
import io.smallrye.config.SmallRyeConfig;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.microprofile.config.ConfigProvider;

public class StaticResourcesProcessor$runtimeInit1742689569 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("StaticResourcesProcessor.runtimeInit");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] args) {

        StaticResourcesRecorder recorder;
        VertxHttpBuildTimeConfig buildTimeConfig;
        SmallRyeConfig buildTimeConfigSource;
        VertxHttpConfig httpConfig;
        SmallRyeConfig httpConfigSource;
        RuntimeValue httpConfigValue;
        VertxHttpBuildTimeConfig recorderBuildTimeConfig;
        RuntimeValue recorderHttpConfigValue;
        HashSet knownPaths;
        Object handler;
        buildTimeConfigSource = ((SmallRyeConfig)ConfigProvider.getConfig());
        buildTimeConfig = ((VertxHttpBuildTimeConfig)buildTimeConfigSource.getConfigMapping(VertxHttpBuildTimeConfig.class, "quarkus.http"));
        httpConfigSource = ((SmallRyeConfig)ConfigProvider.getConfig());
        // Both mappings share the "quarkus.http" prefix; only the runtime one is wrapped in the
        // RuntimeValue given to the recorder.
        httpConfig = ((VertxHttpConfig)httpConfigSource.getConfigMapping(VertxHttpConfig.class, "quarkus.http"));
        httpConfigValue = new RuntimeValue(httpConfig);
        recorderBuildTimeConfig = ((VertxHttpBuildTimeConfig)buildTimeConfig);
        recorderHttpConfigValue = ((RuntimeValue)httpConfigValue);
        recorder = new StaticResourcesRecorder(recorderBuildTimeConfig, recorderHttpConfigValue);
        {
            // A HashSet has no order and ignores duplicates, so the order of the adds below does
            // not matter, and adding a path twice leaves the count at fifteen.
            knownPaths = new HashSet();
            {
                // The fifteen paths form five platform and architecture groups of three entries
                // each: a file under bin, a files entry and a sha256 entry.
                knownPaths.add("/engine/libtruffleattach/darwin/amd64/bin/libtruffleattach.dylib");
                knownPaths.add("/engine/libtruffleattach/linux/amd64/bin/libtruffleattach.so");
                knownPaths.add("/engine/libtruffleattach/linux/amd64/files");
                knownPaths.add("/engine/libtruffleattach/windows/amd64/bin/truffleattach.dll");
                knownPaths.add("/engine/libtruffleattach/windows/amd64/files");
                knownPaths.add("/engine/libtruffleattach/linux/aarch64/sha256");
                knownPaths.add("/engine/libtruffleattach/darwin/aarch64/bin/libtruffleattach.dylib");
                knownPaths.add("/engine/libtruffleattach/darwin/amd64/sha256");
                knownPaths.add("/engine/libtruffleattach/linux/aarch64/files");
                knownPaths.add("/engine/libtruffleattach/darwin/aarch64/files");
                knownPaths.add("/engine/libtruffleattach/darwin/aarch64/sha256");
                knownPaths.add("/engine/libtruffleattach/darwin/amd64/files");
                knownPaths.add("/engine/libtruffleattach/linux/amd64/sha256");
                knownPaths.add("/engine/libtruffleattach/windows/amd64/sha256");
                knownPaths.add("/engine/libtruffleattach/linux/aarch64/bin/libtruffleattach.so");
            }
            // start receives the set as a raw Set, and its return value is kept as a plain Object
            // until it is stored under the key.
            handler = recorder.start((Set)knownPaths);
            context.putValue("proxykey124", handler);
        }
    }

    public Object[] $quarkus$createArray() {
        Object[] array;
        array = new Object[0];
        return array;
    }
}
