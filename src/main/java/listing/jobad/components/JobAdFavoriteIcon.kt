/*
 * Places a favorite toggle at the trailing edge of a full-width row, sized by the caller and
 * passing the caller's favorite state and click handler straight to FavoriteIcon.
 */
package listing.jobad.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.norravia.listing.ui.FavoriteIcon

@Composable
fun JobAdFavoriteIcon(
    isFavorite: Boolean,
    size: Dp,
    onFavoriteClick: () -> Unit,
) {
    // fillMaxWidth with CenterEnd pushes the icon to the right end; without the full width the Box
    // would wrap the icon and the alignment would have no effect.
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.CenterEnd,
    ) {
        FavoriteIcon(
            modifier = Modifier.size(size),
            onClick = onFavoriteClick,
            fav = isFavorite,
        )
    }
}
