/*
 * Holds up to ten context instance handles, one per fixed string identifier, each in its own
 * volatile slot with its own lock that is created on first use. The methods computeIfAbsent,
 * getIfPresent and remove pick the slot through a string switch, and any identifier outside the
 * ten known strings raises IllegalArgumentException. Creation uses double-checked locking: an
 * unlocked volatile read returns an existing handle; otherwise the slot's lock is taken and the
 * slot checked again before the supplier runs. Removal clears a slot under the same lock.
 * getAllPresent and removeEach visit every slot in order.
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

/**
 * Each slot pairs a volatile handle field with a volatile lock field that starts null. A slot's
 * lock is allocated only when a thread must create or remove that slot's handle, so a slot that is
 * only read never allocates one.
 */
public class Default_jakarta_enterprise_context_ApplicationScoped_ContextInstances implements ContextInstances {
  /**
   * Volatile so that the unlocked reads in create0, remove0, getIfPresent and getAllPresent see a
   * handle that was fully stored under lock0.
   */
  private volatile ContextInstanceHandle instance0;
  private volatile Lock lock0;

  /**
   * Returns the one lock for slot 0 and creates it without locking. A thread that reads null
   * builds a candidate ReentrantLock and tries to install it with compare-and-set. If another
   * thread got there first, the candidate is dropped and the installed lock is returned, so every
   * caller locks the same object.
   */
  private Lock lazyLock0() {
    Lock lock = this.lock0;
    if (lock == null) {
      lock = new ReentrantLock();
      if (!LOCK0_UPDATER.compareAndSet(this, null, lock)) {
        // Returning the field rather than the local keeps two racing threads from each locking a
        // different ReentrantLock and both running the supplier for the same slot.
        return this.lock0;
      }
    }
    return lock;
  }

  /**
   * Performs the compare-and-set on the lock0 field, found by name. That field must stay volatile
   * and of type Lock, or newUpdater fails when the class is initialized.
   */
  private static final AtomicReferenceFieldUpdater LOCK0_UPDATER = AtomicReferenceFieldUpdater.newUpdater(Default_jakarta_enterprise_context_ApplicationScoped_ContextInstances.class, Lock.class, "lock0");

  private volatile ContextInstanceHandle instance1;
  private volatile Lock lock1;

  /**
   * Same compare-and-set creation as lazyLock0, applied to lock1 through LOCK1_UPDATER.
   */
  private Lock lazyLock1() {
    Lock lock = this.lock1;
    if (lock == null) {
      lock = new ReentrantLock();
      if (!LOCK1_UPDATER.compareAndSet(this, null, lock)) {
        return this.lock1;
      }
    }
    return lock;
  }

  /**
   * Bound by name to lock1; renaming the field without changing this string breaks class
   * initialization.
   */
  private static final AtomicReferenceFieldUpdater LOCK1_UPDATER = AtomicReferenceFieldUpdater.newUpdater(Default_jakarta_enterprise_context_ApplicationScoped_ContextInstances.class, Lock.class, "lock1");

  private volatile ContextInstanceHandle instance2;
  private volatile Lock lock2;

  /**
   * Lock for slot 2, created the same way; each slot has its own lock, so creating one slot never
   * blocks another slot.
   */
  private Lock lazyLock2() {
    Lock lock = this.lock2;
    if (lock == null) {
      lock = new ReentrantLock();
      if (!LOCK2_UPDATER.compareAndSet(this, null, lock)) {
        return this.lock2;
      }
    }
    return lock;
  }

  private static final AtomicReferenceFieldUpdater LOCK2_UPDATER = AtomicReferenceFieldUpdater.newUpdater(Default_jakarta_enterprise_context_ApplicationScoped_ContextInstances.class, Lock.class, "lock2");

  private volatile ContextInstanceHandle instance3;
  private volatile Lock lock3;

  private Lock lazyLock3() {
    Lock lock = this.lock3;
    if (lock == null) {
      lock = new ReentrantLock();
      if (!LOCK3_UPDATER.compareAndSet(this, null, lock)) {
        return this.lock3;
      }
    }
    return lock;
  }

  private static final AtomicReferenceFieldUpdater LOCK3_UPDATER = AtomicReferenceFieldUpdater.newUpdater(Default_jakarta_enterprise_context_ApplicationScoped_ContextInstances.class, Lock.class, "lock3");

