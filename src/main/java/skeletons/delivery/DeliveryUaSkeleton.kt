package skeletons.delivery

import androidx.compose.animation.AnimatedContent
import androidx.compose.runtime.Composable

/**
 * The Ua delivery section's placeholder, shown while [visible]; switching it off animates the
 * placeholder away.
 */
@Composable
fun deliveryUaSkeleton(visible: Boolean) {
    AnimatedContent(
        targetState = visible,
        label = "deliveryUaSkeleton",
        content = DeliveryUaSkeletonComposables.deliveryUaContentLambda,
    )
}
