/*
 * Creates an executor service from a given thread factory and execution mode.
 */
package app.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

public interface ExecutorFactory {

    ExecutorService newExecutor(ThreadFactory factory, ExecutorMode executorMode);

}
