/*
 * Renders a BtrResult as a text label with an icon: BtrLabel draws nothing, a shimmer placeholder
 * or the finished label, depending on the result's state. The finished label places its text and
 * an 18dp icon with a custom measure policy. Only fee results are clickable and underlined.
 * getLabelText maps each completed kind to a string resource and picks safety-free wording when an
 * experiment flag is on.
 */
package quanoto.label

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import com.norravia.ad.quanoto.domain.BtrFee
import com.norravia.ad.quanoto.domain.BtrResult
import com.norravia.ad.quanoto.domain.BtrSafetyFree
import com.norravia.ad.quanoto.domain.BtrWithFee
import com.norravia.ad.quanoto.domain.BtrWithoutFee
import com.norravia.design.core.compose.LocalExperimentHelper
import com.norravia.design.core.compose.typography.OlxTypography
import app.drawable.DrawableIds
import app.drawable.StringResources as StringKeys
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Failed shows the same placeholder as Loading, so a failed request still takes its width.
 * NotRequested, NotApplicable and null draw nothing at all.
 */
@Composable
fun BtrLabel(
    btrResult: BtrResult?,
    modifier: Modifier = Modifier,
    isSafetyFreeShown: Boolean = false,
    onClick: () -> Unit,
) {
    when (btrResult) {
        BtrResult.NotRequested.INSTANCE,
        BtrResult.NotApplicable.INSTANCE,
        null -> Unit

        BtrResult.Loading.INSTANCE,
        BtrResult.Failed.INSTANCE -> BtrLoadingPlaceholder(
            modifier = modifier,
            isSafetyFreeShown = isSafetyFreeShown
        )

        is BtrResult.Completed -> {
            // The safety-free flag is passed on as isReversed, which moves the icon next to the
            // text instead of to the right edge.
            BtrLabelSuccess(
                btrResult = btrResult,
                modifier = modifier,
                isReversed = isSafetyFreeShown,
                onClick = onClick
            )
        }
    }
}

@Composable
private fun BtrLabelSuccess(
    btrResult: BtrResult.Completed,
    isReversed: Boolean,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    // Only BtrFee results react to clicks, and the same flag turns on the underline for the text
    // below.
    val isClickable = btrResult is BtrFee
    val customModifier = modifier.clickable(
        enabled = isClickable,
        onClick = onClick
    )

    // Text is measured with the width left after the icon and spacing; the icon follows the text or sits at the end
    val measurePolicy = remember(isReversed) {
        // Measurables come in the order of the Layout content, with index 0 the Text and index 1
        // the Icon, so reordering that content breaks this policy.
        MeasurePolicy { measurables, constraints ->
            val icon = measurables[1].measure(constraints)
            val spacing = 4.dp.toPx().roundToInt()
            // For example, with maxWidth 300px, an 18dp icon at density 3 (54px) and 12px spacing,
            // the text gets at most 234px. The max with 0 keeps the bound from going negative when
            // the icon alone is wider.
            val text = measurables[0].measure(
                constraints = Constraints(
                    maxWidth = max(
                        a = 0,
                        b = constraints.maxWidth - icon.width - spacing,
                    )
                )
            )

            // The row takes the full maximum width and the taller of the two heights, with both
            // children top-aligned at y 0.
            layout(
                width = constraints.maxWidth,
                height = max(
                    text.height,
                    icon.height
                )
            ) {
                text.place(0, 0)
                // When reversed, a 234px text puts the icon at x 246. Otherwise the icon is pinned
                // to the right edge.
                if (isReversed) {
                    icon.place(text.width + spacing, 0)
                } else {
                    icon.place(constraints.maxWidth - icon.width, 0)
                }
            }
        }
    }

    Layout(
        content = {
            Text(
                text = getLabelText(
                    btrResult = btrResult
                ),
                style = OlxTypography.labelBold,
                textDecoration = if (isClickable) TextDecoration.Underline else null,
            )
            val minIconHeight = with(LocalDensity.current) {
                // The icon is at least as tall as the label font size in dp, so it is never
                // shorter than the text's font size.
                OlxTypography.labelBold.fontSize.toDp()
            }
            Icon(
                painter = painterResource(DrawableIds.ic_quality_mark),
                contentDescription = null,
                modifier = Modifier
                    .heightIn(min = minIconHeight)
                    .width(18.dp),
            )
        },
        modifier = customModifier,
        measurePolicy = measurePolicy,
    )
}

/**
 * With the safety-free flag, the shimmer placeholder is capped at 170dp wide; otherwise it fills
 * the width.
 */
@Composable
private fun BtrLoadingPlaceholder(
    isSafetyFreeShown: Boolean,
    modifier: Modifier
) {
    BoxWithConstraints(
        modifier = if (isSafetyFreeShown) {
            modifier
                .widthIn(max = 170.dp)
                .fillMaxWidth()
        } else {
            modifier.fillMaxWidth()
        },
        content = BtrLabelSingletons.boxLambda,
    )
}

/**
 * By default the safety-free wording follows the experiment helper's flag. BtrLabelSuccess does
 * not pass it, so its text always uses that default.
 */
@Composable
fun getLabelText(
    btrResult: BtrResult.Completed,
    isSafetyFreeShown: Boolean = LocalExperimentHelper.current.isEnabled("DE-2170")
): String {
    return when (btrResult) {
        BtrWithoutFee -> stringResource(StringKeys.ad_card_btr_label_without_fee)
        BtrWithFee -> stringResource(StringKeys.ad_card_btr_label_with_fee)

        is BtrSafetyFree -> {
            // With the flag off, a safety-free result reads the same as one without a fee.
            if (isSafetyFreeShown) {
                stringResource(StringKeys.ad_card_btr_label_with_safety_free)
            } else {
                stringResource(StringKeys.ad_card_btr_label_without_fee)
            }
        }

        is BtrFee -> {
            if (isSafetyFreeShown) {
                stringResource(StringKeys.ad_card_btr_label_with_safety_price, btrResult.itemWithServiceFormattedPrice)
            } else {
                stringResource(StringKeys.ad_card_btr_label_with_fee_price, btrResult.itemWithServiceFormattedPrice)
            }
        }

        // BtrResult is a Java interface, so the compiler can't see that the kinds above are all of
        // them; any other completed result shows no text.
        else -> ""
    }
}
