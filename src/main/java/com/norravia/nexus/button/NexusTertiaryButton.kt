/*
 * Draws a text-style button: a label sits above a thin underline, with an optional leading icon
 * and, on small buttons only, a trailing chevron. NexusTertiaryButton picks a minimum height from
 * isSmallButton. It resolves the text, icon and underline colors through three helpers keyed on
 * isDark and enabled, then places everything inside a Material3 TextButton. The leading icon keeps
 * its own tint when it has one and otherwise takes the resolved icon color. The remaining
 * composables are previews, each pairing an enabled and a disabled button under NexusTheme and
 * rendered in both default and night UI modes.
 */
package com.norravia.nexus.button

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement.spacedBy
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.norravia.nexus.foundations.composetheme.NexusTheme
import com.norravia.nexus.icon.NexusIcon
import com.norravia.nexus.icon.NexusIconParameters
import com.norravia.nexus.icon.NexusIconSizes
import com.norravia.nexus.icons.NexusIcons
import com.norravia.nexus.icons.nexusicons.Navigation
import com.norravia.nexus.icons.nexusicons.navigation.ChevronDown
import com.norravia.nexus.icons.nexusicons.navigation.ChevronUp
import com.norravia.nexus.icons.nexusicons.navigation.Close
import com.norravia.nexus.text.NexusText

/**
 * Lays out, left to right inside the button: the optional leading icon, a column holding the label
 * over its underline, and the chevron. Only nexusIcon and isDark have defaults, and isDark
 * defaults to true, so callers that omit it get the brand-primary color set. The caller's modifier
 * is extended, not replaced, so its background or padding stays ahead of the size modifiers in the
 * chain.
 */
@Composable
fun NexusTertiaryButton(
    modifier: Modifier = Modifier,
    text: String,
    textStyle: TextStyle,
    nexusIcon: NexusIconParameters? = null,
    showChevronIcon: Boolean,
    isChevronInverted: Boolean,
    isSmallButton: Boolean,
    isDark: Boolean = true,
    fullWidth: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
) {

    // Small buttons use the space40 token as their minimum height and all others use space48. The
    // same value feeds both the button's defaultMinSize and the underline's.
    val minHeight =
        (if (isSmallButton) NexusTheme.units.themeSpacingsUnits.space40 else NexusTheme.units.themeSpacingsUnits.space48)

    // All three colors come from the same two flags, so toggling enabled or isDark recomputes them
    // together. The helpers below list the four combinations for each.
    val textColor = textColor(enabled, isDark)
    val iconColor = iconColor(enabled, isDark)
    val underlineColor = underlineColor(enabled, isDark)

    // Both modifier branches apply the same minimum height. fullWidth only adds fillMaxWidth in
    // front of it, so a non-full-width button wraps its content width but never drops below
    // minHeight. Because PaddingValues gets only the horizontal value, vertical padding is 0.dp,
    // which replaces the TextButton's default content padding on all sides.
    TextButton(
        onClick = onClick,
        modifier = if (fullWidth) modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = minHeight.valueType.dp) else modifier
            .defaultMinSize(
            minHeight = minHeight.valueType.dp
        ),
        enabled = enabled,
        shape = RoundedCornerShape(NexusTheme.units.borderRadiusesUnits.radiusMedium.valueType.dp),
        contentPadding = PaddingValues(
            horizontal = NexusTheme.units.themeSpacingsUnits.space0.valueType.dp
        ),
        ) {

        // Emits nothing, not even its trailing spacer, when nexusIcon is null, so the label column
        // then starts at the beginning of the content area.
        TertiaryButtonIcon(nexusIcon, iconColor = iconColor)
        // The column's height comes from its children's maximum intrinsic height, which for a
        // Column is text, spacer and underline stacked.
        Column(
            modifier = Modifier
                .height(IntrinsicSize.Max),
        ) {
            NexusText(
                text = text,
                textStyle = textStyle,
                color = textColor
            )

            // space4 gap separating the label from its underline.
            Spacer(modifier = Modifier.height(NexusTheme.units.themeSpacingsUnits.space4.valueType.dp))

            // The underline is space2 tall, fills the column's width and uses underlineColor, so
            // its color follows the same enabled and isDark state as the text.
            Divider(
                modifier = Modifier
                    .height(NexusTheme.units.themeSpacingsUnits.space2.valueType.dp)
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = minHeight.valueType.dp),
                color = underlineColor
            )
        }

        // The chevron is drawn only when both isSmallButton and showChevronIcon are true. On a
        // regular-size button, showChevronIcon and isChevronInverted have no effect.
        if (isSmallButton) {
            if (showChevronIcon) {
                NexusChevronIcon(isIconInverted = isChevronInverted, tint = iconColor)
            }
        }

    }
}

