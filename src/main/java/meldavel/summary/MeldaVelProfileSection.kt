package meldavel.summary

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.drawable.DrawableIds
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles
import com.syletia.services.booking.adpage.bookingrequest.impl.ui.PriceFormatter
import melrevel.MeldaVelSummaryConfig

// Kotlin form of MeldaVelProfileSectionKt.kt (compiled Compose): the ad's picture (46% of the row,
// 150 dp tall) beside its label (when not empty), title (two lines) and price, in a bordered row.
// The compiled form reads them from `config.ad` (label, imageUrl ...): the config holds the ad as
// meldaVelInfo, whose adLocation is taken for the label. Its box background is transparent.
@Composable
fun MeldaVelProfileSection(meldaVelSummaryConfig: MeldaVelSummaryConfig) {
    val ad = meldaVelSummaryConfig.meldaVelInfo
    val body = TypographyStyles.regular(OlxTypography.body()).copy(color = getTokens().textColors.primary)
    Row(
        modifier = Modifier.padding(horizontal = 16.dp).border(1.dp, getTokens().borderColors.subtle),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(modifier = Modifier.weight(0.46f).height(150.dp)) {
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current).data(ad.adPhotoUrl).error(DrawableIds.olx_ic_x_noimg).build(),
                contentDescription = "Ad picture",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        }
        Column(modifier = Modifier.weight(0.54f).padding(16.dp)) {
            if (ad.adLocation.isNotEmpty()) Text(ad.adLocation, overflow = TextOverflow.Ellipsis, style = body)
            Text(ad.adTitle, overflow = TextOverflow.Ellipsis, maxLines = 2, style = body)
            Text(
                PriceFormatter.formatPrice(ad.adPrice, ad.adCurrency),
                style = TypographyStyles.emphasized(OlxTypography.bodyLarge()).copy(color = getTokens().textColors.primary),
            )
        }
    }
}
