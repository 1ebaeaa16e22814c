/*
 * Assembles everything the dependency-injection container manages. That covers beans for
 * configuration producers, the Debezium Server core and its REST signal endpoint, the change
 * consumer sinks, Jackson, health reporting, Vert.x and Netty event loops, and the Kubernetes
 * client, plus three server observers. Each bean object receives the bean objects it depends on
 * through its constructor, so a dependency must be created before anything that needs it. The
 * local variables carry those links between groups. The result also lists the known qualifier
 * annotations, the ConfigProperty members ignored when matching, and the context storage for
 * application and request scope.
 */
package io.quarkus.arc.setup;

import io.debezium.server.ChangeConsumerFactory_Bean;
import io.debezium.server.ConnectorLifecycle_Bean;
import io.debezium.server.DebeziumServerConfig_rQzJ9UcWgdXPkEtcIiFpAeKnr1g_Synthetic_Bean;
import io.debezium.server.DebeziumServer_Bean;
import io.debezium.server.DebeziumServer_Observer_Synthetic_g_8g8OMFYu2rwY60Ddg_Rc9FU6g;
import io.debezium.server.DebeziumServer_Observer_connectorCompleted_Xtxe2SWCXnjtdaMEkVwy4LNOREE;
import io.debezium.server.DebeziumServer_Observer_stop_ICaRNPmYaFXiQ94Px2jr_x18AeY;
import io.debezium.server.Main_Bean;
import io.debezium.server.eventhubs.EventHubsChangeConsumer_Bean;
import io.debezium.server.http.HttpChangeConsumer_Bean;
import io.debezium.server.infinispan.InfinispanSinkConsumer_Bean;
import io.debezium.server.instructlab.InstructLabSinkConsumer_Bean;
import io.debezium.server.kafka.KafkaChangeConsumer_Bean;
import io.debezium.server.nats.jetstream.NatsJetStreamChangeConsumer_Bean;
import io.debezium.server.nats.streaming.NatsStreamingChangeConsumer_Bean;
import io.debezium.server.redis.RedisStreamChangeConsumer_Bean;
import io.debezium.server.rest.DebeziumServerAPI_Bean;
import io.debezium.server.rest.signal.SignalResource_Bean;
import io.debezium.server.sqs.SqsChangeConsumer_Bean;
import io.netty.channel.EventLoopGroup_a3b9G5N0ykJYNK_I4Ykk8EyknTI_Synthetic_Bean;
import io.netty.channel.EventLoopGroup_kvHDo4zTYet60nqf5jJO26V0iuE_Synthetic_Bean;
import io.quarkus.arc.Components;
import io.quarkus.arc.ComponentsProvider;
import io.quarkus.arc.CurrentContextFactory;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableObserverMethod;
import io.quarkus.arc.generator.Default_jakarta_enterprise_context_ApplicationScoped_ContextInstances;
import io.quarkus.arc.generator.Default_jakarta_enterprise_context_RequestScoped_ContextInstances;
import io.quarkus.arc.generator.Object_R2iCUBxbvZAAKrdv4Z2AQCb5T_w_Synthetic_Bean;
import io.quarkus.jackson.runtime.ConfigurationCustomizer_Bean;
import io.quarkus.jackson.runtime.JacksonSupport_oZ8fFpMfD6zoZ8dJAFqoHN0TB8s_Synthetic_Bean;
import io.quarkus.jackson.runtime.ObjectMapperProducer_Bean;
import io.quarkus.jackson.runtime.ObjectMapperProducer_ProducerMethod_objectMapper_Bean;
import io.quarkus.kubernetes.client.runtime.KubernetesClientObjectMapperProducer_Bean;
import io.quarkus.kubernetes.client.runtime.KubernetesClientObjectMapperProducer_ProducerMethod_kubernetesClientObjectMapper_wYQucwMJiq1nqYh8U8h_7q2f6ZI_Bean;
import io.quarkus.kubernetes.client.runtime.KubernetesClientProducer_Bean;
import io.quarkus.kubernetes.client.runtime.KubernetesClientProducer_ProducerMethod_kubernetesClient_QlZmE3x1o6pTUT_I7fhv4HKt1r0_Bean;
import io.quarkus.kubernetes.client.runtime.KubernetesConfigProducer_Bean;
import io.quarkus.kubernetes.client.runtime.KubernetesConfigProducer_ProducerMethod_config_j17EQSg_uNyJxWd5VAmRSTA1fGk_Bean;
import io.quarkus.kubernetes.client.runtime.KubernetesSerializationProducer_Bean;
import io.quarkus.kubernetes.client.runtime.KubernetesSerializationProducer_ProducerMethod_kubernetesSerialization_eHV6VhVPw04Ci5oBIUo3RjhpPvM_Bean;
import io.quarkus.kubernetes.client.runtime.internal.KubernetesClientBuildConfig_o7lVGeMmhC_GABOOJuP8ZY8__WY_Synthetic_Bean;
import io.quarkus.resteasy.common.runtime.jackson.QuarkusObjectMapperContextResolver_Bean;
import io.quarkus.vertx.http.runtime.CurrentVertxRequest_Bean;
import io.smallrye.config.inject.ConfigProducer_Bean;
import io.smallrye.config.inject.ConfigProducer_ProducerMethod_getConfig_n_zvTozRpf_PuPwlkTMGJziY82k_Bean;
import io.smallrye.config.inject.ConfigProducer_ProducerMethod_getIntegerValue_dhQE7qVWDdkn_iwoTirb1GnLaWs_Bean;
import io.smallrye.config.inject.ConfigProducer_ProducerMethod_getLongValue_RpxcpcPhuZFYZcelIYsuy_zhtvE_Bean;
import io.smallrye.config.inject.ConfigProducer_ProducerMethod_produceBooleanConfigProperty_vanAxwNEeXT5HCx4jOWn3otsCog_Bean;
import io.smallrye.config.inject.ConfigProducer_ProducerMethod_produceDoubleConfigProperty_foEwP0Cl79_dPvT8uIUQwGcXijg_Bean;
import io.smallrye.config.inject.ConfigProducer_ProducerMethod_produceOptionalConfigProperty_VHm2mWLGhAnq75zRt_BWyTWu_IE_Bean;
import io.smallrye.config.inject.ConfigProducer_ProducerMethod_produceStringConfigProperty_Slb1_DO4BbQxgDjjOw2BuNv12_I_Bean;
import io.smallrye.health.SmallRyeHealthReporter_Bean;
import io.torridex.registry.rest.JacksonDateTimeCustomizer_Bean;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.enterprise.context.RequestScoped;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Default_ComponentsProvider implements ComponentsProvider {

    /**
     * Builds fresh bean and observer objects on every call and wraps them in one Components value.
     */
    @Override
    public Components getComponents(CurrentContextFactory currentContextFactory) {
        // These are raw lists, so beans and observers of different types sit in them alike.
        List beans = new ArrayList();
        List observers = new ArrayList();

        // Config producers
        ConfigProducer_Bean configProducer = new ConfigProducer_Bean();
        // All seven producer-method beans are built on the same configProducer bean. This Config
        // one is also handed to the change consumer factory further down.
        ConfigProducer_ProducerMethod_getConfig_n_zvTozRpf_PuPwlkTMGJziY82k_Bean config = new ConfigProducer_ProducerMethod_getConfig_n_zvTozRpf_PuPwlkTMGJziY82k_Bean(configProducer);
        // The typed value beans are handed to each bean that has a config field of that type. For
        // example, integerValue goes to the Kafka sink for its single Integer property.
        ConfigProducer_ProducerMethod_getIntegerValue_dhQE7qVWDdkn_iwoTirb1GnLaWs_Bean integerValue = new ConfigProducer_ProducerMethod_getIntegerValue_dhQE7qVWDdkn_iwoTirb1GnLaWs_Bean(configProducer);
        ConfigProducer_ProducerMethod_getLongValue_RpxcpcPhuZFYZcelIYsuy_zhtvE_Bean longValue = new ConfigProducer_ProducerMethod_getLongValue_RpxcpcPhuZFYZcelIYsuy_zhtvE_Bean(configProducer);
        ConfigProducer_ProducerMethod_produceBooleanConfigProperty_vanAxwNEeXT5HCx4jOWn3otsCog_Bean booleanValue = new ConfigProducer_ProducerMethod_produceBooleanConfigProperty_vanAxwNEeXT5HCx4jOWn3otsCog_Bean(configProducer);
        ConfigProducer_ProducerMethod_produceDoubleConfigProperty_foEwP0Cl79_dPvT8uIUQwGcXijg_Bean doubleValue = new ConfigProducer_ProducerMethod_produceDoubleConfigProperty_foEwP0Cl79_dPvT8uIUQwGcXijg_Bean(configProducer);
        ConfigProducer_ProducerMethod_produceOptionalConfigProperty_VHm2mWLGhAnq75zRt_BWyTWu_IE_Bean optionalValue = new ConfigProducer_ProducerMethod_produceOptionalConfigProperty_VHm2mWLGhAnq75zRt_BWyTWu_IE_Bean(configProducer);
        ConfigProducer_ProducerMethod_produceStringConfigProperty_Slb1_DO4BbQxgDjjOw2BuNv12_I_Bean stringValue = new ConfigProducer_ProducerMethod_produceStringConfigProperty_Slb1_DO4BbQxgDjjOw2BuNv12_I_Bean(configProducer);
        // Eight objects: the config producer and its seven producer-method beans.
        beans.addAll(List.of(configProducer, config, integerValue, longValue, booleanValue, doubleValue, optionalValue, stringValue));

        // Debezium Server
        ChangeConsumerFactory_Bean changeConsumerFactory = new ChangeConsumerFactory_Bean(config);
        ConnectorLifecycle_Bean connectorLifecycle = new ConnectorLifecycle_Bean();
        // The server bean is built from the consumer factory and connector lifecycle beans, so
        // both are created first.
        DebeziumServer_Bean debeziumServer = new DebeziumServer_Bean(changeConsumerFactory, connectorLifecycle);
        // Created without arguments, then shared with the signal resource below.
        DebeziumServerConfig_rQzJ9UcWgdXPkEtcIiFpAeKnr1g_Synthetic_Bean debeziumServerConfig = new DebeziumServerConfig_rQzJ9UcWgdXPkEtcIiFpAeKnr1g_Synthetic_Bean();
        // SignalResource_Bean takes the config and server beans, matching the resource's two
        // injected fields, config and server.
        beans.addAll(List.of(new Main_Bean(), changeConsumerFactory, connectorLifecycle, debeziumServer, debeziumServerConfig,
                new DebeziumServerAPI_Bean(), new SignalResource_Bean(debeziumServerConfig, debeziumServer)));
        // Observers go in their own list, apart from beans; two of the three are built on the
        // server bean.
        observers.add(new DebeziumServer_Observer_Synthetic_g_8g8OMFYu2rwY60Ddg_Rc9FU6g());
        observers.add(new DebeziumServer_Observer_connectorCompleted_Xtxe2SWCXnjtdaMEkVwy4LNOREE(debeziumServer));
        observers.add(new DebeziumServer_Observer_stop_ICaRNPmYaFXiQ94Px2jr_x18AeY(debeziumServer));

        // Sinks
        beans.addAll(List.of(new HttpChangeConsumer_Bean(), new KafkaChangeConsumer_Bean(integerValue), new RedisStreamChangeConsumer_Bean(),
                new SqsChangeConsumer_Bean(), new EventHubsChangeConsumer_Bean(), new NatsStreamingChangeConsumer_Bean(),
                new InfinispanSinkConsumer_Bean(), new InstructLabSinkConsumer_Bean(),
                new NatsJetStreamChangeConsumer_Bean(booleanValue, longValue, booleanValue, optionalValue, optionalValue, optionalValue,
                        stringValue, integerValue, doubleValue, longValue, longValue, optionalValue, optionalValue, optionalValue,
                        optionalValue)));

        // Jackson
        ObjectMapperProducer_Bean objectMapperProducerBean = new ObjectMapperProducer_Bean();
        // The application ObjectMapper comes from a producer method on objectMapperProducerBean,
        // in the same way as the config values above.
        ObjectMapperProducer_ProducerMethod_objectMapper_Bean applicationObjectMapper = new ObjectMapperProducer_ProducerMethod_objectMapper_Bean(objectMapperProducerBean);
        JacksonSupport_oZ8fFpMfD6zoZ8dJAFqoHN0TB8s_Synthetic_Bean jacksonSupport = new JacksonSupport_oZ8fFpMfD6zoZ8dJAFqoHN0TB8s_Synthetic_Bean();
        // The REST context resolver gets that same ObjectMapper bean. Each customizer gets its own
        // dependency, and the date-time customizer takes the String value bean twice.
        beans.addAll(List.of(objectMapperProducerBean, applicationObjectMapper, jacksonSupport, new ConfigurationCustomizer_Bean(jacksonSupport),
                new JacksonDateTimeCustomizer_Bean(stringValue, stringValue), new QuarkusObjectMapperContextResolver_Bean(applicationObjectMapper)));

        // Health
        beans.add(new SmallRyeHealthReporter_Bean());

        // Vert.x
        beans.add(new CurrentVertxRequest_Bean());
        // Two event loop group beans are registered; the qualifier set below names a main and a
        // boss event loop group.
        beans.add(new EventLoopGroup_a3b9G5N0ykJYNK_I4Ykk8EyknTI_Synthetic_Bean());
        beans.add(new EventLoopGroup_kvHDo4zTYet60nqf5jJO26V0iuE_Synthetic_Bean());

        // Kubernetes client
        KubernetesClientBuildConfig_o7lVGeMmhC_GABOOJuP8ZY8__WY_Synthetic_Bean kubernetesClientBuildConfig = new KubernetesClientBuildConfig_o7lVGeMmhC_GABOOJuP8ZY8__WY_Synthetic_Bean();
        // The Kubernetes chain is built bottom up. First the object mapper, then serialization
        // from it and the resources bean, then config from its producer and the build config. Last
        // comes the client, from its producer, serialization and config.
        Object_R2iCUBxbvZAAKrdv4Z2AQCb5T_w_Synthetic_Bean kubernetesResources = new Object_R2iCUBxbvZAAKrdv4Z2AQCb5T_w_Synthetic_Bean();
        KubernetesClientObjectMapperProducer_Bean objectMapperProducer = new KubernetesClientObjectMapperProducer_Bean();
        KubernetesClientObjectMapperProducer_ProducerMethod_kubernetesClientObjectMapper_wYQucwMJiq1nqYh8U8h_7q2f6ZI_Bean objectMapper = new KubernetesClientObjectMapperProducer_ProducerMethod_kubernetesClientObjectMapper_wYQucwMJiq1nqYh8U8h_7q2f6ZI_Bean(objectMapperProducer);
        KubernetesSerializationProducer_Bean serializationProducer = new KubernetesSerializationProducer_Bean();
        KubernetesSerializationProducer_ProducerMethod_kubernetesSerialization_eHV6VhVPw04Ci5oBIUo3RjhpPvM_Bean serialization = new KubernetesSerializationProducer_ProducerMethod_kubernetesSerialization_eHV6VhVPw04Ci5oBIUo3RjhpPvM_Bean(serializationProducer, objectMapper, kubernetesResources);
        KubernetesConfigProducer_Bean configProducerBean = new KubernetesConfigProducer_Bean();
        KubernetesConfigProducer_ProducerMethod_config_j17EQSg_uNyJxWd5VAmRSTA1fGk_Bean kubernetesConfig = new KubernetesConfigProducer_ProducerMethod_config_j17EQSg_uNyJxWd5VAmRSTA1fGk_Bean(configProducerBean, kubernetesClientBuildConfig);
        KubernetesClientProducer_Bean clientProducer = new KubernetesClientProducer_Bean();
        // The last element is the client producer-method bean, built inline from the three beans
        // it needs.
        beans.addAll(List.of(kubernetesClientBuildConfig, kubernetesResources, objectMapperProducer, objectMapper, serializationProducer,
                serialization, configProducerBean, kubernetesConfig, clientProducer,
                new KubernetesClientProducer_ProducerMethod_kubernetesClient_QlZmE3x1o6pTUT_I7fhv4HKt1r0_Bean(clientProducer, serialization, kubernetesConfig)));

        // Lists the qualifier annotations the container recognizes, by class name. This includes
        // CustomConsumerBuilder, which the Kafka and both NATS sinks use to pick up custom
        // clients.
        Set<String> qualifiers = Set.of("jakarta.enterprise.inject.Any", "jakarta.enterprise.inject.Default", "jakarta.inject.Named",
                "io.quarkus.arc.All", "jakarta.enterprise.context.Initialized", "jakarta.enterprise.context.BeforeDestroyed",
                "jakarta.enterprise.context.Destroyed", "jakarta.enterprise.inject.Intercepted", "io.debezium.server.CustomConsumerBuilder", "io.quarkus.netty.MainEventLoopGroup",
                "io.quarkus.netty.BossEventLoopGroup", "io.quarkus.kubernetes.client.KubernetesResources",
                "io.quarkus.kubernetes.client.KubernetesClientObjectMapper", "org.eclipse.microprofile.config.inject.ConfigProperty",
                "org.eclipse.microprofile.health.Liveness", "org.eclipse.microprofile.health.Readiness",
                "org.eclipse.microprofile.health.Startup", "io.smallrye.health.api.Wellness", "io.smallrye.health.api.HealthGroup");
        // name and defaultValue are nonbinding, so each typed config producer satisfies every
        // @ConfigProperty injection point of its type, whatever property it names.
        Map<String, Set<String>> qualifierNonbindingMembers = Map.of("org.eclipse.microprofile.config.inject.ConfigProperty",
                Set.of("name", "defaultValue"));
        // Only application and request scope get context instance factories here. The empty list,
        // set and map and the List::of supplier fill the remaining constructor arguments.
        return new Components(beans, observers, List.of(), Set.of(), Map.of(), List::of, qualifierNonbindingMembers, qualifiers,
                Map.of(ApplicationScoped.class, Default_jakarta_enterprise_context_ApplicationScoped_ContextInstances::new,
                        RequestScoped.class, Default_jakarta_enterprise_context_RequestScoped_ContextInstances::new));
    }
}
