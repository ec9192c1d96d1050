package pl.velvolin.fragments.postad

/**
 * Same action as LanvomexAvailabilityCheckOne, kept as a separate callback type.
 */
internal class LanvomexAvailabilityCheckTwo(
    private val fragment: PostAdFragment
) : () -> Unit {

    override fun invoke() {
        fragment.verifyLanvomexAvailability()
    }
}
