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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.rememberAsyncImagePainter

val designSystemPreview = object : NotificationHubTheme {

    private val colorWhite = Color(0xFFFFFFFF)

    private val colorLightGray = Color(0xFFD8DFE0)

    private val colorLightYellow = Color(0xFFFFCE32)

    private val colorLightOrange = Color(0xFFE9FCFB)

    private val colorBlueTint = Color(0xFF3A77FF)

    private val colorGreen = Color(0xFF002F34)

    private val colorGreenDark = Color(0xFF002F34)

    private val headlineTextStyle = TextStyle(fontSize = 32.sp, fontWeight = FontWeight.Companion.e())

    private val titleTextStyle = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Companion.g(), lineHeight = 22.sp)

    private val bodyTextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Companion.f(), lineHeight = 20.sp)

    private val labelTextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Companion.f(), lineHeight = 18.sp)

    private val captionTextStyle = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Companion.f(), lineHeight = 14.sp)

    // A new Typography is built on every read, but all five styles are the same private instances
    // each time.
    override val typography: NotificationHubTheme.Typography
        @Composable
        get() {
            return NotificationHubTheme.Typography(
                headline = headlineTextStyle,
                title = titleTextStyle,
                body = bodyTextStyle,
                label = labelTextStyle,
                caption = captionTextStyle
            )
        }

    // Color tokens are rebuilt per read from the same private colors, so every read returns equal
    // values.
    override val tokens: NotificationHubTheme.ColorTokens
        @Composable
        get() {
            return NotificationHubTheme.ColorTokens(
                white = colorWhite,
                lightGray = colorLightGray,
                lightYellow = colorLightYellow,
                lightOrange = colorLightOrange,
                blueTint = colorBlueTint,
                green = colorGreen,
                greenDark = colorGreenDark
            )
        }

    // MaterialTheme is used with its defaults, so this theme's tokens and typography are not
    // passed to Material components inside content.
    @Composable
    override fun Theme(content: @Composable () -> Unit) {
        MaterialTheme {
            content()
        }
    }

    // Each read of components makes a new object; it holds no state, so instances behave the same.
    override val components: NotificationHubTheme.Components
        get() = object : NotificationHubTheme.Components {
            @Composable
            override fun TertiaryButton(text: String, onClick: () -> Unit, modifier: Modifier) {
                Button(onClick = onClick, modifier = modifier) {
                    Text(text)
                }
            }

            @Composable
            override fun Divider(modifier: Modifier) {
                Divider(modifier = modifier, color = colorLightGray, thickness = 1.dp)
            }

            @Composable
            override fun Tooltip(
                visible: Boolean,
                message: String,
                confirmButtonText: String,
                confirmButtonAction: () -> Unit,
                dismiss: () -> Unit,
                modifier: Modifier,
            ) {
                // A hidden tooltip emits nothing at all, so no dialog or dismiss handling exists
                // until visible becomes true.
                if (!visible) return
                AlertDialog(
                    onDismissRequest = dismiss,
                    confirmButton = {
                        val action = remember(confirmButtonAction, dismiss) {
                            {
                                // The caller's action runs before dismiss, so it still sees the
                                // tooltip as visible; dismiss always follows, closing the dialog
                                // after a confirm.
                                confirmButtonAction()
                                dismiss()
                            }
                        }
                        Button(onClick = action) {
                            Text(text = confirmButtonText)
                        }
                    },
                    modifier = modifier,
                    text = { Text(text = message) }
                )
            }

            @Composable
            override fun ProgressIndicator(modifier: Modifier) {
                // Only a static label is shown; modifier is not applied.
                Text("Loading...")
            }

            @Composable
            override fun ErrorItem(throwable: Throwable, retry: () -> Unit, closeApp: () -> Unit, modifier: Modifier) {
                // The throwable, retry, closeApp and modifier are all ignored here.
                Text("Something went wrong…")
            }

            @Composable
            override fun ChoiceDarkChip(
                text: String,
                selected: Boolean,
                onClick: () -> Unit,
                icon: String?,
                modifier: Modifier
            ) {
                // Modifier order matters: background is drawn first and clickable sits before
                // padding, so the whole chip, padding included, is tinted and reacts to taps.
                Row(
                    modifier = modifier
                        .background(
                            color = when {
                                // Selection changes only the background, while icon tint and text
                                // color stay the same in both states.
                                selected -> colorBlueTint
                                else -> colorWhite
                            }
                        )
                        .clickable(onClick = onClick)
                        .padding(horizontal = 16.dp, vertical = 7.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.g()),
                    verticalAlignment = Alignment.Companion.i()
                ) {
                    // A null icon emits no Icon at all, so a text-only chip gets no empty 13dp
                    // slot or extra 8dp gap.
                    if (icon != null) {
                        // The icon is loaded asynchronously from the string model and has no
                        // content description, so the text carries the chip's meaning.
                        Icon(
                            painter = rememberAsyncImagePainter(model = icon),
                            contentDescription = null,
                            modifier = Modifier.Companion
                                .size(13.dp),
                            tint = colorGreenDark
                        )
                    }
                    // Blank text is skipped in the same way, so an icon-only chip holds just the
                    // icon inside its padding.
                    if (text.isNotBlank()) {
                        Text(
                            text = text,
                            textAlign = TextAlign.Companion.a(),
                            style = labelTextStyle.copy(
                                color = colorGreen
                            )
                        )
                    }
                }
            }

            @Composable
            override fun ErrorView(
                throwable: Throwable,
                retry: () -> Unit,
                closeApp: () -> Unit,
                modifier: Modifier
            ) {
                Text("Something went wrong…")
            }
        }
}