/**
 * Rebuilds the caller's NexusIconParameters with the same modifier, vector, description and size,
 * changing only the tint to the resolved one. It then adds a space10 gap between the icon and the
 * label.
 */
@Composable
private fun TertiaryButtonIcon(nexusIcon: NexusIconParameters? = null, iconColor: Color) {
    nexusIcon?.let {
        // The icon's own tint wins; the button's icon color is only the fallback.
        val colorRender: Color = it.tint ?: iconColor
        NexusIcon(
            nexusIconParameters = NexusIconParameters(
                modifier = it.modifier,
                imageVector = it.imageVector,
                contentDescription = it.contentDescription,
                tint = colorRender,
                size = it.size
            )
        )
        Spacer(modifier = Modifier.width(NexusTheme.units.themeSpacingsUnits.space10.valueType.dp))
    }
}

/**
 * Trailing chevron: when not inverted it shows ChevronDown, and when inverted it shows ChevronUp.
 * A space4 spacer comes before the icon to separate it from the label column. The size is fixed at
 * the small square size whatever the leading icon uses, and no contentDescription is passed.
 */
@Composable
private fun NexusChevronIcon(isIconInverted: Boolean, tint: Color) {
    val icon: ImageVector = if (!isIconInverted)
        NexusIcons.Navigation.ChevronDown else NexusIcons.Navigation.ChevronUp

    Spacer(modifier = Modifier.width(NexusTheme.units.themeSpacingsUnits.space4.valueType.dp))

    NexusIcon(
        nexusIconParameters = NexusIconParameters(
            modifier = Modifier,
            imageVector = icon,
            tint = tint,
            size = NexusIconSizes.square.small
        )
    )

}

/**
 * Icon color table. Dark and enabled gives iconBrandPrimary, dark and disabled gives
 * iconGlobalDisabled, and light and enabled gives iconGlobalInverse. Light and disabled takes
 * textGlobalDisabled from the text palette rather than an icon token.
 */
@Composable
private fun iconColor(enabled: Boolean, isDark: Boolean): Color {
    return if (isDark) {
        when (enabled) {
            true -> NexusTheme.colors.iconColors.iconBrandPrimary
            else -> NexusTheme.colors.iconColors.iconGlobalDisabled
        }
    } else when (enabled) {
        true -> NexusTheme.colors.iconColors.iconGlobalInverse
        else -> NexusTheme.colors.textColors.textGlobalDisabled
    }
}

/**
 * Text color table. When enabled, the text is textBrandPrimary if isDark and textGlobalInverse
 * otherwise. When disabled, it is textGlobalDisabled either way, so isDark only matters while the
 * button is enabled.
 */
@Composable
private fun textColor(enabled: Boolean, isDark: Boolean): Color {
    return if (isDark) {
        when (enabled) {
            true -> NexusTheme.colors.textColors.textBrandPrimary
            else -> NexusTheme.colors.textColors.textGlobalDisabled
        }
    } else when (enabled) {
        true -> NexusTheme.colors.textColors.textGlobalInverse
        else -> NexusTheme.colors.textColors.textGlobalDisabled
    }
}

/**
 * Underline colors come from four palettes. Dark and enabled uses backgroundBrandPrimary, and dark
 * and disabled uses backgroundBrandDisabled. Light and enabled uses bordersGlobalInverse, and
 * light and disabled uses textGlobalDisabled, the same as the disabled text.
 */
@Composable
private fun underlineColor(enabled: Boolean, isDark: Boolean): Color {
    return if (isDark) {
        when (enabled) {
            true -> NexusTheme.colors.globalColors.backgroundBrandPrimary
            else -> NexusTheme.colors.miscColors.backgroundBrandDisabled
        }
    } else when (enabled) {
        true -> NexusTheme.colors.borderColors.bordersGlobalInverse
        else -> NexusTheme.colors.textColors.textGlobalDisabled
    }
}

@Preview(name = "TertiaryButtons - Light", showBackground = true)
@Preview(name = "TertiaryButtons - Light", uiMode = Configuration.UI_MODE_NIGHT_YES, showBackground = true)
@Composable
private fun LightNexusTertiaryButtonPreview() {
    // NexusTheme supplies the units and colors the button reads through NexusTheme, so every
    // sample is placed inside it.
    NexusTheme {
        Column(
            verticalArrangement = spacedBy(NexusTheme.units.themeSpacingsUnits.space16.valueType.dp)
        ) {

            // isDark is not passed, so it takes its default of true. These Light samples therefore
            // use the same color branch as the Dark previews further down.
            NexusTertiaryButton(
                modifier = Modifier.background(NexusTheme.colors.globalColors.backgroundGlobalPrimary),
                text = "small",
                textStyle = TextStyle.Default,
                showChevronIcon = false,
                isChevronInverted = false,
                isSmallButton = true,
                fullWidth = false,
                enabled = true,
                onClick = {},
            )

            // Same as the sample above except that enabled is false, which exercises the disabled
            // branch of all three color helpers. A disabled TextButton does not invoke onClick.
            NexusTertiaryButton(
                modifier = Modifier.background(NexusTheme.colors.globalColors.backgroundGlobalPrimary),
                text = "small+disabled",
                textStyle = TextStyle.Default,
                showChevronIcon = false,
                isChevronInverted = false,
                isSmallButton = true,
                fullWidth = false,
                enabled = false,
                onClick = {},
            )
        }
    }
}

