/*
 * Request body holding a single respondent id, written under the JSON key respondent_id.
 */
package com.norravia.chat.core.impl.data.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class RespondentIdRequest(
    @SerialName("respondent_id") val respondentId: String
)
