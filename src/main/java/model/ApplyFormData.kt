package model

/** What the apply form shows once loaded (written from its view model): the job ad and the candidate's profile. */
data class ApplyFormData(
    val jobAd: JobAd2,
    val candidateProfileDetails: CandidateProfileDetails
)
