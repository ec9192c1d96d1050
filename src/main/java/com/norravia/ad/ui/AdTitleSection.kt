/*
 * Stacks the inactive notice, then a padded block with the date, a row of title and favourite
 * icon, and the price, reading the ad's status and price text from AdStatusChecker.
 */
package com.norravia.ad.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.ads.AdStatusChecker
import app.drawable.DrawableIds
import com.norravia.ad.ui.widgets.AdDateText
import com.norravia.ad.ui.widgets.AdInactiveStatusSection
import com.norravia.ad.ui.widgets.AdPriceText
import com.norravia.ad.ui.widgets.AdTitleText
import com.norravia.common.data.openapi.Ad
import java.text.DateFormat

/**
 * The ad page's title section (AdSectionTitleWidget): an inactive ad's notice, the date it was
 * posted, its title and price, and the favourite toggle unless the ad shows its options only.
 * Written from its caller and the section's widgets (AdTitleWidgets.kt).
 */
@Composable
fun AdTitleSection(
    ad: Ad,
    views: Int,
    displayOnlyOptions: Boolean,
    isFavorite: Boolean,
    onFavoriteClick: (() -> Unit)?,
) {
    Column(Modifier.fillMaxWidth()) {
        // The notice sits outside the padded block, so it spans the full width.
        if (!AdStatusChecker.isActive(ad)) AdInactiveStatusSection()
        Column(Modifier.padding(16.dp)) {
            // Formatted in the device locale's medium date style; no date line when createdTime is
            // null.
            ad.createdTime?.let { AdDateText(DateFormat.getDateInstance(DateFormat.MEDIUM).format(it)) }
            Row(verticalAlignment = Alignment.Top) {
                // weight(1f) gives the title all the width the icon leaves, so a long title wraps
                // instead of pushing the icon out.
                AdTitleText(Modifier.weight(1f), ad.title)
                // The icon needs both conditions: displayOnlyOptions hides it, and so does a null
                // click handler.
                if (!displayOnlyOptions && onFavoriteClick != null) {
                    IconButton(onClick = onFavoriteClick) {
                        Icon(
                            painterResource(if (isFavorite) DrawableIds.olx_ic_like_filled else DrawableIds.olx_ic_like_thick),
                            contentDescription = null
                        )
                    }
                }
            }
            // No price line when getPriceText returns null.
            AdStatusChecker.getPriceText(ad, LocalContext.current)?.let { AdPriceText(AnnotatedString(it)) }
        }
    }
}
