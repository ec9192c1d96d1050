/*
 * Recovers from a corrupt DataStore file by returning the replacement value that the supplied
 * function builds from the corruption exception.
 */
package datastore.corruption

import androidx.datastore.core.CorruptionException

internal class NewDataCorruptionHandler<T>(
    private val produceNewData: (CorruptionException) -> T
) : androidx.datastore.core.CorruptionHandler<T> {
    override suspend fun handleCorruption(exception: CorruptionException): T {
        return produceNewData.invoke(exception)
    }
}
