/*
 * Defines the design system's primary, secondary and tertiary buttons as Compose functions built
 * on the Material Button. The generic shells, primaryButton and secondaryButton, take caller
 * content; the text-based functions draw a Text styled by the ButtonVariant's textStyle() and get
 * a minimum height from variantHeightModifier. The big and small functions only fix the variant
 * and forward everything else, so behavior changes belong in primaryIconButton,
 * secondaryButtonWithLeadingContent or tertiaryButton. tertiaryButton shares one remembered
 * interaction source between its Button and its press observer, which animates the inset of the
 * underline divider.
 */
package com.norravia.design.components

import androidx.annotation.DrawableRes
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/*─────────────────────────────  PRIMARY BUTTONS  ─────────────────────────────*/

/**
 * Plain Material button with configurable interaction source and elevation.
 */
@Composable
fun primaryButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: ButtonElevation? = ButtonDefaults.elevation(),
    content: @Composable RowScope.() -> Unit
) {
    // Every argument is forwarded unchanged, so colors, shape and padding come from the Material
    // defaults. The default interactionSource is remembered per call site; pass your own to
    // observe presses from outside.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        interactionSource = interactionSource,
        elevation = elevation,
        content = content
    )
}

/**
 * Primary button with an optional leading icon; its minimum height follows [variant].
 */
@Composable
fun primaryIconButton(
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier.padding(horizontal = 16.dp),
    iconModifier: Modifier = Modifier.padding(end = 16.dp),
    @DrawableRes iconRes: Int? = null,
    text: String,
    enabled: Boolean = true,
    textAlign: TextAlign? = null,
    elevation: ButtonElevation? = ButtonDefaults.elevation(),
    variant: ButtonVariant = ButtonVariant.SMALL,
    onClick: () -> Unit
) {
    // The caller's modifier comes first, and the variant's minimum height is appended after it.
    Button(
        onClick = onClick,
        modifier = modifier.then(variant.variantHeightModifier()),
        enabled = enabled,
        elevation = elevation
    ){

        // takeIf maps 0 to null, so a zero resource is treated like no icon. For example,
        // bigPrimaryButton's default iconRes = 0 becomes null here, let is skipped, and only the
        // text is drawn.
        iconRes?.takeIf { it != 0 }?.let {
            // The tint reads the button's content color for the current enabled state, so the icon
            // matches the text color when enabled and when disabled.
            Icon(
                painter = painterResource(it),
                contentDescription = null,
                modifier = iconModifier,
                tint = ButtonDefaults.buttonColors().contentColor(enabled).value
            )
        }
        // The explicit letterSpacing of 0.sp is applied on top of the variant's style, so it wins
        // over any letter spacing that style sets.
        Text(
            text = text,
            modifier = contentModifier,
            letterSpacing = 0.sp,
            textAlign = textAlign,
            style = variant.textStyle()
        )
    }
}

/**
 * Forces ButtonVariant.BIG. Unlike primaryIconButton, iconRes here is a non-null Int defaulting to
 * 0, which primaryIconButton turns into "no icon".
 */
@Composable
fun bigPrimaryButton(
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier.padding(horizontal = 16.dp),
    iconModifier: Modifier = Modifier.padding(end = 16.dp),
    iconRes: Int = 0,
    text: String,
    enabled: Boolean = true,
    textAlign: TextAlign? = null,
    elevation: ButtonElevation? = ButtonDefaults.elevation(),
    onClick: () -> Unit
) = primaryIconButton(
    modifier = modifier,
    contentModifier = contentModifier,
    iconModifier = iconModifier,
    iconRes = iconRes,
    text = text,
    enabled = enabled,
    textAlign = textAlign,
    elevation = elevation,
    variant = ButtonVariant.BIG,
    onClick = onClick
)

/*────────────────────────────  SECONDARY BUTTONS  ────────────────────────────*/

/**
 * Outlined secondary button shell whose border color follows the enabled state.
 */
