/*
 * Static-init counterpart of the runtime bean setup. It wraps the RuntimeValue under proxykey82
 * and the Supplier under proxykey87 with ArcRecorder.createFunction and stores the results as
 * proxykey98 and proxykey101. It then reads them back into a map holding a java.lang.Object bean
 * and the JacksonSupport bean. That map goes, with an empty instances map, to
 * initStaticSupplierBeans. Both source keys must be filled before this task runs.
 */
package io.quarkus.runner.recorded;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class SyntheticBeansProcessor$initStatic1190120725 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SyntheticBeansProcessor.initStatic");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] resultsArray) {
        // start createObject
        ArcRecorder recorder1 = new ArcRecorder();
        // start getObject
        java.lang.Object runtimeValue82 = context
                .getValue("proxykey82");
        // A value under proxykey82 that is not a RuntimeValue fails this cast with
        // ClassCastException, as does a non-Supplier under proxykey87.
        java.util.function.Function proxykey98 = recorder1.createFunction((io.quarkus.runtime.RuntimeValue) runtimeValue82);
        context.putValue("proxykey98", proxykey98);
        // start getObject
        java.lang.Object supplier87 = context
                .getValue("proxykey87");
        java.util.function.Function proxykey101 = recorder1.createFunction((java.util.function.Supplier) supplier87);
        context.putValue("proxykey101", proxykey101);
        java.util.Map beans = new java.util.HashMap();
        java.lang.Object function98 = context
                .getValue("proxykey98");
        beans.put("java_lang_Object_25204435b0ee64bbb251581924d36f7be6de1024", function98);
        java.lang.Object function101 = context
                .getValue("proxykey101");
        beans.put("io_quarkus_jackson_runtime_JacksonSupport_56c398dc3fd5ab91aef6017dac718758e82b45da", function101);
        java.util.Map instances = new java.util.HashMap();
        recorder1.initStaticSupplierBeans(beans,instances);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
