/*
 * Serializable reply holding a CV entry and an error text, each null when absent.
 */
package com.syletia.jobs.applyform.impl.applyform.domain.model.cv

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class CpCvResponse(
    @SerialName("data")
    val data: CpCvInfo? = null,

    @SerialName("error")
    val error: String? = null
)
