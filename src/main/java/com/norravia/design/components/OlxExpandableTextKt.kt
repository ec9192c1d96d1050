/*
 * Builds collapsible content with a toggle button that appears only when the collapsed content
 * overflows. BasicExpandableContent owns the expanded flag and a one-time overflow flag, and
 * passes both to the content through ExpandableContentValues. The content reads expanded to size
 * itself and reports its overflow back through the callback. OlxExpandableContent fills the button
 * slot with DefaultExpandButton, and OlxExpandableText adds a Text whose line limit and layout
 * callback come from the two extension functions at the end. State starts collapsed, so the first
 * overflow report is measured at the collapsed size.
 */
package com.norravia.design.components

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.OlxShapes
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles
import icons.DeliveryIconResources
import icons.navigation.ChevronDown
import icons.navigation.ChevronUp

/**
 * Built once when the file loads; callers' default arguments copy it to apply the token text
 * color.
 */
private val contentStyle: TextStyle = OlxTypography.defaultTextStyle()

/**
 * The button label style is the button variant of the same default text style.
 */
private val buttonStyle: TextStyle = TypographyStyles.buttonVariant(OlxTypography.defaultTextStyle())

/**
 * The expand button stays hidden until the content calls onVisualOverflow with true, so content
 * that never reports overflow never gets a button.
 */
@Composable
fun BasicExpandableContent(
    modifier: Modifier = Modifier,
    expandButton: @Composable (expanded: Boolean, toggle: () -> Unit) -> Unit,
    content: @Composable (contentValues: ExpandableContentValues) -> Unit
) {
    // Starts collapsed, so the content first lays out at its limited size.
    var expanded by remember {
        mutableStateOf(false)
    }
    // Stays null until the content reports its first overflow value
    var isVisualOverflow by remember {
        mutableStateOf<Boolean?>(null)
    }
    Column(modifier = modifier) {
        // A new ExpandableContentValues is built on each recomposition with the current expanded
        // value. Its callback keeps only the first reported value, so the button stays once
        // expanding removes the overflow. Example: a 10-line text limited to 4 lines reports true,
        // then false after expanding, and the flag stays true.
        val contentValues = ExpandableContentValues(
            expanded = expanded,
            onVisualOverflow = {
                isVisualOverflow = isVisualOverflow ?: it
            }
        )
        content(contentValues)
        // Both null (nothing reported yet) and false leave out the spacer and the button.
        val visualOverflow = isVisualOverflow
        if (visualOverflow == true) {
            Spacer(modifier = Modifier.size(8.dp))
            // Toggling flips expanded, which recomposes the content with the new value.
            expandButton(expanded) { expanded = !expanded }
        }
    }

}

/**
 * The -8dp offset cancels the 8dp horizontal padding, so the label lines up with the content's
 * left edge while the touch area extends past it. Clip comes before clickable so the press
 * feedback follows the small shape.
 */
@Composable
private fun DefaultExpandButton(
    expanded: Boolean,
    onClick: () -> Unit,
    expandedButtonText: String,
    collapsedButtonText: String,
    style: TextStyle,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = Modifier
            .offset(x = (-8).dp)
            .heightIn(max = 25.dp)
            .clip(OlxShapes.shapes().small)
            .clickable { onClick() }
            .padding(
                horizontal = 8.dp,
                vertical = 4.dp
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = if (expanded) expandedButtonText else collapsedButtonText,
            modifier = Modifier
                .padding(
                    end = 4.dp
                ),
            style = style
        )
        // The chevron points up while expanded and down while collapsed. The passed modifier is
        // chained onto this icon, not onto the row.
        Icon(
            imageVector = if (expanded) DeliveryIconResources.ChevronUp else DeliveryIconResources.ChevronDown,
            contentDescription = null,
            modifier = modifier
                .padding(
                    start = 4.dp
                ),
            tint = getTokens().iconColors().defaultTint
        )
    }
}

/**
 * Provides a way to compose custom content that is expanded and collapsed with the default expand button
 * @param content Content to be expanded and collapsed
 */
@Composable
fun OlxExpandableContent(
    modifier: Modifier = Modifier,
    expandButtonModifier: Modifier = Modifier,
    expandedButtonText: String,
    collapsedButtonText: String,
    style: TextStyle = buttonStyle.copy(color = getTokens().textColors().defaultColor()),
    content: @Composable (contentValues: ExpandableContentValues) -> Unit,
) {
    // Fills the button slot of BasicExpandableContent with DefaultExpandButton, passing the toggle
    // through as its click handler.
    BasicExpandableContent(
        modifier = modifier,
        expandButton = { expanded, toggle ->
            DefaultExpandButton(
                expanded = expanded,
                onClick = toggle,
                modifier = expandButtonModifier,
                expandedButtonText = expandedButtonText,
                collapsedButtonText = collapsedButtonText,
                style = style
            )
        },
        content = content
    )
}

/**
 * Convenience control for an expandable text. Use this if you want the expand button to just appear below the text. For better control,
 * use [OlxExpandableContent]
 * @param text Content to be expanded and collapsed
 * @param style The style used by the content text
 * @param maxLines The number of lines shown while the text is collapsed
 * @param overflow The overflow policy over the text
 */
@Composable
fun OlxExpandableText(
    modifier: Modifier = Modifier,
    expandButtonModifier: Modifier = Modifier,
    text: String,
    expandedButtonText: String,
    collapsedButtonText: String,
    style: TextStyle = contentStyle.copy(color = getTokens().textColors().defaultColor()),
    buttonTextStyle: TextStyle = buttonStyle.copy(color = getTokens().textColors().defaultColor()),
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = 4
) {
    // The Text takes its line limit from effectiveMaxLines and reports overflow through
    // onTextLayout. With the default of 4 lines, a longer text overflows on first layout and
    // brings up the button. animateContentSize with tween animates the height change when the
    // limit is lifted.
    OlxExpandableContent(
        modifier = modifier,
        expandButtonModifier = expandButtonModifier,
        style = buttonTextStyle,
        expandedButtonText = expandedButtonText,
        collapsedButtonText = collapsedButtonText
    ) { contentValues ->
        Text(
            text = text,
            modifier = Modifier.animateContentSize(tween()),
            style = style,
            overflow = overflow,
            maxLines = contentValues.effectiveMaxLines(maxLines),
            onTextLayout = contentValues.onTextLayout()
        )
    }
}

/**
 * Returns no line limit while expanded, otherwise [maxLines]
 */
fun ExpandableContentValues.effectiveMaxLines(maxLines: Int): Int {
    // Example: with maxLines 4, collapsed content gets 4 and expanded content gets Int.MAX_VALUE,
    // which lets the text take every line it needs.
    return if (expanded) Int.MAX_VALUE else maxLines
}

/**
 * Reports the visual overflow of each text layout to [ExpandableContentValues.onVisualOverflow]
 */
fun ExpandableContentValues.onTextLayout(): (TextLayoutResult) -> Unit {
    // Runs on every layout pass, but only the first call changes the flag in
    // BasicExpandableContent.
    return { onVisualOverflow(it.hasVisualOverflow) }
}
