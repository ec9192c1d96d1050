package resultloader

import android.content.Context
import androidx.loader.content.AsyncTaskLoader
import loading.LoadResult

abstract class AsyncResultLoader<T>(context: Context) : AsyncTaskLoader<LoadResult>(context) {

    /**
     * Any exception from workInBackground is turned into an error result instead of escaping the
     * background thread.
     */
    override fun loadInBackground(): LoadResult = runCatching {
        LoadResult(workInBackground())
    }.getOrElse { throwable ->
        LoadResult(throwable as Exception)
    }

    /**
     * This override only forwards to forceLoad, adding no behaviour of its own.
     */
    override fun onStartLoading() {
        forceLoad()
    }

    abstract fun workInBackground(): T
}
