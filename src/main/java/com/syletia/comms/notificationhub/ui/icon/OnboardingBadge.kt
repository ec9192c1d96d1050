/*
 * Draws a pulsing onboarding badge: a solid center dot with a slightly larger circle and a
 * gradient halo whose alphas share one infinite transition. Each 1-second cycle flashes the inner
 * circle first, then swells the halo.
 */
package com.syletia.comms.notificationhub.ui.icon

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.syletia.comms.notificationhub.designSystemPreview
import com.syletia.comms.notificationhub.ui.common.LocalTokens
import com.syletia.comms.notificationhub.ui.common.NotificationHubTheme

@Composable
fun OnboardingBadge(
    modifier: Modifier = Modifier,
    color: Color = LocalTokens.current.backgroundBrandAlternative
) {
    val transition = rememberInfiniteTransition(label = "Circle alpha")

    val smallCircleAlpha by transition.animateFloat(
        initialValue = 0f,
        targetValue = 0f,
        animationSpec = infiniteRepeatable(
            animation = keyframes {
                durationMillis = 1_000
                // Inner circle stays at 0 until 100 ms, peaks at 0.5 at 200 ms, is back to 0 at
                // 700 ms and holds 0 to the 1000 ms end.
                0.0f at 100
                0.5f at 200
                0.0f at 700
            }
        ),
        label = "Small circle alpha"
    )

    val bigCircleAlpha by transition.animateFloat(
        initialValue = 0f,
        targetValue = 0f,
        animationSpec = infiniteRepeatable(
            animation = keyframes {
                durationMillis = 1_000
                // Halo rises from 0 at 200 ms to 0.5 at 700 ms, then eases to the 0 targetValue at
                // 1000 ms, so each repeat begins without a jump.
                0.0f at 200
                0.5f at 700
            }
        ),
        label = "Big circle alpha"
    )

    // The 24dp square exactly fits the 12dp-radius halo; every circle is centered by default.
    Canvas(modifier = modifier.size(24.dp)) {
        // Full color to 55% of the radius, blending to white at the edge; drawn first so the
        // smaller circles paint over it.
        drawCircle(
            brush = Brush.radialGradient(
                0.0f to color,
                0.55f to color,
                1f to Color.White
            ),
            radius = 12.dp.toPx(),
            alpha = bigCircleAlpha
        )
        // Only 1dp wider than the core drawn next, so it shows as a thin flashing fringe.
        drawCircle(
            brush = SolidColor(color),
            radius = 7.dp.toPx(),
            alpha = smallCircleAlpha
        )
        // Drawn last at full opacity, so the dot stays visible while both animated alphas are 0.
        drawCircle(
            brush = SolidColor(color),
            radius = 6.dp.toPx()
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun OnboardingBadgeAnimationPreview() {
    NotificationHubTheme(designSystemPreview) {
        OnboardingBadge()
    }
}
