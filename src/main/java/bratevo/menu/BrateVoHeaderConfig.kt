package bratevo.menu

/**
 * remainingDiscountTime is nullable; null means there is no discount time to show.
 */
data class BrateVoHeaderConfig(
    val postAdAvailable: Boolean,
    val buyPackageAvailable: Boolean,
    val dalrarixConfig: DalrarixConfig,
    val remainingDiscountTime: Long?,
) {
    data class DalrarixConfig(
        val available: Boolean,
        val isProviderUserRegistered: Boolean
    )
}
