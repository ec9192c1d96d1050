/*
 * Maps each NexusButtonType variant to a themed Material 3 button. NexusButton switches on the
 * type and calls the BuildButton overload that matches the variant's static type. Each overload
 * fixes the size-dependent values (label style, icon size, small flag, chevron flags) and
 * delegates to one style composable. The style composables choose enabled or disabled colors and a
 * height cap from NexusTheme, then wrap a Material Button, OutlinedButton or TextButton around
 * NexusButtonContent, which lays out the optional icon, the label and, on small buttons, a
 * chevron. Floating icon buttons bypass NexusButtonContent and draw only a circular icon.
 */
package com.norravia.nexus.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.norravia.nexus.foundations.composetheme.NexusTheme
import com.norravia.nexus.icon.NexusIcon
import com.norravia.nexus.icon.NexusIconParameters
import com.norravia.nexus.icon.NexusIconSizes
import com.norravia.nexus.icons.NexusIcons
import com.norravia.nexus.icons.nexusicons.Navigation
import com.norravia.nexus.icons.nexusicons.navigation.ChevronDown
import com.norravia.nexus.icons.nexusicons.navigation.ChevronUp
import com.norravia.nexus.text.NexusText

/**
 * Each branch smart-casts buttonType so Kotlin resolves the matching private BuildButton overload
 * at compile time. A new subtype needs both a branch here and an overload below, because any type
 * not listed falls to else and renders nothing.
 */
@Composable
fun NexusButton(
    modifier: Modifier = Modifier,
    buttonType: NexusButtonType,
    onClick: () -> Unit
) {
    when (buttonType) {
        is NexusButtonType.PrimarySmall -> BuildButton(modifier, buttonType, onClick)
        is NexusButtonType.PrimaryLarge -> BuildButton(modifier, buttonType, onClick)
        is NexusButtonType.SecondarySmall -> BuildButton(modifier, buttonType, onClick)
        is NexusButtonType.SecondaryLarge -> BuildButton(modifier, buttonType, onClick)
        is NexusButtonType.TertiarySmall -> BuildButton(modifier, buttonType, onClick)
        is NexusButtonType.TertiaryLarge -> BuildButton(modifier, buttonType, onClick)
        is NexusButtonType.FlatSmall -> BuildButton(modifier, buttonType, onClick)
        is NexusButtonType.FlatLarge -> BuildButton(modifier, buttonType, onClick)
        is NexusButtonType.FloatingIconSmall -> BuildButton(modifier, buttonType, onClick)
        is NexusButtonType.FloatingIconLarge -> BuildButton(modifier, buttonType, onClick)
        is NexusButtonType.AlternativeSmall -> BuildButton(modifier, buttonType, onClick)
        is NexusButtonType.AlternativeLarge -> BuildButton(modifier, buttonType, onClick)
        else -> Unit
    }
}

/**
 * Small primary uses the p3Bold label and resizes the icon to the small square size, replacing
 * whatever size the caller set. It passes both chevron flags through from the type. isSmallButton
 * = true is what lets NexusButtonContent draw the chevron.
 */
@Composable
private fun BuildButton(
    modifier: Modifier,
    small: NexusButtonType.PrimarySmall,
    onClick: () -> Unit
) {
    NexusPrimaryButton(
        modifier = modifier,
        text = small.text,
        textStyle = NexusTheme.typography.paragraphTypography.p3Bold,
        nexusIcon = small.nexusIcon?.copy(size = NexusIconSizes.square.small),
        showChevronIcon = small.showChevronIcon,
        isChevronInverted = small.isChevronInverted,
        isSmallButton = true,
        fullWidth = small.fullWidth,
        enabled = small.enabled,
        onClick = onClick
    )
}

/**
 * Large primary uses the p2Bold label and the medium icon size. The chevron flags are forced
 * false; NexusButtonContent would skip the chevron anyway, because isSmallButton is false.
 */
@Composable
private fun BuildButton(
    modifier: Modifier,
    large: NexusButtonType.PrimaryLarge,
    onClick: () -> Unit
) {
    NexusPrimaryButton(
        modifier = modifier,
        text = large.text,
        textStyle = NexusTheme.typography.paragraphTypography.p2Bold,
        nexusIcon = large.nexusIcon?.copy(size = NexusIconSizes.square.medium),
        showChevronIcon = false,
        isChevronInverted = false,
        isSmallButton = false,
        fullWidth = large.fullWidth,
        enabled = large.enabled,
        onClick = onClick
    )
}

