package com.norravia.velrafen.helpurls

import kotlinx.serialization.Serializable

/** The help pages of one locale; either may be missing. */
@Serializable
data class HelpUrlDataResponse(
    val contactUsUrl: String? = null,
    val deleteAccountUrl: String? = null,
)
