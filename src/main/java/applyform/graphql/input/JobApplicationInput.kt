package applyform.graphql.input

import com.apollographql.apollo3.api.Optional

/**
 * The application sent for a job ad (written from the apply form's input mapper): the candidate's
 * basic data and consent, with the e-mail, CV id, attachments and CV left absent when not given.
 */
data class JobApplicationInput(
    val adId: String,
    val firstName: String,
    val lastName: String,
    val phone: String,
    val email: Optional<String?> = Optional.Absent,
    val cvId: Optional<String?> = Optional.Absent,
    val hasConsent: Boolean,
    val attachments: Optional<List<CvInput>?> = Optional.Absent,
    val cv: Optional<CvInput?> = Optional.Absent,
)
