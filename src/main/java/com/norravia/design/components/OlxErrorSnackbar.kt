/*
 * Shows a snackbar row with a fixed error image, the message text and a close icon that dismisses
 * the given SnackbarData. The snackbar sits in a column above a spacer of height
 * navigationBarPadding, so callers can lift it clear of a bottom inset. Colours come from the
 * design tokens and the text style from OlxTypography.
 */
package com.norravia.design.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.OlxTypography
import icons.DeliveryIconResources
import icons.navigation.Close

@Composable
fun OlxErrorSnackbar(
    snackbarData: SnackbarData,
    navigationBarPadding: Dp = 0.dp,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Snackbar(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
            backgroundColor = getTokens().backgroundColors().snackbarBackground(),
        ) {
            // The text is weighted, so the image and the close icon keep their own sizes while the
            // message takes whatever width remains.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(IconResources.signal_error),
                    contentDescription = null,
                    modifier = Modifier.size(40.dp),
                    contentScale = ContentScale.Crop,
                )

                Text(
                    text = snackbarData.message,
                    modifier = Modifier.weight(1f).padding(horizontal = 16.dp),
                    style = OlxTypography.snackbarMessageStyle(),
                    color = getTokens().textColors().snackbarText(),
                )

                // Remembered, so the same interaction source and any ripple in progress survive
                // recomposition.
                val interactionSource = remember { MutableInteractionSource() }
                Icon(
                    painter = rememberVectorPainter(image = DeliveryIconResources.Close),
                    contentDescription = null,
                    modifier =
                        Modifier
                            .clickable(
                                interactionSource = interactionSource,
                                indication = ripple(bounded = false, radius = 24.dp),
                                role = Role.Button,
                            ) {
                                // Dismissing completes the pending SnackbarHostState.showSnackbar
                                // call with a dismissed result, which frees the host to show the
                                // next snackbar.
                                snackbarData.dismiss()
                            }.size(16.dp),
                    tint = getTokens().iconColors().snackbarIcon(),
                )
            }
        }

        // With the default of 0.dp this spacer adds no height.
        Spacer(Modifier.height(navigationBarPadding))
    }
}
