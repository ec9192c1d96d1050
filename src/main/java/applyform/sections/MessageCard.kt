/*
 * Shows a card with a title, a subtitle and a text field for a message. The field's text is held
 * in local saveable state, seeded once from defaultMessageText. Each edit is written to that state
 * and then forwarded to onMessageChangeAction, so the caller can keep its own copy in step.
 * Gaining focus in the field calls onMessageFieldAction.
 */
package applyform.sections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import applyform.R
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles
import com.syletia.jobs.design.LimitedTextField

/**
 * defaultMessageText is only the starting text. onMessageChangeAction receives the whole new text
 * after every edit, not just the changed characters.
 */
@Composable
fun MessageCard(
    modifier: Modifier = Modifier,
    defaultMessageText: String,
    onMessageFieldAction: () -> Unit,
    onMessageChangeAction: (String) -> Unit,
) {
    // rememberSaveable reads defaultMessageText only on first composition and restores the saved
    // text after recreation. A later change to defaultMessageText does not replace text already
    // entered.
    val message = rememberSaveable { mutableStateOf(defaultMessageText) }
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 2.dp),
        shape = RoundedCornerShape(4.dp),
        backgroundColor = getTokens().background().cardColor(),
        elevation = 0.dp,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 12.dp,
                    vertical = 8.dp,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.message),
                style = TypographyStyles.emphasized(OlxTypography.titleStyle()),
            )
            Text(
                text = stringResource(R.string.af_subtitle_message),
                modifier = Modifier.padding(top = 8.dp),
                style = OlxTypography.subtitleStyle().copy(color = getTokens().text().subtitleColor()),
            )

            // The field shows the local state, not defaultMessageText, and is given a maxLength of
            // 700.
            LimitedTextField(
                label = "",
                value = message.value,
                maxLength = 700,
                onFocusChange = { isFocused ->
                    if (isFocused) {
                        // This runs only when focus is gained, and again on every later regain.
                        // Losing focus calls nothing.
                        onMessageFieldAction()
                    }
                },
                onValueChange = {
                    message.value = it
                    onMessageChangeAction(it)
                },
            )
        }
    }
}
