/*
 * Keeps a swappable, process-wide executor factory; until setFactory installs another, getFactory
 * returns a default that builds single-thread pools.
 */
package app.executor;

import android.annotation.SuppressLint;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorFactoryHolder {

    private static final ExecutorFactory defaultFactory = new DefaultExecutorFactory();
    /**
     * Volatile so a factory set on one thread is seen by getFactory on others.
     */
    private static volatile ExecutorFactory currentFactory = defaultFactory;

    private static class DefaultExecutorFactory implements ExecutorFactory {
        @Override
        public ExecutorService newExecutor(ThreadFactory factory, ExecutorMode executorMode) {
            // One thread regardless of mode.
            return createExecutor(1, factory, executorMode);
        }

        @SuppressLint("ThreadPoolCreation")
        public ExecutorService createExecutor(int threadCount, ThreadFactory factory, ExecutorMode executorMode) {
            // Equal core and max sizes with an unbounded queue: the pool stays at threadCount and
            // extra tasks wait queued.
            ThreadPoolExecutor executor = new ThreadPoolExecutor(threadCount, threadCount,
                    60L, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>(),
                    factory);
            // Idle core threads are released after the keep-alive time
            executor.allowCoreThreadTimeOut(true);
            // Callers get a wrapper they cannot cast back to resize the pool.
            return Executors.unconfigurableExecutorService(executor);
        }
    }

    public static ExecutorFactory getFactory() {
        return currentFactory;
    }

    public static void setFactory(ExecutorFactory factory) {
        currentFactory = factory;
    }
}
