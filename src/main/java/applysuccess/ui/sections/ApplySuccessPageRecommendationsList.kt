/*
 * Lays out a recommendations block with a header row (icon and title), one item per recommended
 * ad, and a secondary button that opens the dashboard. showRecommendations builds the header,
 * hands the item list to showRecommendationsList, and then places the button. All callbacks come
 * from the caller and are only passed on. Each item's favorite flag comes from looking up the ad
 * id in the favoriteAdIds State.
 */
package applysuccess.ui.sections

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material.Text
import androidx.compose.ui.text.style.TextAlign
import com.norravia.design.components.OlxButtons
import com.norravia.design.core.compose.typography.SmallCapsStyles
import com.norravia.design.core.compose.typography.TypographyStyles
import com.syletia.jobs.common.jobad.models.JobAd
import favorites.isFavorite
import jobs.ApplySuccessPageRecommendedChosen
import recommendations.AdsRecommendationsList
import resources.R
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

@Composable
fun showRecommendations(
    recommendationsList: AdsRecommendationsList,
    toggleFavoriteAd: (JobAd) -> Unit,
    openRecommendedAdAction: (JobAd) -> Unit,
    openCPDashboardAction: () -> Unit,
    favoriteAdIds: State<Set<String>>
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The header title can wrap to two lines beside the 35dp icon. The icon has a null content
        // description, so accessibility services treat it as decorative.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_jobs_recommendations),
                contentDescription = null,
                modifier = Modifier.size(35.dp)
            )
            Text(
                text = stringResource(R.string.cp_jobs_recommended_title),
                modifier = Modifier.padding(start = 16.dp),
                textAlign = TextAlign.Center,
                maxLines = 2,
                style = TypographyStyles.textStyle(SmallCapsStyles.captionLarge)
            )
        }
        // The list sits between the header and the button and gets every callback except the
        // dashboard one.
        showRecommendationsList(recommendationsList, toggleFavoriteAd, openRecommendedAdAction, favoriteAdIds)
        // The click handler goes through invokeAction instead of calling openCPDashboardAction
        // directly.
        OlxButtons.secondaryButtonWithLeadingContent(
            modifier = Modifier.padding(top = 16.dp, bottom = 10.dp),
            text = stringResource(R.string.cp_see_all_matched),
            textAlign = TextAlign.Center,
            onClick = { invokeAction(openCPDashboardAction) }
        )
    }
}

/**
 * Calls the dashboard callback once with no arguments and returns nothing.
 */
private fun invokeAction(openCPDashboardAction: () -> Unit) {
    openCPDashboardAction.invoke()
}

/**
 * Emits one ApplySuccessPageRecommendationItem per ad, in list order. An empty ads list gives an
 * empty, padded Column.
 */
@Composable
fun showRecommendationsList(
    recommendationsList: AdsRecommendationsList,
    toggleFavoriteAd: (JobAd) -> Unit,
    openRecommendedAdAction: (JobAd) -> Unit,
    favoriteAdIds: State<Set<String>>
) {
    Column(
        modifier = Modifier
            .padding(start = 12.dp, end = 12.dp, top = 4.dp, bottom = 0.dp)
    ) {
        // Each item gets its ad, a favorite flag from the id lookup, and the whole list. Its open
        // callback takes chosenJobAd from the value it receives and passes that ad to
        // openRecommendedAdAction.
        recommendationsList.ads.forEach { ad ->
            ApplySuccessPageRecommendationItem(
                ad,
                isFavorite(favoriteAdIds, ad.id),
                recommendationsList,
                toggleFavoriteAd,
                { openRecommendedAdAction(it.chosenJobAd) }
            )
        }
    }
}
