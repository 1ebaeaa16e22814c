/*
 * One shared instance of the MainEventLoopGroup annotation as a value, with AnnotationLiteral
 * supplying equals and hashCode.
 */
package io.quarkus.netty;

import jakarta.enterprise.util.AnnotationLiteral;

public final class MainEventLoopGroup_ArcAnnotationLiteral extends AnnotationLiteral<MainEventLoopGroup> implements MainEventLoopGroup {

    public static final MainEventLoopGroup_ArcAnnotationLiteral INSTANCE = new MainEventLoopGroup_ArcAnnotationLiteral();

}
