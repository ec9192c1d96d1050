/*
 * Shows a tappable favorite icon whose drawable and test tag depend on isFavorite, tinted with the
 * brand secondary token. The click goes straight to the caller, which holds the favorite state and
 * must pass it back through isFavorite before the icon changes.
 */
package com.syletia.jobs.design

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import com.norravia.design.core.compose.getTokens
import resources.R

@Composable
fun FavoriteIcon(
    onClick: () -> Unit,
    isFavorite: Boolean = false,
    modifier: Modifier = Modifier
) {
    // The semantics block is not a composable scope, so stringResource cannot be called inside it;
    // the context is captured here to resolve the label instead.
    val context = LocalContext.current
    // The button carries the role and label, and the inner Icon's null description keeps screen
    // readers from announcing it twice. The label text is the same whether or not the item is a
    // favorite.
    IconButton(
        onClick = onClick,
        modifier = modifier.semantics {
            this.role = Role.Button
            this.contentDescription = context.getString(R.string.mark_as_favorite)
        }
    ) {
        // Because the spoken label does not change, tests tell the saved and unsaved states apart
        // by this test tag.
        Icon(
            painter = painterResource(
                id = if (isFavorite) R.drawable.olx_ic_like_filled
                else R.drawable.olx_ic_like_thick
            ),
            contentDescription = null,
            modifier = Modifier.testTag(
                tag = if (isFavorite) "favorite_icon_saved"
                else "favorite_icon_not_saved"
            ),
            tint = getTokens().brand.secondary
        )
    }
}