/**
 * Same mapping as the small primary: p3Bold label, small icon, chevron flags from the type. It is
 * routed to the outlined secondary style.
 */
@Composable
private fun BuildButton(
    modifier: Modifier,
    small: NexusButtonType.SecondarySmall,
    onClick: () -> Unit
) {
    NexusSecondaryButton(
        modifier = modifier,
        text = small.text,
        textStyle = NexusTheme.typography.paragraphTypography.p3Bold,
        nexusIcon = small.nexusIcon?.copy(size = NexusIconSizes.square.small),
        showChevronIcon = small.showChevronIcon,
        isChevronInverted = small.isChevronInverted,
        isSmallButton = true,
        fullWidth = small.fullWidth,
        enabled = small.enabled,
        onClick = onClick
    )
}

/**
 * Same mapping as the large primary: p2Bold label, medium icon, chevron off. It is routed to the
 * outlined secondary style.
 */
@Composable
private fun BuildButton(
    modifier: Modifier,
    large: NexusButtonType.SecondaryLarge,
    onClick: () -> Unit
) {
    NexusSecondaryButton(
        modifier = modifier,
        text = large.text,
        textStyle = NexusTheme.typography.paragraphTypography.p2Bold,
        nexusIcon = large.nexusIcon?.copy(size = NexusIconSizes.square.medium),
        showChevronIcon = false,
        isChevronInverted = false,
        isSmallButton = false,
        fullWidth = large.fullWidth,
        enabled = large.enabled,
        onClick = onClick
    )
}

/**
 * Small tertiary follows the small pattern and also forwards isDark from the type to
 * NexusTertiaryButton.
 */
@Composable
private fun BuildButton(
    modifier: Modifier,
    small: NexusButtonType.TertiarySmall,
    onClick: () -> Unit
) {
    NexusTertiaryButton(
        modifier = modifier,
        text = small.text,
        textStyle = NexusTheme.typography.paragraphTypography.p3Bold,
        nexusIcon = small.nexusIcon?.copy(size = NexusIconSizes.square.small),
        showChevronIcon = small.showChevronIcon,
        isChevronInverted = small.isChevronInverted,
        isSmallButton = true,
        fullWidth = small.fullWidth,
        isDark = small.isDark,
        enabled = small.enabled,
        onClick = onClick
    )
}

/**
 * Large tertiary follows the large pattern (p2Bold, medium icon, chevron off) and forwards isDark.
 */
@Composable
private fun BuildButton(
    modifier: Modifier,
    large: NexusButtonType.TertiaryLarge,
    onClick: () -> Unit
) {
    NexusTertiaryButton(
        modifier = modifier,
        text = large.text,
        textStyle = NexusTheme.typography.paragraphTypography.p2Bold,
        nexusIcon = large.nexusIcon?.copy(size = NexusIconSizes.square.medium),
        showChevronIcon = false,
        isChevronInverted = false,
        isSmallButton = false,
        fullWidth = large.fullWidth,
        isDark = large.isDark,
        enabled = large.enabled,
        onClick = onClick
    )
}

/**
 * Unlike the other small variants, this passes no isChevronInverted. NexusFlatButton's default of
 * false applies, so a shown chevron here is always ChevronDown.
 */
@Composable
private fun BuildButton(
    modifier: Modifier,
    small: NexusButtonType.FlatSmall,
    onClick: () -> Unit
) {
    NexusFlatButton(
        modifier = modifier,
        text = small.text,
        textStyle = NexusTheme.typography.paragraphTypography.p3Bold,
        nexusIcon = small.nexusIcon?.copy(size = NexusIconSizes.square.small),
        showChevronIcon = small.showChevronIcon,
        isSmallButton = true,
        fullWidth = small.fullWidth,
        enabled = small.enabled,
        onClick = onClick
    )
}

/**
 * Large flat follows the same large mapping: p2Bold, medium icon, chevron flags false.
 */
