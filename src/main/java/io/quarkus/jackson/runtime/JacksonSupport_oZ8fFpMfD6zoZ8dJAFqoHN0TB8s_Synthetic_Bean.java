/*
 * Describes the synthetic singleton bean for JacksonSupport, whose instance is built not with new
 * but by a function looked up in ArcRecorder.syntheticBeanProviders under a fixed key. create
 * wraps the given creational context in a synthetic context and applies that function to it. get
 * defers to the active Singleton context, which decides whether create runs. getKind marks the
 * bean as SYNTHETIC, and equality rests on the identifier string.
 */
package io.quarkus.jackson.runtime;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.SyntheticCreationalContext;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Sets;
import io.quarkus.arc.impl.SyntheticCreationalContextImpl;
import io.quarkus.arc.runtime.ArcRecorder;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.inject.Singleton;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Supplier;

public class JacksonSupport_oZ8fFpMfD6zoZ8dJAFqoHN0TB8s_Synthetic_Bean implements InjectableBean<JacksonSupport>, Supplier {

    private final Set<Type> types = Sets.of(JacksonSupport.class, Object.class);

    @Override
    public String getIdentifier() {
        return "oZ8fFpMfD6zoZ8dJAFqoHN0TB8s";
    }

    @Override
    public Object get() {
        return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public JacksonSupport create(CreationalContext<JacksonSupport> creationalContext) {
        // Both maps passed here are empty, so the function finds nothing in them through the
        // context.
        SyntheticCreationalContext<JacksonSupport> context = new SyntheticCreationalContextImpl<>(creationalContext, Collections.emptyMap(),
                Collections.emptyMap());
        // The lookup runs on each create; if nothing is stored under this key, function is null
        // and the apply below throws NullPointerException.
        Object function = ArcRecorder.syntheticBeanProviders.get("io_quarkus_jackson_runtime_JacksonSupport_56c398dc3fd5ab91aef6017dac718758e82b45da");
        // The unchecked cast assumes the stored object is a Function from the synthetic context to
        // JacksonSupport; an object of any other type fails here with ClassCastException.
        return ((Function<SyntheticCreationalContext<JacksonSupport>, JacksonSupport>) function).apply(context);
    }

    @Override
    public JacksonSupport get(CreationalContext<JacksonSupport> creationalContext) {
        return Arc.container().getActiveContext(getScope()).get(this, new CreationalContextImpl<>(this));
    }

    @Override
    public Set<Type> getTypes() {
        return types;
    }

    @Override
    public Class<? extends Annotation> getScope() {
        return Singleton.class;
    }

    @Override
    public Class<?> getBeanClass() {
        return JacksonSupport.class;
    }

    @Override
    public InjectableBean.Kind getKind() {
        return InjectableBean.Kind.SYNTHETIC;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof InjectableBean && getIdentifier().equals(((InjectableBean<?>) other).getIdentifier());
    }

    @Override
    public int hashCode() {
        return getIdentifier().hashCode();
    }

    @Override
    public String toString() {
        return Beans.toString(this);
    }
}
