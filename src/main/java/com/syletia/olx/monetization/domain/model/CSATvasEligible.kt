package com.syletia.olx.monetization.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Whether the user is asked the promotion survey (`surveyfeed/csat-vas-eligible`); its fields come with the screens that read them. */
@Serializable
class CSATvasEligible(@SerialName("is_eligible") val isEligible: Boolean = false)