@Composable
private fun BuildButton(
    modifier: Modifier,
    large: NexusButtonType.FlatLarge,
    onClick: () -> Unit
) {
    NexusFlatButton(
        modifier = modifier,
        text = large.text,
        textStyle = NexusTheme.typography.paragraphTypography.p2Bold,
        nexusIcon = large.nexusIcon?.copy(size = NexusIconSizes.square.medium),
        showChevronIcon = false,
        isChevronInverted = false,
        isSmallButton = false,
        fullWidth = large.fullWidth,
        enabled = large.enabled,
        onClick = onClick
    )
}

/**
 * Floating icon buttons carry no label, so only the icon, the enabled flag and the size flag are
 * passed. With a null nexusIcon the result is an empty circular button.
 */
@Composable
private fun BuildButton(
    modifier: Modifier,
    large: NexusButtonType.FloatingIconLarge,
    onClick: () -> Unit
) {
    return NexusFloatingIconButton(
        modifier = modifier,
        nexusIcon = large.nexusIcon?.copy(size = NexusIconSizes.square.medium),
        isSmallButton = false,
        enabled = large.enabled,
        onClick = onClick
    )
}

/**
 * Small floating uses the small icon size, and isSmallButton = true selects the space36 diameter
 * instead of space44.
 */
@Composable
private fun BuildButton(
    modifier: Modifier,
    small: NexusButtonType.FloatingIconSmall,
    onClick: () -> Unit
) {
    return NexusFloatingIconButton(
        modifier = modifier,
        nexusIcon = small.nexusIcon?.copy(size = NexusIconSizes.square.small),
        isSmallButton = true,
        enabled = small.enabled,
        onClick = onClick
    )
}

/**
 * Small alternative passes the chevron flags through, like the small primary.
 */
@Composable
private fun BuildButton(
    modifier: Modifier,
    small: NexusButtonType.AlternativeSmall,
    onClick: () -> Unit
) {
    return NexusAlternativeButton(
        modifier = modifier,
        text = small.text,
        textStyle = NexusTheme.typography.paragraphTypography.p3Bold,
        nexusIcon = small.nexusIcon?.copy(size = NexusIconSizes.square.small),
        showChevronIcon = small.showChevronIcon,
        isChevronInverted = small.isChevronInverted,
        isSmallButton = true,
        fullWidth = small.fullWidth,
        enabled = small.enabled,
        onClick = onClick
    )
}

/**
 * Large alternative uses p2Bold and the medium icon, with the chevron turned off.
 */
@Composable
private fun BuildButton(
    modifier: Modifier,
    large: NexusButtonType.AlternativeLarge,
    onClick: () -> Unit
) {
    return NexusAlternativeButton(
        modifier = modifier,
        text = large.text,
        textStyle = NexusTheme.typography.paragraphTypography.p2Bold,
        nexusIcon = large.nexusIcon?.copy(size = NexusIconSizes.square.medium),
        showChevronIcon = false,
        isChevronInverted = false,
        isSmallButton = false,
        fullWidth = large.fullWidth,
        enabled = large.enabled,
        onClick = onClick
    )
}

/**
 * Filled brand button. Text and icon use inverse colors while enabled and the global disabled
 * tokens otherwise.
 */
