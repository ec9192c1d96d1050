/*
 * Wraps a Jetpack preferences DataStore for one file name that is supplied through the assisted
 * factory, and exposes its data as a Flow along with an edit call. The store runs in its own scope
 * on the IO dispatcher, and its SupervisorJob keeps one failed child from cancelling the others.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.qualifiers.ApplicationContext
import dispatchers.AppCoroutineDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow

class PreferencesDataStore @AssistedInject constructor(
    @ApplicationContext private val context: Context,
    dispatchers: AppCoroutineDispatchers,
    @Assisted prefsFile: String
) {
    val scope: CoroutineScope = CoroutineScope(dispatchers.io + SupervisorJob())

    private val dataStoreDelegate = preferencesDataStore(
        name = prefsFile,
        corruptionHandler = ReplaceFileCorruptionHandler {
            // A file that cannot be read is replaced with empty preferences, so reads go on
            // instead of failing.
            emptyPreferences()
        },
        scope = scope
    )

    /**
     * The delegate builds its store on first access and keeps it, so calling getValue by hand
     * returns that same store on every read and edit.
     */
    private fun Context.getDataStore() = dataStoreDelegate.getValue(this, ::dataStoreDelegate)

    val preferencesFlow: Flow<Preferences>
        get() = context.getDataStore().data

    suspend fun updatePreferences(transform: suspend (MutablePreferences) -> Unit): Preferences {
        // edit runs transform as one atomic write and returns the preferences as they were saved.
        return context.getDataStore().edit(transform)
    }

    @AssistedFactory
    interface Factory {
        fun create(prefsFile: String): PreferencesDataStore
    }
}
