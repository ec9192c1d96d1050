/*
 * Renders a titled, horizontally scrollable row of featured article items, or nothing at all when
 * the article list is empty. Every item gets the same click callback, and the item chooses which
 * String it passes to it.
 */
package app.jobs.featuredarticles

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.typography.heading3
import com.norravia.design.core.compose.typography.toTextStyle
import jobs.homepage.featured.JobsHomepageFeaturedArticleItem
import n50.FeaturedArticle
import n50.FeaturedArticles
import resources.StringResources

@Composable
fun JobsHomepageFeaturedArticlesSection(
    featuredArticles: FeaturedArticles,
    onArticleClickAction: (String) -> Unit
) {
    // An empty list hides the header as well, so a title never appears above an empty row.
    if (featuredArticles.articles.isNotEmpty()) {
        Text(
            text = stringResource(StringResources.jobs_jh_articles_title),
            style = heading3.toTextStyle(),
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp)
                .testTag("jobs_homepage_featured_articles_section_header"),
            textAlign = TextAlign.Start
        )
        // The remembered scroll state keeps the row's scroll position across recompositions. Items
        // are laid out from the start edge in list order and aligned to the top.
        Row(
            modifier = Modifier
                .padding(top = 16.dp, bottom = 16.dp)
                .horizontalScroll(rememberScrollState())
                .testTag("jobs_homepage_featured_articles_list"),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The shared callback is passed unchanged, so this section never sees which article
            // was clicked.
            featuredArticles.articles.forEach { article: FeaturedArticle ->
                JobsHomepageFeaturedArticleItem(article, onArticleClickAction)
            }
        }
    }
}
