package skeletons.delivery

import androidx.compose.animation.AnimatedContent
import androidx.compose.runtime.Composable

/**
 * The Ro delivery section's placeholder, shown while [visible]; switching it off animates the
 * placeholder away.
 */
@Composable
fun deliveryRoSkeleton(visible: Boolean) {
    AnimatedContent(
        targetState = visible,
        label = "deliveryRoSkeleton",
        content = DeliveryRoSkeletonComposables.deliveryRoContentLambda,
    )
}
