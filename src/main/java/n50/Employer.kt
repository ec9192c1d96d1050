package n50

/** A featured employer: its profile's uuid and id, name, logo and banner, and its counts. */
data class Employer(
    val uuid: String,
    val id: Int,
    val name: String,
    val logoUrl: String? = null,
    val bannerUrl: String? = null,
    val locationsCount: Int = 0,
    val openPositionsCount: Int = 0,
)
