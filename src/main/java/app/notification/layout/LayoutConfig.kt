/*
 * Holds up to three layout resource ids for one layout id, with 0 meaning unset, and resolves each
 * slot by falling back to the others.
 */
package app.notification.layout

class LayoutConfig(
    private val layoutId: String,
    val firstLayoutRes: Int,
    val secondLayoutRes: Int = 0,
    val thirdLayoutRes: Int = 0,
    private val enabled: Boolean = false
) {

    fun firstNonZero(vararg ids: Int): Int = ids.firstOrNull { it != 0 } ?: 0

    fun resolveFirst(): Int = firstNonZero(firstLayoutRes, thirdLayoutRes, secondLayoutRes)

    fun resolveSecond(): Int = firstNonZero(secondLayoutRes, firstLayoutRes, thirdLayoutRes)

    fun resolveThird(): Int = firstNonZero(thirdLayoutRes, firstLayoutRes, secondLayoutRes)

    fun getLayoutId() = layoutId

    /**
     * Each slot tries its own id first; e.g. first=5, second=0, third=7 gives resolve(1)=5 and
     * resolve(2)=7, while any other slot or all-zero ids give 0.
     */
    fun resolve(id: Int): Int = when (id) {
        0 -> resolveFirst()
        1 -> resolveSecond()
        2 -> resolveThird()
        else -> 0
    }

    fun getEnabled() = enabled

    companion object
}
