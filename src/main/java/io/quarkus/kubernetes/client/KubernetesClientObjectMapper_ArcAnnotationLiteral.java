/*
 * One shared instance of the KubernetesClientObjectMapper annotation as a value, with
 * AnnotationLiteral supplying equals, hashCode and annotationType.
 */
package io.quarkus.kubernetes.client;

import jakarta.enterprise.util.AnnotationLiteral;

public final class KubernetesClientObjectMapper_ArcAnnotationLiteral extends AnnotationLiteral<KubernetesClientObjectMapper> implements KubernetesClientObjectMapper {

    public static final KubernetesClientObjectMapper_ArcAnnotationLiteral INSTANCE = new KubernetesClientObjectMapper_ArcAnnotationLiteral();

}
