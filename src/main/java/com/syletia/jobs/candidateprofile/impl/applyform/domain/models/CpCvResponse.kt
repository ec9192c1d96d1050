/*
 * Serializable wrapper that holds either CV info in data or an error message; both default to null
 * when absent from the input.
 */
package com.syletia.jobs.candidateprofile.impl.applyform.domain.models

import kotlinx.serialization.Serializable

@Serializable
class CpCvResponse(
    val data: CpCvInfo? = null,
    val error: String? = null,
) {
    /**
     * updateDate falls back to an empty string when the input omits it.
     */
    @Serializable
    class CpCvInfo(
        val id: String,
        val name: String,
        val updateDate: String = ""
    )
}
