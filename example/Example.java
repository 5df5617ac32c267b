/*
 * Runs the same word-printing job twice through the executor factory the holder returns: first
 * with the factory it starts with, then with one installed here whose pool size depends on the
 * mode.
 */
package example;

import app.executor.ExecutorFactoryHolder;
import app.executor.ExecutorMode;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class Example {

    public static void main(String[] words) throws InterruptedException {
        run("default", words);
        // Installs a factory that takes its thread count from the mode.
        ExecutorFactoryHolder.setFactory((factory, mode) -> Executors.newFixedThreadPool(
                mode == ExecutorMode.HIGH_SPEED ? 4 : 1, factory));
        // With HIGH_SPEED the installed factory builds four threads, so words may print out of
        // order.
        run("installed", words);
    }

    private static void run(String name, String[] words) throws InterruptedException {
        AtomicInteger count = new AtomicInteger();
        // Thread names combine the run name and a counter, so each printed line shows which run
        // and thread handled it.
        ExecutorService executor = ExecutorFactoryHolder.getFactory().newExecutor(
                task -> new Thread(task, name + "-" + count.incrementAndGet()), ExecutorMode.HIGH_SPEED);
        for (String word : words) {
            executor.execute(() -> System.out.println(word + " " + Thread.currentThread().getName()));
        }
        executor.shutdown();
        // Blocking here lets the first run finish, or time out, before main installs the second
        // factory.
        executor.awaitTermination(1, TimeUnit.MINUTES);
    }
}
