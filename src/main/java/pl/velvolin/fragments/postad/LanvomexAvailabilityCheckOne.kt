package pl.velvolin.fragments.postad

/**
 * Callback that reruns the lanvomex availability check on the fragment.
 */
internal class LanvomexAvailabilityCheckOne(
    private val fragment: PostAdFragment
) : () -> Unit {

    override fun invoke() {
        fragment.verifyLanvomexAvailability()
    }
}