  private volatile ContextInstanceHandle instance4;
  private volatile Lock lock4;

  private Lock lazyLock4() {
    Lock lock = this.lock4;
    if (lock == null) {
      lock = new ReentrantLock();
      if (!LOCK4_UPDATER.compareAndSet(this, null, lock)) {
        return this.lock4;
      }
    }
    return lock;
  }

  private static final AtomicReferenceFieldUpdater LOCK4_UPDATER = AtomicReferenceFieldUpdater.newUpdater(Default_jakarta_enterprise_context_ApplicationScoped_ContextInstances.class, Lock.class, "lock4");

  private volatile ContextInstanceHandle instance5;
  private volatile Lock lock5;

  private Lock lazyLock5() {
    Lock lock = this.lock5;
    if (lock == null) {
      lock = new ReentrantLock();
      if (!LOCK5_UPDATER.compareAndSet(this, null, lock)) {
        return this.lock5;
      }
    }
    return lock;
  }

  private static final AtomicReferenceFieldUpdater LOCK5_UPDATER = AtomicReferenceFieldUpdater.newUpdater(Default_jakarta_enterprise_context_ApplicationScoped_ContextInstances.class, Lock.class, "lock5");

  private volatile ContextInstanceHandle instance6;
  private volatile Lock lock6;

  private Lock lazyLock6() {
    Lock lock = this.lock6;
    if (lock == null) {
      lock = new ReentrantLock();
      if (!LOCK6_UPDATER.compareAndSet(this, null, lock)) {
        return this.lock6;
      }
    }
    return lock;
  }

  private static final AtomicReferenceFieldUpdater LOCK6_UPDATER = AtomicReferenceFieldUpdater.newUpdater(Default_jakarta_enterprise_context_ApplicationScoped_ContextInstances.class, Lock.class, "lock6");

  private volatile ContextInstanceHandle instance7;
  private volatile Lock lock7;

  private Lock lazyLock7() {
    Lock lock = this.lock7;
    if (lock == null) {
      lock = new ReentrantLock();
      if (!LOCK7_UPDATER.compareAndSet(this, null, lock)) {
        return this.lock7;
      }
    }
    return lock;
  }

  private static final AtomicReferenceFieldUpdater LOCK7_UPDATER = AtomicReferenceFieldUpdater.newUpdater(Default_jakarta_enterprise_context_ApplicationScoped_ContextInstances.class, Lock.class, "lock7");

  private volatile ContextInstanceHandle instance8;
  private volatile Lock lock8;

  private Lock lazyLock8() {
    Lock lock = this.lock8;
    if (lock == null) {
      lock = new ReentrantLock();
      if (!LOCK8_UPDATER.compareAndSet(this, null, lock)) {
        return this.lock8;
      }
    }
    return lock;
  }

  private static final AtomicReferenceFieldUpdater LOCK8_UPDATER = AtomicReferenceFieldUpdater.newUpdater(Default_jakarta_enterprise_context_ApplicationScoped_ContextInstances.class, Lock.class, "lock8");

  private volatile ContextInstanceHandle instance9;
  private volatile Lock lock9;

  private Lock lazyLock9() {
    Lock lock = this.lock9;
    if (lock == null) {
      lock = new ReentrantLock();
      if (!LOCK9_UPDATER.compareAndSet(this, null, lock)) {
        return this.lock9;
      }
    }
    return lock;
  }

  private static final AtomicReferenceFieldUpdater LOCK9_UPDATER = AtomicReferenceFieldUpdater.newUpdater(Default_jakarta_enterprise_context_ApplicationScoped_ContextInstances.class, Lock.class, "lock9");

