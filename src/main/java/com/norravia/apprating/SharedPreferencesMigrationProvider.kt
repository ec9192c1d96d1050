/*
 * Function object that supplies DataStore migrations by delegating to the datastore's
 * sharedPreferencesMigration for the given Context.
 */
package com.norravia.apprating

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.Preferences

class SharedPreferencesMigrationProvider(private val receiver: AppRatingDatastore) : (Context) -> List<DataMigration<Preferences>> {
    override fun invoke(context: Context): List<DataMigration<Preferences>> = receiver.sharedPreferencesMigration(context)
}
