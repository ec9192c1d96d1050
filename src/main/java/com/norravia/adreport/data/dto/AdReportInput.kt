package com.norravia.adreport.data.dto

/**
 * What a report sends: the ad, the site (brand), the reason (its title and key), the user's text,
 * the reasons' experiment variant and, from the data collection form, the reporter's name and
 * email. Kept in a saved state.
 */
data class AdReportInput(
    val adId: String,
    val brand: String,
    val reasonDisplay: String,
    val reasonPath: String,
    val userInput: String?,
    val variant: String?,
    val name: String? = null,
    val email: String? = null,
) : java.io.Serializable