/**
 * Adds a leading Close icon at the medium square size, placed before the label with the space10
 * gap. The chevron stays off.
 */
@Preview(name = "TertiaryButtonsWithIcon - Light", showBackground = true)
@Preview(
    name = "TertiaryButtonsWithIcon - Light",
    uiMode = Configuration.UI_MODE_NIGHT_YES,
    showBackground = true
)
@Composable
private fun LightNexusTertiaryButtonWithIconPreview() {
    NexusTheme {
        Column(
            verticalArrangement = spacedBy(NexusTheme.units.themeSpacingsUnits.space16.valueType.dp)
        ) {

            // The leading icon's size is medium while a chevron would use small, so the two sizes
            // in one button can differ.
            NexusTertiaryButton(
                modifier = Modifier.background(NexusTheme.colors.globalColors.backgroundGlobalPrimary),
                text = "small",
                textStyle = TextStyle.Default,
                showChevronIcon = false,
                isChevronInverted = false,
                isSmallButton = true,
                fullWidth = false,
                enabled = true,
                onClick = {},
                nexusIcon = NexusIconParameters(
                    imageVector = NexusIcons.Navigation.Close,
                    size = NexusIconSizes.square.medium,
                    contentDescription = "close"
                )
            )

            NexusTertiaryButton(
                modifier = Modifier.background(NexusTheme.colors.globalColors.backgroundGlobalPrimary),
                text = "small+disabled",
                textStyle = TextStyle.Default,
                showChevronIcon = false,
                isChevronInverted = false,
                isSmallButton = true,
                fullWidth = false,
                enabled = false,
                onClick = {},
                nexusIcon = NexusIconParameters(
                    imageVector = NexusIcons.Navigation.Close,
                    size = NexusIconSizes.square.medium,
                    contentDescription = "close"
                )
            )
        }
    }
}

/**
 * showChevronIcon and isSmallButton are both true here, so the trailing chevron appears, and
 * isChevronInverted false selects ChevronDown.
 */
@Preview(
    name = "TertiaryButtonsWithIconAndIconChevron - Light",
    showBackground = true
)
@Preview(
    name = "TertiaryButtonsWithIconAndIconChevron - Light",
    uiMode = Configuration.UI_MODE_NIGHT_YES,
    showBackground = true
)
@Composable
private fun LightNexusTertiaryButtonWithIconChevronPreview() {
    NexusTheme {
        Column(
            verticalArrangement = spacedBy(NexusTheme.units.themeSpacingsUnits.space16.valueType.dp)
        ) {

            // showChevronIcon is passed last as a named argument, so its position after nexusIcon
            // does not matter.
            NexusTertiaryButton(
                modifier = Modifier.background(NexusTheme.colors.globalColors.backgroundGlobalPrimary),
                text = "small",
                textStyle = TextStyle.Default,
                isChevronInverted = false,
                isSmallButton = true,
                fullWidth = false,
                enabled = true,
                onClick = {},
                nexusIcon = NexusIconParameters(
                    imageVector = NexusIcons.Navigation.Close,
                    size = NexusIconSizes.square.medium,
                    contentDescription = ""
                ),
                showChevronIcon = true
            )

            NexusTertiaryButton(
                modifier = Modifier.background(NexusTheme.colors.globalColors.backgroundGlobalPrimary),
                text = "small+disabled",
                textStyle = TextStyle.Default,
                isChevronInverted = false,
                isSmallButton = true,
                fullWidth = false,
                enabled = false,
                onClick = {},
                nexusIcon = NexusIconParameters(
                    imageVector = NexusIcons.Navigation.Close,
                    size = NexusIconSizes.square.medium,
                    contentDescription = ""
                ),
                showChevronIcon = true
            )
        }
    }
}

/**
 * Matches the Light samples except that isDark = true is passed explicitly, which equals the
 * default and so yields the same colors.
 */