@Composable
fun secondaryButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: ButtonElevation? = ButtonDefaults.elevation(),
    shape: Shape = MaterialTheme.shapes.small,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    content: @Composable RowScope.() -> Unit
) {
    // The 2dp border takes the primary button's background color for the current enabled state,
    // while the fill comes from outlinedButtonColors. The outline therefore follows the primary
    // fill color and switches to its disabled color when enabled is false.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        interactionSource = interactionSource,
        elevation = elevation,
        shape = shape,
        border = BorderStroke(2.dp, ButtonDefaults.buttonColors().backgroundColor(enabled).value),
        colors = ButtonDefaults.outlinedButtonColors(),
        contentPadding = contentPadding,
        content = content
    )
}

/**
 * Secondary button with an optional leading icon.
 */
@Composable
fun secondaryButtonWithIcon(
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier.padding(horizontal = 16.dp),
    text: String,
    enabled: Boolean = true,
    textAlign: TextAlign? = null,
    containerColor: Color = MaterialTheme.colors.surface,
    @DrawableRes iconRes: Int? = null,
    iconModifier: Modifier = Modifier.padding(end = 16.dp),
    iconTint: Color = LocalContentColor.current.copy(alpha = LocalContentAlpha.current),
    border: BorderStroke? = BorderStroke(2.dp, ButtonDefaults.buttonColors().backgroundColor(enabled).value),
    elevation: ButtonElevation? = ButtonDefaults.elevation(),
    variant: ButtonVariant = ButtonVariant.SMALL,
    onClick: () -> Unit
) = secondaryButtonWithLeadingContent(
    modifier = modifier,
    contentModifier = contentModifier,
    text = text,
    enabled = enabled,
    textAlign = textAlign,
    containerColor = containerColor,
    leadingContent = if (iconRes != null) {
        {
            // This lambda is built only when iconRes is non-null and captures it. A null iconRes
            // passes null as leadingContent, so the text is drawn alone.
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = iconModifier,
                tint = iconTint
            )
        }
    } else null,
    border = border,
    elevation = elevation,
    variant = variant,
    onClick = onClick
)

/**
 * Forces ButtonVariant.BIG. iconModifier is not exposed, so secondaryButtonWithIcon's default end
 * padding of 16dp always applies to the icon.
 */
@Composable
fun bigSecondaryButton(
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier.padding(horizontal = 16.dp),
    text: String,
    enabled: Boolean = true,
    textAlign: TextAlign? = null,
    containerColor: Color = MaterialTheme.colors.surface,
    iconRes: Int? = null,
    iconTint: Color = LocalContentColor.current.copy(alpha = LocalContentAlpha.current),
    border: BorderStroke? = BorderStroke(2.dp, ButtonDefaults.buttonColors().backgroundColor(enabled).value),
    elevation: ButtonElevation? = ButtonDefaults.elevation(),
    onClick: () -> Unit
) = secondaryButtonWithIcon(
    modifier = modifier,
    contentModifier = contentModifier,
    text = text,
    enabled = enabled,
    textAlign = textAlign,
    containerColor = containerColor,
    iconRes = iconRes,
    iconTint = iconTint,
    border = border,
    elevation = elevation,
    variant = ButtonVariant.BIG,
    onClick = onClick
)

/**
 * Secondary button with an optional leading custom Composable.
 *
 * Useful when the leading content is not just a static icon.
 */
@Composable
fun secondaryButtonWithLeadingContent(
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier.padding(horizontal = 16.dp),
    text: String,
    enabled: Boolean = true,
    textAlign: TextAlign? = null,
    containerColor: Color = MaterialTheme.colors.surface,
    leadingContent: @Composable (() -> Unit)? = null,
    border: BorderStroke? = BorderStroke(2.dp, ButtonDefaults.buttonColors().backgroundColor(enabled).value),
    elevation: ButtonElevation? = ButtonDefaults.elevation(),
    variant: ButtonVariant = ButtonVariant.SMALL,
    onClick: () -> Unit
) {
    // The border default is evaluated from enabled in the outermost function that supplies it.
    // Wrappers pass their own border on, so their defaults, not this one, take effect. The
    // background is containerColor, which defaults to the theme surface color.
    Button(
        onClick = onClick,
        modifier = modifier.then(variant.variantHeightModifier()),
        enabled = enabled,
        elevation = elevation,
        border = border,
        colors = ButtonDefaults.outlinedButtonColors(backgroundColor = containerColor)
    ) {
        // Leading content is placed in the Button's row before the text; with null nothing
        // precedes the text.
        leadingContent?.invoke()
        // Uses the same text treatment as primaryIconButton: zero letter spacing and the variant's
        // text style.
        Text(
            text = text,
            modifier = contentModifier,
            letterSpacing = 0.sp,
            textAlign = textAlign,
            style = variant.textStyle()
        )
    }
}

