/*
 * Caches a job-seeker flag and a dialog-shown flag in a Preferences DataStore running on a private
 * IO scope. getJobSeekerStatus returns the stored flag while its timestamp is fresh, and otherwise
 * queries the GraphQL service and stores the answer with the current time. The getters turn any
 * failure into false. clear wipes every key, then cancels the scope the store runs in.
 */
package com.syletia.jobs.candidateprofile.impl.datastores

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.http.HttpMethod
import com.syletia.jobs.candidateprofile.impl.JobSeekerHolder
import dispatchers.AppCoroutineDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

class JobSeekerDataStore(
    private val context: Context,
    private val service: ApolloClient,
    dispatchers: AppCoroutineDispatchers
) {
    private val scope = CoroutineScope(dispatchers.io + SupervisorJob())

    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = "JobSeekerDataStore",
        corruptionHandler = ReplaceFileCorruptionHandler {
            // An unreadable file is replaced by empty preferences, so reads fall back to false and
            // 0L.
            emptyPreferences()
        },
        scope = scope
    )

    companion object {
        private val jobSeekerStatusKey = booleanPreferencesKey("job_seeker_status")
        private val jobSeekerStatusDateKey = longPreferencesKey("job_seeker_status_date")
        private val jobSeekerDialogShownKey = booleanPreferencesKey("job_seeker_dialog_shown")

    }

    suspend fun getJobSeekerStatus() = runCatching {
        // This takes one snapshot, not a stream. With no saved date, the 0L default is always more
        // than six hours old, so the first call queries the service.
        val jobSeekerCache = context.dataStore.data.map { pref ->
            JobSeekerStatus(
                status = pref[jobSeekerStatusKey] ?: false,
                date = pref[jobSeekerStatusDateKey] ?: 0L
            )
        }.firstOrNull()

        // A cached status is reused for up to six hours
        if (jobSeekerCache != null && System.currentTimeMillis() - jobSeekerCache.date <= 6 * 60 * 60 * 1000) {
            jobSeekerCache.status
        } else {
            // A null response, profile or flag is not equal to true and is cached as false.
            val jobSeeker =
                service.query(JobSeekerHolder()).enableAutoPersistedQueries(true).httpMethod(HttpMethod.Get)
                    .execute().data?.candidateProfile?.isJobSeeker == true
            // One edit writes both keys, so status and date change together.
            context.dataStore.edit { pref ->
                pref[jobSeekerStatusKey] = jobSeeker
                pref[jobSeekerStatusDateKey] = System.currentTimeMillis()
            }
            jobSeeker
        }

    }.getOrDefault(false)

    suspend fun getJobSeekerDialogShown() = runCatching {
        context.dataStore.data.map { pref ->
            pref[jobSeekerDialogShownKey] ?: false
        }.firstOrNull() == true
    }.getOrDefault(false)

    /**
     * Returns the Result itself, so a failed write reaches the caller instead of defaulting.
     */
    suspend fun setJobSeekerDialogShown() = runCatching {
        context.dataStore.edit { pref ->
            pref[jobSeekerDialogShownKey] = true
        }
    }

    suspend fun clear() {
        context.dataStore.edit { it.clear() }
        scope.cancel()
    }
}
