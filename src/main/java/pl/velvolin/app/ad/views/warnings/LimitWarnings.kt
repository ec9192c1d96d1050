package pl.velvolin.app.ad.views.warnings

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.TypographyStyles
import com.fixeads.olxportugal.R

/** The contact form's notice that today's conversation limit is reached; a tap explains it. */
@Composable
fun ConversationLimitWarning(onClick: () -> Unit) =
    LimitWarning(R.string.chat_conversations_limit_warning, onClick)

/** The contact form's notice that today's phone number limit is reached; a tap explains it. */
@Composable
fun PhoneLimitWarning(onClick: () -> Unit) =
    LimitWarning(R.string.ad_show_phone_limit_popup_note_title, onClick)

@Composable
private fun LimitWarning(@StringRes text: Int, onClick: () -> Unit) {
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .background(getTokens().background.secondary)
            .clickable(onClick = onClick)
            .padding(16.dp),
        text = stringResource(text),
        style = TypographyStyles.body(),
        color = getTokens().text.primary,
    )
}
