package loadresults

import androidx.paging.PagingSource

// The id list could not be loaded, so no page can be.
fun idsUnavailableLoadResult(): PagingSource.LoadResult<Int, Any> =
    PagingSource.LoadResult.Error(IllegalStateException("Ids not loaded"))