@Composable
private fun NexusPrimaryButton(
    modifier: Modifier = Modifier,
    text: String,
    textStyle: TextStyle,
    nexusIcon: NexusIconParameters? = null,
    showChevronIcon: Boolean,
    isChevronInverted: Boolean,
    isSmallButton: Boolean,
    fullWidth: Boolean,
    enabled: Boolean,
    onClick: () -> Unit
) {
    val textColor = if (enabled) {
        NexusTheme.colors.textColors.textGlobalInverse
    } else {
        NexusTheme.colors.textColors.textGlobalDisabled
    }
    val iconColor = if (enabled) {
        NexusTheme.colors.iconColors.iconGlobalInverse
    } else {
        NexusTheme.colors.iconColors.iconGlobalDisabled
    }

    // The token only caps the height through heightIn(max). fullWidth adds fillMaxWidth after the
    // caller's modifier, so the caller's own modifiers are applied first.
    val height = if (isSmallButton) {
        NexusTheme.units.themeSpacingsUnits.space40
    } else {
        NexusTheme.units.themeSpacingsUnits.space48
    }

    val modifierSize = if (fullWidth) {
        modifier
            .fillMaxWidth()
            .heightIn(max = height.valueType.dp)
    } else {
        modifier
            .heightIn(max = height.valueType.dp)
    }

    // Updated on click; the rendered chevron comes from isChevronInverted instead.
    val chevronIcon = remember {
        mutableStateOf(NexusIcons.Navigation.ChevronDown)
    }

    // A click stores the chevron state first and then forwards to onClick. Container is
    // backgroundBrandPrimary, or backgroundBrandDisabled when enabled is false.
    // PaddingValues(horizontal = space16) leaves the vertical padding at 0.dp.
    Button(
        onClick = {
            chevronIcon.value =
                if (isChevronInverted) NexusIcons.Navigation.ChevronUp else NexusIcons.Navigation.ChevronDown
            onClick()
        },
        modifier = modifierSize,
        enabled = enabled,
        shape = nexusButtonShape(),
        colors = ButtonDefaults.buttonColors(
            containerColor = NexusTheme.colors.globalColors.backgroundBrandPrimary,
            disabledContainerColor = NexusTheme.colors.miscColors.backgroundBrandDisabled
        ),
        contentPadding = PaddingValues(horizontal = NexusTheme.units.themeSpacingsUnits.space16.valueType.dp)
    ) {
        NexusButtonContent(
            text = text,
            textStyle = textStyle,
            nexusIcon = nexusIcon,
            showChevronIcon = showChevronIcon,
            isChevronInverted = isChevronInverted,
            isSmallButton = isSmallButton,
            textColor = textColor,
            iconColor = iconColor
        )
    }
}

/**
 * Outlined style with a transparent container in both states. Label and icon use brand primary
 * while enabled and the disabled tokens otherwise.
 */
@Composable
private fun NexusSecondaryButton(
    modifier: Modifier = Modifier,
    text: String,
    textStyle: TextStyle,
    nexusIcon: NexusIconParameters? = null,
    showChevronIcon: Boolean,
    isChevronInverted: Boolean,
    isSmallButton: Boolean,
    fullWidth: Boolean,
    enabled: Boolean,
    onClick: () -> Unit
) {
    val height =
        if (isSmallButton) NexusTheme.units.themeSpacingsUnits.space40
        else NexusTheme.units.themeSpacingsUnits.space48

    val modifierSize = if (fullWidth) {
        modifier
            .fillMaxWidth()
            .heightIn(max = height.valueType.dp)
    } else {
        modifier.heightIn(max = height.valueType.dp)
    }

    val textColor = if (enabled) {
        NexusTheme.colors.textColors.textBrandPrimary
    } else {
        NexusTheme.colors.textColors.textGlobalDisabled
    }

    val iconColor = if (enabled) {
        NexusTheme.colors.iconColors.iconBrandPrimary
    } else {
        NexusTheme.colors.iconColors.iconGlobalDisabled
    }

    // The border is drawn in iconColor, so disabling the button switches border, text and icon to
    // the disabled tokens together. The transparent container is kept for both states.
    OutlinedButton(
        onClick = onClick,
        modifier = modifierSize,
        enabled = enabled,
        shape = nexusButtonShape(),
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.Transparent,
            disabledContainerColor = Color.Transparent
        ),
        border = BorderStroke(
            NexusTheme.units.borderWidthsUnits.widthSmall.valueType.dp,
            iconColor
        ),
        contentPadding = PaddingValues(horizontal = NexusTheme.units.themeSpacingsUnits.space16.valueType.dp)
    ) {
        NexusButtonContent(
            text = text,
            textStyle = textStyle,
            nexusIcon = nexusIcon,
            showChevronIcon = showChevronIcon,
            isChevronInverted = isChevronInverted,
            isSmallButton = isSmallButton,
            textColor = textColor,
            iconColor = iconColor
        )
    }
}

/**
 * Text-only style with no border and a transparent container.
 */