@Preview(name = "TertiaryButtons - Dark", showBackground = true)
@Preview(name = "TertiaryButtons - Dark", uiMode = Configuration.UI_MODE_NIGHT_YES, showBackground = true)
@Composable
private fun DarkNexusTertiaryButtonPreview() {
    NexusTheme {
        Column(
            verticalArrangement = spacedBy(NexusTheme.units.themeSpacingsUnits.space16.valueType.dp)
        ) {

            NexusTertiaryButton(
                modifier = Modifier.background(NexusTheme.colors.globalColors.backgroundGlobalPrimary),
                text = "small",
                textStyle = TextStyle.Default,
                showChevronIcon = false,
                isChevronInverted = false,
                isSmallButton = true,
                fullWidth = false,
                enabled = true,
                onClick = {},
                isDark = true,
            )

            NexusTertiaryButton(
                modifier = Modifier.background(NexusTheme.colors.globalColors.backgroundGlobalPrimary),
                text = "small+disabled",
                textStyle = TextStyle.Default,
                showChevronIcon = false,
                isChevronInverted = false,
                isSmallButton = true,
                fullWidth = false,
                enabled = false,
                onClick = {},
                isDark = true,
            )
        }
    }
}

/**
 * The same leading-icon samples with isDark passed explicitly. These NexusIconParameters leave
 * contentDescription out.
 */
@Preview(name = "TertiaryButtonsWithIcon - Dark", showBackground = true)
@Preview(name = "TertiaryButtonsWithIcon - Dark", uiMode = Configuration.UI_MODE_NIGHT_YES, showBackground = true)
@Composable
private fun DarkNexusTertiaryButtonWithIconPreview() {
    NexusTheme {
        Column(
            verticalArrangement = spacedBy(NexusTheme.units.themeSpacingsUnits.space16.valueType.dp)
        ) {

            NexusTertiaryButton(
                modifier = Modifier.background(NexusTheme.colors.globalColors.backgroundGlobalPrimary),
                text = "small",
                textStyle = TextStyle.Default,
                showChevronIcon = false,
                isChevronInverted = false,
                isSmallButton = true,
                fullWidth = false,
                enabled = true,
                onClick = {},
                nexusIcon = NexusIconParameters(
                    imageVector = NexusIcons.Navigation.Close,
                    size = NexusIconSizes.square.medium,
                ),
                isDark = true,
            )

            NexusTertiaryButton(
                modifier = Modifier.background(NexusTheme.colors.globalColors.backgroundGlobalPrimary),
                text = "small+disabled",
                textStyle = TextStyle.Default,
                showChevronIcon = false,
                isChevronInverted = false,
                isSmallButton = true,
                fullWidth = false,
                enabled = false,
                onClick = {},
                isDark = true,
                nexusIcon = NexusIconParameters(
                    imageVector = NexusIcons.Navigation.Close,
                    size = NexusIconSizes.square.medium,
                )
            )
        }
    }
}

/**
 * isChevronInverted is true in these samples, so they show ChevronUp beside the leading Close
 * icon. The Light chevron previews show ChevronDown.
 */
@Preview(
    name = "TertiaryButtonsWithIconAndIconChevronPreview - Dark",
    showBackground = true
)
@Preview(
    name = "TertiaryButtonsWithIconAndIconChevronPreview - Dark",
    uiMode = Configuration.UI_MODE_NIGHT_YES,
    showBackground = true
)
@Composable
private fun DarkNexusTertiaryButtonWithIconChevronPreview() {
    NexusTheme {
        Column(
            verticalArrangement = spacedBy(NexusTheme.units.themeSpacingsUnits.space16.valueType.dp)
        ) {

            NexusTertiaryButton(
                modifier = Modifier.background(NexusTheme.colors.globalColors.backgroundGlobalPrimary),
                text = "small",
                textStyle = TextStyle.Default,
                isSmallButton = true,
                fullWidth = false,
                enabled = true,
                onClick = {},
                isChevronInverted = true,
                showChevronIcon = true,
                nexusIcon = NexusIconParameters(
                    imageVector = NexusIcons.Navigation.Close,
                    size = NexusIconSizes.square.medium,
                ),
                isDark = true
            )

            // The disabled variant routes both the chevron and the leading icon through the
            // disabled icon color, since the Close icon sets no tint of its own here.
            NexusTertiaryButton(
                modifier = Modifier.background(NexusTheme.colors.globalColors.backgroundGlobalPrimary),
                text = "small+disabled",
                textStyle = TextStyle.Default,
                isSmallButton = true,
                fullWidth = false,
                enabled = false,
                onClick = {},
                isDark = true,
                isChevronInverted = true,
                showChevronIcon = true,
                nexusIcon = NexusIconParameters(
                    imageVector = NexusIcons.Navigation.Close,
                    size = NexusIconSizes.square.medium,
                )
            )
        }
    }
}
