/*
 * Draws one equal-width tab of a bottom navigation row, with an icon and an optional
 * caption-styled label that move and fade as the tab's selection animates. bottomNavigationItem
 * wraps the content in a clickable Box and routes it through bottomNavigationTransition. That
 * function animates a selection value between 0 and 1, blends the inactive and active colours, and
 * provides the result as content colour and alpha. The value, or 1 when alwaysShowLabel is set,
 * goes to BaselineLayout, which measures the children by layout id and hands placement to
 * measureIconOnly or measureIconAndLabel.
 */
package navigation

import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.constrainHeight
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Minimum height of an item, and its only height when there is no label; both measure paths clamp
 * it into the incoming constraints.
 */
private val bottomNavHeight = Dp(56f)

@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
@Composable
internal fun RowScope.bottomNavigationItem(
    selected: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    onLongClick: () -> Unit = {},
    icon: @Composable () -> Unit,
    enabled: Boolean = true,
    label: @Composable (() -> Unit)? = null,
    alwaysShowLabel: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    activeColor: Color = LocalContentColor.current,
    inactiveColor: Color = activeColor.copy(alpha = ContentAlpha.medium)
) {
    // The label is wrapped in a centered caption text style; it stays null when there is no label,
    // so BaselineLayout adds no label slot.
    val localContent: @Composable (() -> Unit)? = label?.let {
        @Composable {
            ProvideTextStyle(
                value = MaterialTheme.typography.caption.copy(textAlign = TextAlign.Center),
                content = it
            )
        }
    }

    // Each item takes an equal share of the row width through weight(1f), shows an unbounded
    // ripple tinted with activeColor, and is announced as a tab.
    Box(
        modifier = modifier
            .combinedClickable(
                interactionSource = interactionSource,
                indication = ripple(
                    bounded = false,
                    color = activeColor
                ),
                enabled = enabled,
                role = Role.Tab,
                onLongClick = onLongClick,
                onClick = onClick
            )
            .weight(1f),
        contentAlignment = Alignment.Center
    ) {
        bottomNavigationTransition(activeColor, inactiveColor, selected) { progress ->
            // With alwaysShowLabel the label stays fully visible and the icon keeps its top position
            val animationProgress = if (alwaysShowLabel) 1f else progress
            BaselineLayout(
                icon = icon,
                label = localContent,
                animationProgress = animationProgress
            )
        }
    }
}

/**
 * Shared by the selection animation of every item.
 */
private val animationSpec = TweenSpec<Float>(durationMillis = 300, easing = FastOutSlowInEasing)

@Composable
private fun BaselineLayout(
    icon: @Composable () -> Unit,
    label: @Composable (() -> Unit)?,
    animationProgress: Float
) {
    // The label child is only emitted when label is non-null, so the measure block must check
    // label before looking up the "label" id, because first would throw if nothing matched.
    Layout(
        content = {
            Box(modifier = Modifier.layoutId("icon")) {
                icon()
            }

            if (label != null) {
                // Alpha fades the label in step with the progress, and labelPadding on each side
                // makes the measured label 24 dp wider than its text.
                Box(
                    modifier = Modifier
                        .layoutId("label")
                        .alpha(animationProgress)
                        .padding(horizontal = labelPadding)
                ) {
                    label()
                }
            }
        },
        modifier = Modifier,
    ) { measurables, constraints ->

        val iconPlaceable = measurables.first { it.layoutId == "icon" }.measure(constraints)

        // minHeight is reset to 0 so the label keeps its natural height instead of being stretched
        // to the incoming minimum.
        val labelPlaceable = label?.let {
            measurables
                .first { it.layoutId == "label" }
                .measure(constraints.copy(minHeight = 0))
        }

        if (label == null) {
            measureIconOnly(iconPlaceable, constraints)
        } else {
            measureIconAndLabel(
                requireNotNull(labelPlaceable),
                iconPlaceable,
                constraints,
                animationProgress
            )
        }
    }
}

