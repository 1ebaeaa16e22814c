package io.debezium.server.infinispan;

import org.infinispan.commons.dataconversion.MediaType;
import org.infinispan.configuration.cache.ConfigurationBuilder;
import org.infinispan.configuration.global.GlobalConfigurationBuilder;
import org.infinispan.manager.DefaultCacheManager;
import org.infinispan.server.hotrod.HotRodServer;
import org.infinispan.server.hotrod.configuration.HotRodServerConfigurationBuilder;

/**
 * Runs Infinispan's own Hot Rod server (an embedded cache manager with one cache) on 127.0.0.1, for the test of the
 * Infinispan sink and for trying the sink by hand: {@code java -cp ... io.debezium.server.infinispan.InfinispanServer <port> <cache>}.
 */
public final class InfinispanServer {

    public static HotRodServer start(int port, String cache) {
        DefaultCacheManager cacheManager = new DefaultCacheManager(new GlobalConfigurationBuilder().nonClusteredDefault().build());
        cacheManager.createCache(cache, new ConfigurationBuilder().encoding().mediaType(MediaType.APPLICATION_PROTOSTREAM_TYPE).build());
        HotRodServer server = new HotRodServer();
        server.start(new HotRodServerConfigurationBuilder().host("127.0.0.1").port(port).build(), cacheManager);
        return server;
    }

    public static void stop(HotRodServer server) {
        server.stop();
        server.getCacheManager().stop();
    }

    public static void main(String[] args) {
        start(Integer.parseInt(args[0]), args[1]);
        System.out.println("Hot Rod server listening on 127.0.0.1:" + args[0] + " with cache '" + args[1] + "'");
    }
}
