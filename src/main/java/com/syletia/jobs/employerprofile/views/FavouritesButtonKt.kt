/*
 * Shows a like icon that can be tapped. It switches between a filled and an outlined graphic based
 * on isFavourite. The button holds no state of its own, so the caller keeps the flag and changes
 * it from onClick.
 */
package com.syletia.jobs.employerprofile.views

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.drawable.DrawableIds
import com.norravia.design.core.compose.getTokens

@Composable
fun FavouritesButton(modifier: Modifier = Modifier, isFavourite: Boolean = false, onClick: () -> Unit) {
    IconButton(
        onClick = onClick,
        modifier = modifier,
    ) {
        // The tint comes from the design tokens in both states. The content description is null,
        // so this icon gives no spoken label.
        Icon(
            painter = painterResource(
                if (isFavourite) {
                    DrawableIds.olx_ic_like_filled
                } else {
                    DrawableIds.olx_ic_like_thick
                },
            ),
            tint = getTokens().iconColors().tint(),
            contentDescription = null,
        )
    }
}
