/*
 * Renders a full-screen, centred error screen in Compose with an image, a title, an optional
 * description and one action button. ErrorView takes strings that are already resolved, plus a
 * drawable resource id. invoke lets callers write ErrorPage(localizedResources = ..., error =
 * ...): it resolves the Error model's title, description and button text through
 * LocalizedResources, then delegates to ErrorView. The model's click handler and icon are passed
 * through unchanged.
 */
package chat.error

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.localization.LocalizedResources
import com.norravia.chat.design.ChatColors
import com.norravia.chat.design.components.ChatTertiaryButton
import com.norravia.chat.design.components.error.Error
import androidx.compose.ui.res.painterResource

object ErrorPage {

    @Composable
    fun ErrorView(
        modifier: Modifier = Modifier,
        icon: Int,
        title: String,
        desc: String?,
        buttonText: String,
        onButtonClick: () -> Unit,
        iconBackground: Color = ChatColors.backgroundBrandConfirmationScreenWarning,
    ) {

        // In dark theme the title is forced to white; otherwise it takes whatever content colour
        // the surrounding composition provides.
        val removeContentColor =
            if (isSystemInDarkTheme()) Color.White else LocalContentColor.current

        // Padding comes before background in the modifier chain, so the coloured area is inset
        // 16dp from the box edges rather than filling them.
        Box(
            modifier = modifier
                .fillMaxSize()
                .padding(16.dp)
                .background(iconBackground),
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier
                    .padding(16.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The icon is a drawable resource id. A null contentDescription marks the image as
                // decorative, so screen readers skip it.
                Image(
                    painter = painterResource(icon),
                    contentDescription = null,
                    modifier = Modifier.size(120.dp)
                )

                Spacer(Modifier.height(32.dp))

                Text(
                    text = title,
                    style = MaterialTheme.typography.h6.copy(color = removeContentColor),
                    textAlign = TextAlign.Center
                )

                Spacer(Modifier.height(16.dp))

                // When desc is null, both the description text and its trailing spacer are
                // skipped. The button then sits a single 16dp gap below the title instead of two.
                desc?.let {
                    Text(
                        text = it,
                        style = MaterialTheme.typography.body1.copy(color = ChatColors.textGlobalSecondary),
                        textAlign = TextAlign.Center
                    )
                    Spacer(Modifier.height(16.dp))
                }

                ChatTertiaryButton(
                    text = buttonText,
                    onClick = onButtonClick
                )
            }
        }
    }

    /**
     * As an operator invoke, this lets the object itself be called like a composable function,
     * mapping a localized Error model onto ErrorView.
     */
    @Composable
    operator fun invoke(
        modifier: Modifier = Modifier,
        localizedResources: LocalizedResources,
        error: Error
    ) {
        ErrorView(
            modifier = modifier,
            icon = error.iconResource,
            title = localizedResources.getString2(error.title),
            desc = error.description?.let { localizedResources.getString2(it) },
            buttonText = localizedResources.getString2(error.buttonText),
            onButtonClick = error.onButtonClick,
        )
    }
}
