/*
 * Supplies a ready NotificationHubTheme built from fixed private colors and text styles, so the
 * hub's screens can be shown without a host theme. The typography and color-token functions hand
 * these constants to callers. ApplyTheme only wraps content in Material's defaults, so Material
 * widgets inside keep Material's own look. The components getter builds Material-based widgets
 * that draw on the same private constants, such as the divider color and the chip colors and label
 * style, and no mutable state is kept anywhere.
 */
package com.syletia.comms.notificationhub

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.rememberAsyncImagePainter

/**
 * A plain design system for the hub's previews and for hosts without their own: Material
 * components in a fixed palette.
 */
val designSystemPreview = object : NotificationHubTheme {

    // Serves as the global background token and as the background of an unselected chip.
    private val colorWhite = Color(0xFFFFFFFF)

    // Shared by the disabled brand background token and the Divider color, so changing it changes
    // both.
    private val colorLightGray = Color(0xFFD8DFE0)

    private val colorLightYellow = Color(0xFFFFCE32)

    private val colorLightOrange = Color(0xFFE9FCFB)

    // Also used as the background of a selected chip, besides being the alternative brand token.
    private val colorBlueTint = Color(0xFF3A77FF)

    // The text and icon tokens, the chip label and the chip logo tint read colorGreen and
    // colorGreenDark, which hold the same value.
    private val colorGreen = Color(0xFF002F34)

    private val colorGreenDark = Color(0xFF002F34)

    private val headlineTextStyle = TextStyle(fontSize = 32.sp, fontWeight = FontWeight.Bold)

    private val titleTextStyle = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Medium, lineHeight = 22.sp)

    private val bodyTextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, lineHeight = 20.sp)

    // Chip also uses this style directly, with its color replaced, so size and line-height changes
    // reach chips too.
    private val labelTextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal, lineHeight = 18.sp)

    private val captionTextStyle = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal, lineHeight = 14.sp)

    // A new Typography is built on every call, but all five styles are the same private instances
    // each time.
    @Composable
    override fun typography(): NotificationHubTheme.Typography {
        // Maps the styles by size: 32sp headline to h2, 20sp to h4, 16sp to p2, 14sp to p3 and
        // 12sp to p4.
        return NotificationHubTheme.Typography(
            h2 = headlineTextStyle,
            h4 = titleTextStyle,
            p2 = bodyTextStyle,
            p3 = labelTextStyle,
            p4 = captionTextStyle
        )
    }

    // Color tokens are rebuilt per call from the same private colors, so every call returns equal
    // values.
    @Composable
    override fun colorTokens(): NotificationHubTheme.ColorTokens {
        return NotificationHubTheme.ColorTokens(
            backgroundGlobalPrimary = colorWhite,
            backgroundBrandDisabled = colorLightGray,
            backgroundBrandNotificationDot = colorLightYellow,
            backgroundBrandConfirmationScreenSuccess = colorLightOrange,
            backgroundBrandAlternative = colorBlueTint,
            textGlobalPrimary = colorGreen,
            iconGlobalPrimary = colorGreenDark
        )
    }

    @Composable
    override fun ApplyTheme(content: @Composable () -> Unit) {
        // MaterialTheme is called without arguments, so it applies Material's default colors,
        // typography and shapes rather than the private values above, and widgets that read it,
        // such as Button, follow those defaults.
        MaterialTheme {
            content()
        }
    }

    // The getter has no backing field, so each read of components creates a new anonymous
    // Components object, and callers that compare or cache it get a different instance each time.
    override val components: NotificationHubTheme.Components
        get() = object : NotificationHubTheme.Components {
            @Composable
            override fun Button(text: String, onClick: () -> Unit, modifier: Modifier) {
                // Only the label text is passed in; the colors and shape come from the Material
                // defaults set up by ApplyTheme.
                Button(onClick = onClick, modifier = modifier) {
                    Text(text)
                }
            }

            @Composable
            override fun Divider(modifier: Modifier) {
                // Thickness is fixed at 1dp and color at colorLightGray whatever the caller
                // passes.
                Divider(modifier = modifier, color = colorLightGray, thickness = 1.dp)
            }

            @Composable
            override fun Dialog(
                visible: Boolean,
                message: String,
                confirmActionLabel: String,
                onConfirm: () -> Unit,
                onBack: () -> Unit,
                modifier: Modifier,
            ) {
                // A hidden dialog emits nothing at all, so no dismiss handling exists until
                // visible becomes true.
                if (!visible) return
                // Tapping outside or pressing back calls onBack alone, without onConfirm; the
                // dialog has no dismiss button, only the confirm button.
                AlertDialog(
                    onDismissRequest = onBack,
                    confirmButton = {
                        val action = remember(onConfirm, onBack) {
                            {
                                // The caller's action runs before dismiss, so it still sees the
                                // dialog as visible; dismiss always follows, closing the dialog
                                // after a confirm.
                                onConfirm()
                                onBack()
                            }
                        }
                        Button(onClick = action) {
                            // The label and message are read on each recomposition, so changes to
                            // them show without rebuilding the remembered action.
                            Text(text = confirmActionLabel)
                        }
                    },
                    modifier = modifier,
                    text = { Text(text = message) }
                )
            }

            @Composable
            override fun Spacer(modifier: Modifier) {
                // Fully qualified so it reaches Compose's Spacer; an unqualified call with these
                // arguments would resolve to this override and call itself.
                androidx.compose.foundation.layout.Spacer(modifier = modifier)
            }

            @Composable
            override fun ErrorScreen(error: Throwable, onRetry: () -> Unit, onAction: () -> Unit, modifier: Modifier) {
                // The error, onRetry, onAction and modifier are all ignored here.
                Text("Something went wrong…")
            }

            @Composable
            override fun Chip(
                text: String,
                selected: Boolean,
                onClick: () -> Unit,
                modifier: Modifier,
                prefixLogo: String?
            ) {
                // Modifier order matters here: background and clickable come before padding, so
                // the fill covers the 16dp and 7dp padding and the whole padded area is tappable.
                // For example, selected true draws colorBlueTint behind logo and label, and false
                // draws colorWhite.
                Row(
                    modifier = modifier
                        .background(
                            color = when {
                                selected -> colorBlueTint
                                else -> colorWhite
                            }
                        )
                        .clickable(onClick = onClick)
                        .padding(horizontal = 16.dp, vertical = 7.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    if (prefixLogo != null) {
                        // Coil loads the logo string as an image model, and the tint paints it in
                        // one color at 13dp; the null content description marks it as decorative.
                        Icon(
                            painter = rememberAsyncImagePainter(model = prefixLogo),
                            contentDescription = null,
                            modifier = Modifier
                                .size(13.dp),
                            tint = colorGreenDark
                        )
                    }
                    // Blank text such as two spaces skips the label, and with a null logo as well
                    // the chip is only its padded background.
                    if (text.isNotBlank()) {
                        Text(
                            text = text,
                            textAlign = TextAlign.Center,
                            style = labelTextStyle.copy(
                                color = colorGreen
                            )
                        )
                    }
                }
            }

            @Composable
            override fun ErrorMessage(
                error: Throwable,
                onRetry: () -> Unit,
                onAction: () -> Unit,
                modifier: Modifier
            ) {
                // Shows the same fixed text as ErrorScreen; the error, both callbacks and the
                // modifier are not used.
                Text("Something went wrong…")
            }
        }
}
