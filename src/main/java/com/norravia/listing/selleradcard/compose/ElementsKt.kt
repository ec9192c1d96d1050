/*
 * Compose pieces for a seller ad card: a category chip list, error and loading screens, a location
 * map section, and a seller profile block with an avatar. The composables take plain parameters
 * and hold no state. The one exception is ErrorScreen, whose retry button sends an event back to
 * the view model. CategoriesList draws content only when its fetch state is Success, and
 * SellerDetails builds its avatar through SellerProfilePicture. LocationDetails and SellerDetails
 * each end with an OlxDivider, so they stack as separated sections in a parent column.
 */
package com.norravia.listing.selleradcard.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.norravia.ad.ui.AdUserMapSection
import com.norravia.common.data.openapi.Ad
import com.norravia.design.components.OlxDivider
import com.norravia.design.components.ProgressIndicator as OlxProgressIndicator
import com.norravia.design.core.compose.LocalOlxColors
import com.norravia.design.core.compose.tokens
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.SmallCapsStyles
import com.norravia.design.core.compose.typography.TypographyStyles
import com.norravia.listing.DateFormatUtils as DateFormatter
import com.norravia.listing.selleradcard.SellerAdCardExperimentEvent
import com.norravia.listing.selleradcard.SellerAdCardExperimentViewModel
import com.norravia.listing.selleradcard.CategoryMetadataState as SellerAdPreviewParams
import com.norravia.ui.view.OlxErrorGeneric
import com.norravia.listing.filters.compose.widgets.ChipItem
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import app.drawable.DrawableIds
import resources.StringResources
import app.seller.SellerDetails
import app.ui.OlxError
import java.util.Locale

/**
 * The outer padded Column is laid out for every state. Loading and Error add no children, so those
 * states show only empty padding rather than a spinner or message.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun CategoriesList(sellerCategoryStatsFetchState: SellerAdPreviewParams) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
    ) {

        when (sellerCategoryStatsFetchState) {
            is SellerAdPreviewParams.Loading -> Unit
            is SellerAdPreviewParams.Error -> Unit
            is SellerAdPreviewParams.Success -> {
                val sellerCategoryStats = sellerCategoryStatsFetchState.stats
                Text(
                    text = stringResource(StringResources.categories)
                        .uppercase(),
                    style = TypographyStyles
                        .header(SmallCapsStyles.captionLarge),
                )

                Spacer(modifier = Modifier.height(24.dp))

                Text(
                    text = stringResource(StringResources.seller_also_have_ads),
                    style = TypographyStyles.body(OlxTypography.bodySmall())
                )

                FlowRow(
                    modifier = Modifier
                        .padding(vertical = 8.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)

                ) {
                    // Each entry of categoryNamesList becomes one chip, and its text comes from
                    // toString. The FlowRow wraps the chips onto new lines with 8dp gaps both
                    // ways.
                    sellerCategoryStats.categoryNamesList.map {
                        ChipItem(text = it.toString())
                    }
                    // The overflow badge uses totalPublishedCategories alone, not the size of
                    // categoryNamesList. For example, a total of 7 shows "+ 3", while a total of 4
                    // or fewer shows no badge.
                    if (sellerCategoryStats.totalPublishedCategories > 4) {
                        // Centering vertically within the flow line keeps the badge level with the
                        // chips beside it, even though it is shorter than a chip.
                        Box(
                            modifier = Modifier
                                .align(alignment = Alignment.CenterVertically)
                                .padding(horizontal = 8.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = "+ ${sellerCategoryStats.totalPublishedCategories - 4}",
                                modifier = Modifier
                                    .align(Alignment.Center),
                                style = TypographyStyles.header(SmallCapsStyles.captionLarge)
                            )
                        }
                    }
                }

            }
        }

    }
}

/**
 * Fills all available space with a generic error view. Its button sends
 * SellerDetailsFailedLoadingRetry to handleUiEvent, so how and what gets reloaded is decided by
 * the view model.
 */
@Composable
fun ErrorScreen(
    modifier: Modifier = Modifier,
    viewModel: SellerAdCardExperimentViewModel
) {
    OlxError(
        modifier = modifier.fillMaxSize(),
        error = OlxErrorGeneric(
            onButtonClick = {
                viewModel.handleUiEvent(SellerAdCardExperimentEvent.SellerDetailsFailedLoadingRetry)
            }
        )
    )
}


/**
 * Only the width is filled, so the box's height wraps the progress indicator. That places the
 * indicator at the top center of whatever space the caller gives.
 */
@Composable
fun LoadingScreen(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopCenter
    ) {
        OlxProgressIndicator()
    }
}

/**
 * The header is followed by the shared map section, which receives onMapClick unchanged, so map
 * taps are handled by the caller.
 */
