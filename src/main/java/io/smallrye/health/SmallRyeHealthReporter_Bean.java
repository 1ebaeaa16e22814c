/*
 * Describes the application-scoped SmallRyeHealthReporter bean. create builds a reporter and sets
 * its fields directly: Instance handles for synchronous checks, asynchronous checks and content
 * filters under each health qualifier, the BeanManager, and one HealthStatusChangeEvent per
 * qualifier. It then calls postConstruct. get does not create anything itself: it asks the active
 * application context, which calls create when no instance exists yet and otherwise returns the
 * stored one.
 */
package io.smallrye.health;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.BeanManagerProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.InstanceProvider;
import io.quarkus.arc.impl.ParameterizedTypeImpl;
import io.quarkus.arc.impl.Sets;
import io.smallrye.health.api.AsyncHealthCheck;
import io.smallrye.health.api.HealthContentFilter;
import io.smallrye.health.api.event.HealthStatusChangeEvent;
import io.smallrye.health.api.Wellness;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.event.Event;
import jakarta.enterprise.inject.Any;
import jakarta.enterprise.inject.Default;
import jakarta.enterprise.inject.Instance;
import jakarta.enterprise.inject.spi.BeanManager;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;
import java.util.function.Supplier;

import org.eclipse.microprofile.health.HealthCheck;
import org.eclipse.microprofile.health.Liveness;
import org.eclipse.microprofile.health.Readiness;
import org.eclipse.microprofile.health.Startup;

public class SmallRyeHealthReporter_Bean implements InjectableBean<SmallRyeHealthReporter>, Supplier {

    /**
     * The reporter is exposed as SmallRyeHealthReporter and as Object only.
     */
    private final Set<Type> types = Sets.of(SmallRyeHealthReporter.class, Object.class);

    @Override
    public String getIdentifier() {
        return "GIIjyYxsfkyIu1QFm9yi_gdZEsI";
    }

    @Override
    public Object get() {
        return this;
    }

    /**
     * Builds an Instance<type> restricted to a single qualifier. The child creational context ties
     * any beans obtained through the handle to the reporter's own creational context. For example,
     * (HealthCheck, Liveness) yields a handle over the liveness checks only.
     */
    private static Instance instance(CreationalContext ctx, Class<?> type, Annotation qualifier) {
        return new InstanceProvider(new ParameterizedTypeImpl(Instance.class, type), Set.of(qualifier), null, Set.of(), null, -1, false)
                .get(CreationalContextImpl.child(ctx));
    }

    /**
     * Events fired through the result carry the given qualifier, so observers can watch only
     * liveness changes, only readiness changes, and so on.
     */
    private static Event<HealthStatusChangeEvent> event(BeanManager beanManager, Annotation qualifier) {
        return beanManager.getEvent().select(HealthStatusChangeEvent.class, qualifier);
    }

    @Override
    public SmallRyeHealthReporter create(CreationalContext<SmallRyeHealthReporter> ctx) {
        SmallRyeHealthReporter instance = new SmallRyeHealthReporter();
        instance.livenessChecks = instance(ctx, HealthCheck.class, Liveness.Literal.INSTANCE);
        instance.readinessChecks = instance(ctx, HealthCheck.class, Readiness.Literal.INSTANCE);
        instance.wellnessChecks = instance(ctx, HealthCheck.class, Wellness.Literal.INSTANCE);
        instance.startupChecks = instance(ctx, HealthCheck.class, Startup.Literal.INSTANCE);
        // The Any qualifier matches every HealthCheck bean regardless of its other qualifiers, so
        // this handle also covers the qualified sets above.
        instance.allHealthChecks = instance(ctx, HealthCheck.class, Any.Literal.INSTANCE);
        instance.asyncLivenessChecks = instance(ctx, AsyncHealthCheck.class, Liveness.Literal.INSTANCE);
        instance.asyncReadinessChecks = instance(ctx, AsyncHealthCheck.class, Readiness.Literal.INSTANCE);
        instance.asyncWellnessChecks = instance(ctx, AsyncHealthCheck.class, Wellness.Literal.INSTANCE);
        instance.asyncStartupChecks = instance(ctx, AsyncHealthCheck.class, Startup.Literal.INSTANCE);
        instance.allAsyncHealthChecks = instance(ctx, AsyncHealthCheck.class, Any.Literal.INSTANCE);
        // Content filters are looked up under Any, so every HealthContentFilter bean is included
        // whatever its qualifier.
        instance.healthContentFilters = instance(ctx, HealthContentFilter.class, Any.Literal.INSTANCE);
        // The bean manager has to be assigned before the event fields, because each event(...)
        // call below reads instance.beanManager.
        instance.beanManager = new BeanManagerProvider<>().get(CreationalContextImpl.child(ctx));
        // The Default qualifier gives an event for changes that are not tied to a single health
        // kind.
        instance.healthEvent = event(instance.beanManager, Default.Literal.INSTANCE);
        instance.livenessEvent = event(instance.beanManager, Liveness.Literal.INSTANCE);
        instance.readinessEvent = event(instance.beanManager, Readiness.Literal.INSTANCE);
        instance.wellnessEvent = event(instance.beanManager, Wellness.Literal.INSTANCE);
        instance.startupEvent = event(instance.beanManager, Startup.Literal.INSTANCE);
        // postConstruct runs last, once every field it might read has been set.
        instance.postConstruct();
        return instance;
    }

    @Override
    public SmallRyeHealthReporter get(CreationalContext<SmallRyeHealthReporter> ctx) {
        // A fresh CreationalContextImpl is passed on each call, but the context uses it only when
        // it has to create the instance. This call needs an active application context.
        return Arc.container().getActiveContext(ApplicationScoped.class).get(this, new CreationalContextImpl<>(this));
    }

    @Override
    public Set<Type> getTypes() {
        return types;
    }

    @Override
    public Class<? extends Annotation> getScope() {
        return ApplicationScoped.class;
    }

    @Override
    public Class<?> getBeanClass() {
        return SmallRyeHealthReporter.class;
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
