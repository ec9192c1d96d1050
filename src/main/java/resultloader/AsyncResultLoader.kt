package resultloader

import android.content.Context
import androidx.loader.content.AsyncTaskLoader
import loading.LoadResult

abstract class AsyncResultLoader(context: Context) : AsyncTaskLoader<LoadResult>(context) {

    /**
     * Any exception from loadData is turned into an error result instead of escaping the
     * background thread.
     */
    override fun loadInBackground(): LoadResult = runCatching {
        LoadResult(loadData())
    }.getOrElse { throwable ->
        LoadResult(throwable as Exception)
    }

    /**
     * This override only forwards to h, adding no behaviour of its own.
     */
    override fun r() {
        h()
    }

    abstract fun loadData(): Any
}
