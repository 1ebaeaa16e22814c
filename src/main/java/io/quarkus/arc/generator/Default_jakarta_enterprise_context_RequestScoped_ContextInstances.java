/*
 * Keeps one request-scoped context's instance handles in three fixed slots, chosen by bean
 * identifier string, each slot guarded by its own lazily created lock. computeIfAbsent fills a
 * slot at most once through double-checked locking, getIfPresent reads a slot without locking, and
 * remove and removeEach clear slots under the same per-slot lock. A lock object is created only
 * when a slot is first filled, so unused slots never allocate one. computeIfAbsent, getIfPresent
 * and remove all throw IllegalArgumentException for an identifier not among the three.
 */
package io.quarkus.arc.generator;

import io.quarkus.arc.ContextInstanceHandle;
import io.quarkus.arc.impl.ContextInstances;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Consumer;
import java.util.function.Supplier;

@SuppressWarnings("unchecked")
public class Default_jakarta_enterprise_context_RequestScoped_ContextInstances
        implements ContextInstances {

    /**
     * Volatile so that a handle written under the lock is seen by the lock-free reads in
     * getIfPresent and getAllPresent.
     */
    private volatile ContextInstanceHandle instance0;

    // The updaters look up the lock fields by name
    private volatile Lock instanceLock0;
    private static final AtomicReferenceFieldUpdater LOCK0_UPDATER = AtomicReferenceFieldUpdater
            .newUpdater(Default_jakarta_enterprise_context_RequestScoped_ContextInstances.class, Lock.class, "instanceLock0");

    private volatile ContextInstanceHandle instance1;

    private volatile Lock instanceLock1;
    private static final AtomicReferenceFieldUpdater LOCK1_UPDATER = AtomicReferenceFieldUpdater
            .newUpdater(Default_jakarta_enterprise_context_RequestScoped_ContextInstances.class, Lock.class, "instanceLock1");

    private volatile ContextInstanceHandle instance2;

    private volatile Lock instanceLock2;
    private static final AtomicReferenceFieldUpdater LOCK2_UPDATER = AtomicReferenceFieldUpdater
            .newUpdater(Default_jakarta_enterprise_context_RequestScoped_ContextInstances.class, Lock.class, "instanceLock2");

    // Creates the lock on first use; if another thread won the race, its lock is used
    private Lock lazyInstanceLock0() {
        // A plain volatile read first, so the common case where the lock already exists skips the
        // compare-and-set.
        Lock l = instanceLock0;
        if (l == null) {
            l = new ReentrantLock();
            // The compare-and-set succeeds only if the field is still null; a failure means
            // another thread installed its lock first.
            if (!LOCK0_UPDATER.compareAndSet(this, null, l)) {
                // Rereading the field adopts the winner's lock and discards this one, so all
                // threads end up on the same lock; the field is never reset to null.
                l = instanceLock0;
            }
        }
        return l;
    }

    private Lock lazyInstanceLock1() {
        Lock l = instanceLock1;
        if (l == null) {
            l = new ReentrantLock();
            if (!LOCK1_UPDATER.compareAndSet(this, null, l)) {
                l = instanceLock1;
            }
        }
        return l;
    }

    private Lock lazyInstanceLock2() {
        Lock l = instanceLock2;
        if (l == null) {
            l = new ReentrantLock();
            if (!LOCK2_UPDATER.compareAndSet(this, null, l)) {
                l = instanceLock2;
            }
        }
        return l;
    }

    public ContextInstanceHandle computeIfAbsent(String beanId, Supplier creationalContext) {
        // A null beanId makes this string switch throw NullPointerException before any slot is
        // touched.
        switch (beanId) {
            case "B-Ula3shMCMDHaWGRCHMTrs1SVo":
                return createInstance0(creationalContext);
            case "MwQBdZVa7qXkttunPJUnI2rPEEI":
                return createInstance1(creationalContext);
            case "ZMes0Yo6HsWixdWYNWZOvMsRHzQ":
                return createInstance2(creationalContext);
            default:
                throw new IllegalArgumentException("Unknown bean identifier");
        }
    }

    // Double-checked creation under the per-instance lock
    private ContextInstanceHandle createInstance0(Supplier creationalContext) {
        // Unlocked fast path: once the slot is filled, no lock is taken.
        ContextInstanceHandle instance = this.instance0;
        if (instance == null) {
            Lock lock = lazyInstanceLock0();
            lock.lock();
            // Read again under the lock, because another thread may have filled the slot between
            // the first check and acquiring the lock.
            instance = this.instance0;
            if (instance == null) {
                try {
                    // If the supplier throws, the finally block still unlocks and the slot stays
                    // null, so the next call runs the supplier again; a null result also leaves
                    // the slot empty.
                    instance = (ContextInstanceHandle) creationalContext.get();
                    this.instance0 = instance;
                } finally {
                    lock.unlock();
                }
            } else {
                lock.unlock();
            }
        }
        return instance;
    }

    private ContextInstanceHandle createInstance1(Supplier creationalContext) {
        ContextInstanceHandle instance = this.instance1;
        if (instance == null) {
            Lock lock = lazyInstanceLock1();
            lock.lock();
            instance = this.instance1;
            if (instance == null) {
                try {
                    instance = (ContextInstanceHandle) creationalContext.get();
                    this.instance1 = instance;
                } finally {
                    lock.unlock();
                }
            } else {
                lock.unlock();
            }
        }
        return instance;
    }

    private ContextInstanceHandle createInstance2(Supplier creationalContext) {
        ContextInstanceHandle instance = this.instance2;
        if (instance == null) {
            Lock lock = lazyInstanceLock2();
            lock.lock();
            instance = this.instance2;
            if (instance == null) {
                try {
                    instance = (ContextInstanceHandle) creationalContext.get();
                    this.instance2 = instance;
                } finally {
                    lock.unlock();
                }
            } else {
                lock.unlock();
            }
        }
        return instance;
    }

    /**
     * Returns null for a known identifier whose slot is empty, without locking or creating
     * anything.
     */
    public ContextInstanceHandle getIfPresent(String beanId) {
        switch (beanId) {
            case "B-Ula3shMCMDHaWGRCHMTrs1SVo":
                return instance0;
            case "MwQBdZVa7qXkttunPJUnI2rPEEI":
                return instance1;
            case "ZMes0Yo6HsWixdWYNWZOvMsRHzQ":
                return instance2;
            default:
                throw new IllegalArgumentException("Unknown bean identifier");
        }
    }

    /**
     * Returns the removed handle, or null if the slot was already empty.
     */
    public ContextInstanceHandle remove(String beanId) {
        switch (beanId) {
            case "B-Ula3shMCMDHaWGRCHMTrs1SVo":
                return removeInstance0();
            case "MwQBdZVa7qXkttunPJUnI2rPEEI":
                return removeInstance1();
            case "ZMes0Yo6HsWixdWYNWZOvMsRHzQ":
                return removeInstance2();
            default:
                throw new IllegalArgumentException("Unknown bean identifier");
        }
    }

    private ContextInstanceHandle removeInstance0() {
        ContextInstanceHandle instance = null;
        // An empty slot returns null at once without creating its lock.
        if (this.instance0 != null) {
            Lock lock = lazyInstanceLock0();
            lock.lock();
            // Read and clear happen under one lock, so if two threads remove at the same time only
            // one gets the handle and the other gets null.
            instance = this.instance0;
            this.instance0 = null;
            lock.unlock();
        }
        return instance;
    }

    private ContextInstanceHandle removeInstance1() {
        ContextInstanceHandle instance = null;
        if (this.instance1 != null) {
            Lock lock = lazyInstanceLock1();
            lock.lock();
            instance = this.instance1;
            this.instance1 = null;
            lock.unlock();
        }
        return instance;
    }

    private ContextInstanceHandle removeInstance2() {
        ContextInstanceHandle instance = null;
        if (this.instance2 != null) {
            Lock lock = lazyInstanceLock2();
            lock.lock();
            instance = this.instance2;
            this.instance2 = null;
            lock.unlock();
        }
        return instance;
    }

    public Set getAllPresent() {
        // Each field is read once, so the result is built from three separate reads rather than
        // one atomic snapshot of all slots.
        ContextInstanceHandle i0 = this.instance0;
        ContextInstanceHandle i1 = this.instance1;
        ContextInstanceHandle i2 = this.instance2;
        // A fresh set on each call; it is empty when no slot is filled.
        Set ret = new HashSet<>();
        if (i0 != null) {
            ret.add(i0);
        }
        if (i1 != null) {
            ret.add(i1);
        }
        if (i2 != null) {
            ret.add(i2);
        }
        return ret;
    }

    public void removeEach(Consumer consumer) {
        // All three slots are cleared before any callback runs, so the consumer sees
        // already-removed handles.
        ContextInstanceHandle i0 = this.removeInstance0();
        ContextInstanceHandle i1 = this.removeInstance1();
        ContextInstanceHandle i2 = this.removeInstance2();
        // With a null consumer the slots are still cleared and the handles are simply dropped; if
        // the consumer throws on one handle, the later ones are already removed but never passed
        // on.
        if (consumer != null) {
            if (i0 != null) {
                consumer.accept(i0);
            }
            if (i1 != null) {
                consumer.accept(i1);
            }
            if (i2 != null) {
                consumer.accept(i2);
            }
        }
    }

}
