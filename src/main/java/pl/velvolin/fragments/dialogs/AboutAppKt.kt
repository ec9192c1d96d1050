/*
 * Draws the about screen: a centred logo and version line inside a full-size box, with a claim
 * text pinned to the bottom edge. Everything runs under the automatic theme, whose colour palette
 * supplies both text colours.
 */
package pl.velvolin.fragments.dialogs

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.norravia.design.core.compose.LocalOlxColors
import com.norravia.design.core.compose.OlxThemeAuto
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.OlxTypography
import app.drawable.DrawableIds
import resources.StringRes

/**
 * The defaults let it be called without arguments, which renders version "1.0" with build 1.
 */
@Composable
fun AboutApp(
    showBuildNumber: Boolean = true,
    appVersionName: String = "1.0",
    buildNumber: Int = 1
) {
    OlxThemeAuto {
        Surface {
            Box(
                modifier = Modifier.fillMaxSize()
            ) {
                // The column is aligned to the box centre on its own, so it and the bottom-aligned
                // claim are placed independently within the same box.
                Column(
                    modifier = Modifier.align(Alignment.Center),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // A null content description leaves the logo out of accessibility
                    // announcements.
                    Image(
                        painter = painterResource(id = DrawableIds.olx_ic_about),
                        contentDescription = null
                    )

                    // With the defaults, showBuildNumber true gives "v 1.0 (1)" and false gives "v
                    // 1.0".
                    Text(
                        text = if (showBuildNumber) "v $appVersionName ($buildNumber)" else "v $appVersionName",
                        style = HeadingStyles.heading2.copy(color = LocalOlxColors.current.greyShade7),
                        modifier = Modifier.padding(top = 24.dp)
                    )
                }

                // Aligned to the bottom centre of the box, with 16dp padding on the sides and
                // bottom but none on top; centred text alignment keeps wrapped lines balanced.
                Text(
                    text = stringResource(StringRes.about_app_claim),
                    style = OlxTypography.body.copy(color = LocalOlxColors.current.greyShade6Second),
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(
                            start = 16.dp,
                            end = 16.dp,
                            bottom = 16.dp
                        )
                )
            }
        }
    }
}
