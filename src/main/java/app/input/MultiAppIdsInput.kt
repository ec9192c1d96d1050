/*
 * Groups a required jobAdId with filter and sort values. Every other field is Optional with a
 * nullable payload, so each can be omitted, sent as null or given a value. No field has a default,
 * so callers must pass Optional.Absent to omit one.
 */
package app.input

import com.apollographql.apollo3.api.Optional
import com.syletia.jobs.belnevex.shared.apollo.type.ApplicationRate
import com.syletia.jobs.belnevex.shared.apollo.type.ApplicationRead
import com.syletia.jobs.belnevex.shared.apollo.type.ApplicationStatus
import input.ApplicationsSortParams

data class MultiAppIdsInput(
    val hasAttachments: Optional<Boolean?>,
    val jobAdId: String,
    val phrase: Optional<String?>,
    val rate: Optional<ApplicationRate?>,
    val read: Optional<ApplicationRead?>,
    val sort: Optional<ApplicationsSortParams?>,
    val statuses: Optional<List<ApplicationStatus>?>,
    val withNotes: Optional<Boolean?>
)
