/*
 * Wraps an ExecutorService built from a ThreadPoolExecutor and forwards every ExecutorService call
 * to it with the same arguments and results. This covers submit, invokeAll, invokeAny, shutdown
 * and the termination queries. No method adds its own queuing, locking or bookkeeping, so task
 * order, rejection and exceptions all follow the wrapped pool. The methods are final, so this
 * behavior holds for any caller that sees it as an ExecutorService.
 */
package app.executor;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class DelegatingExecutorService implements ExecutorService {
    /**
     * Typed as ExecutorService, though the constructor only ever assigns a ThreadPoolExecutor.
     */
    public final ExecutorService delegate;
    /**
     * Ten seconds, converted to 10000 milliseconds when the class loads.
     */
    public static final long shutdownTimeoutMillis = TimeUnit.SECONDS.toMillis(10);
    /**
     * Static, so one value is shared by every instance; volatile makes each write visible to other
     * threads.
     */
    public static volatile int counter;

    public DelegatingExecutorService(ThreadPoolExecutor executor) {
        this.delegate = executor;
    }

    @Override
    public final boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        return this.delegate.awaitTermination(timeout, unit);
    }

    @Override
    public final void execute(Runnable runnable) {
        this.delegate.execute(runnable);
    }

    @Override
    public final List invokeAll(Collection collection) throws InterruptedException {
        return this.delegate.invokeAll(collection);
    }

    @Override
    public final Object invokeAny(Collection collection) throws InterruptedException, ExecutionException {
        return this.delegate.invokeAny(collection);
    }

    @Override
    public final boolean isShutdown() {
        return this.delegate.isShutdown();
    }

    @Override
    public final boolean isTerminated() {
        return this.delegate.isTerminated();
    }

    @Override
    public final void shutdown() {
        this.delegate.shutdown();
    }

    @Override
    public final List shutdownNow() {
        return this.delegate.shutdownNow();
    }

    @Override
    public final Future submit(Runnable runnable) {
        return this.delegate.submit(runnable);
    }

    @Override
    public final String toString() {
        // Returns the wrapped pool's text, which for a ThreadPoolExecutor includes its run state,
        // pool size, active threads, queued tasks and completed tasks.
        return this.delegate.toString();
    }

    @Override
    public final Future submit(Callable callable) {
        return this.delegate.submit(callable);
    }

    @Override
    public final Future submit(Runnable runnable, Object obj) {
        return this.delegate.submit(runnable, obj);
    }

    @Override
    public final List invokeAll(Collection collection, long timeout, TimeUnit unit) throws InterruptedException {
        return this.delegate.invokeAll(collection, timeout, unit);
    }

    @Override
    public final Object invokeAny(Collection collection, long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.delegate.invokeAny(collection, timeout, unit);
    }
}
