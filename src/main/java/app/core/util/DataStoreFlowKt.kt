/*
 * Exposes a DataStore's data as a flow that ends quietly on upstream read errors.
 */
package app.core.util

import androidx.datastore.core.DataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emptyFlow

fun <T> DataStore<T>.dataFlowOrEmpty(): Flow<T> {
    // The try guards only reading the data property; errors during collection are absorbed by the
    // empty catch.
    return try {
        data.catch { }
    } catch (e: Throwable) {
        emptyFlow()
    }
}
