package app.lazy;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.UNINITIALIZED_VALUE;
import kotlin.jvm.functions.Function0;

public final class SynchronizedLazy implements Lazy, Serializable {
    public static final AtomicReferenceFieldUpdater valueUpdater = AtomicReferenceFieldUpdater.newUpdater(SynchronizedLazy.class, Object.class, "e");
    public volatile Function0 initializer;
    // Field name is looked up by valueUpdater
    public volatile Object e = UNINITIALIZED_VALUE.INSTANCE;

    @Override

    public boolean isInitialized() {
        return this.e != UNINITIALIZED_VALUE.INSTANCE;
    }

    @Override

    public Object getValue() {
        Object result = this.e;
        UNINITIALIZED_VALUE uninitialized = UNINITIALIZED_VALUE.INSTANCE;
        if (result != uninitialized) {
            return result;
        }
        Function0 initializerValue = this.initializer;
        if (initializerValue != null) {
            // Several threads can run the initializer at once. Only the first successful swap is
            // kept, and the other results are discarded.
            Object newValue = initializerValue.invoke();
            // Only the first thread to swap out the placeholder publishes its value
            do {
                if (valueUpdater.compareAndSet(this, uninitialized, newValue)) {
                    // Dropping the initializer releases whatever it captured once a value has been
                    // published.
                    this.initializer = null;
                    return newValue;
                }
            } while (valueUpdater.get(this) == uninitialized);
        }
        // Another thread published first, so its value is returned instead of this thread's
        // result.
        return this.e;
    }

    public String toString() {
        // Never runs the initializer. The value is only read once one has been set.
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }

    // Serialized once its value is read: the placeholder for a value not yet computed can't be
    // written.
    private Object writeReplace() {
        getValue();
        return this;
    }
}
