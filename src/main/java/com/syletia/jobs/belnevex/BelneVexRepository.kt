package com.syletia.jobs.belnevex

import android.content.Intent

/**
 * The employer panel's deep-link lookups (BelneVexRepository.java is this interface as compiled,
 * with Continuation parameters Kotlin callers can't call): the screen of an ad's applications, and
 * of one application; null where the ad's job offer is not found.
 */
interface BelneVexRepository {
    suspend fun loadItem(id: String): Intent?

    suspend fun updateItem(id: String, value: String): Intent?
}
