/*
 * Creates a new WrappingThread around each runnable and returns it without starting it.
 */
package app.executor;

import java.util.concurrent.ThreadFactory;

public final class WrappingThreadFactory implements ThreadFactory {
    @Override
    public final Thread newThread(Runnable runnable) {
        return new WrappingThread(runnable);
    }
}
