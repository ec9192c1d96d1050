package com.syletia.jobs.employerprofile.gdpr.domain

import android.content.SharedPreferences
import com.syletia.jobs.employerprofile.gdpr.domain.model.GdprData
import com.syletia.jobs.employerprofile.gdpr.domain.model.GdprDetails
import core.util.UserSession
import employerprofile.api.GdprApi
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/* The job posting's GDPR clause steps (written from their caller, EmployerProfileGdprHelperImpl). */

private const val GDPR_TOOLTIP_SEEN = "gdpr_tooltip_seen"

/** Whether the user has already seen the GDPR tooltip. */
class GetGdprTooltipSeenUseCase internal constructor(private val preferences: SharedPreferences) {
    suspend operator fun invoke(): Boolean = preferences.getBoolean(GDPR_TOOLTIP_SEEN, false)
}

/** Remembers that the user has seen the GDPR tooltip. */
class SetGdprTooltipSeenUseCase internal constructor(private val preferences: SharedPreferences) {
    suspend operator fun invoke() {
        preferences.edit().putBoolean(GDPR_TOOLTIP_SEEN, true).apply()
    }
}

/** The signed-in user's uuid; empty when unknown. */
class GetUserUuidUseCase internal constructor(private val userSession: UserSession) {
    operator fun invoke(): String = userSession.getUserUuid().orEmpty()
}

/** The employer's saved default clause; null when none is saved or it can't be loaded. */
class GetDefaultGdprClauseUseCase internal constructor(private val gdprApi: GdprApi) {
    suspend operator fun invoke(): String? = runCatching { gdprApi.getEmployerGdprSettings().clause }.getOrNull()
}

/** The clause of the job offer [adId]; null when it has none or it can't be loaded. */
class GetGdprForJobOfferUseCase internal constructor(private val gdprApi: GdprApi) {
    suspend operator fun invoke(adId: String): String? =
        runCatching { gdprApi.getJobOfferGdprComponents(adId).clause }.getOrNull()
}

/** The clause as the posting sends it: the employer's uuid, the clause and whether to save it as the default. */
class GetGdprComponentDataUseCase {
    operator fun invoke(uuid: String, clause: String, saveAsDefault: Boolean): String? =
        Json.encodeToString(GdprData(uuid, GdprDetails(clause, saveAsDefault)))
}
