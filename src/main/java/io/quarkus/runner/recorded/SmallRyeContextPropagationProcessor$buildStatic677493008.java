/*
 * Sets up context propagation at static init. An ArcContextProvider, a ResteasyContextProvider and
 * one MutinyContextManagerExtension are created and passed to configureStaticInit as two lists.
 * Nothing is read from or written to the StartupContext besides the step name.
 */
package io.quarkus.runner.recorded;

import io.quarkus.arc.runtime.context.ArcContextProvider;
import io.quarkus.resteasy.common.runtime.ResteasyContextProvider;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;
import io.smallrye.mutiny.context.MutinyContextManagerExtension;

import java.util.ArrayList;
import java.util.List;

public class SmallRyeContextPropagationProcessor$buildStatic677493008 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.buildStatic");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] args) {

        SmallRyeContextPropagationRecorder recorder;
        ArrayList providers;
        ArrayList extensions;
        ArcContextProvider arcProvider;
        ResteasyContextProvider resteasyProvider;
        MutinyContextManagerExtension mutinyExtension;
        recorder = new SmallRyeContextPropagationRecorder();
        {
            // The list capacities of 2 and 1 equal the number of items added, and ArrayList keeps
            // the ArcContextProvider first and the ResteasyContextProvider second.
            providers = new ArrayList<>(2);
            {
                arcProvider = new ArcContextProvider();
                providers.add(arcProvider);
                resteasyProvider = new ResteasyContextProvider();
                providers.add(resteasyProvider);
            }
            extensions = new ArrayList<>(1);
            {
                mutinyExtension = new MutinyContextManagerExtension();
                extensions.add(mutinyExtension);
            }
            // Both lists are passed as raw List types, so their element types are not checked at
            // this call.
            recorder.configureStaticInit((List)providers,(List)extensions);
        }
    }

    public Object[] $quarkus$createArray() {
        Object[] array;
        array = new Object[0];
        return array;
    }
}
