/*
 * Draws a loading placeholder for a delivery section. When the flag is true, a padded column shows
 * an uppercased section title, then a fixed list of DeliverySkeletonParam values that
 * DeliverySkeletonCreator turns into seven shimmer blocks and one divider. A second lambda calls
 * deliveryRoSkeleton with visible set to true.
 */
package skeletons.delivery

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norravia.design.core.compose.typography.TypographyStyles
import com.norravia.design.core.compose.typography.OlxTypography
import resources.R
import java.util.Locale

object DeliveryRoSkeletonComposables {
    /**
     * The AnimatedContentScope receiver is not used in the body. Only the Boolean decides what
     * appears, and false emits nothing at all.
     */
    val deliveryRoContentLambda: @Composable AnimatedContentScope.(Boolean) -> Unit =
        { visible ->
            if (visible) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Locale.ROOT makes the uppercasing the same whatever the device language, so
                    // locale-specific letter mappings are not applied.
                    Text(
                        text = stringResource(R.string.olx_delivery)
                            .uppercase(Locale.ROOT),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 12.dp),
                        style = TypographyStyles.style(OlxTypography.typography())
                            .copy(letterSpacing = 1.sp),
                    )

                    // Padding is applied outside the fixed height, so each entry takes its top
                    // padding plus its height. The list adds up to 176 dp of top padding, 24 dp of
                    // bottom padding and 451 dp of height, which is 651 dp below the title.
                    // Changing one entry shifts every entry after it.
                    DeliverySkeletonCreator(
                        listOf(
                            DeliverySkeletonParam(paddingTop = 24, height = 26),
                            DeliverySkeletonParam(paddingTop = 24, height = 26),
                            DeliverySkeletonParam(paddingTop = 24, height = 48),
                            DeliverySkeletonParam(paddingTop = 8, height = 233),
                            DeliverySkeletonParam(paddingTop = 24, height = 39),
                            DeliverySkeletonParam(paddingTop = 24, height = 39),
                            DeliverySkeletonParam(paddingTop = 24, height = 1, isDivider = true),
                            DeliverySkeletonParam(paddingTop = 24, paddingBottom = 24, height = 39),
                        )
                    )
                }
            }
        }

    val deliveryRoPreviewLambda: @Composable () -> Unit =
        {
            deliveryRoSkeleton(visible = true)
        }
}
