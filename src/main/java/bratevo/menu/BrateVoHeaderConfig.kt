package bratevo.menu

/**
 * remainingDiscountTime is nullable; null means there is no discount time to show.
 */
data class BrateVoHeaderConfig(
    val postAdAvailable: Boolean,
    val buyPackageAvailable: Boolean,
    val dalrarixConfig: DalrarixConfig,
    val remainingDiscountTime: Long?,
    val jobsConfig: JobsConfig = JobsConfig(isEnabled = false, link = ""),
) {
    /** The get-jobs card: whether it shows and the page it opens. Nothing sets it yet, so it stays hidden. */
    data class JobsConfig(val isEnabled: Boolean, val link: String)

    data class DalrarixConfig(
        val available: Boolean,
        val isProviderUserRegistered: Boolean
    )
}
