/*
 * Process-wide singleton that hands main-thread posting, main-thread checks and disk-IO work to a
 * replaceable delegate, which starts as a DefaultTaskExecutor. The static Executor fields call
 * postToDiskIo and postToMainThread, and these look up getInstance() on every run. Because of
 * that, replacing delegate or instance also reroutes work that later goes through those executors,
 * even if the Executor objects were fetched earlier.
 */
package app.executor;

import java.util.concurrent.Executor;

public class TaskExecutor extends EmptyJobOffersBindingBase {
    public EmptyJobOffersBindingBase delegate;
    public final EmptyJobOffersBindingBase defaultExecutor = new DefaultTaskExecutor();
    public static final Executor diskIoExecutor = runnable -> postToDiskIo(runnable);
    public static final Executor mainThreadExecutor = runnable -> postToMainThread(runnable);
    /**
     * volatile makes the double-checked locking in getInstance hand other threads a fully built
     * object and not a half-constructed one.
     */
    public static volatile TaskExecutor instance = null;

    public TaskExecutor() {
        this.delegate = this.defaultExecutor;
    }

    public static Executor getMainThreadExecutor() {
        return mainThreadExecutor;
    }

    public static TaskExecutor getInstance() {
        // This is the fast path with no lock. The second null check inside the synchronized block
        // stops two racing threads from each creating and publishing their own instance.
        if (instance != null) {
            return instance;
        }
        synchronized (TaskExecutor.class) {
            if (instance == null) {
                instance = new TaskExecutor();
            }
        }
        return instance;
    }

    public static Executor getDiskIoExecutor() {
        return diskIoExecutor;
    }

    public static void postToDiskIo(Runnable runnable) {
        getInstance().executeOnDiskIo(runnable);
    }

    public static void postToMainThread(Runnable runnable) {
        getInstance().postOnMainThread(runnable);
    }

    @Override // app.executor.EmptyJobOffersBindingBase
    public void postOnMainThread(Runnable runnable) {
        // Each override simply forwards to whatever delegate holds at call time, so assigning
        // delegate takes effect at once for all later calls.
        this.delegate.postOnMainThread(runnable);
    }

    @Override // app.executor.EmptyJobOffersBindingBase
    public boolean isMainThread() {
        return this.delegate.isMainThread();
    }

    @Override // app.executor.EmptyJobOffersBindingBase
    public void executeOnDiskIo(Runnable runnable) {
        this.delegate.executeOnDiskIo(runnable);
    }
}
