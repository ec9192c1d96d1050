/*
 * Gathers the design system's button composables on one object so screens can write
 * OlxButtons.name(...). Most members only forward to the top-level function of the same name,
 * passing every argument by name. Those calls spell out the full package because, inside the
 * object, an unqualified call with the same name and arguments would resolve to the member itself
 * and recurse forever. The defaults are evaluated here and always passed on, so the top-level
 * function's own defaults never apply to calls made through this object. Button, the icon-id
 * primaryButton and the capitalised shortcuts build on the other members rather than on the
 * top-level functions.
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

/**
 * The design system's buttons under one name, as screens call them (OlxButtons.tertiaryButton ...):
 * each member draws the top-level button of the same name with the same arguments.
 */
object OlxButtons {
    /** The primary button with its text between optional leading and trailing icons. */
    @Composable
    fun Button(
        modifier: Modifier = Modifier,
        text: String,
        leadingIcon: (@Composable () -> Unit)?,
        trailingIcon: (@Composable () -> Unit)?,
        onClick: () -> Unit
    ) = primaryButton(onClick = onClick, modifier = modifier) {
        // Both icons are optional slots. A null one is skipped, so the text alone fills the row,
        // still padded 8 dp on each side.
        leadingIcon?.invoke()
        // The 8 dp horizontal padding is the only gap between the text and whichever icons are
        // present; the icons carry no spacing of their own.
        Text(text = text, modifier = Modifier.padding(horizontal = 8.dp))
        // Content runs in RowScope, so the leading icon, the text and the trailing icon line up
        // left to right in that order.
        trailingIcon?.invoke()
    }

    /** The primary button with its text after an optional icon (a drawable id), as the seller take rate card calls it. */
    @Composable
    fun primaryButton(
        modifier: Modifier = Modifier,
        text: String,
        @DrawableRes icon: Int?,
        onClickAction: () -> Unit
    ) = primaryButton(onClick = onClickAction, modifier = modifier) {
        // A null id draws no icon. The icon has no content description, so accessibility services
        // read only the text. Nothing adds space between the icon and the text here, unlike in
        // Button.
        icon?.let { Icon(painter = painterResource(it), contentDescription = null) }
        // The text follows the icon directly. Any spacing between them must come from the
        // top-level primaryButton's content layout.
        Text(text = text)
    }

    /**
     * The content-slot overload that Button and the icon-id overload call by their unqualified
     * name. interactionSource is remembered at each call site, so one press state lives per button
     * instance unless the caller shares a source.
     */
    @Composable
    fun primaryButton(
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
        elevation: ButtonElevation? = ButtonDefaults.elevation(),
        content: @Composable RowScope.() -> Unit
    ) = com.norravia.design.components.primaryButton(onClick = onClick, modifier = modifier, enabled = enabled, interactionSource = interactionSource, elevation = elevation, content = content)

