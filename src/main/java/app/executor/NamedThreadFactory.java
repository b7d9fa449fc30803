/*
 * Builds threads through a wrapped factory and names them. Each runnable is first wrapped in an
 * r0_2 together with this factory, and the wrapper is passed to the delegate. The thread it
 * returns is then renamed with a running count. The priority is always set to DEFAULT.
 */
package app.executor;

import U3.r0_2;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    public final ThreadFactory delegate;
    public final String threadName;
    public final ThreadPriority threadPriority;
    public final boolean daemon;
    /**
     * Starts at 0 and increments atomically, so concurrent calls get distinct suffixes 0, 1, 2 and
     * so on.
     */
    public final AtomicInteger threadCount;

    public NamedThreadFactory(WrappingThreadFactory delegate, String threadName, boolean daemon) {
        ThreadPriority priority = ThreadPriority.DEFAULT;
        this.threadCount = new AtomicInteger();
        this.delegate = delegate;
        this.threadName = threadName;
        this.threadPriority = priority;
        this.daemon = daemon;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        r0_2 priority = new r0_2(3, this, runnable);
        Thread thread = this.delegate.newThread(priority);
        // For threadName "disk", the first name ends in "disk-thread-0" and the next in
        // "disk-thread-1".
        String name = "glide-" + this.threadName + "-thread-" + this.threadCount.getAndIncrement();
        thread.setName(name);
        return thread;
    }
}