@Composable
private fun NexusFlatButton(
    modifier: Modifier = Modifier,
    text: String,
    textStyle: TextStyle,
    nexusIcon: NexusIconParameters? = null,
    showChevronIcon: Boolean = false,
    isChevronInverted: Boolean = false,
    isSmallButton: Boolean,
    fullWidth: Boolean,
    enabled: Boolean,
    onClick: () -> Unit
) {
    // When disabled, both text and icon take globalColors.backgroundBrandPrimaryLight. The
    // primary, secondary and alternative styles use the textGlobalDisabled and iconGlobalDisabled
    // tokens instead.
    val textColor = if (enabled) {
        NexusTheme.colors.textColors.textBrandPrimary
    } else {
        NexusTheme.colors.globalColors.backgroundBrandPrimaryLight
    }

    val iconColor = if (enabled) {
        NexusTheme.colors.iconColors.iconBrandPrimary
    } else {
        NexusTheme.colors.globalColors.backgroundBrandPrimaryLight
    }

    val height =
        if (isSmallButton) NexusTheme.units.themeSpacingsUnits.space40
        else NexusTheme.units.themeSpacingsUnits.space48

    val modifierSize = if (fullWidth) {
        modifier
            .fillMaxWidth()
            .heightIn(max = height.valueType.dp)
    } else {
        modifier.heightIn(max = height.valueType.dp)
    }

    TextButton(
        onClick = onClick,
        modifier = modifierSize,
        enabled = enabled,
        shape = nexusButtonShape(),
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.Transparent,
            disabledContainerColor = Color.Transparent
        ),
        contentPadding = PaddingValues(horizontal = NexusTheme.units.themeSpacingsUnits.space16.valueType.dp)
    ) {
        NexusButtonContent(
            text = text,
            textStyle = textStyle,
            nexusIcon = nexusIcon,
            showChevronIcon = showChevronIcon,
            isChevronInverted = isChevronInverted,
            isSmallButton = isSmallButton,
            textColor = textColor,
            iconColor = iconColor
        )
    }
}

/**
 * Same colors and layout rules as the primary style, except the enabled container is
 * backgroundBrandAlternative. The click lambda only forwards to onClick and keeps no chevron
 * state.
 */
@Composable
private fun NexusAlternativeButton(
    modifier: Modifier = Modifier,
    text: String,
    textStyle: TextStyle,
    nexusIcon: NexusIconParameters? = null,
    showChevronIcon: Boolean = false,
    isChevronInverted: Boolean,
    isSmallButton: Boolean,
    fullWidth: Boolean,
    enabled: Boolean,
    onClick: () -> Unit
) {
    val textColor = if (enabled) {
        NexusTheme.colors.textColors.textGlobalInverse
    } else {
        NexusTheme.colors.textColors.textGlobalDisabled
    }

    val iconColor = if (enabled) {
        NexusTheme.colors.iconColors.iconGlobalInverse
    } else {
        NexusTheme.colors.iconColors.iconGlobalDisabled
    }

    val height =
        if (isSmallButton) NexusTheme.units.themeSpacingsUnits.space40 else NexusTheme.units.themeSpacingsUnits.space48

    val modifierSize = if (fullWidth) {
        modifier
            .fillMaxWidth()
            .heightIn(max = height.valueType.dp)
    } else {
        modifier.heightIn(max = height.valueType.dp)
    }
    Button(
        onClick = { onClick() },
        modifier = modifierSize,
        enabled = enabled,
        shape = nexusButtonShape(),
        colors = ButtonDefaults.buttonColors(
            containerColor = NexusTheme.colors.globalColors.backgroundBrandAlternative,
            disabledContainerColor = NexusTheme.colors.miscColors.backgroundBrandDisabled
        ),
        contentPadding = PaddingValues(horizontal = NexusTheme.units.themeSpacingsUnits.space16.valueType.dp)
    ) {
        NexusButtonContent(
            text = text,
            textStyle = textStyle,
            nexusIcon = nexusIcon,
            showChevronIcon = showChevronIcon,
            isChevronInverted = isChevronInverted,
            isSmallButton = isSmallButton,
            textColor = textColor,
            iconColor = iconColor
        )
    }
}

/**
 * Circular outlined icon button with a fixed size and no label.
 */
