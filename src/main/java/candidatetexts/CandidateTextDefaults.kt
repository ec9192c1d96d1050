package candidatetexts

/** Default texts of the employer's candidate details, used when the app has no translation. */
object CandidateTextDefaults {
    fun defaultAttachmentName(): String = "Candidate profile"
}
