/*
 * Registers the phone-code verification destination in a Compose navigation graph and draws its
 * form. The destination gets a Hilt view model, turns its one-shot events into navigation calls,
 * and passes its state to VerifyScreenLayout. User actions go back to the view model only as
 * VerifyInput values through onInput. The layout shows the number being verified, a code field
 * with error or tip text, a resend link or a "sent" note, and a link to change the number. Both
 * links are drawn by TextButton.
 */
package com.norravia.phoneverification.impl.verify

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.drawable.DrawableIds
import resources.StringResources
import com.norravia.design.components.OlxLabeledTextField
import com.norravia.design.components.bold
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.emphasized
import com.norravia.design.core.compose.OlxTheme
import com.norravia.phoneverification.impl.ContentOrLoading
import com.norravia.phoneverification.impl.NavigationRoute
import com.norravia.phoneverification.impl.PhoneVerificationScreenBlueprint

fun NavGraphBuilder.verifyScreen(
    navController: NavController,
    close: () -> Unit,
) {
    composable(
        route = NavigationRoute.Verify.route,
        arguments = NavigationRoute.Verify.arguments
    ) {
        // System back calls close instead of popping back to the previous destination in this
        // graph.
        BackHandler(onBack = close)

        val viewModel = hiltViewModel<VerifyViewModel>()

        // Keyed on Unit, so one collector runs for as long as this entry stays composed and is not
        // restarted on recomposition.
        LaunchedEffect(Unit) {
            viewModel.events.collect {
                // The verify entry is popped before handling every event, CLOSE included. When
                // EnterPhone or Success is pushed, it replaces this screen rather than stacking on
                // top of it.
                navController.popBackStack()
                when (it) {
                    com.norravia.phoneverification.impl.verify.VerifyScreenEvent.ENTER_DIFFERENT_NUMBER ->
                        navController.navigate(NavigationRoute.EnterPhone.createNavigationRoute())
                    com.norravia.phoneverification.impl.verify.VerifyScreenEvent.TO_SUCCESS_SCREEN ->
                        navController.navigate(NavigationRoute.Success.createNavigationRoute())
                    com.norravia.phoneverification.impl.verify.VerifyScreenEvent.CLOSE ->
                        close()
                }
            }
        }

        // The layout recomposes whenever the view model's state flow emits.
        val state by viewModel.state.collectAsState()
        VerifyScreenLayout(
            state = state,
            onInput = viewModel::handleInput,
            onClose = close,
        )
    }
}

@Composable
private fun VerifyScreenLayout(
    state: VerifyScreenState,
    onClose: () -> Unit,
    onInput: (VerifyInput) -> Unit,
) {
    val focusManager = LocalSoftwareKeyboardController.current

    // Remembered once so the blueprint's action and the keyboard Done action share one lambda, and
    // both send Submit.
    val dispatchDefaultAction = remember {
        { onInput(VerifyInput.Submit) }
    }

    state.loading.ContentOrLoading {
        // The content lambda's parameter `it` is passed to the blueprint wrapped as a one-argument
        // function. The arguments are positional, so their order must match the blueprint's
        // signature.
        PhoneVerificationScreenBlueprint(
            null,
            StringResources.phone_verification_verify_code_title,
            StringResources.phone_verification_verify_code_cta,
            { value -> it(value) },
            onClose,
            dispatchDefaultAction,
        ) {
            val phoneRange = "${state.countryCode}\u00a0${state.phone}"

            // The newline goes only into the format argument, which moves the number to its own
            // line. The bold phrase leaves it out, so only the number itself is emphasised.
            val prefix = "\n"
            Text(
                text = bold(
                    stringResource(StringResources.phone_verification_verify_code_body, prefix + phoneRange),
                    boldPhrase = listOf(phoneRange),
                ),
                style = OlxTypography.body,
            )

            Spacer(modifier = Modifier.height(24.dp))

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The field's error text and error flag both come from state.error. Null means no
                // error, and a non-null value shows its text under the field.
                OlxLabeledTextField(
                    label = stringResource(StringResources.verification_code),
                    value = state.verificationCode,
                    onValueChange = {
                        onInput(VerifyInput.CodeChanged(it))
                    },
                    errorText = state.error?.value(),
                    isError = state.error != null,
                    modifier = Modifier.fillMaxWidth(),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Done,
                    ),
                    keyboardActions = KeyboardActions(onDone = {
                        focusManager?.hide()
                        dispatchDefaultAction()
                    }),
                    singleLine = true,
                )

                Spacer(modifier = Modifier.height(4.dp))
                // The input tip appears only while there is no error, so an error message takes
                // its place rather than stacking under it.
                if (state.error == null) {
                    Text(
                        text = stringResource(StringResources.phone_verification_verify_code_input_tip),
                        style = OlxTypography.caption
                    )
                }
            }

            Spacer(modifier = Modifier.height(24.dp))

            // While recentlySentCode is true, the resend link is replaced by a confirmation row,
            // so the user cannot ask for another code.
            if (!state.recentlySentCode) {
                TextButton(
                    text = stringResource(StringResources.phone_verification_verify_code_new_code),
                    style = OlxTypography.body.emphasized().copy(color = OlxTheme.tokens.text.link),
                ) {
                    onInput(VerifyInput.Resend)
                }
            } else {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Marked as decorative with a null description, because the text beside it
                    // carries the meaning.
                    Icon(
                        painter = painterResource(DrawableIds.olx_ic_check_filled),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = OlxTheme.tokens.icon.success,
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = stringResource(StringResources.phone_verification_verify_code_new_code_sent),
                        style = OlxTypography.body
                    )
                }
            }

            Spacer(modifier = Modifier.height(24.dp))

            TextButton(
                text = stringResource(StringResources.phone_verification_verify_code_another_number),
                style = OlxTypography.body.emphasized().copy(color = OlxTheme.tokens.text.link),
            ) {
                // Only reports the tap. Moving to the phone-entry screen happens when
                // ENTER_DIFFERENT_NUMBER arrives in the event collector above.
                onInput(VerifyInput.ChangeNumber)
            }
        }
    }
}

/**
 * Plain Text made clickable and centred. The ColumnScope receiver is what allows
 * align(CenterHorizontally), so it can only be called inside a Column. Both callers keep enabled
 * at its default of true.
 */
@Composable
private fun ColumnScope.TextButton(
    text: String,
    style: TextStyle,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    Text(
        text = text,
        style = style,
        modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .clickable(enabled = enabled, onClick = onClick)
    )
}