@Composable
private fun NexusFloatingIconButton(
    modifier: Modifier = Modifier,
    nexusIcon: NexusIconParameters? = null,
    isSmallButton: Boolean,
    enabled: Boolean,
    onClick: () -> Unit
) {
    val borderColor = NexusTheme.colors.borderColors.bordersBrandPrimary

    // A tint on the caller's icon wins in both states. Only an untinted icon gets a state color;
    // for example, tint = null with enabled = false resolves to iconGlobalDisabled.
    val iconColor = nexusIcon?.tint
        ?: if (enabled) {
            NexusTheme.colors.iconColors.iconBrandPrimary
        } else {
            NexusTheme.colors.iconColors.iconGlobalDisabled
        }

    // Despite its name, this holds a spacing token. It is used for both height and width, so
    // CircleShape draws a true circle rather than an oval.
    val modifierSize =
        if (isSmallButton) {
            NexusTheme.units.themeSpacingsUnits.space36
        } else {
            NexusTheme.units.themeSpacingsUnits.space44
        }

    // The bordersBrandPrimary outline is drawn only while enabled. A null border removes it,
    // leaving the backgroundBrandDisabled fill to show the disabled state.
    val strokeWidth = if (enabled) {
        BorderStroke(NexusTheme.units.borderWidthsUnits.widthSmall.valueType.toFloat().dp, borderColor)
    } else {
        null
    }

    // Height and width are set to the same value, and zero content padding gives the icon the
    // whole circle rather than Material's default inset.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier
            .height(modifierSize.valueType.dp)
            .width(modifierSize.valueType.dp),
        enabled = enabled,
        shape = CircleShape,
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.Transparent,
            disabledContainerColor = NexusTheme.colors.miscColors.backgroundBrandDisabled
        ),
        border = strokeWidth,
        contentPadding = PaddingValues(0.dp)
    ) {
        // The icon is rebuilt with the resolved tint. iconColor already prefers nexusIcon.tint, so
        // the fallback here yields the same color either way.
        nexusIcon?.let { nexusIcon ->
            NexusIcon(
                NexusIconParameters(
                    imageVector = nexusIcon.imageVector,
                    contentDescription = nexusIcon.contentDescription,
                    tint = nexusIcon.tint ?: iconColor,
                    size = nexusIcon.size
                )
            )
        }
    }
}

/**
 * This is called inside the button's RowScope content lambda, so its pieces lay out left to right
 * in call order: icon, gap, label, gap, chevron.
 */
@Composable
private fun NexusButtonContent(
    text: String,
    textStyle: TextStyle,
    nexusIcon: NexusIconParameters? = null,
    showChevronIcon: Boolean,
    isChevronInverted: Boolean,
    isSmallButton: Boolean,
    textColor: Color,
    iconColor: Color
) {
    // The icon and its space10 gap appear only when nexusIcon is non-null. The icon's own tint
    // overrides iconColor, and its modifier and size are kept.
    nexusIcon?.let { nexusIcon ->
        NexusIcon(
            NexusIconParameters(
                modifier = nexusIcon.modifier,
                imageVector = nexusIcon.imageVector,
                contentDescription = nexusIcon.contentDescription,
                tint = nexusIcon.tint ?: iconColor,
                size = nexusIcon.size
            )
        )
        Spacer(Modifier.width(NexusTheme.units.themeSpacingsUnits.space10.valueType.dp))
    }

    // The label is always drawn, colored by textColor, with alignment left unspecified.
    NexusText(
        text = text,
        textStyle = textStyle,
        color = textColor,
        textAlign = TextAlign.Unspecified
    )

    // Both flags are required. The large builders pass isSmallButton = false, so a chevron never
    // appears on a large button whatever showChevronIcon holds.
    if (isSmallButton && showChevronIcon) {
        Spacer(Modifier.width(NexusTheme.units.themeSpacingsUnits.space4.valueType.dp))

        // isChevronInverted = true draws ChevronUp and false draws ChevronDown. Callers that flip
        // the flag get the opposite arrow on the next recomposition.
        val chevron = if (isChevronInverted) {
            NexusIcons.Navigation.ChevronUp
        } else {
            NexusIcons.Navigation.ChevronDown
        }
        // The chevron always takes iconColor, ignoring any tint on nexusIcon, and always uses the
        // small square size.
        NexusIcon(
            NexusIconParameters(
                modifier = Modifier,
                imageVector = chevron,
                tint = iconColor,
                size = NexusIconSizes.square.small
            )
        )
    }
}

/**
 * This is the rounded-corner shape shared by the primary, secondary, flat and alternative styles,
 * using the radiusMedium token. Floating icon buttons use CircleShape instead.
 */
@Composable
private fun nexusButtonShape(): Shape =
    RoundedCornerShape(NexusTheme.units.borderRadiusesUnits.radiusMedium.valueType.dp)
