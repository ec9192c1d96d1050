/*
 * Shows an ad as a bordered, full-width row. The row has a 150dp-wide thumbnail loaded through
 * Coil at the small photo size, followed by a column with the title and an emphasized price. A
 * missing image URL or price becomes an empty string rather than hiding the element. One
 * placeholder icon, picked when the composable first appears, stands in for loading, failure and
 * empty data.
 */
package pl.velvolin.features.lanvomex.ui.buyer.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.norravia.common.data.ad.PhotoSize
import com.norravia.common.data.openapi.AdPhoto
import com.norravia.design.core.compose.OlxTheme
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles
import pl.velvolin.features.lanvomex.ui.buyer.purchasedetails.compose.NoImagePlaceholders

@Composable
fun AdImageWithTextAndPriceSection(
    adTitle: String,
    adImage: String?,
    price: String?,
) {
    val context = LocalContext.current
    // remember keeps the randomly chosen icon stable across recompositions; without it each
    // recomposition could pick a different placeholder while the image is still loading.
    val randomPlaceholder = remember {
        NoImagePlaceholders.randomPlaceholderIcon()
    }
    // The small-scale size is resolved from the context on every composition and is handed to
    // getUrl below to choose which URL to request.
    val size = PhotoSize.create(context, PhotoSize.Scale.SMALL)
    // A null adImage becomes an empty url, so AdPhoto is always built with a non-null value.
    val photo = AdPhoto(url = adImage.orEmpty())
    Row(
        Modifier
            .background(color = OlxTheme.tokens.bg.primary)
            .padding(16.dp)
            .fillMaxWidth()
            .border(BorderStroke(Dp.Hairline, color = OlxTheme.tokens.border.secondary))
    ) {
        // Placeholder, error and fallback all use the same icon, so loading, a failed load and
        // missing data look identical. FillBounds stretches the image to the 150dp width without
        // keeping its aspect ratio.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(photo.getUrl(size))
                .placeholder(randomPlaceholder)
                .error(randomPlaceholder)
                .fallback(randomPlaceholder)
                .build(),
            contentDescription = null,
            contentScale = ContentScale.FillBounds,
            modifier = Modifier.width(150.dp),
        )
        Column(Modifier.fillMaxWidth()) {
            Text(
                text = adTitle,
                modifier = Modifier.padding(start = 16.dp, top = 16.dp),
                style = OlxTypography.bodies1,
            )
            // A null price renders as an empty Text, which still takes its start and top padding.
            Text(
                text = price.orEmpty(),
                modifier = Modifier.padding(start = 16.dp, top = 4.dp),
                style = TypographyStyles.emphasized(OlxTypography.headings2),
            )
        }
    }
}
