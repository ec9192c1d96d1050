package app.input

import com.apollographql.apollo3.api.Optional

/**
 * Only jobAdId is required; every filter here may be left Absent.
 */
data class MultiAppIdsInput(
    val hasAttachments: Optional<Boolean>,
    val jobAdId: String,
    val phrase: Optional<String>,
    val rate: Optional<String>,
    val read: Optional<Boolean>,
    val sort: Optional<String>,
    val statuses: Optional<String>,
    val withNotes: Optional<Boolean>
)
