/*
 * Shows a fraud warning as a popup bubble anchored to the composable that hosts FraudTooltip. The
 * bubble holds a warning icon, a title, an HTML description and two buttons that report the user's
 * choice through onAction. FraudTooltip builds a PopupPositionProvider that asks
 * computeTooltipPosition for the horizontal offset and sets the vertical offset itself, then hands
 * the layout to FraudTooltipContent. The dp constants at the end feed both the bubble's drawing
 * and the position math.
 */
package com.norravia.chat.conversation.ui.fraud

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupPositionProvider
import androidx.compose.ui.window.PopupProperties

import app.localization.LocalizedResources

import com.norravia.chat.R
import com.norravia.chat.design.ChatColors
import com.norravia.chat.design.TextStyles
import com.norravia.chat.design.TriangleShape
import com.norravia.chat.design.components.ChatPrimaryButton
import com.norravia.chat.design.components.ChatTertiaryButton
import com.norravia.chat.utils.fromHtml

@Composable
fun FraudTooltip(
    localizedResources: LocalizedResources,
    title: String,
    desc: String,
    tooltipDisplayed: () -> Unit = { },
    onAction: (isAccept: Boolean) -> Unit = { _ -> }
) {
    // Keyed on Unit, so tooltipDisplayed runs once when the tooltip enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        tooltipDisplayed()
    }

    // Read here in composable scope because calculatePosition is not composable and cannot read
    // LocalDensity itself; the provider object captures this value.
    val density = LocalDensity.current

    val positionProvider = object : PopupPositionProvider {
        override fun calculatePosition(
            anchorBounds: IntRect,
            windowSize: IntSize,
            layoutDirection: LayoutDirection,
            popupContentSize: IntSize
        ): IntOffset {

            val tmp = computeTooltipPosition(
                density = density,
                layoutDirection = layoutDirection,
                anchorBounds = anchorBounds,
                popupContentSize = popupContentSize
            )

            // The Float x is truncated toward zero by toInt. The y value lines the popup's bottom
            // up with the anchor's bottom: an anchor bottom of 900 px and a popup height of 400 px
            // give y = 500. The content's own TooltipOffset then shifts the drawing down 8dp.
            return IntOffset(
                tmp.toInt(), anchorBounds.bottom - popupContentSize.height
            )
        }
    }

    // With an empty onDismissRequest and outside clicks ignored, the popup only goes away when the
    // caller stops composing FraudTooltip.
    Popup(
        popupPositionProvider = positionProvider,
        onDismissRequest = { },
        properties = PopupProperties(
            dismissOnClickOutside = false,
            clippingEnabled = true
        ),
    ) {
        FraudTooltipContent(
            localizedResources = localizedResources,
            title = title,
            desc = desc,
            onAction = onAction
        )
    }
}

@Composable
private fun FraudTooltipContent(
    localizedResources: LocalizedResources,
    title: String,
    desc: String,
    onAction: (isAccept: Boolean) -> Unit
) {
    val configuration = LocalConfiguration.current
    // remember has no key, so the width is taken once from the first configuration. A smallest
    // width of 400dp gives 340dp for the title and description, which together with 16dp padding
    // on each side sets the bubble width.
    val screenWidthDp = remember { (configuration.smallestScreenWidthDp * 0.85).dp }
    Column(
        modifier = Modifier
            .offset(y = TooltipOffset),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Column(
            modifier = Modifier
                .background(
                    color = ChatColors.backgroundBrandHighlightSecondary,
                    shape = RoundedCornerShape(ArrowHeight)
                )
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.chat_warning),
                contentDescription = null,
                modifier = Modifier.size(42.dp)
            )

            Spacer(modifier = Modifier.height(8.dp))

            // Title
            Text(
                text = title,
                modifier = Modifier.width(screenWidthDp),
                color = ChatColors.textGlobalPrimary,
                style = TextStyles.p3Bold.copy(fontSize = 16.sp, textAlign = TextAlign.Center),
            )

            Spacer(modifier = Modifier.height(8.dp))

            // Description rendered from HTML
            Text(
                text = desc.fromHtml(),
                modifier = Modifier.width(screenWidthDp),
                style = TextStyles.p3.copy(textAlign = TextAlign.Center),
            )

            Spacer(modifier = Modifier.height(16.dp))
            // Decline Button
            ChatPrimaryButton.ChatPrimaryButtonContent(
                text = localizedResources.getString2(R.string.chat_conversation_fraud_warning_tooltip_decline),
                onClick = { onAction(false) }
            )

            Spacer(modifier = Modifier.height(8.dp))
            // Accept Button
            ChatTertiaryButton(
                text = localizedResources.getString2(R.string.chat_conversation_fraud_warning_tooltip_accept),
                onClick = { onAction(true) }
            )
        }

        // This box draws the arrow: a 16dp by 8dp triangle-shaped area under the bubble. The 12dp
        // start padding widens the box to 28dp, and because the column centers it, the triangle
        // sits 6dp toward the end side of the bubble's center.
        Box(
            modifier = Modifier
                .padding(
                    PaddingValues(start = 12.dp)
                )
                .background(
                    color = ChatColors.backgroundBrandHighlightSecondary,
                    shape = TriangleShape()
                )
                .width(ScreenMargin)
                .height(TooltipGap)
        )
    }
}

// Horizontal popup offset that places the tooltip's arrow under the anchor's center.
private fun computeTooltipPosition(
    density: Density,
    layoutDirection: LayoutDirection,
    anchorBounds: IntRect,
    popupContentSize: IntSize
): Float {
    // Both branches give the anchor's horizontal center: a left of 100 px and a width of 40 px
    // give 120.
    val anchorPosX = if (layoutDirection == LayoutDirection.Ltr)
        anchorBounds.left + (anchorBounds.width / 2f)
    else
        anchorBounds.right - (anchorBounds.width / 2f)

    // ArrowHeight * 2 + max(ScreenMargin, TooltipGap) = 4 * 2 + 16 = 24dp, converted to pixels
    // with the captured density.
    val triangleWidth = with(density) {
        (ArrowHeight * 2f + maxOf(
            ScreenMargin, TooltipGap
        )).toPx()
    }

    // Algebraically this equals anchorPosX - popupContentSize.width / 2, so triangleWidth cancels
    // and the popup is centered on the anchor. A center of 120 px and a 300 px wide popup give
    // -30, which puts the left edge before the window's start.
    return anchorPosX - (triangleWidth / 2) - ((popupContentSize.width - triangleWidth) / 2)
}

/**
 * These dp values feed both the drawn arrow and triangleWidth. Changing them does not move the
 * popup horizontally, since triangleWidth cancels out of the offset.
 */
private val ArrowHeight = 4.dp
private val ScreenMargin = 16.dp
private val TooltipGap = 8.dp
private val TooltipOffset = 8.dp
