/*
 * Draws a centered error panel inside a themed Surface: an icon, a title, an optional subtitle and
 * one action button. The caller picks the button look through ButtonStyle and receives clicks
 * through onButtonClick. Test tags on the Surface and on the button let UI tests find both. By
 * default the panel fills its parent and uses the theme's primary background.
 */
package com.norravia.design.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.norravia.design.core.compose.LocalIsDark
import com.norravia.design.core.compose.themeColors

@Composable
fun OlxError(
    modifier: Modifier = Modifier.fillMaxSize(),
    style: ButtonStyle = ButtonStyle.PRIMARY,
    @DrawableRes iconRes: Int,
    title: String,
    subtitle: String?,
    buttonText: String,
    onButtonClick: () -> Unit,
    containerColor: Color = themeColors().background().primary()
) {
    // Read outside the Surface so the surrounding content color is used
    val titleColor =
        if (LocalIsDark.current) Color.White
        else LocalContentColor.current
    // The padding and test tag come after the caller's modifier. A custom modifier therefore
    // replaces fillMaxSize but still gets the 16 dp outer inset.
    Surface(
        modifier = modifier
            .padding(16.dp)
            .testTag("OlxError"),
        color = containerColor
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The icon has a null content description and a fixed 120 dp size, so screen readers
            // skip it.
            Image(painter = painterResource(id = iconRes),
                contentDescription = null,
                modifier = Modifier.size(120.dp))
            Spacer(modifier = Modifier.height(32.dp))
            // The copied style swaps in the title color chosen above: white in the dark theme,
            // otherwise the surrounding content color.
            Text(
                text = title,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h6.copy(color = titleColor)
            )
            Spacer(modifier = Modifier.height(16.dp))
            // A null subtitle drops both its text and its trailing spacer. Only the title's 16 dp
            // spacer then separates the title from the button.
            subtitle?.let {
                Text(
                    text = it,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body1
                        .copy(color = themeColors().text.secondary)
                )
                Spacer(modifier = Modifier.height(16.dp))
            }
            // Both branches use the same OlxErrorRetry tag, so tests find the button whichever
            // style is chosen.
            when (style) {
                ButtonStyle.PRIMARY ->
                    primaryIconButton(
                        modifier = Modifier.testTag("OlxErrorRetry"),
                        text = buttonText,
                        onClick = onButtonClick
                    )

                ButtonStyle.TERTIARY ->
                    tertiaryButton(
                        modifier = Modifier.testTag("OlxErrorRetry"),
                        text = buttonText,
                        onClick = onButtonClick
                    )
            }
        }
    }
}