  /**
   * Sends the identifier to its slot's creator and returns the existing or newly created handle. A
   * switch on a null String throws NullPointerException before any case is compared.
   */
  public ContextInstanceHandle computeIfAbsent(String id, Supplier supplier) {
    switch(id) {
      case "0wi88W9XZ3x1f4JVI9ZRjPmtA1I": {
      return create0(supplier);
    }
    case "8emoTYuBOVo3dpMbkHfG0W3rrCM": {
      return create1(supplier);
    }
    case "EBmFWlelz8TU5T5aHQ2gFY5LDCE": {
      return create2(supplier);
    }
    case "GIIjyYxsfkyIu1QFm9yi_gdZEsI": {
      return create3(supplier);
    }
    case "GmZEhoO7TWfgjaVOAj3fHO9IsnA": {
      return create4(supplier);
    }
    case "UJC8cKZOkVEHKUS7jG8eIbnhkso": {
      return create5(supplier);
    }
    case "hHkvlriVgWNqyoqIfm-YMVHlxSU": {
      return create6(supplier);
    }
    case "iZGYwDBf1UldOm0SA3hiOVDTbQo": {
      return create7(supplier);
    }
    case "tU9uQTc-JBRNPlFglBPEHSNymeU": {
      return create8(supplier);
    }
    case "z-hD9y-nc5EtDd98YEsmYuG3jhU": {
      return create9(supplier);
    }
    // An unknown identifier fails here instead of returning null, so a wrong identifier is never
    // mistaken for an empty slot.
    default: throw new IllegalArgumentException("Unknown bean identifier");
    }
  }

  /**
   * Double-checked creation for slot 0. Example: two threads both read null at the first check and
   * both get the same lock from lazyLock0. The first one in sees null again, calls the supplier,
   * stores the handle and unlocks. The second then reads instance0 again, finds the stored handle
   * and unlocks without calling the supplier.
   */
  private ContextInstanceHandle create0(Supplier supplier) {
    ContextInstanceHandle ret = this.instance0;
    if (ret != null) {
      return ret;
    }
    Lock lock = lazyLock0();
    lock.lock();
    // This second read under the lock is needed because another thread may have filled the slot
    // between the unlocked read and getting the lock.
    ret = this.instance0;
    if (ret == null) {
      // The finally releases the lock even if the supplier throws or the cast fails. In that case
      // the slot stays null and the exception propagates, so a later call tries creation again.
      try {
        ContextInstanceHandle obj = (ContextInstanceHandle)supplier.get();
        // The volatile write makes the handle visible to unlocked readers. If the supplier
        // returned null, the slot stays empty and the next call runs the supplier again.
        this.instance0 = ret = (obj);
      } finally {
        lock.unlock();
      }
    } else {
      // Another thread filled the slot while this one waited, so only the lock needs releasing.
      lock.unlock();
    }
    return ret;
  }

  /**
   * Same double-checked creation as create0, using instance1 and lock1.
   */
  private ContextInstanceHandle create1(Supplier supplier) {
    ContextInstanceHandle ret = this.instance1;
    if (ret != null) {
      return ret;
    }
    Lock lock = lazyLock1();
    lock.lock();
    ret = this.instance1;
    if (ret == null) {
      try {
        ContextInstanceHandle obj = (ContextInstanceHandle)supplier.get();
        this.instance1 = ret = (obj);
      } finally {
        lock.unlock();
      }
    } else {
      lock.unlock();
    }
    return ret;
  }

  /**
   * Same pattern for slot 2; the supplier is called only while lock2 is held and the slot is still
   * empty.
   */
  private ContextInstanceHandle create2(Supplier supplier) {
    ContextInstanceHandle ret = this.instance2;
    if (ret != null) {
      return ret;
    }
    Lock lock = lazyLock2();
    lock.lock();
    ret = this.instance2;
    if (ret == null) {
      try {
        ContextInstanceHandle obj = (ContextInstanceHandle)supplier.get();
        this.instance2 = ret = (obj);
      } finally {
        lock.unlock();
      }
    } else {
      lock.unlock();
    }
    return ret;
  }

  private ContextInstanceHandle create3(Supplier supplier) {
    ContextInstanceHandle ret = this.instance3;
    if (ret != null) {
      return ret;
    }
    Lock lock = lazyLock3();
    lock.lock();
    ret = this.instance3;
    if (ret == null) {
      try {
        ContextInstanceHandle obj = (ContextInstanceHandle)supplier.get();
        this.instance3 = ret = (obj);
      } finally {
        lock.unlock();
      }
    } else {
      lock.unlock();
    }
    return ret;
  }

  /**
   * Slot 4 creation; the first unlocked read skips locking entirely once the handle exists.
   */
  private ContextInstanceHandle create4(Supplier supplier) {
    ContextInstanceHandle ret = this.instance4;
    if (ret != null) {
      return ret;
    }
    Lock lock = lazyLock4();
    lock.lock();
    ret = this.instance4;
    if (ret == null) {
      try {
        ContextInstanceHandle obj = (ContextInstanceHandle)supplier.get();
        this.instance4 = ret = (obj);
      } finally {
        lock.unlock();
      }
    } else {
      lock.unlock();
    }
    return ret;
  }

