/*
 * Renders a tooltip popup made of a colored rounded body and a tip shape, filled from a default
 * title, message, close icon and action button layout or from custom column content. The popup
 * exists only while the shared `visibilityState` is true, and every close path in the default
 * content and dismiss handling sets it back to false. The popup is placed by
 * `TooltipPositionProvider`, whose callback writes the computed tip position into remembered state
 * that `TooltipImpl` then reads. `popupPosition` clamps a popup origin so that the popup stays
 * inside the window with an `offset` margin.
 */
package com.norravia.design.components.tooltip

import android.graphics.Typeface
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import com.norravia.common.extensions.fromHtml
import com.norravia.design.components.OlxClickableSpannedText
import com.norravia.design.components.OlxTextButton
import com.norravia.design.core.compose.OlxTheme
import com.norravia.design.core.compose.darkThemeOverride
import com.norravia.design.core.compose.olxColors
import com.norravia.design.core.compose.typography.bodyStyle
import com.norravia.design.core.compose.typography.link
import com.norravia.design.core.compose.typography.strong
import com.norravia.design.core.compose.typography.titleStyle

/*
 * A tooltip is a brief descriptive text that provides additional information on request
 */
@Composable
public fun OlxTooltip(
    anchorEdge: AnchorEdge,
    visibilityState: MutableState<Boolean> = mutableStateOf(false),
    style: TooltipStyle = rememberTooltipStyle(),
    anchorPosition: DpOffset = DpOffset.Zero,
    offset: Dp = 12.dp,
    dismissOnClickOutside: Boolean = true,
    showCloseIcon: Boolean = false,
    message: CharSequence? = null,
    messageTextStyle: TextStyle = bodyStyle(),
    messageClickableItems: Map<String, Any> = emptyMap(),
    messageClickableTextStyle: TextStyle = bodyStyle().link(),
    messageAction: (String) -> Unit = { },
    title: String? = null,
    actionText: String? = null,
    onAction: (() -> Unit)? = null,
    onClose: (() -> Unit)? = null,
    titleWidth: Dp = 240.dp,
    horizontalPadding: Dp = 16.dp,
    spacing: Dp = 12.dp,
    content: @Composable ColumnScope.() -> Unit = {
        DefaultContent(
            visibilityState,
            showCloseIcon,
            message,
            messageTextStyle,
            messageClickableTextStyle,
            messageClickableItems,
            messageAction,
            title,
            actionText,
            titleWidth,
            onAction,
            onClose,
            horizontalPadding,
            spacing
        )
    }
) {

    // Written by the position provider's callback and read when the popup content composes, so the
    // tip is drawn where the provider last placed it; being remembered state, each change triggers
    // recomposition.
    var tipPosition by remember { mutableStateOf(DpOffset.Zero) }

    // With clipping disabled the platform does not force the popup window inside the screen, so
    // placement rests on the position provider alone.
    val properties = PopupProperties(
        dismissOnClickOutside = dismissOnClickOutside,
        clippingEnabled = false
    )

    // Clicking outside, when allowed, calls `onClose` first and then hides the tooltip.
    val onDismissRequest: () -> Unit = {
        onClose?.invoke()
        visibilityState.value = false
    }

    // Nothing is composed while hidden, so no popup window exists until the state turns true.
    if (visibilityState.value) {
        // Safe drawing insets and density are passed to both the position provider and the layout
        // so that both work from the same window margins.
        val insets = WindowInsets.safeDrawing
        val density: Density = LocalDensity.current

        Popup(
            popupPositionProvider = TooltipPositionProvider(
                density,
                insets,
                anchorEdge,
                style,
                anchorPosition,
                offset
            ) { position: DpOffset ->
                tipPosition = position
            },
            onDismissRequest = onDismissRequest,
            properties = properties
        ) {
            // The same `anchorEdge` is passed as both `edge` and `anchorEdge`.
            TooltipImpl(
                edge = anchorEdge,
                style = style,
                anchorPosition = tipPosition,
                anchorEdge = anchorEdge,
                insets = insets,
                content = content
            )
        }
    }
}

/**
 * Lays out an optional close icon, title and message under the current theme, then an action
 * button under the inverted theme or a closing spacer. Each of title, message and action text is
 * left out when null.
 */
