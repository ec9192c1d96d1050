/*
 * Builds the seller's other-ads section, which has a caption, a see-all button and a horizontally
 * scrolling row with one card per ad. MoreFromSellerSection decides whether anything is drawn and
 * takes the seller name and id from the first ad. It passes them, along with the callbacks and
 * favorite state, down through HorizontalJobAdRecommendationsList and addRecommendedAdsRow to
 * addJobAdItems, which adds one lazy item per ad. Each item builds a JobAdItemRenderer that draws
 * the card and routes its taps back to the callbacks given here.
 */
package hy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norravia.design.components.tertiaryButton as TertiaryButton
import com.norravia.design.core.compose.typography.SmallCapsStyles
import com.norravia.design.core.compose.typography.TypographyStyles
import com.norravia.design.core.compose.typography.TypographyTokens
import com.syletia.jobs.common.jobad.models.JobAd
import jobad.recommendation.JobAdRecommendationActionData as RecommendedAdClick
import app.drawable.StringResources
import recommendations.AdsRecommendationsList

@Composable
fun MoreFromSellerSection(
    data: AdsRecommendationsList?,
    onRecommendedAdClickAction: (RecommendedAdClick) -> Unit,
    onSellerAdsClickAction: () -> Unit,
    onToggleFavoriteAdAction: (JobAd) -> Unit,
    onRecommendedAdLogoClickAction: (JobAd) -> Unit,
    onRecommendedAdCompanyNameClickAction: (JobAd) -> Unit,
    favoriteAdIds: State<Set<String>>,
) {
    // The section is shown only when the seller has other ads
    val recommendedAds = data?.ads?.takeIf { it.isNotEmpty() }
    // When data is null or the ad list is null or empty, nothing is emitted at all, not even an
    // empty column. Past this check the list is non-empty, so first() below cannot throw.
    if (data != null && recommendedAds != null) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The resolved string is uppercased in code, so the caption shows in capitals whatever
            // case the resource uses.
            Text(
                text = stringResource(StringResources.other_ads_from_this_seller).uppercase(),
                style = TypographyStyles.toTextStyle(SmallCapsStyles.captionLarge),
                modifier = Modifier.padding(bottom = 2.dp),
            )

            // Zero content padding keeps the button text flush with the column's start edge
            // instead of inset by the button's default padding.
            TertiaryButton(
                text = stringResource(StringResources.see_all),
                onClick = onSellerAdsClickAction,
                modifier = Modifier
                    .padding(bottom = 8.dp),
                contentPadding = PaddingValues(0.dp),
                textStyle = TypographyTokens.buttonText()
            )

            // The seller name and id come from the first ad's user and are applied to every card,
            // and a null name becomes an empty string. For example, if the list held ads from two
            // different users, every card's click would report the first user's id.
            HorizontalJobAdRecommendationsList(
                jobs = recommendedAds,
                sellerName = recommendedAds.first().user.name.orEmpty(),
                sellerId = recommendedAds.first().user.id,
                onRecommendedAdClick = onRecommendedAdClickAction,
                onFavoriteClick = onToggleFavoriteAdAction,
                onLogoClick = onRecommendedAdLogoClickAction,
                onCompanyNameClick = onRecommendedAdCompanyNameClickAction,
                favoriteAdIds = favoriteAdIds,
            )
        }
    }
}

@Composable
fun HorizontalJobAdRecommendationsList(
    jobs: List<JobAd>,
    sellerName: String,
    sellerId: String,
    onRecommendedAdClick: (RecommendedAdClick) -> Unit,
    onFavoriteClick: (JobAd) -> Unit,
    onLogoClick: (JobAd) -> Unit,
    onCompanyNameClick: (JobAd) -> Unit,
    favoriteAdIds: State<Set<String>>,
) {
    // The state is remembered across recompositions, so the row keeps its scroll position when
    // favorites or other inputs change.
    val lazyListState = rememberLazyListState()

    LazyRow(
        modifier = Modifier,
        state = lazyListState,
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        content = {
            addRecommendedAdsRow(
                jobs,
                favoriteAdIds,
                onRecommendedAdClick,
                sellerName,
                sellerId,
                onFavoriteClick,
                onLogoClick,
                onCompanyNameClick,
                this
            )
        }
    )
}

/**
 * Passes everything unchanged to addJobAdItems, with the LazyRow's scope as the last argument.
 */
fun addRecommendedAdsRow(
    jobs: List<JobAd>,
    favoriteAdIds: State<Set<String>>,
    onRecommendedAdClick: (RecommendedAdClick) -> Unit,
    sellerName: String,
    sellerId: String,
    onFavoriteClick: (JobAd) -> Unit,
    onLogoClick: (JobAd) -> Unit,
    onCompanyNameClick: (JobAd) -> Unit,
    scope: LazyListScope
) {
    addJobAdItems(
        jobs,
        favoriteAdIds,
        onRecommendedAdClick,
        sellerName,
        sellerId,
        onFavoriteClick,
        onLogoClick,
        onCompanyNameClick,
        scope
    )
}

fun addJobAdItems(
    jobs: List<JobAd>,
    favoriteAdIds: State<Set<String>>,
    onRecommendedAdClick: (RecommendedAdClick) -> Unit,
    sellerName: String,
    sellerId: String,
    onFavoriteClick: (JobAd) -> Unit,
    onLogoClick: (JobAd) -> Unit,
    onCompanyNameClick: (JobAd) -> Unit,
    lazyRow: LazyListScope,
) {
    // Adds one item per ad in list order. The items are given no key, so the lazy list identifies
    // them by position.
    jobs.forEach { jobAd ->
        lazyRow.item {
            // The renderer receives this item's LazyItemScope as its scope argument.
            JobAdItemRenderer(
                jobAd = jobAd,
                favoriteAdIds = favoriteAdIds,
                onRecommendedAdClick = onRecommendedAdClick,
                sellerName = sellerName,
                sellerId = sellerId,
                onFavoriteClick = onFavoriteClick,
                onLogoClick = onLogoClick,
                onCompanyNameClick = onCompanyNameClick
            ).renderItem(this)
        }
    }
}
