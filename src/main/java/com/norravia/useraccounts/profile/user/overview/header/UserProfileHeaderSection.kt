/*
 * Draws the top of a user profile screen with Compose: an optional status banner, a round avatar
 * loaded through Coil, an optional account-type label with an info tooltip, a heading, and a
 * clickable row for viewing the profile as others see it. UserProfileHeaderSection builds the
 * layout from AccountLabel and BusinessVerificationStatusBanner. Apart from the tooltip's
 * visibility flag, all data comes in as parameters, and every user action goes out through a
 * callback. That flag is remembered inside the label row, set by the info icon and handed to
 * OlxTooltip as its visibility state.
 */
package com.norravia.useraccounts.profile.user.overview.header

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.norravia.design.components.BannerVariant
import com.norravia.design.components.OlxBanner as OlxBannerWithText
import com.norravia.design.components.annotatedStringResource
import com.norravia.design.components.noRippleClickable
import com.norravia.design.components.tooltip.AnchorEdge
import com.norravia.design.components.tooltip.OlxTooltip
import com.norravia.design.components.tooltip.tooltipStyle
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.headingTypography
import com.norravia.design.core.compose.typography.labelTypography
import com.norravia.design.core.compose.typography.linkTypography
import com.norravia.design.core.compose.typography.toTextStyle
import com.norravia.useraccounts.profile.user.overview.header.model.UserProfileBannerModel
import com.norravia.useraccounts.profile.user.ui.UserProfileSmallSpacer
import app.drawable.DrawableIds
import res.StringResources

/**
 * Both tooltip callbacks receive isBusinessAccount. tooltipBoldTextId lists string resource ids
 * that annotatedStringResource renders in bold inside the tooltip message built from
 * tooltipTextId.
 */
@Composable
internal fun UserProfileHeaderSection(
    modifier: Modifier = Modifier,
    avatarUrl: String?,
    isBusinessAccount: Boolean,
    showAccountLabel: Boolean,
    bannerModel: UserProfileBannerModel?,
    tooltipTextId: Int,
    tooltipBoldTextId: List<Int>,
    confirmTooltipTextId: Int,
    onTooltipClick: (Boolean) -> Unit,
    onConfirmTooltipClick: (Boolean) -> Unit,
    onShowProfileClick: () -> Unit,
    onBannerClose: () -> Unit,
) {
    val context = LocalContext.current
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        // The banner is composed only for a non-null bannerModel, and its own 32dp bottom spacer
        // comes with it, so no gap is left when there is no banner.
        bannerModel?.let {
            BusinessVerificationStatusBanner(
                bannerModel = it,
                onBannerClosed = onBannerClose
            )
        }
        Box {
            // Placeholder, error and fallback all point to the same default avatar drawable. A
            // null avatarUrl (which Coil treats as fallback) and a failed load therefore look the
            // same as the loading state.
            AsyncImage(
                modifier = Modifier
                    .size(80.dp)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop,
                model = ImageRequest.Builder(context = context)
                    .data(avatarUrl)
                    .placeholder(DrawableIds.olx_ic_avatar6)
                    .error(DrawableIds.olx_ic_avatar6)
                    .fallback(DrawableIds.olx_ic_avatar6)
                    .build(),
                contentDescription = null,
            )
            // The badge is shown only when avatarUrl is non-null, even if that URL later fails to
            // load. It sits at the bottom-end of the Box, 1dp outward, on a white circle with 2dp
            // of padding around the icon.
            if (avatarUrl != null) {
                Image(
                    modifier = Modifier
                        .testTag("HeaderFacebookIcon")
                        .offset(1.dp, 1.dp)
                        .size(32.dp)
                        .background(
                            color = Color.White,
                            shape = CircleShape
                        )
                        .padding(2.dp)
                        .align(Alignment.BottomEnd),
                    painter = painterResource(DrawableIds.olx_ic_fb),
                    contentDescription = null,
                )
            }
        }
        if (showAccountLabel) {
            UserProfileSmallSpacer()
            Row(verticalAlignment = Alignment.CenterVertically) {
                // remember keeps the flag across recompositions. Because it is created inside the
                // showAccountLabel branch, it leaves composition when the label is hidden and
                // starts again as false when the label returns.
                val showTooltip: MutableState<Boolean> = remember {
                    mutableStateOf(false)
                }

                AccountLabel(isBusinessAccount = isBusinessAccount)
                Spacer(modifier = Modifier.width(10.dp))

                Row {
                    Icon(
                        painter = painterResource(DrawableIds.olx_ic_bratevo_info),
                        contentDescription = null,
                        modifier = Modifier
                            .noRippleClickable {
                                // Opening the tooltip is handled here, through the shared
                                // MutableState. The callback only reports the click along with the
                                // account type.
                                showTooltip.value = true
                                onTooltipClick(isBusinessAccount)
                            }
                            .testTag("HeaderTooltip"),
                        tint = getTokens().icon.primary,
                    )
                    // OlxTooltip reads and writes visibility through showTooltip, and clicking
                    // outside it is allowed to dismiss it. The onAction lambda here forwards to
                    // onConfirmTooltipClick and does not touch showTooltip itself.
                    OlxTooltip(
                        anchorEdge = AnchorEdge.Bottom,
                        visibilityState = showTooltip,
                        style = tooltipStyle(getTokens().inverse.background, cornerRadius = 8.dp),
                        dismissOnClickOutside = true,
                        message = annotatedStringResource(tooltipTextId, boldTextIds = tooltipBoldTextId),
                        actionText = stringResource(confirmTooltipTextId),
                        onAction = { onConfirmTooltipClick(isBusinessAccount) },
                        titleWidth = 306.dp,
                    )
                }
            }
        }
        // This spacer is composed whether or not the account label is shown, so the heading always
        // keeps the same gap below whatever precedes it.
        UserProfileSmallSpacer()
        Text(
            text = stringResource(StringResources.uacc_user_profile_header_title),
            style = toTextStyle(headingTypography).copy(color = getTokens().text.primary),
        )
        Spacer(modifier = Modifier.height(12.dp))
        // The modifier order matters. clickable is applied before padding, so the 6dp padding
        // enlarges the touch area, and the -6dp offset shifts the row back. The icon's content
        // therefore starts at -6 + 6 = 0dp, in line with the heading above.
        Row(
            modifier = Modifier
                .offset(x = (-6).dp)
                .clickable(onClick = onShowProfileClick)
                .padding(6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(DrawableIds.olx_ic_external_link),
                contentDescription = null,
                modifier = Modifier,
                tint = getTokens().icon.secondary
            )
            Spacer(modifier = Modifier.width(10.dp))
            Text(
                text = stringResource(StringResources.uacc_user_profile_see_how_others_see_my_profile),
                style = toTextStyle(linkTypography).copy(color = getTokens().text.link)
            )
        }
    }
}

