/*
 * Execution modes passed to an ExecutorFactory when requesting an executor.
 */
package app.executor;

public enum ExecutorMode {
    LOW_POWER,
    HIGH_SPEED
}
