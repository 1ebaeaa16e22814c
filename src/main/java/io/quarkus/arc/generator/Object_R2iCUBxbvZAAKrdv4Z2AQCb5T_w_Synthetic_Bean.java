/*
 * Describes a singleton synthetic bean of types Object and Class[], with the Any and
 * KubernetesResources qualifiers, whose instance comes from a function looked up by key in
 * ArcRecorder.syntheticBeanProviders. get(CreationalContext) asks the active Singleton context for
 * the instance, and that context calls create, which goes through doCreate and createSynthetic.
 * Failures along that path surface as CreationException, or as the original RuntimeException.
 * Equality and hashing rely only on the fixed identifier string.
 */
package io.quarkus.arc.generator;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.SyntheticCreationalContext;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Sets;
import io.quarkus.arc.impl.SyntheticCreationalContextImpl;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.kubernetes.client.KubernetesResources_ArcAnnotationLiteral;

import jakarta.enterprise.context.spi.Context;
import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.Any;
import jakarta.enterprise.inject.CreationException;
import jakarta.inject.Singleton;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Supplier;

@SuppressWarnings("unchecked")
public class Object_R2iCUBxbvZAAKrdv4Z2AQCb5T_w_Synthetic_Bean
        implements InjectableBean, Supplier {

    private final Set types;
    private final Set qualifiers;
    private final Map params;

    public Object_R2iCUBxbvZAAKrdv4Z2AQCb5T_w_Synthetic_Bean() {
        try {
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            // The array type is loaded by its binary name through the thread context class loader;
            // passing false loads the class without initializing it.
            this.types = Sets.of(Object.class, Class.forName("[Ljava.lang.Class;", false, classLoader));
            this.qualifiers = Sets.of(Any.Literal.INSTANCE, KubernetesResources_ArcAnnotationLiteral.INSTANCE);
            this.params = Collections.emptyMap();
        } catch (ClassNotFoundException e) {
            // A ClassNotFoundException escapes unchanged but unchecked; the throw keyword only
            // satisfies the compiler, because sneakyThrow never returns.
            throw sneakyThrow(e);
        }
    }

    public String getIdentifier() {
        return "R2iCUBxbvZAAKrdv4Z2AQCb5T-w";
    }

    /**
     * As a Supplier this yields the bean itself, not a bean instance.
     */
    public Object get() {
        return this;
    }

    private java.lang.Class[] doCreate(CreationalContext creationalContext) {
        // Wraps the caller's context together with the empty params map; the second map passed is
        // also empty.
        SyntheticCreationalContext syntheticCreationalContext = new SyntheticCreationalContextImpl(creationalContext, params,
                Collections.emptyMap());
        try {
            return createSynthetic(syntheticCreationalContext);
        } catch (Exception e) {
            // Any exception from the provider, including the not-initialized case, is rewrapped
            // with this bean's identifier and the cause's toString in the message.
            throw new CreationException(
                    String.format("Error creating synthetic bean [%s]: %s", "R2iCUBxbvZAAKrdv4Z2AQCb5T-w",
                            e.toString()),
                    (Throwable) e);
        }
    }

    // The instance function is registered by the recorder at runtime
    private java.lang.Class[] createSynthetic(SyntheticCreationalContext syntheticCreationalContext) {
        // The key is fixed, so a lookup that runs before the provider map holds it reaches the
        // else branch instead of failing later.
        Function func = (Function) ArcRecorder.syntheticBeanProviders.get("java_lang_Object_25204435b0ee64bbb251581924d36f7be6de1024");
        if (func != null) {
            return (java.lang.Class[]) func.apply(syntheticCreationalContext);
        } else {
            throw new CreationException(
                    "Synthetic bean instance for java.lang.Object not initialized yet: java_lang_Object_25204435b0ee64bbb251581924d36f7be6de1024");
        }
    }

    public java.lang.Class[] create(CreationalContext creationalContext) {
        try {
            return doCreate(creationalContext);
        } catch (Exception e) {
            // Runtime exceptions, including the CreationException from doCreate, pass through
            // unchanged; only checked exceptions are wrapped.
            throw (((e instanceof RuntimeException)) ? ((RuntimeException) e) : new CreationException((Throwable) e));
        }
    }

    public java.lang.Class[] get(CreationalContext context) {
        // The passed context is ignored; a new CreationalContextImpl for this bean is handed to
        // the Singleton context, which under CDI returns its existing instance or creates one
        // through create.
        return (java.lang.Class[]) ((Context) Arc.container().getActiveContext(Singleton.class)).get(this,
                (CreationalContext) new CreationalContextImpl(this));
    }

    public Set getTypes() {
        return this.types;
    }

    public Class getScope() {
        return Singleton.class;
    }

    public Set getQualifiers() {
        return this.qualifiers;
    }

    public Class getBeanClass() {
        return java.lang.Object.class;
    }

    public Class getImplementationClass() {
        return java.lang.Object.class;
    }

    public InjectableBean.Kind getKind() {
        return InjectableBean.Kind.SYNTHETIC;
    }

    /**
     * Any InjectableBean reporting the same identifier counts as equal, even if it is a different
     * class.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj != null) {
                if ((obj instanceof InjectableBean)) {
                    return "R2iCUBxbvZAAKrdv4Z2AQCb5T-w".equals(((InjectableBean) obj).getIdentifier());
                }
                return false;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // A constant hash, so every instance of this class hashes alike, matching equals, which
        // compares only the fixed identifier.
        return -1143957450;
    }

    public String toString() {
        return Beans.toString(this);
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site and the cast is erased, so the
        // original checked exception is thrown as is; the RuntimeException return type exists only
        // so callers can write throw.
        throw (T) thrown;
    }

}
