/*
 * A singleton that builds one SimpleDateFormat from two configuration properties and installs it
 * on each ObjectMapper handed to customize. postConstruct has to run before customize, because
 * customize uses the format it builds.
 */
package io.torridex.registry.rest;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import jakarta.annotation.PostConstruct;
import jakarta.inject.Singleton;

import org.eclipse.microprofile.config.inject.ConfigProperty;

import com.fasterxml.jackson.databind.ObjectMapper;

import io.quarkus.jackson.ObjectMapperCustomizer;

/**
 * Makes the application's ObjectMapper write dates as text in the configured format and time zone.
 */
@Singleton
public class JacksonDateTimeCustomizer implements ObjectMapperCustomizer {

    @ConfigProperty(name = "registry.apis.v2.date-format", defaultValue = "yyyy-MM-dd'T'HH:mm:ssZ")
    String dateFormat;

    @ConfigProperty(name = "registry.apis.v2.date-format-timezone", defaultValue = "UTC")
    String timezone;

    private SimpleDateFormat format;

    @PostConstruct
    void postConstruct() {
        format = new SimpleDateFormat(dateFormat);
        // TimeZone.getTimeZone returns GMT for an ID it does not recognise, so a mistyped time
        // zone falls back to GMT rather than failing.
        format.setTimeZone(TimeZone.getTimeZone(timezone));
    }

    @Override
    public void customize(ObjectMapper mapper) {
        // Every mapper customized here receives the same SimpleDateFormat object.
        mapper.setDateFormat(format);
    }
}
