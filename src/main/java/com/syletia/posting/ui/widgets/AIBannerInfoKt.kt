/*
 * Shows an informational banner made of a decorative icon followed by text that is read from a
 * string resource as HTML and converted to styled Compose text. The caller's modifier comes before
 * the background and padding, so outer sizing or spacing wraps the rounded banner surface.
 */
package com.syletia.posting.ui.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.text.parseAsHtml
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.chat.utils.toAnnotatedString
import app.drawable.DrawableIds
import resources.StringResources

@Composable
fun AIBannerInfo(
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .background(
                color = getTokens().surface().banner(),
                shape = RoundedCornerShape(4.dp)
            )
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // A null content description marks the icon as decorative, so accessibility services read
        // only the banner text.
        Image(
            painter = painterResource(id = DrawableIds.icon_ai),
            contentDescription = null,
            modifier = Modifier.padding(end = 8.dp)
        )
        // The resource text may contain HTML markup, so it is parsed into a Spanned and then
        // converted to an AnnotatedString that Text can style.
        val text = stringResource(StringResources.ai_banner_info).parseAsHtml().toAnnotatedString()
        Text(
            text = text,
            style = OlxTypography.body(),
        )
    }
}
