/*
 * A ready instance of the CustomConsumerBuilder qualifier, shared through INSTANCE, for selecting
 * qualified beans in code.
 */
package io.debezium.server;

import jakarta.enterprise.util.AnnotationLiteral;

public final class CustomConsumerBuilder_ArcAnnotationLiteral extends AnnotationLiteral<CustomConsumerBuilder> implements CustomConsumerBuilder {

    public static final CustomConsumerBuilder_ArcAnnotationLiteral INSTANCE = new CustomConsumerBuilder_ArcAnnotationLiteral();

}