@Composable
public fun ColumnScope.DefaultContent(
    visibilityState: MutableState<Boolean>,
    showCloseIcon: Boolean,
    message: CharSequence?,
    messageTextStyle: TextStyle,
    messageClickableTextStyle: TextStyle,
    messageClickableItems: Map<String, Any>,
    messageAction: (String) -> Unit,
    title: String?,
    actionText: String?,
    titleWidth: Dp,
    onAction: (() -> Unit)?,
    onClose: (() -> Unit)?,
    horizontalPadding: Dp,
    spacing: Dp
) {
    OlxTheme {
        Spacer(Modifier.height(spacing))

        // The close button is 12dp, pushed to the end edge, and behaves like a dismiss: `onClose`,
        // then hidden.
        if (showCloseIcon) {
            Box(
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(horizontal = horizontalPadding, vertical = 0.dp),
                contentAlignment = Alignment.TopEnd
            ) {
                IconButton(
                    modifier = Modifier.size(12.0.dp),
                    onClick = {
                        onClose?.invoke()
                        visibilityState.value = false
                    }
                ) {
                    Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                }
            }
        }

        // Title and message share `titleWidth`, so both wrap at the same width; the title is
        // centered, the message start aligned.
        if (title != null) {
            Text(
                text = title,
                modifier = Modifier
                    .width(titleWidth)
                    .padding(horizontal = horizontalPadding, vertical = 0.dp),
                style = titleStyle().strong().copy(
                    color = olxColors().text.inverse,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center
                )
            )
        }

        if (message != null) {
            // Clickable item values are turned into strings with `toString()` before they reach
            // the clickable text; `messageAction` receives a `String`.
            OlxClickableSpannedText(
                modifier = Modifier
                    .width(titleWidth)
                    .padding(horizontal = horizontalPadding, vertical = 0.dp),
                text = message.toAnnotatedString(),
                clickableItems = messageClickableItems.mapValues { it.value.toString() },
                style = messageTextStyle.copy(
                    color = olxColors().text.inverse,
                    textAlign = TextAlign.Start
                ),
                linkStyle = messageClickableTextStyle.copy(color = olxColors().text.inverse),
                action = messageAction
            )
        }
    }

    // The button sits outside the `OlxTheme` block above so that it can take the opposite theme;
    // `darkThemeOverride` wins over the system setting when it is non-null.
    if (actionText != null) {
        // The action button uses the opposite theme of the current one
        OlxTheme(!(darkThemeOverride ?: isSystemInDarkTheme())) {
            // Clicking runs `onAction`, or `onClose` when there is no action, then hides the
            // tooltip either way.
            OlxTextButton(
                modifier = Modifier.align(Alignment.End),
                text = actionText,
                onClick = {
                    (onAction ?: onClose)?.invoke()
                    visibilityState.value = false
                }
            )
        }
    } else {
        // Without a button, this spacer matches the top spacer so the content has equal space
        // above and below.
        Spacer(Modifier.height(spacing))
    }
}

/**
 * `remember` has no keys, so the style is built from the arguments of the first composition only;
 * later argument changes do not rebuild it. `tipWidth` and `tipHeight` become the style's arrow
 * dimensions.
 */
@Composable
public fun rememberTooltipStyle(
    color: Color = olxColors().background.inverse,
    cornerRadius: Dp = 4.dp,
    tipWidth: Dp = 16.dp,
    tipHeight: Dp = 8.dp,
    contentPadding: Dp = 0.dp
): TooltipStyle = remember {
    TooltipStyle(color = color, arrowWidth = tipWidth, arrowHeight = tipHeight, cornerRadius = cornerRadius, padding = contentPadding)
}

// Converts HTML markup into an AnnotatedString, keeping bold, italic, underline and text color spans
private fun CharSequence.toAnnotatedString(): AnnotatedString {
    // An `AnnotatedString` is returned unchanged and is not parsed as HTML.
    if (this is AnnotatedString) return this
    return buildAnnotatedString {
        // The text is parsed as HTML, its plain text is appended, and each recognized span is
        // copied as a style over the same character range.
        val spanned = this@toAnnotatedString.toString().fromHtml()
        append(spanned.toString())
        // All spans are fetched; any span type or `StyleSpan` style not matched below is dropped.
        val spans = spanned.getSpans(0, spanned.length, Any::class.java)
        spans.forEach { span ->
            val start = spanned.getSpanStart(span)
            val end = spanned.getSpanEnd(span)
            when (span) {
                is StyleSpan -> when (span.style) {
                    // Plain bold maps to SemiBold, while bold italic further down maps to full
                    // Bold.
                    Typeface.BOLD -> addStyle(
                        style = SpanStyle(fontWeight = FontWeight.SemiBold),
                        start = start,
                        end = end
                    )

                    Typeface.ITALIC -> addStyle(
                        style = SpanStyle(fontStyle = FontStyle.Italic),
                        start = start,
                        end = end
                    )

                    Typeface.BOLD_ITALIC -> addStyle(
                        style = SpanStyle(
                            fontWeight = FontWeight.Bold,
                            fontStyle = FontStyle.Italic
                        ),
                        start = start,
                        end = end
                    )
                }

                is UnderlineSpan -> addStyle(
                    style = SpanStyle(textDecoration = TextDecoration.Underline),
                    start = start,
                    end = end
                )

                is ForegroundColorSpan -> addStyle(
                    style = SpanStyle(color = Color(span.foregroundColor)),
                    start = start,
                    end = end
                )
            }
        }
    }
}