    /**
     * Defaults to the SMALL variant. The label gets 16 dp of horizontal padding and a given icon
     * gets 16 dp at its end. iconRes is optional here and may be null.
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
    ) = com.norravia.design.components.primaryIconButton(modifier = modifier, contentModifier = contentModifier, iconModifier = iconModifier, iconRes = iconRes, text = text, enabled = enabled, textAlign = textAlign, elevation = elevation, variant = variant, onClick = onClick)

    /**
     * Takes no variant; its size is fixed by the top-level function. Unlike primaryIconButton,
     * iconRes is a non-null Int with a default of 0, which is passed through unchanged.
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
    ) = com.norravia.design.components.bigPrimaryButton(modifier = modifier, contentModifier = contentModifier, iconModifier = iconModifier, iconRes = iconRes, text = text, enabled = enabled, textAlign = textAlign, elevation = elevation, onClick = onClick)

    /**
     * The slot form of the secondary button. The shape defaults to the theme's small shape and the
     * padding to Material's default button padding, so both follow the MaterialTheme in scope.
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
    ) = com.norravia.design.components.secondaryButton(onClick = onClick, modifier = modifier, enabled = enabled, interactionSource = interactionSource, elevation = elevation, shape = shape, contentPadding = contentPadding, content = content)

    /**
     * The border defaults to a 2 dp stroke in Material's primary button background for the given
     * enabled value. The outline therefore changes colour when the button is disabled, and passing
     * null removes it. The container defaults to the theme's surface colour.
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
    ) = com.norravia.design.components.secondaryButtonWithIcon(modifier = modifier, contentModifier = contentModifier, text = text, enabled = enabled, textAlign = textAlign, containerColor = containerColor, iconRes = iconRes, iconModifier = iconModifier, iconTint = iconTint, border = border, elevation = elevation, variant = variant, onClick = onClick)

    /**
     * Like secondaryButtonWithIcon but with no variant and no iconModifier, so the icon's spacing
     * is left to the top-level function. The icon tint defaults to the current content colour at
     * the current content alpha.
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
    ) = com.norravia.design.components.bigSecondaryButton(modifier = modifier, contentModifier = contentModifier, text = text, enabled = enabled, textAlign = textAlign, containerColor = containerColor, iconRes = iconRes, iconTint = iconTint, border = border, elevation = elevation, onClick = onClick)

    /**
     * Takes a composable leadingContent slot instead of a drawable id, so any content can sit
     * before the text. The same 2 dp border, surface container and SMALL variant defaults apply.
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
    ) = com.norravia.design.components.secondaryButtonWithLeadingContent(modifier = modifier, contentModifier = contentModifier, text = text, enabled = enabled, textAlign = textAlign, containerColor = containerColor, leadingContent = leadingContent, border = border, elevation = elevation, variant = variant, onClick = onClick)

    /**
     * The same parameters as secondaryButtonWithLeadingContent except variant, which the top-level
     * function fixes for this size.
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
    ) = com.norravia.design.components.smallSecondaryButton(modifier = modifier, contentModifier = contentModifier, text = text, enabled = enabled, textAlign = textAlign, containerColor = containerColor, leadingContent = leadingContent, border = border, elevation = elevation, onClick = onClick)

    /**
     * Has no container, border or elevation parameters. Besides text and icon, only the variant,
     * content padding and tint can be set.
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
    ) = com.norravia.design.components.flatButton(modifier = modifier, contentModifier = contentModifier, text = text, enabled = enabled, variant = variant, textAlign = textAlign, contentPadding = contentPadding, iconRes = iconRes, iconTint = iconTint, onClick = onClick)

    /**
     * The icon defaults to 20 dp square with 8 dp after it. dividerColor defaults to Material's
     * primary button background for the given enabled value, so it follows the enabled flag just
     * as the secondary borders do.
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
    ) = com.norravia.design.components.tertiaryButton(modifier = modifier, contentModifier = contentModifier, text = text, variant = variant, textStyle = textStyle, textAlign = textAlign, contentPadding = contentPadding, enabled = enabled, iconRes = iconRes, iconModifier = iconModifier, iconTint = iconTint, dividerColor = dividerColor, onClick = onClick)

    /**
     * The BIG counterpart of tertiaryButton, without variant or iconModifier parameters.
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
    ) = com.norravia.design.components.bigTertiaryButton(modifier = modifier, contentModifier = contentModifier, text = text, textStyle = textStyle, textAlign = textAlign, contentPadding = contentPadding, enabled = enabled, iconRes = iconRes, iconTint = iconTint, dividerColor = dividerColor, onClick = onClick)

    /**
     * A shortcut that sets only the modifier, text and enabled flag; every other argument takes
     * primaryIconButton's defaults above, including the SMALL variant.
     */
    @Composable
    fun PrimaryIconButton(modifier: Modifier = Modifier, text: String, enabled: Boolean = true, onClick: () -> Unit) =
        primaryIconButton(modifier = modifier, text = text, enabled = enabled, onClick = onClick)

    /**
     * A shortcut to bigPrimaryButton that also passes textAlign. The icon, padding and elevation
     * keep that member's defaults.
     */
    @Composable
    fun PrimaryBig(modifier: Modifier = Modifier, text: String, enabled: Boolean = true, textAlign: TextAlign? = null, onClick: () -> Unit) =
        bigPrimaryButton(modifier = modifier, text = text, enabled = enabled, textAlign = textAlign, onClick = onClick)

    /**
     * A shortcut to tertiaryButton with the SMALL variant, no icon and the default divider colour.
     */
    @Composable
    fun TertiaryButton(modifier: Modifier = Modifier, text: String, enabled: Boolean = true, onClick: () -> Unit) =
        tertiaryButton(modifier = modifier, text = text, enabled = enabled, onClick = onClick)

    /** A call to action drawn as the primary button. */
    @Composable
    fun ActionButton(modifier: Modifier = Modifier, textModifier: Modifier = Modifier.padding(horizontal = 16.dp), text: String, enabled: Boolean = true, textAlign: TextAlign? = null, onClick: () -> Unit) =
        primaryIconButton(modifier = modifier, contentModifier = textModifier, text = text, enabled = enabled, textAlign = textAlign, onClick = onClick)
}
