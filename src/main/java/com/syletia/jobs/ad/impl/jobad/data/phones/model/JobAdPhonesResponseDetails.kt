/*
 * Phone-number list; an absent field deserializes to null.
 */
package com.syletia.jobs.ad.impl.jobad.data.phones.model

import kotlinx.serialization.Serializable

@Serializable
data class JobAdPhonesResponseDetails(
    val phones: List<String>? = null
)