  private ContextInstanceHandle create5(Supplier supplier) {
    ContextInstanceHandle ret = this.instance5;
    if (ret != null) {
      return ret;
    }
    Lock lock = lazyLock5();
    lock.lock();
    ret = this.instance5;
    if (ret == null) {
      try {
        ContextInstanceHandle obj = (ContextInstanceHandle)supplier.get();
        this.instance5 = ret = (obj);
      } finally {
        lock.unlock();
      }
    } else {
      lock.unlock();
    }
    return ret;
  }

  private ContextInstanceHandle create6(Supplier supplier) {
    ContextInstanceHandle ret = this.instance6;
    if (ret != null) {
      return ret;
    }
    Lock lock = lazyLock6();
    lock.lock();
    ret = this.instance6;
    if (ret == null) {
      try {
        ContextInstanceHandle obj = (ContextInstanceHandle)supplier.get();
        this.instance6 = ret = (obj);
      } finally {
        lock.unlock();
      }
    } else {
      lock.unlock();
    }
    return ret;
  }

  /**
   * Slot 7 creation, identical in structure to create0.
   */
  private ContextInstanceHandle create7(Supplier supplier) {
    ContextInstanceHandle ret = this.instance7;
    if (ret != null) {
      return ret;
    }
    Lock lock = lazyLock7();
    lock.lock();
    ret = this.instance7;
    if (ret == null) {
      try {
        ContextInstanceHandle obj = (ContextInstanceHandle)supplier.get();
        this.instance7 = ret = (obj);
      } finally {
        lock.unlock();
      }
    } else {
      lock.unlock();
    }
    return ret;
  }

  private ContextInstanceHandle create8(Supplier supplier) {
    ContextInstanceHandle ret = this.instance8;
    if (ret != null) {
      return ret;
    }
    Lock lock = lazyLock8();
    lock.lock();
    ret = this.instance8;
    if (ret == null) {
      try {
        ContextInstanceHandle obj = (ContextInstanceHandle)supplier.get();
        this.instance8 = ret = (obj);
      } finally {
        lock.unlock();
      }
    } else {
      lock.unlock();
    }
    return ret;
  }

  /**
   * Slot 9 creation, identical in structure to create0.
   */
  private ContextInstanceHandle create9(Supplier supplier) {
    ContextInstanceHandle ret = this.instance9;
    if (ret != null) {
      return ret;
    }
    Lock lock = lazyLock9();
    lock.lock();
    ret = this.instance9;
    if (ret == null) {
      try {
        ContextInstanceHandle obj = (ContextInstanceHandle)supplier.get();
        this.instance9 = ret = (obj);
      } finally {
        lock.unlock();
      }
    } else {
      lock.unlock();
    }
    return ret;
  }

  /**
   * A plain volatile read of the slot, with no locking and no creation. It returns null for an
   * empty slot, and the value can be out of date if another thread creates or removes the handle
   * at the same time.
   */
  public ContextInstanceHandle getIfPresent(String id) {
    switch(id) {
      case "0wi88W9XZ3x1f4JVI9ZRjPmtA1I": {
      return instance0;
    }
    case "8emoTYuBOVo3dpMbkHfG0W3rrCM": {
      return instance1;
    }
    case "EBmFWlelz8TU5T5aHQ2gFY5LDCE": {
      return instance2;
    }
    case "GIIjyYxsfkyIu1QFm9yi_gdZEsI": {
      return instance3;
    }
    case "GmZEhoO7TWfgjaVOAj3fHO9IsnA": {
      return instance4;
    }
    case "UJC8cKZOkVEHKUS7jG8eIbnhkso": {
      return instance5;
    }
    case "hHkvlriVgWNqyoqIfm-YMVHlxSU": {
      return instance6;
    }
    case "iZGYwDBf1UldOm0SA3hiOVDTbQo": {
      return instance7;
    }
    case "tU9uQTc-JBRNPlFglBPEHSNymeU": {
      return instance8;
    }
    case "z-hD9y-nc5EtDd98YEsmYuG3jhU": {
      return instance9;
    }
    default: throw new IllegalArgumentException("Unknown bean identifier");
    }
  }