// Keeps the popup inside the window, at least `offset` away from the left and top insets
// and from the right and bottom window edges
internal fun popupPosition(
    density: Density,
    layoutDirection: LayoutDirection,
    anchor: IntOffset,
    insets: WindowInsets,
    offset: Dp,
    popupSize: IntSize,
    windowSize: IntSize
): IntOffset {
    // The margin in pixels is truncated toward zero, for example 12.6 becomes 12.
    val offsetPx = with(density) { offset.toPx() }.toInt()
    val left = insets.getLeft(density, layoutDirection)
    val top = insets.getTop(density)

    // An anchor left of the inset margin is pulled to `left + offsetPx`. Otherwise it keeps
    // `anchor.x` unless the popup would overrun; for example left 0, offset 12, window width 1000,
    // popup 300, anchor 800: 1100 > 988, so x = 800 - 100 - 12 = 688 and the right edge lands at
    // 988.
    var x = left + offsetPx
    if (anchor.x >= x) {
        x = if (anchor.x + popupSize.width > windowSize.width + left - offsetPx) {
            left + anchor.x - (anchor.x + popupSize.width - windowSize.width) - offsetPx
        } else {
            anchor.x
        }
    }

    // The vertical axis uses the same rule with the top inset and window height; for example top
    // 50, offset 12, window height 800, popup 200, anchor 700: 900 > 838, so y = 50 + 700 - 100 -
    // 12 = 638.
    var y = top + offsetPx
    if (anchor.y >= y) {
        y = if (anchor.y + popupSize.height > windowSize.height + top - offsetPx) {
            top + anchor.y - (anchor.y + popupSize.height - windowSize.height) - offsetPx
        } else {
            anchor.y
        }
    }

    return IntOffset(x, y)
}

/**
 * Hands the tip and body to the edge's `TooltipLayout` with the insets and tip position, so that
 * layout arranges the two pieces for that edge.
 */
@Composable
private fun TooltipImpl(
    edge: AnchorEdge,
    style: TooltipStyle,
    anchorPosition: DpOffset,
    anchorEdge: AnchorEdge,
    insets: WindowInsets,
    content: @Composable ColumnScope.() -> Unit
) {
    edge.TooltipLayout(
        insets,
        anchorPosition,
        { Tip(anchorEdge, style) }
    ) {
        TooltipContentContainer(anchorEdge, style, content)
    }
}

@Composable
private fun TooltipContentContainer(
    anchorEdge: AnchorEdge,
    style: TooltipStyle,
    content: @Composable ColumnScope.() -> Unit
) {
    // Modifier order matters: `tipPadding` comes before the background, so that space stays
    // uncolored, and `style.padding` comes after it, inside the colored body. The test tag lets UI
    // tests find the body.
    Column(
        modifier = anchorEdge.tipPadding(Modifier.testTag("OlxTooltip"), style)
            .background(style.color, RoundedCornerShape(style.cornerRadius))
            .padding(PaddingValues(style.padding))
    ) {
        content()
    }
}

/**
 * The tip is a box sized from the arrow dimensions for this edge and filled with the body color,
 * clipped to the path that `anchorEdge` builds for the current size and layout direction.
 */
@Composable
private fun Tip(anchorEdge: AnchorEdge, style: TooltipStyle) {
    Box(
        modifier = Modifier
            .size(
                anchorEdge.tipLayoutWidth(style.arrowWidth, style.arrowHeight),
                anchorEdge.tipLayoutHeight(style.arrowWidth, style.arrowHeight)
            )
            .background(
                style.color,
                GenericShape { size, layoutDirection ->
                    anchorEdge.buildTipPath(this, size, layoutDirection)
                }
            )
    )
}
