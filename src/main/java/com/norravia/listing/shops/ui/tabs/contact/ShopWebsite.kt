/*
 * Shows a shop's website as a caption label above a clickable link, and opens the address through
 * the context's openUrl when it is tapped. A blank address draws nothing.
 */
package com.norravia.listing.shops.ui.tabs.contact

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norravia.common.extensions.openUrl
import com.norravia.design.components.noRippleClickable
import com.norravia.design.core.compose.typography.caption
import com.norravia.design.core.compose.typography.link
import com.norravia.design.core.compose.typography.toTextStyle
import com.fixeads.olxportugal.R

@Composable
fun ShopWebsite(websiteUrl: String) {
    // A blank or whitespace-only address returns before any layout is emitted, so the section
    // takes no space.
    val url = websiteUrl.takeIf { it.isNotBlank() } ?: return
    val context = LocalContext.current
    Column(
        modifier = Modifier.padding(top = 16.dp),
    ) {
        Text(
            modifier = Modifier.padding(bottom = 2.dp),
            text = stringResource(R.string.website),
            style = caption.toTextStyle()
        )
        Text(
            text = url,
            style = LocalTextStyle.current.link(),
            modifier = Modifier.noRippleClickable {
                // This is the same string as url, since blank input has already returned; the tap
                // shows no ripple.
                context.openUrl(websiteUrl)
            }
        )
    }
}