  /**
   * Empties the slot for the identifier and returns what it held, or null if it was empty. Unknown
   * identifiers throw, as in the other lookups.
   */
  public ContextInstanceHandle remove(String id) {
    switch(id) {
      case "0wi88W9XZ3x1f4JVI9ZRjPmtA1I": {
      return remove0();
    }
    case "8emoTYuBOVo3dpMbkHfG0W3rrCM": {
      return remove1();
    }
    case "EBmFWlelz8TU5T5aHQ2gFY5LDCE": {
      return remove2();
    }
    case "GIIjyYxsfkyIu1QFm9yi_gdZEsI": {
      return remove3();
    }
    case "GmZEhoO7TWfgjaVOAj3fHO9IsnA": {
      return remove4();
    }
    case "UJC8cKZOkVEHKUS7jG8eIbnhkso": {
      return remove5();
    }
    case "hHkvlriVgWNqyoqIfm-YMVHlxSU": {
      return remove6();
    }
    case "iZGYwDBf1UldOm0SA3hiOVDTbQo": {
      return remove7();
    }
    case "tU9uQTc-JBRNPlFglBPEHSNymeU": {
      return remove8();
    }
    case "z-hD9y-nc5EtDd98YEsmYuG3jhU": {
      return remove9();
    }
    default: throw new IllegalArgumentException("Unknown bean identifier");
    }
  }

  /**
   * The unlocked null check means a slot that was never filled needs no lock allocation. Otherwise
   * the read and the clear happen under lock0, so they cannot interleave with create0 filling the
   * slot.
   */
  private ContextInstanceHandle remove0() {
    if (this.instance0 == null) {
      return null;
    }
    Lock lock = lazyLock0();
    lock.lock();
    // Read again under the lock, because another remover may have cleared the slot after the
    // unlocked check; in that case null is returned.
    ContextInstanceHandle instance = this.instance0;
    this.instance0 = null;
    lock.unlock();
    return instance;
  }

  /**
   * Same locked read-and-clear as remove0, for slot 1.
   */
  private ContextInstanceHandle remove1() {
    if (this.instance1 == null) {
      return null;
    }
    Lock lock = lazyLock1();
    lock.lock();
    ContextInstanceHandle instance = this.instance1;
    this.instance1 = null;
    lock.unlock();
    return instance;
  }

  private ContextInstanceHandle remove2() {
    if (this.instance2 == null) {
      return null;
    }
    Lock lock = lazyLock2();
    lock.lock();
    ContextInstanceHandle instance = this.instance2;
    this.instance2 = null;
    lock.unlock();
    return instance;
  }

  private ContextInstanceHandle remove3() {
    if (this.instance3 == null) {
      return null;
    }
    Lock lock = lazyLock3();
    lock.lock();
    ContextInstanceHandle instance = this.instance3;
    this.instance3 = null;
    lock.unlock();
    return instance;
  }

  private ContextInstanceHandle remove4() {
    if (this.instance4 == null) {
      return null;
    }
    Lock lock = lazyLock4();
    lock.lock();
    ContextInstanceHandle instance = this.instance4;
    this.instance4 = null;
    lock.unlock();
    return instance;
  }

  private ContextInstanceHandle remove5() {
    if (this.instance5 == null) {
      return null;
    }
    Lock lock = lazyLock5();
    lock.lock();
    ContextInstanceHandle instance = this.instance5;
    this.instance5 = null;
    lock.unlock();
    return instance;
  }

  /**
   * Slot 6 removal, using the same steps as remove0.
   */
  private ContextInstanceHandle remove6() {
    if (this.instance6 == null) {
      return null;
    }
    Lock lock = lazyLock6();
    lock.lock();
    ContextInstanceHandle instance = this.instance6;
    this.instance6 = null;
    lock.unlock();
    return instance;
  }

  private ContextInstanceHandle remove7() {
    if (this.instance7 == null) {
      return null;
    }
    Lock lock = lazyLock7();
    lock.lock();
    ContextInstanceHandle instance = this.instance7;
    this.instance7 = null;
    lock.unlock();
    return instance;
  }

  private ContextInstanceHandle remove8() {
    if (this.instance8 == null) {
      return null;
    }
    Lock lock = lazyLock8();
    lock.lock();
    ContextInstanceHandle instance = this.instance8;
    this.instance8 = null;
    lock.unlock();
    return instance;
  }

