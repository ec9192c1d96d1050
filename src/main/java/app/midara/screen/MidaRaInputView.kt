/*
 * Input form rendered entirely from MidaRaUiState, with user events sent back through
 * MidaRaActions. An outer column splits the screen into a scrolling area and a fixed continue
 * button. The scrolling area holds the heading, the explanatory text, the phone field and the IIN
 * field. No state is kept here, so every value shown comes from the caller's state object.
 */
package app.midara.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import midara.ui.MidaRaActions
import midara.ui.MidaRaUiState
import com.norravia.design.core.compose.tokens
import com.norravia.design.core.compose.typography.heading2
import com.norravia.design.core.compose.typography.textStyleOf
import com.norravia.design.core.compose.typography.typography
import com.syletia.jobs.jobposting.impl.midara.ui.auth.view.components.MidaRaIinTextField
import com.syletia.jobs.jobposting.impl.midara.ui.auth.view.components.MidaRaPhoneTextField
import com.syletia.jobs.jobposting.impl.midara.ui.components.MidaRaPrimaryButton
import resources.StringResources

@Composable
internal fun MidaRaInputView(
    state: MidaRaUiState,
    actions: MidaRaActions,
) {
    Column(
        modifier = Modifier
            .background(tokens.background.screen)
            .fillMaxSize()
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
    ) {
        // weight(1f) gives this inner column all the height the button does not use, so the button
        // stays pinned at the bottom while only the text and fields scroll.
        Column(
            modifier = Modifier.fillMaxWidth().weight(1f).verticalScroll(rememberScrollState()),
        ) {
            Text(
                text = stringResource(StringResources.jobs_posting_bio_auth_input_header),
                modifier = Modifier.padding(bottom = 24.dp),
                color = tokens.text.primary,
                style = textStyleOf(heading2).copy(),
            )
            Text(
                text = stringResource(StringResources.jobs_posting_bio_auth_input_content),
                textAlign = TextAlign.Start,
                style = typography.copy(
                    color = tokens.content.body,
                ),
            )
            // No change callback is passed, so the phone number shown here changes only when the
            // state does.
            MidaRaPhoneTextField(
                modifier = Modifier.padding(top = 32.dp),
                phoneNumber = state.phoneNumber,
            )
            // The IIN field shows state.iinValueError and the bottom sheet state from the same
            // state object. onContinue is given to both this field and the button below, so both
            // paths trigger the same action.
            MidaRaIinTextField(
                iinValue = state.iinValue,
                error = state.iinValueError,
                bottomSheetState = state.bottomSheet,
                onIinChange = actions.onIidChange,
                onContinue = actions.onContinue,
            )
        }
        MidaRaPrimaryButton(
            label = StringResources.label_continue,
            onClick = actions.onContinue,
        )
    }
}
