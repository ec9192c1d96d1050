/*
 * Draws the homepage's recommended job ads as a titled column of bordered cards, each showing the
 * ad's title beside a favourite icon, and draws nothing when the list is empty. Each card passes
 * its ad and zero-based index to the callbacks: a tap on the card goes to onJobAdClick, and a tap
 * on the icon goes to onFavoriteClick. Test tags mark the section and every card.
 */
package recommendedads

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.resolveTextStyle
import com.syletia.jobs.design.FavoriteIcon
import resources.StringResources
import t50.RecommendedJobAd
import t50.RecommendedJobAdList

/**
 * The job ads recommended on the jobs homepage, one card each with its title and a favourite
 * heart (written from JobsHomepageMainView's call); nothing when there are none. Each callback
 * gets the ad and its position.
 */
@Composable
internal fun RecommendedJobAdsSection(
    recommendedJobAds: RecommendedJobAdList,
    onJobAdClick: (RecommendedJobAd, Int) -> Unit,
    onFavoriteClick: (RecommendedJobAd, Int) -> Unit,
) {
    // The early return means that no heading is drawn for an empty list either.
    if (recommendedJobAds.ads.isEmpty()) return
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .testTag("jobs_homepage_recommended_ads_section"),
    ) {
        Text(
            text = stringResource(StringResources.jobs_jh_recommended_ads_title),
            style = resolveTextStyle(HeadingStyles.getHeading3()),
        )
        // position is the zero-based index in ads; for example, the third card reports 2 to both
        // callbacks.
        recommendedJobAds.ads.forEachIndexed { position, ad ->
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp)
                    .clickable { onJobAdClick(ad, position) }
                    .testTag("jobs_homepage_recommended_ad_item"),
                shape = RoundedCornerShape(4.dp),
                border = BorderStroke(width = 1.dp, color = getTokens().borderColors().cardColor()),
                elevation = 0.dp,
            ) {
                Row(modifier = Modifier.padding(16.dp)) {
                    // weight(1f) gives the title the row's leftover width, so the icon keeps its
                    // size at the end of the row.
                    Text(text = ad.title, modifier = Modifier.weight(1f))
                    // isObserved sets whether the heart is shown as a favourite.
                    FavoriteIcon(onClick = { onFavoriteClick(ad, position) }, isFavorite = ad.isObserved)
                }
            }
        }
    }
}