/**
 * Forces ButtonVariant.SMALL and otherwise forwards every argument with the same defaults as
 * secondaryButtonWithLeadingContent.
 */
@Composable
fun smallSecondaryButton(
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier.padding(horizontal = 16.dp),
    text: String,
    enabled: Boolean = true,
    textAlign: TextAlign? = null,
    containerColor: Color = MaterialTheme.colors.surface,
    leadingContent: @Composable (() -> Unit)? = null,
    border: BorderStroke? = BorderStroke(2.dp, ButtonDefaults.buttonColors().backgroundColor(enabled).value),
    elevation: ButtonElevation? = ButtonDefaults.elevation(),
    onClick: () -> Unit
) = secondaryButtonWithLeadingContent(
    modifier = modifier,
    contentModifier = contentModifier,
    text = text,
    enabled = enabled,
    textAlign = textAlign,
    containerColor = containerColor,
    leadingContent = leadingContent,
    border = border,
    elevation = elevation,
    variant = ButtonVariant.SMALL,
    onClick = onClick
)

/*──────────────────────────────  TERTIARY BUTTONS  ───────────────────────────*/

/**
 * Flat text button without elevation and with an optional trailing icon.
 */
@Composable
fun flatButton(
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier.padding(horizontal = 16.dp),
    text: String,
    enabled: Boolean = true,
    variant: ButtonVariant = ButtonVariant.SMALL,
    textAlign: TextAlign? = null,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    @DrawableRes iconRes: Int? = null,
    iconTint: Color = LocalContentColor.current.copy(alpha = LocalContentAlpha.current),
    onClick: () -> Unit
) {
    // All three elevation states are set to 0dp, so the button casts no shadow at rest, when
    // pressed or when disabled. textButtonColors gives it a text-button look instead of a filled
    // background.
    Button(
        onClick = onClick,
        modifier = modifier.then(variant.variantHeightModifier()),
        enabled = enabled,
        elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp,
            disabledElevation = 0.dp
        ),
        colors = ButtonDefaults.textButtonColors(),
        contentPadding = contentPadding
    ) {
        // The text is emitted before the icon, so any icon trails the label.
        Text(
            text = text,
            modifier = contentModifier,
            letterSpacing = 0.sp,
            textAlign = textAlign,
            style = variant.textStyle()
        )
        // No modifier is passed, so the icon keeps its default size. The only spacing between it
        // and the text comes from contentModifier's padding.
        iconRes?.let {
            Icon(
                painter = painterResource(it),
                contentDescription = null,
                tint = iconTint
            )
        }
    }
}

/**
 * Text button underlined by a divider that narrows while the button is pressed.
 */
