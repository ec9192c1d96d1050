/*
 * Holds application update fields as an Apollo input; any field left at Optional.Absent is omitted
 * from the request rather than sent as null.
 */
package candidate.profile.input2

import com.apollographql.apollo3.api.Optional

data class ApplicationUpdateInput(
    val cvFileID: Optional<String?> = Optional.Absent,
    val cvFileName: Optional<String?> = Optional.Absent,
    val withProfile: Boolean,
    val attachments: Optional<List<ProfileLinkInput?>?> = Optional.Absent,
    val cv: Optional<ProfileLinkInput?> = Optional.Absent,
    val sendMessageOnBackend: Optional<Boolean?> = Optional.Absent
)
