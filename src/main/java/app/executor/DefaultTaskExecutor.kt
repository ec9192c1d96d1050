package app.executor

/** TaskExecutor's default: disk IO on AndroidX's default pool, posts to the main looper. */
class DefaultTaskExecutor : EmptyJobOffersBindingBase() {
    private val executor = androidx.arch.core.executor.DefaultTaskExecutor()

    override fun executeOnDiskIo(runnable: Runnable) = executor.executeOnDiskIO(runnable)

    override fun postOnMainThread(runnable: Runnable) = executor.postToMainThread(runnable)

    override fun isMainThread(): Boolean = executor.isMainThread
}
