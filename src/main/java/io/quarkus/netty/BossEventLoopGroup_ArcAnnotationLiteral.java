/*
 * One shared instance of the BossEventLoopGroup annotation as a value, with AnnotationLiteral
 * supplying equals and hashCode.
 */
package io.quarkus.netty;

import jakarta.enterprise.util.AnnotationLiteral;

public final class BossEventLoopGroup_ArcAnnotationLiteral extends AnnotationLiteral<BossEventLoopGroup> implements BossEventLoopGroup {

    public static final BossEventLoopGroup_ArcAnnotationLiteral INSTANCE = new BossEventLoopGroup_ArcAnnotationLiteral();

}
