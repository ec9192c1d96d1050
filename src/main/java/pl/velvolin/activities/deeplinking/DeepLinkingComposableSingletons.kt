/*
 * Holds two composable lambdas as object-level values, so each is created once and every getter
 * call returns that same instance. The first shows a wrap-content progress indicator. The second
 * is a full-screen loading layout that stacks a logo, an ellipsis indicator and a loading text,
 * centred on the theme's primary background colour. Callers reach the lambdas only through the two
 * getters.
 */
package pl.velvolin.activities.deeplinking

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norravia.design.components.EllipsisProgressIndicator
import com.norravia.design.components.ProgressIndicator
import com.norravia.design.core.compose.LocalThemeColors
import com.norravia.design.core.compose.typography.BodyTextStyle
import uiresources.R

object DeepLinkingComposableSingletons {
    private val lambda1: @Composable () -> Unit = {
        ProgressIndicator(Modifier.wrapContentSize())
    }
    /**
     * The Column fills the screen and centres its children on both axes, so the group stays in the
     * middle whatever the screen size.
     */
    private val lambda2: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(LocalThemeColors.current.background.primary),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A null contentDescription marks the logo as decorative for accessibility services,
            // and its size is fixed at 130 dp.
            Image(
                painter = painterResource(R.drawable.olx_ic_logo),
                contentDescription = null,
                modifier = Modifier.size(130.dp),
            )
            // The padding puts 40 dp above the dots and 18 dp between them and the text, and the
            // dots use the same colour as the text.
            EllipsisProgressIndicator(
                Modifier.padding(top = 40.dp, bottom = 18.dp),
                LocalThemeColors.current.text.primary,
            )
            Text(
                text = stringResource(R.string.loading),
                style = BodyTextStyle.copy(color = LocalThemeColors.current.text.primary),
            )
        }
    }

    fun getLambda1(): @Composable () -> Unit = lambda1

    fun getLambda2(): @Composable () -> Unit = lambda2
}