/**
 * Centers the icon vertically in a bar 56 dp tall; for example, a 24 px icon at density 1 is
 * placed at y = (56 - 24) / 2 = 16.
 */
private fun MeasureScope.measureIconOnly(
    iconPlaceable: Placeable, constraints: Constraints
): MeasureResult {
    val height: Int = constraints.constrainHeight(bottomNavHeight.roundToPx())

    val iconY: Int = (height - iconPlaceable.height) / 2

    return layout(iconPlaceable.width, height) {
        iconPlaceable.placeRelative(0, iconY)
    }
}

private fun MeasureScope.measureIconAndLabel(
    labelPlaceable: Placeable,
    iconPlaceable: Placeable,
    constraints: Constraints,
    animationProgress: Float
): MeasureResult {
    // Distance from the label's top to its first text baseline, so baselineOffset spaces the
    // icon's bottom from the baseline rather than from the label box.
    val labelBaseline: Int = labelPlaceable[FirstBaseline]

    // Space between the bottom of the icon and the top of the label
    val iconBottomAdjustment = baselineOffset.roundToPx() - labelBaseline

    // Worked example at density 1, with a 24 px icon and a label 16 px tall whose baseline is 12:
    // the adjustment is 0 and the content is 40 tall. The height is max(40, 56) = 56, contentTop
    // is 8, the centered icon top is 16, and labelTop is 32. At progress 0 the offset is 8, so the
    // icon sits centered at 16; at progress 1 the offset is 0.
    val contentHeight = iconPlaceable.height + labelPlaceable.height + iconBottomAdjustment

    val height: Int = constraints.constrainHeight(
        max(
            contentHeight,
            bottomNavHeight.roundToPx()
        )
    )

    // When the constraints force a height below the content height, the top is clamped to 0 and
    // the content overflows at the bottom.
    val contentTop = ((height - contentHeight) / 2).coerceAtLeast(0)
    val centeredIconTop = (height - iconPlaceable.height) / 2
    val labelTop = iconPlaceable.height + contentTop + iconBottomAdjustment

    val contentWidth = max(labelPlaceable.width, iconPlaceable.width)

    // Both children are centered horizontally within the width of the wider one.
    val labelStartX = (contentWidth - labelPlaceable.width) / 2
    val iconStartX = (contentWidth - iconPlaceable.width) / 2

    // Shifts icon and label down towards the centered icon position as the progress goes to 0
    val offset = ((centeredIconTop - contentTop) * (1 - animationProgress)).roundToInt()

    return layout(contentWidth, height) {
        // At exactly zero progress the label is not placed at all, so it takes no drawing or
        // input; between 0 and 1 its alpha fades it.
        if (animationProgress != 0f) {
            labelPlaceable.placeRelative(labelStartX, labelTop + offset)
        }
        iconPlaceable.placeRelative(iconStartX, contentTop + offset)
    }
}

@Composable
internal fun bottomNavigationTransition(
    activeColor: Color,
    inactiveColor: Color,
    selected: Boolean,
    content: @Composable (Float) -> Unit
) {
    // A change to selected animates from the current value, so a quick reselection reverses
    // smoothly.
    val animatedSelection by animateFloatAsState(
        targetValue = if (selected) 1f else 0f,
        animationSpec = animationSpec
    )

    // The colour is passed on as opaque, and its alpha goes separately through LocalContentAlpha,
    // so the default inactive colour dims content by alpha at ContentAlpha.medium.
    val colorState = lerp(inactiveColor, activeColor, animatedSelection)

    CompositionLocalProvider(
        LocalContentColor provides colorState.copy(alpha = 1f),
        LocalContentAlpha provides colorState.alpha
    ) {
        content(animatedSelection)
    }
}

val labelPadding = Dp(12f)

/**
 * Gap from the bottom of the icon to the label's first baseline.
 */
val baselineOffset = Dp(12f)
