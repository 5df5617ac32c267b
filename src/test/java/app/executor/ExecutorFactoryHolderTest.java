/*
 * Checks the holder's executor factory from outside: the one it starts with, and one swapped in
 * through setFactory. The second test puts back the factory it found in a finally block, so the
 * first test sees that same factory whatever order JUnit runs them in.
 */
package app.executor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class ExecutorFactoryHolderTest {

    @Test
    public void defaultExecutorRunsTasksInOrderOnOneThreadFromTheFactory() throws Exception {
        List<Thread> threads = new ArrayList<>();
        List<Integer> order = new ArrayList<>();
        List<Integer> expected = new ArrayList<>();
        // The thread factory records every thread it creates, so the test can count them
        // afterwards.
        ExecutorService executor = ExecutorFactoryHolder.getFactory().newExecutor(task -> {
            Thread thread = new Thread(task);
            threads.add(thread);
            return thread;
        }, ExecutorMode.HIGH_SPEED);
        for (int i = 0; i < 20; i++) {
            // Each of the twenty tasks appends its own index, copied into n because a lambda can
            // only capture an effectively final variable.
            int n = i;
            expected.add(n);
            executor.execute(() -> order.add(n));
        }
        executor.shutdown();
        // Waiting lets all tasks finish before order is compared.
        executor.awaitTermination(10, TimeUnit.SECONDS);
        // A matching order and a single created thread show that tasks ran one at a time in
        // submission order.
        assertEquals(expected, order);
        assertEquals(1, threads.size());
        assertFalse(executor instanceof ThreadPoolExecutor);
    }

    @Test
    public void setFactoryInstallsTheFactoryThatGetFactoryUses() {
        ExecutorFactory found = ExecutorFactoryHolder.getFactory();
        List<Object> calls = new ArrayList<>();
        ThreadFactory threadFactory = Thread::new;
        try {
            // The installed factory only records the arguments it receives and returns null,
            // because the test needs no executor.
            ExecutorFactoryHolder.setFactory((factory, mode) -> {
                calls.add(factory);
                calls.add(mode);
                return null;
            });
            ExecutorFactoryHolder.getFactory().newExecutor(threadFactory, ExecutorMode.LOW_POWER);
            // The recorded list shows getFactory returned the installed factory and passed both
            // arguments through unchanged, in order.
            assertEquals(Arrays.asList(threadFactory, ExecutorMode.LOW_POWER), calls);
        } finally {
            ExecutorFactoryHolder.setFactory(found);
        }
    }
}
