/*
 * Draws one tappable card for a featured article: a 240 by 160 dp image with a promoted tag laid
 * over it, then the title and subtitle below. Tapping anywhere on the surface passes the article's
 * link to the caller's callback. The image loads asynchronously from the article's image URL and
 * shows a default logo drawable if loading fails.
 */
package jobs.homepage.featured

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.norravia.design.core.compose.typography.bodyTextStyle
import com.norravia.design.core.compose.typography.bold
import com.norravia.design.core.compose.typography.titleTextStyle
import com.syletia.jobs.design.JobAdPromotedTag
import app.drawable.DrawableIds
import n50.FeaturedArticle

@Composable
internal fun JobsHomepageFeaturedArticleItem(
    article: FeaturedArticle,
    onArticleClickAction: (Link: String) -> Unit
) {
    // Zero elevation and a rectangle shape keep the card flat. The test tag lets UI tests find
    // each item.
    Surface(
        elevation = 0.dp,
        shape = RectangleShape,
        modifier = Modifier
            .width(240.dp)
            .padding(start = 16.dp)
            .clickable {
                // The callback gets only the link, never the whole article.
                onArticleClickAction.invoke(article.link)
            }
            .testTag("jobs_homepage_featured_article_item")
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A Box stacks its children, so the tag drawn after the image sits on top of it, at
            // the top-start corner by default.
            Box(
                modifier = Modifier
                    .size(240.dp, 160.dp)
            ) {
                // Crop with centre alignment fills the whole 240 by 160 area and trims the edges
                // of images with another aspect ratio. A null content description leaves the image
                // unlabelled for accessibility services.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(article.imageUrl)
                        .error(DrawableIds.ic_jobs_company_profile_default_logo)
                        .build(),
                    modifier = Modifier.size(240.dp, 160.dp),
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    alignment = Alignment.Center
                )
                // The 4 dp top padding moves the tag just below the image's top edge.
                JobAdPromotedTag(modifier = Modifier.padding(PaddingValues(top = 4.dp)))
            }
            // The title is capped at two lines and ends in an ellipsis, so long titles don't push
            // the subtitle down.
            Text(
                text = article.title,
                modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp),
                style = bold(titleTextStyle),
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            // Capped at three lines. The 16 dp bottom padding is the only space between the text
            // and the card's lower edge.
            Text(
                text = article.subtitle,
                modifier = Modifier.padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 16.dp),
                style = bodyTextStyle,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3
            )
        }
    }
}
