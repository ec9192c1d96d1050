package paging

import androidx.paging.PagingSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * A [PagingSource] factory that can be invalidated, causing a new [PagingSource] to be created from [pagingSourceFactory].
 * The current [PagingSource] is exposed as a [pagingSourceFlow].
 */
class InvalidatingPagingSourceFactory<K : Any, V : Any>(
    private val pagingSourceFactory: () -> PagingSource<K, V>,
) : () -> PagingSource<K, V> {

    private val currentSource = MutableStateFlow<PagingSource<K, V>?>(null)
    val pagingSourceFlow: StateFlow<PagingSource<K, V>?> = currentSource.asStateFlow()

    fun invalidate() {
        val source = currentSource.value
        if (source != null && !source.invalid) {
            // Clearing the flow before invalidating means collectors never observe a source that
            // is already invalid; the check above makes repeated calls no-ops.
            currentSource.value = null
            source.invalidate()
        }
    }

    /**
     * Each call publishes the newly created source, replacing any previous one in the flow.
     */
    override fun invoke(): PagingSource<K, V> = pagingSourceFactory().also { currentSource.value = it }
}
