package com.syletia.jobs.homepage.impl.homepage.data.valtevel.repository

import app.search.history.ValteVel
import s50.RecentSearch

/**
 * The user's saved (observed) searches. Kotlin form of ValteVelRepository.java, whose
 * Continuation-taking methods Kotlin callers can't call as suspend functions; the Java file stays
 * out.
 */
interface ValteVelRepository {
    suspend fun deleteElviRio(searchId: String): Result<Unit>

    suspend fun getValteVel(): Result<ValteVel>

    /** The saved search's id. */
    suspend fun saveElviRio(recentSearch: RecentSearch): Result<String>
}
