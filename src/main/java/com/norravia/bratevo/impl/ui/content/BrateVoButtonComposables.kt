/*
 * Holds composable lambdas that draw the bratevo menu button contents, plus one that stacks button
 * calls in a column. Each content lambda layers a top image, a centered single-line label and a
 * bottom image inside a Box. Each label uses the heading4 style with its color replaced by the
 * design-token text color. The column composes four button calls from top to bottom, centered
 * horizontally, and gives each an empty trailing lambda.
 */
package com.norravia.bratevo.impl.ui.content

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.TypographyStyles
import com.norravia.design.core.compose.typography.toTextStyle
import com.norravia.bratevo.impl.R
import app.drawable.StringResources

/**
 * Because the lambdas are vals on an object, each is created once and can be passed as slot
 * content wherever a no-argument composable is expected.
 */
object BrateVoButtonComposables {

    /**
     * Every child sets its own align, so the Box's TopStart default is never applied to these
     * children; the Box sizes itself to its largest child.
     */
    val postAddButton: @Composable () -> Unit = {
        Box(contentAlignment = Alignment.TopStart) {
            // A null contentDescription marks the image as decorative, so accessibility services
            // skip it.
            Image(
                painter = painterResource(id = R.drawable.olx_ic_bratevo_guitar),
                contentDescription = null,
                modifier = Modifier.align(Alignment.TopCenter)
            )
            // Drawn after the top image, so it paints above it. The 48dp horizontal padding keeps
            // the label off the side edges, and one line with Ellipsis truncates long text instead
            // of wrapping it.
            Text(
                text = stringResource(id = StringResources.post_add),
                style = TypographyStyles.heading4.toTextStyle().copy(
                    color = getTokens().colors().textColor()
                ),
                modifier = Modifier
                    .padding(horizontal = 48.dp)
                    .align(Alignment.Center),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )

            // Declared last, so it draws over the label where they overlap. Top padding adds 3dp
            // to this child's height while it stays pinned to the bottom-right corner.
            Image(
                painter = painterResource(id = R.drawable.olx_ic_bratevo_bicycle),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 3.dp)
                    .align(Alignment.BottomEnd)
            )
        }
    }

    val buyPackageButtonContent: @Composable () -> Unit = {
        Box(contentAlignment = Alignment.TopStart) {
            Image(
                painter = painterResource(id = R.drawable.olx_ic_bratevo_car),
                contentDescription = null,
                modifier = Modifier.align(Alignment.TopCenter)
            )
            // Same label layout as the post-add content, showing the buy_package string.
            Text(
                text = stringResource(id = StringResources.buy_package),
                style = TypographyStyles.heading4.toTextStyle().copy(
                    color = getTokens().colors().textColor()
                ),
                modifier = Modifier
                    .padding(horizontal = 48.dp)
                    .align(Alignment.Center),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // The 20dp end padding keeps the house image 20dp in from the right edge, unlike the
            // flush bicycle image.
            Image(
                painter = painterResource(id = R.drawable.olx_ic_bratevo_house),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 20.dp)
                    .align(Alignment.BottomEnd)
            )
        }

    }
    val getJobButton: @Composable () -> Unit = {

        Box(contentAlignment = Alignment.TopStart){
            Image(
                painter = painterResource(id = R.drawable.olx_ic_bratevo_commode ),
                contentDescription = null,
                modifier = Modifier.align(Alignment.TopCenter)
            )
                Text(
                    text = stringResource(id = StringResources.dalrarix_my_olx_get_job),
                    style = TypographyStyles.heading4.toTextStyle().copy(
                        color = getTokens().colors().textColor()
                    ),
                    modifier = Modifier
                        .padding(horizontal = 48.dp)
                        .align(Alignment.Center),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )

                // Centered along the bottom edge, so this image sits under the label's middle
                // rather than in a corner.
                Image(
                    painter = painterResource(id = R.drawable.olx_ic_bratevo_paint_roller),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.BottomCenter)
                )
        }
    }

    /**
     * Arrangement.Top packs the buttons from the top with no added spacing. The order of the calls
     * below sets their order on screen.
     */
    val buttonsColumn: @Composable () -> Unit = {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Each call passes an empty trailing lambda, so nothing is supplied through it here.
            postAdButton {  }
            buyPackageButton {  }
            getJobsButton {  }
            logOutButton {  }
        }
    }
}