  /**
   * Slot 9 removal, using the same steps as remove0.
   */
  private ContextInstanceHandle remove9() {
    if (this.instance9 == null) {
      return null;
    }
    Lock lock = lazyLock9();
    lock.lock();
    ContextInstanceHandle instance = this.instance9;
    this.instance9 = null;
    lock.unlock();
    return instance;
  }

  /**
   * Reads each slot once, all before building the result, then fills a new HashSet with the
   * handles that are not null. No lock is taken, so each slot is seen as it was when read, not all
   * at one instant. Example: with only slots 2 and 7 filled, the set holds those two handles; with
   * none filled it is empty.
   */
  public Set getAllPresent() {
    ContextInstanceHandle tmp0;
    tmp0 = this.instance0;;
    ContextInstanceHandle tmp1;
    tmp1 = this.instance1;;
    ContextInstanceHandle tmp2;
    tmp2 = this.instance2;;
    ContextInstanceHandle tmp3;
    tmp3 = this.instance3;;
    ContextInstanceHandle tmp4;
    tmp4 = this.instance4;;
    ContextInstanceHandle tmp5;
    tmp5 = this.instance5;;
    ContextInstanceHandle tmp6;
    tmp6 = this.instance6;;
    ContextInstanceHandle tmp7;
    tmp7 = this.instance7;;
    ContextInstanceHandle tmp8;
    tmp8 = this.instance8;;
    ContextInstanceHandle tmp9;
    tmp9 = this.instance9;;
    // A new set is built on every call, so changing it does not change the slots.
    Set ret = new HashSet();
    if (tmp0 != null) {
      ret.add((tmp0));
    }
    if (tmp1 != null) {
      ret.add((tmp1));
    }
    if (tmp2 != null) {
      ret.add((tmp2));
    }
    if (tmp3 != null) {
      ret.add((tmp3));
    }
    if (tmp4 != null) {
      ret.add((tmp4));
    }
    if (tmp5 != null) {
      ret.add((tmp5));
    }
    if (tmp6 != null) {
      ret.add((tmp6));
    }
    if (tmp7 != null) {
      ret.add((tmp7));
    }
    if (tmp8 != null) {
      ret.add((tmp8));
    }
    if (tmp9 != null) {
      ret.add((tmp9));
    }
    return ret;
  }

  /**
   * Clears all ten slots through remove0 to remove9 first, and only then passes each removed
   * handle to the action. Each remove releases its lock before returning, so the action never runs
   * while a slot lock is held.
   */
  public void removeEach(Consumer action) {
    ContextInstanceHandle tmp0;
    tmp0 = this.remove0();
    ContextInstanceHandle tmp1;
    tmp1 = this.remove1();
    ContextInstanceHandle tmp2;
    tmp2 = this.remove2();
    ContextInstanceHandle tmp3;
    tmp3 = this.remove3();
    ContextInstanceHandle tmp4;
    tmp4 = this.remove4();
    ContextInstanceHandle tmp5;
    tmp5 = this.remove5();
    ContextInstanceHandle tmp6;
    tmp6 = this.remove6();
    ContextInstanceHandle tmp7;
    tmp7 = this.remove7();
    ContextInstanceHandle tmp8;
    tmp8 = this.remove8();
    ContextInstanceHandle tmp9;
    tmp9 = this.remove9();
    // A null action still clears every slot but calls nothing. Handles are passed in slot order
    // and empty slots are skipped. If the action throws, the handles after it are not passed on,
    // but their slots are already cleared.
    if (action != null) {
      if (tmp0 != null) {
        action.accept((tmp0));
      }
      if (tmp1 != null) {
        action.accept((tmp1));
      }
      if (tmp2 != null) {
        action.accept((tmp2));
      }
      if (tmp3 != null) {
        action.accept((tmp3));
      }
      if (tmp4 != null) {
        action.accept((tmp4));
      }
      if (tmp5 != null) {
        action.accept((tmp5));
      }
      if (tmp6 != null) {
        action.accept((tmp6));
      }
      if (tmp7 != null) {
        action.accept((tmp7));
      }
      if (tmp8 != null) {
        action.accept((tmp8));
      }
      if (tmp9 != null) {
        action.accept((tmp9));
      }
    }
  }
}
