/*
 * Draws another delivery loading placeholder with a different order. When the flag is true, a
 * padded column shows two shimmer blocks, then an uppercased delivery method title, then four
 * equal rows, all built through DeliverySkeletonCreator. A second lambda calls deliveryUaSkeleton
 * with true.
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

object DeliveryUaSkeletonComposables {
    val deliveryUaContentLambda: @Composable AnimatedContentScope.(Boolean) -> Unit =
        { isVisible ->
            if (isVisible) {
                // The 12 dp bottom padding closes the column below the last row. The lambda's
                // receiver is unused, and false emits nothing.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp, bottom = 12.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The two blocks take 12 + 48 and 12 + 88 dp, which is 160 dp above the title.
                    DeliverySkeletonCreator(
                        listOf(
                            DeliverySkeletonParam(
                                paddingTop = 12,
                                height = 48
                            ),
                            DeliverySkeletonParam(
                                paddingTop = 12,
                                height = 88
                            ),
                        )
                    )

                    // Locale.ROOT uppercasing keeps the title casing the same whatever the device
                    // language.
                    Text(
                        text = stringResource(R.string.dlv_checkout_delivery_method)
                            .uppercase(Locale.ROOT),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 12.dp),
                        style = TypographyStyles.style(OlxTypography.typography())
                            .copy(letterSpacing = 1.sp)
                    )

                    // List(4) builds four identical entries, each an 8 dp gap plus a 28 dp block,
                    // 144 dp in total.
                    DeliverySkeletonCreator(
                        List(4) { DeliverySkeletonParam(paddingTop = 8, height = 28) }
                    )
                }
            }
        }

    val deliveryUaPreviewLambda: @Composable () -> Unit =
        {
            deliveryUaSkeleton(true)
        }
}
