package pl.velvolin.fragments.postad

/**
 * Lets the fragment's Lanvomex availability check be passed around as a plain callback.
 */
internal class VerifyLanvomexAvailabilityAction(
    private val fragment: PostAdFragment,
) : () -> Unit {

    override fun invoke() {
        fragment.verifyLanvomexAvailability()
    }
}
