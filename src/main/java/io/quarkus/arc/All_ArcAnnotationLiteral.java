/*
 * Provides one shared annotation instance of All, for places that need the qualifier as a value.
 */
package io.quarkus.arc;

import jakarta.enterprise.util.AnnotationLiteral;

public final class All_ArcAnnotationLiteral extends AnnotationLiteral<All> implements All {

    public static final All_ArcAnnotationLiteral INSTANCE = new All_ArcAnnotationLiteral();

}
