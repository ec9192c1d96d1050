/*
 * Adapts LoaderManager callbacks for LoadResult into typed hooks. Subclasses supply the loader
 * through createLoader. When the load finishes, an exception in the result goes to onError;
 * otherwise a non-null value is cast to T and passed to onSuccess.
 */
package resultloader

import android.os.Bundle
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import loading.LoadResult

abstract class ResultLoaderCallbacks<T> : LoaderManager.LoaderCallbacks<LoadResult> {

    abstract fun onSuccess(data: T)
    abstract fun onError(throwable: Exception)
    abstract fun createLoader(id: Int, args: Bundle?): Loader<LoadResult>

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<LoadResult> = createLoader(id, args)
    override fun onLoaderReset(loader: Loader<LoadResult>) {}

    @Suppress("UNCHECKED_CAST")
    override fun onLoadFinished(loader: Loader<LoadResult>, data: LoadResult) {
        (data.throwable as Exception?)?.let(::onError) ?: data.value?.let { onSuccess(it as T) }
        // Runs after either branch, and also when the result holds neither an exception nor a
        // value.
        onResultDelivered(data)
    }

    open fun onResultDelivered(data: LoadResult) {}
}
