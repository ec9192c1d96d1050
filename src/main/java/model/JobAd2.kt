package model

/**
 * The job ad as the apply form's ad card shows it (written from that card): its title and the four
 * parameters it lists, each shown as given (null when the ad has none).
 */
data class JobAd2(
    val title: String,
    val parameters: Parameters
) {
    data class Parameters(
        val salary: String?,
        val location: String?,
        val contractType: String?,
        val workingHours: String?
    )
}
