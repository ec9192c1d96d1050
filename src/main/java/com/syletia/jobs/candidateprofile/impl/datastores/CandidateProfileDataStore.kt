package com.syletia.jobs.candidateprofile.impl.datastores

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first

private val Context.candidateProfileDataStore: DataStore<Preferences> by preferencesDataStore(name = "CandidateProfileDataStore")

/**
 * The candidate profile's small local flags (written from its callers, NotificationsViewModel and
 * CandidateProfileViewModel): the notifications banner's dismissal and when the zero-recommendations card was shown.
 */
class CandidateProfileDataStore(private val context: Context) {

    private companion object {
        val bannerDismissedKey = booleanPreferencesKey("notifications_banner_dismissed")
        val zeroRecommendationsShownKey = longPreferencesKey("zero_recommendations_shown_time")
    }

    suspend fun getBannerVisibility(): Boolean =
        context.candidateProfileDataStore.data.first()[bannerDismissedKey] != true

    suspend fun setBannerDismissed() {
        context.candidateProfileDataStore.edit { it[bannerDismissedKey] = true }
    }

    suspend fun saveShownTime() {
        context.candidateProfileDataStore.edit { it[zeroRecommendationsShownKey] = System.currentTimeMillis() }
    }

    /** The zero-recommendations card shows until its shown time is saved. */
    suspend fun shouldShowZeroRecommendations(): Boolean =
        context.candidateProfileDataStore.data.first()[zeroRecommendationsShownKey] == null
}
