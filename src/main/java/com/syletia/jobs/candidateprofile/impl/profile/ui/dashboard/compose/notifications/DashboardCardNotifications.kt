/*
 * Renders the dashboard card that sums up a candidate's email and push notification settings and
 * offers a button to change them. DashboardCardNotifications turns each channel's entry in
 * NotificationsSettings into a Boolean and passes it with a label to NotificationProvidedField,
 * which draws a caption, an icon and an on/off text. The card keeps no state of its own: it
 * redraws from whatever settings it receives, and the button only forwards taps to
 * goToSettingsAction.
 */
package com.syletia.jobs.candidateprofile.impl.profile.ui.dashboard.compose.notifications

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.drawable.DrawableIds
import resources.StringResources
import com.norravia.design.components.OlxButtons
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.SmallCapsStyles
import com.norravia.design.core.compose.typography.TypographyStyles
import com.syletia.jobs.candidateprofile.impl.network.models.NotificationsSettings
import com.syletia.jobs.candidateprofile.impl.utils.FlagConverter
import java.util.Locale

@Composable
internal fun DashboardCardNotifications(
    notificationsSettings: NotificationsSettings,
    goToSettingsAction: () -> Unit,
) {
    // Padding comes before background in the chain, so the rounded card background is drawn inside
    // the 16 dp side and bottom margins, while the Surface supplies the 4 dp elevation.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
            .background(
                color = getTokens().backgroundColors.cardBackground,
                shape = RoundedCornerShape(4.dp),
            ),
        elevation = 4.dp,
    ) {
        Column(
            modifier = Modifier
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(id = StringResources.notifications),
                style = HeadingStyles.heading4,
            )
            Text(
                text = stringResource(id = StringResources.jobs_notification_banner_subtitle),
                modifier = Modifier.padding(top = 16.dp),
                style = OlxTypography.bodyText,
            )
            // If settingsList or email is null, the safe-call chain yields null and null == true
            // is false, so missing data shows as turned off instead of failing; only a true result
            // from FlagConverter turns the field on.
            NotificationProvidedField(
                StringResources.jobs_notification_dialog_email,
                isEnabled = notificationsSettings.settingsList
                    ?.email
                    ?.let { FlagConverter.isFlagSet(it) } == true,
            )
            // Push follows the same rule as email, so a null push entry shows the question-mark
            // icon and the turned-off text.
            NotificationProvidedField(
                StringResources.jobs_notification_dialog_push,
                isEnabled = notificationsSettings.settingsList
                    ?.push
                    ?.let { FlagConverter.isFlagSet(it) } == true,
            )
            // The button never changes the settings itself; the card shows new values only when
            // the caller passes in new settings.
            OlxButtons.primaryIconButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                text = stringResource(
                    id = StringResources.jobs_notification_update_settings,
                ),
                textAlign = TextAlign.Center,
                onClick = goToSettingsAction,
            )
        }
    }
}

@Composable
private fun NotificationProvidedField(@StringRes labelRes: Int, isEnabled: Boolean) {
    // Locale.ROOT makes the upper-casing independent of the device locale, so letters such as i
    // are not changed by locale-specific rules.
    Text(
        text = stringResource(id = labelRes).uppercase(locale = Locale.ROOT),
        modifier = Modifier.padding(top = 16.dp),
        style = SmallCapsStyles.captionSmall.copy(color = getTokens().textColors.captionText),
    )
    Row(
        modifier = Modifier
            .padding(top = 2.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has no content description because the text beside it states the same status,
        // and the tint gives both drawables one colour.
        Image(
            painter = painterResource(
                id = if (isEnabled) {
                    DrawableIds.olx_ic_check_filled
                } else {
                    DrawableIds.olx_ic_question_mark
                },
            ),
            contentDescription = null,
            modifier = Modifier
                .size(16.dp)
                .padding(top = 1.dp),
            colorFilter = ColorFilter.tint(getTokens().iconColors.iconTint),
        )
        val text = stringResource(
            id = if (isEnabled) {
                StringResources.jobs_notification_turned_on
            } else {
                StringResources.jobs_notification_turned_off
            },
        )
        val style = OlxTypography.labelText
        // Only the enabled state gets the highlighted version of labelText, so channels that are
        // on stand out from those that are off.
        Text(
            text = text,
            modifier = Modifier
                .padding(start = 8.dp),
            style = if (isEnabled) TypographyStyles.highlighted(style) else style,
        )
    }
}
