/*
 * Turns values that earlier startup tasks left in the shared StartupContext into bean-creation
 * functions and hands them to ArcRecorder during runtime init. deploy_0 works in two passes. First
 * it reads each source value (a Supplier, a RuntimeValue, the raw command-line args or the
 * executor), wraps it with createFunction and stores the result under a new proxykey. Then it
 * reads those keys back into a map keyed by bean identifier and passes the map to
 * initRuntimeSupplierBeans. Each source key must already be filled, so the tasks that publish
 * them, such as ThreadPoolSetup and VertxCoreProcessor.build, have to run first.
 */
package io.quarkus.runner.recorded;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class SyntheticBeansProcessor$initRuntime975230615 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        // The step name is set on the context before the body runs, and deploy_0 then receives the
        // array from $quarkus$createArray.
        context.setCurrentBuildStepName("SyntheticBeansProcessor.initRuntime");
        deploy_0(context, $quarkus$createArray());
    }

    /**
     * Each createFunction result is stored in the context and later fetched again by the same key
     * in the second pass, so renaming a key on only one side would put a different value, or none,
     * into the beans map.
     */
    public void deploy_0(StartupContext context, Object[] resultsArray) {
        // start createObject
        ArcRecorder recorder1 = new ArcRecorder();
        // start getObject
        java.lang.Object rawArgs = context
                .getValue("io.quarkus.runtime.StartupContext.raw-command-line-args");
        // The raw command-line arguments are cast to Supplier; a value of any other type fails
        // here with ClassCastException before any bean is registered.
        java.util.function.Function proxykey96 = recorder1.createFunction((java.util.function.Supplier) rawArgs);
        context.putValue("proxykey96", proxykey96);
        // start getObject
        java.lang.Object supplier24 = context
                .getValue("proxykey24");
        java.util.function.Function proxykey99 = recorder1.createFunction((java.util.function.Supplier) supplier24);
        context.putValue("proxykey99", proxykey99);
        // start getObject
        java.lang.Object supplier57 = context
                .getValue("proxykey57");
        java.util.function.Function proxykey100 = recorder1.createFunction((java.util.function.Supplier) supplier57);
        context.putValue("proxykey100", proxykey100);
        // start getObject
        java.lang.Object supplier70 = context
                .getValue("proxykey70");
        java.util.function.Function proxykey102 = recorder1.createFunction((java.util.function.Supplier) supplier70);
        context.putValue("proxykey102", proxykey102);
        // start getObject
        java.lang.Object executor66 = context
                .getValue("proxykey66");
        // No cast is applied, so overload resolution uses the static type Object. This wraps the
        // executor that ThreadPoolSetup stores under proxykey66, and below it becomes the
        // ScheduledExecutorService entry.
        java.util.function.Function proxykey103 = recorder1.createFunction(executor66);
        context.putValue("proxykey103", proxykey103);
        // start getObject
        java.lang.Object supplier68 = context
                .getValue("proxykey68");
        java.util.function.Function proxykey104 = recorder1.createFunction((java.util.function.Supplier) supplier68);
        context.putValue("proxykey104", proxykey104);
        // start getObject
        java.lang.Object supplier73 = context
                .getValue("proxykey73");
        java.util.function.Function proxykey105 = recorder1.createFunction((java.util.function.Supplier) supplier73);
        context.putValue("proxykey105", proxykey105);
        // start getObject
        java.lang.Object supplier72 = context
                .getValue("proxykey72");
        java.util.function.Function proxykey106 = recorder1.createFunction((java.util.function.Supplier) supplier72);
        context.putValue("proxykey106", proxykey106);
        // start getObject
        java.lang.Object runtimeValue78 = context
                .getValue("proxykey78");
        // proxykey78 and proxykey79 are cast to RuntimeValue, so the RuntimeValue overload of
        // createFunction is chosen; the results back the two Router entries below.
        java.util.function.Function proxykey107 = recorder1.createFunction((io.quarkus.runtime.RuntimeValue) runtimeValue78);
        context.putValue("proxykey107", proxykey107);
        // start getObject
        java.lang.Object runtimeValue79 = context
                .getValue("proxykey79");
        java.util.function.Function proxykey108 = recorder1.createFunction((io.quarkus.runtime.RuntimeValue) runtimeValue79);
        context.putValue("proxykey108", proxykey108);
        // start getObject
        java.lang.Object supplier94 = context
                .getValue("proxykey94");
        java.util.function.Function proxykey109 = recorder1.createFunction((java.util.function.Supplier) supplier94);
        context.putValue("proxykey109", proxykey109);
        // Eleven functions were built above, and each is put into this HashMap exactly once; put
        // order does not matter because a HashMap keeps no order.
        java.util.Map beans = new java.util.HashMap();
        java.lang.Object function100 = context
                .getValue("proxykey100");
        beans.put("io_quarkus_vertx_http_runtime_security_BasicAuthenticationMechanism_5d8cd432eb19b071245394468a24fceab684333e", function100);
        java.lang.Object function102 = context
                .getValue("proxykey102");
        beans.put("io_smallrye_context_SmallRyeManagedExecutor_c8a6ee336643116a9fee059a268fd28fbb8024a8", function102);
        java.lang.Object function105 = context
                .getValue("proxykey105");
        // proxykey105 wraps the boss supplier and proxykey106 the main supplier, which
        // VertxCoreProcessor.build published under proxykey73 and proxykey72, giving two distinct
        // EventLoopGroup entries.
        beans.put("io_netty_channel_EventLoopGroup_06abb04b8d3bf6733527a55687d18606021e7fd3", function105);
        java.lang.Object function106 = context
                .getValue("proxykey106");
        beans.put("io_netty_channel_EventLoopGroup_67c518110073b27accf75cf9340a9d4b218043d8", function106);
        java.lang.Object function109 = context
                .getValue("proxykey109");
        beans.put("io_quarkus_tls_TlsConfigurationRegistry_c3690e7f4866a79befda78c4c24a5b11fe6d5e3a", function109);
        java.lang.Object function96 = context
                .getValue("proxykey96");
        beans.put("java_lang_Object_b49eef409da9bd88621c260e1a58c4aaaa2f771a", function96);
        java.lang.Object function103 = context
                .getValue("proxykey103");
        beans.put("java_util_concurrent_ScheduledExecutorService_1b99e1c346b34659814e428c17b35c11784b2a51", function103);
        java.lang.Object function107 = context
                .getValue("proxykey107");
        beans.put("io_vertx_ext_web_Router_c4b5b978284772a5145c279f1fc79bbfdf406675", function107);
        java.lang.Object function99 = context
                .getValue("proxykey99");
        beans.put("java_util_concurrent_ExecutorService_5c890da2586422cd5c2dcc05d69bab75eda938b4", function99);
        java.lang.Object function108 = context
                .getValue("proxykey108");
        beans.put("io_vertx_mutiny_ext_web_Router_699a59409fb0af34fca1a238b17f88f025b00790", function108);
        java.lang.Object function104 = context
                .getValue("proxykey104");
        // proxykey104 wraps the Vertx instance that VertxCoreProcessor.build stores under
        // proxykey68.
        beans.put("io_vertx_core_Vertx_74affa450965de1cd6a7217ce7ce0dbad2c16185", function104);
        java.util.Map instances = new java.util.HashMap();
        // The instances map is passed empty, so the beans map with its eleven functions is all
        // that initRuntimeSupplierBeans receives here.
        recorder1.initRuntimeSupplierBeans(beans,instances);
    }

    /**
     * Returns a new zero-length array on each call; deploy passes it on as resultsArray.
     */
    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
