/*
 * Builds survey links that carry the current user's id, chosen either by app language or by
 * country code.
 */
package com.syletia.jobs.employerprofile.publicprofile.domain.usecase

import com.norravia.common.core.Country

class EmployerSurveyUseCase(
    private val language: String,
    private val country: Country,
    private val getUserIdUseCase: GetUserIdUseCase,
) {
    fun getSurveyUrl(): String {
        // Only the exact string "ru" picks the Russian-language survey; any other value, including
        // "RU", gets the default one.
        return if (language == "ru") {
            "https://ru.surveymonkey.com/r/26875J8?user_id=${getUserIdUseCase.getUserId()}"
        } else {
            "https://www.surveymonkey.com/r/26PCSSK?user_id=${getUserIdUseCase.getUserId()}"
        }
    }

    fun getSurveyUrlForCountry(): String? {
        return when (country.code) {
            "pl" -> {
                "https://www.surveymonkey.com/r/6ZXVG8G?user_id=${getUserIdUseCase.getUserId()}"
            }
            "ua" -> {
                // For "ua" the country check defers to the language rule, so the survey depends on
                // language.
                getSurveyUrl()
            }
            "ro" -> {
                "https://www.surveymonkey.com/r/MCFXQST?user_id=${getUserIdUseCase.getUserId()}"
            }
            else -> {
               // Countries other than "pl", "ua" and "ro" get no survey, so callers must handle
               // null.
               null
            }
        }
    }
}
