/*
 * Holds integer dp spacing and height for one skeleton item, plus a divider flag.
 */
package skeletons.delivery

data class DeliverySkeletonParam(
    val paddingTop: Int? = null,
    val paddingBottom: Int? = null,
    val height: Int? = null,
    val isDivider: Boolean = false
)
