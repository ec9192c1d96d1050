package utils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

// The state flow seen as a plain Flow (PelveTiaApplicationsModifiedProvider's items).
fun <T> StateFlow<T>.asFlow(): Flow<T> = this
