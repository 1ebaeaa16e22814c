package io.quarkus.resteasy.common.runtime.jackson;

import jakarta.annotation.Priority;
import jakarta.ws.rs.Priorities;
import jakarta.ws.rs.ext.ContextResolver;

import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * The provider as Quarkus's build transforms it: a no-args constructor lets RESTEasy register it, and
 * the instance RESTEasy uses comes from its bean (QuarkusObjectMapperContextResolver_Bean), with the application's ObjectMapper.
 */
// a larger number ranks lower: an application's own resolver, left at USER, is picked before this one
@Priority(Priorities.USER + 10)
public class QuarkusObjectMapperContextResolver implements ContextResolver<ObjectMapper> {

    private final ObjectMapper objectMapper;

    public QuarkusObjectMapperContextResolver() {
        this(null);
    }

    public QuarkusObjectMapperContextResolver(ObjectMapper objectMapper) {
        this.objectMapper = objectMapper;
    }

    @Override
    public ObjectMapper getContext(Class<?> type) {
        return objectMapper;
    }
}