@Composable
fun LocationDetails(ad: Ad, onMapClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        Text(
            text = stringResource(StringResources.location)
                .uppercase(),
            style = TypographyStyles
                .header(SmallCapsStyles.captionLarge),
        )
        Spacer(modifier = Modifier.height(8.dp))

        AdUserMapSection(
            ad = ad,
            onClick = onMapClick
        )

        OlxDivider()
    }
}

/**
 * Top padding is 0dp while the other sides are 16dp, so the header sits directly under the
 * previous section's divider.
 */
@Composable
fun SellerDetails(
    modifier: Modifier = Modifier,
    locale: Locale,
    sellerDetails: SellerDetails,
) {
    Column(
        modifier = modifier
            .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp)
            .fillMaxWidth()
    ) {
        Text(
            text = stringResource(StringResources.entrepreneur)
                .uppercase(),
            style = TypographyStyles
                .header(SmallCapsStyles.captionLarge),
        )
        Spacer(
            modifier = Modifier
                .height(16.dp)
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            // The avatar sits on the left and the text column on the right, with a 16dp gap
            // between them.
            SellerProfilePicture(sellerDetails)
            Spacer(
                modifier = Modifier
                    .width(16.dp)
            )
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.spacedBy(2.dp, Alignment.Top)
            ) {
                // Name, member-since and last-seen are each optional, and a null value skips its
                // line. The 2dp spacedBy gap applies only between lines that are actually present.
                sellerDetails.name?.let { name ->
                    Text(text = name)
                }
                sellerDetails.createdDate?.let { createdDate ->

                    Text(
                        text = DateFormatter.formatMemberSince(
                            LocalContext.current,
                            locale,
                            createdDate
                        )
                            .toString(),
                        style = TypographyStyles.body(OlxTypography.bodySmall())
                    )
                }

                // The last-seen row needs a non-null lastSeenDate. An online seller without one
                // gets no row and therefore no online dot.
                sellerDetails.lastSeenDate?.let { lastSeenDate ->
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // When the seller is online, an 8dp teal dot and a 4dp gap come before the
                        // text, and the text is also teal; otherwise the text uses the subdued
                        // color. formatLastSeen also receives isOnline, so it can pick different
                        // wording for each case.
                        if (sellerDetails.isOnline) {
                            Icon(
                                painterResource(id = DrawableIds.ic_circle),
                                null,
                                modifier = Modifier.size(8.dp),
                                tint = LocalOlxColors.current.teal.primary
                            )
                            Spacer(
                                modifier = Modifier
                                    .width(4.dp)
                            )
                        }
                        Text(
                            text = DateFormatter.formatLastSeen(
                                LocalContext.current,
                                locale,
                                sellerDetails.isOnline,
                                lastSeenDate
                            ),
                            style = OlxTypography.bodySmall().copy(
                                color = if (sellerDetails.isOnline) {
                                    LocalOlxColors.current.teal.primary
                                } else tokens.text.subdued
                            )
                        )
                    }
                }
            }
        }
        Spacer(
            modifier = Modifier
                .height(16.dp)
        )
        // The disclaimer has no condition and is shown for every seller, between two 16dp spacers.
        Text(
            text = stringResource(StringResources.olx_entrepreneur_disclaimer),
            style = OlxTypography.bodyXSmall().copy(color = tokens.text.secondary)
        )
        Spacer(
            modifier = Modifier
                .height(16.dp)
        )
        OlxDivider()
    }
}

/**
 * The 50dp box with 3dp top padding is slightly larger than the 48dp image. Its TopStart alignment
 * keeps the image in the top-left corner, leaving the badge room to overlap the bottom-left edge.
 */
@Composable
fun SellerProfilePicture(sellerDetails: SellerDetails) {
    Box(
        modifier = Modifier
            .padding(top = 3.dp)
            .size(50.dp),
        contentAlignment = Alignment.TopStart
    ) {

        // The logo takes priority over the photo, and the photo is used only when logo is null.
        // The user-profile drawable is shown while loading and again if the request fails.
        val model = ImageRequest.Builder(LocalContext.current)
            .data(sellerDetails.logo ?: sellerDetails.photo)
            .placeholder(DrawableIds.olx_ic_user_profile)
            .error(DrawableIds.olx_ic_user_profile)
            .build()

        // A 40dp corner radius on a 48dp square is more than half the side. Compose scales the
        // corners down to fit, so the clip produces a circle.
        AsyncImage(
            model,
            null,
            modifier = Modifier
                .size(48.dp)
                .clip(RoundedCornerShape(40.dp))
        )

        // The social badge needs both a non-null socialNetworkAccountType and isBusiness set to
        // true. Its 16dp icon is drawn over the avatar's bottom-left corner.
        sellerDetails.socialNetworkAccountType?.let { socialAccountType ->
            if (sellerDetails.isBusiness) {
                Image(
                    painterResource(id = socialAccountType.iconRes),
                    null,
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .size(16.dp)
                )
            }
        }
    }
}