@Composable
fun tertiaryButton(
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
    text: String,
    variant: ButtonVariant = ButtonVariant.SMALL,
    textStyle: TextStyle? = null,
    textAlign: TextAlign? = null,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    enabled: Boolean = true,
    @DrawableRes iconRes: Int? = null,
    iconModifier: Modifier = Modifier.padding(end = 8.dp).size(20.dp),
    iconTint: Color = LocalContentColor.current.copy(alpha = LocalContentAlpha.current),
    dividerColor: Color = ButtonDefaults.buttonColors().backgroundColor(enabled).value,
    onClick: () -> Unit
) {
    // The same instance must go to Button and to collectIsPressedAsState below; a separate source
    // would never report presses. Because it is created here, callers cannot supply their own.
    val interactionSource = remember { MutableInteractionSource() }

    Button(
        onClick = onClick,
        modifier = modifier.then(variant.variantHeightModifier()),
        enabled = enabled,
        interactionSource = interactionSource,
        elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp,
            disabledElevation = 0.dp
        ),
        colors = ButtonDefaults.textButtonColors(),
        contentPadding = contentPadding
    ) {
        // IntrinsicSize.Max sizes this column to the row's intrinsic width, which is the icon plus
        // the text. Without it, the Divider's fill-width behavior could stretch the underline
        // across the whole button.
        Column(
            modifier = Modifier.width(IntrinsicSize.Max),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The icon sits beside the text-and-divider column, so the underline spans only the
            // text and not the icon.
            Row {
                iconRes?.let {
                    // When disabled, iconTint is ignored and the icon uses the disabled background
                    // color. That is the same source as the default dividerColor, so the icon and
                    // underline dim together.
                    val tint = if (enabled) iconTint else ButtonDefaults.buttonColors().backgroundColor(enabled).value
                    Icon(
                        painter = painterResource(it),
                        contentDescription = null,
                        modifier = iconModifier,
                        tint = tint
                    )
                }
                // Stacks the text, a gap and the divider so the divider is drawn directly under
                // the label.
                Column {
                    // merge with a null textStyle returns the variant style unchanged; a non-null
                    // textStyle overrides only the fields it sets.
                    Text(
                        text = text,
                        modifier = contentModifier,
                        letterSpacing = 0.sp,
                        textAlign = textAlign,
                        style = variant.textStyle().merge(textStyle)
                    )
                    // Fixed 4dp gap between the label and its underline.
                    Spacer(Modifier.height(4.dp))
                    // This is read inside the content, so only this scope recomposes when the
                    // press state changes.
                    val isPressed by interactionSource.collectIsPressedAsState()
                    // strokeWidthForState returns 8dp while pressed and 0dp otherwise, and
                    // animateDpAsState eases between the two. For example, pressing moves the
                    // inset from 0 to 8dp per side, so the underline shrinks by 16dp in total and
                    // grows back on release.
                    val dividerPadding by animateDpAsState(targetValue = strokeWidthForState(isPressed))
                    // The horizontal padding insets both ends equally, which keeps the narrowing
                    // line centered under the text; the line itself is 2dp thick.
                    Divider(
                        modifier = Modifier.padding(horizontal = dividerPadding),
                        color = dividerColor,
                        thickness = 2.dp
                    )
                }
            }
        }
    }
}

/**
 * Forces ButtonVariant.BIG. iconModifier is not forwarded, so the icon always gets
 * tertiaryButton's default of 8dp end padding and a 20dp size.
 */
@Composable
fun bigTertiaryButton(
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
    text: String,
    textStyle: TextStyle? = null,
    textAlign: TextAlign? = null,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    enabled: Boolean = true,
    @DrawableRes iconRes: Int? = null,
    iconTint: Color = LocalContentColor.current.copy(alpha = LocalContentAlpha.current),
    dividerColor: Color = ButtonDefaults.buttonColors().backgroundColor(enabled).value,
    onClick: () -> Unit
) = tertiaryButton(
    modifier = modifier,
    contentModifier = contentModifier,
    text = text,
    variant = ButtonVariant.BIG,
    textStyle = textStyle,
    textAlign = textAlign,
    contentPadding = contentPadding,
    enabled = enabled,
    iconRes = iconRes,
    iconTint = iconTint,
    dividerColor = dividerColor,
    onClick = onClick
)

/** Horizontal inset of the tertiary button's divider: wider while pressed. */
private fun strokeWidthForState(pressed: Boolean): Dp = (if (pressed) 8 else 0).dp

/*─────────────────────────────────  HELPERS  ────────────────────────────────*/

/** Minimum height of a button of this variant. */
fun ButtonVariant.variantHeightModifier(): Modifier =
    Modifier.defaultMinSize(minHeight = this.height)
