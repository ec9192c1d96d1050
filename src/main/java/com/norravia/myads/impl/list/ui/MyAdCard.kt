/*
 * Renders one ad as a column of sections, each shown only when the model calls for it, and hands
 * every click back through the caller's lambdas, so the card keeps no state of its own. Clicks on
 * the specializations banner and on the button row both go through onActionClick; the banner's
 * click is wrapped as an ADD_SPECIALIZATIONS action.
 */
package com.norravia.myads.impl.list.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fixeads.olxportugal.R
import com.norravia.common.util.Tracker2
import com.norravia.myads.impl.ActionType
import com.norravia.myads.impl.MyAdStatus
import com.norravia.myads.impl.actions.MyAdsActionsProvider
import com.norravia.myads.impl.list.banner.Banner
import com.norravia.myads.impl.model.MyAdModel
import datetime.format.MyAdsViewState
import java.time.OffsetDateTime
import java.time.ZoneId
import specializations.banner.SpecializationsBannerView

/*
 * One ad of the owner's list. The card exists only as the restart lambdas of its compiled form
 * (MyAdCardComposable.java, MyAdCardActionsComposable.java: the parameters, not the body), so it is
 * written here in its smallest form: photo, title, date, the moderation-reason link, the answers
 * count, the services ad's "add specializations" banner, the reposting onboarding on the highlighted ad
 * and one button per owner action.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun MyAdCard(
    model: MyAdModel,
    formatter: MyAdsViewState,
    provider: MyAdsActionsProvider,
    highlighted: Boolean,
    tracker: Tracker2,
    isDeliveryTagDisplayed: (MyAdModel) -> Boolean,
    flags: Int,
    onActionClick: (MyAdModel.MyAdAction) -> Unit,
    onModerationClick: () -> Unit,
    onAnswersClick: () -> Unit,
    onBannerDismiss: (Banner) -> Unit,
    onRepostingOnboardingSeen: () -> Unit,
    onRepostingOnboardingOpen: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    Column(modifier = modifier) {
        Row {
            // Only the first photo's URL is used, and it is null when there are no photos;
            // canAddPhoto is false and the click does nothing, so the thumbnail is for display
            // only.
            MyAdPhoto(
                canAddPhoto = false,
                imageUrl = model.photos.firstOrNull()?.toString(),
                isDelivery = model.deliveryEnabled,
                onClick = {},
                modifier = Modifier.size(72.dp),
            )
            Column(modifier = Modifier.padding(start = 12.dp)) {
                Text(text = model.title)
                // createdTime is turned into an instant and placed in the device's default zone,
                // so the date shown follows the phone's time zone setting.
                Text(text = formatter.format(context, OffsetDateTime.ofInstant(model.createdTime.toInstant(), ZoneId.systemDefault())))
            }
        }
        // The moderation link appears only for ads in MODERATED status; for any other status,
        // onModerationClick can't be reached from the card.
        if (model.status == MyAdStatus.MODERATED) {
            Text(
                text = stringResource(R.string.my_ads_moderation_reason_link),
                modifier = Modifier.padding(top = 8.dp).clickable(onClick = onModerationClick),
            )
        }
        // With zero answers the count line is left out, so onAnswersClick can't fire; for example,
        // answersTotal 3 passes 3 to the string's format argument.
        if (model.stats.answersTotal > 0) {
            Text(
                text = stringResource(R.string.my_ads_answers, model.stats.answersTotal),
                modifier = Modifier.padding(top = 8.dp).clickable(onClick = onAnswersClick),
            )
        }
        (model.banner as? Banner.Specializations)?.let { banner ->
            SpecializationsBannerView(
                modifier = Modifier.padding(top = 8.dp),
                onPrimaryButtonClick = { onActionClick(MyAdModel.MyAdAction(ActionType.ADD_SPECIALIZATIONS)) },
                onDismiss = { onBannerDismiss(banner) },
            )
        }
        // The reposting onboarding shows only on the highlighted card, and its open and dismiss go
        // to separate callbacks.
        if (highlighted) {
            RepostingSellerTakeRateOnboarding(onClick = onRepostingOnboardingOpen, onDismiss = onRepostingOnboardingSeen)
        }
        FlowRow {
            model.actions.forEach { action ->
                TextButton(onClick = { onActionClick(action) }) {
                    // Each label is the type's string resource formatted with the action's own
                    // label, or with an empty string when that label is null.
                    Text(text = stringResource(action.type.labelRes(), action.label.orEmpty()))
                }
            }
        }
    }
}