/**
 * Picks the accent background and the business string when isBusinessAccount is true, and the
 * subtle background and the private string otherwise. The string is uppercased after lookup, and
 * both cases use the inverse text colour.
 */
@Composable
internal fun AccountLabel(isBusinessAccount: Boolean) {
    Text(
        modifier = Modifier
            .background(
                color = if (isBusinessAccount) getTokens().background.accent else getTokens().background.subtle,
                shape = RoundedCornerShape(4.dp)
            )
            .padding(horizontal = 8.dp, vertical = 4.dp),
        text = stringResource(
            if (isBusinessAccount) {
                StringResources.uacc_user_profile_business_account
            } else {
                StringResources.uacc_user_profile_private_account
            }
        ).uppercase(),
        style = toTextStyle(labelTypography).copy(color = getTokens().inverse.text),
    )
}

@Composable
internal fun BusinessVerificationStatusBanner(
    bannerModel: UserProfileBannerModel,
    onBannerClosed: () -> Unit
) {
    // onClose is null when isClosable is false, so onBannerClosed is wired to the banner only for
    // closable models. The text and icon come straight from resource ids in the model.
    OlxBannerWithText(
        text = stringResource(bannerModel.textRes),
        variant = when (bannerModel.variant) {
            UserProfileBannerModel.Variant.POSITIVE -> BannerVariant.POSITIVE
            UserProfileBannerModel.Variant.NEUTRAL -> BannerVariant.NEUTRAL
            UserProfileBannerModel.Variant.NEGATIVE -> BannerVariant.NEGATIVE
        },
        icon = bannerModel.iconRes,
        iconColorFilter = ColorFilter.tint(getTokens().icon.primary),
        iconSize = 24.dp,
        onClose = if (bannerModel.isClosable) onBannerClosed else null
    )
    // This 32dp gap separates the banner from the avatar. It is composed only together with the
    // banner.
    Spacer(modifier = Modifier.height(32.dp))
}
