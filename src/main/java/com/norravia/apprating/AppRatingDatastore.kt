package com.norravia.apprating

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first

/**
 * When to ask the user to rate the app: after enough app starts without a crash, some days after
 * the first start, and only once. A crash starts the count again (ClearCounterEdit).
 */
class AppRatingDatastore(
    private val context: Context,
    private val now: () -> Long = System::currentTimeMillis,
) {
    private val dataStore: DataStore<Preferences> by lazy {
        PreferenceDataStoreFactory.create(
            migrations = SharedPreferencesMigrationProvider(this)(context),
            produceFile = { context.preferencesDataStoreFile(DATASTORE_NAME) },
        )
    }

    /** The older app kept these values in shared preferences of the same name; they move over once. */
    fun sharedPreferencesMigration(context: Context): List<DataMigration<Preferences>> =
        listOf(SharedPreferencesMigration(context, DATASTORE_NAME))

    suspend fun clearCounter() {
        dataStore.edit(ClearCounterEdit())
    }

    /**
     * Counts this start; true when the rating should be asked now, which then marks it asked so it
     * is never asked again.
     */
    suspend fun shouldShowAppRating(): Boolean {
        val preferences = dataStore.data.first()
        if (preferences[showAppRatingKey()] == true) return false
        val installTime = preferences[installTimeKey()] ?: now().also { dataStore.edit(SetInstallTimeEdit(it)) }
        val counter = preferences[counterKey()] ?: 0
        dataStore.edit(IncrementCounterEdit(counter))
        val show = counter + 1 >= STARTS_BEFORE_RATING && now() - installTime >= TimeUnit.DAYS.toMillis(DAYS_BEFORE_RATING)
        if (show) dataStore.edit(SetShowAppRatingEdit())
        return show
    }

    companion object {
        private const val DATASTORE_NAME = "app_rating"
        private const val STARTS_BEFORE_RATING = 5
        private const val DAYS_BEFORE_RATING = 3L

        fun counterKey() = intPreferencesKey("app_rating_counter")

        fun installTimeKey() = longPreferencesKey("app_rating_install_time")

        fun showAppRatingKey() = booleanPreferencesKey("app_rating_shown")
    }
}
