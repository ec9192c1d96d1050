/*
 * Serializable wrapper whose JSON "data" field holds the phone-list details.
 */
package com.syletia.jobs.ad.impl.jobad.data.phones.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class JobAdPhonesResponse(
    @SerialName("data")
    val details: JobAdPhonesResponseDetails
)
