package app.executor

/**
 * The executor contract TaskExecutor implements and forwards to its delegate (AndroidX's arch
 * TaskExecutor, under the member names the code calls).
 */
abstract class EmptyJobOffersBindingBase {
    abstract fun executeOnDiskIo(runnable: Runnable)

    abstract fun postOnMainThread(runnable: Runnable)

    abstract fun isMainThread(): Boolean
}
