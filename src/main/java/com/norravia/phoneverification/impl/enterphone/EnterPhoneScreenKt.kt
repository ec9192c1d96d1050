/*
 * Builds the phone-entry step of phone verification as a navigation destination and its Compose
 * layout. The destination gets an EnterPhoneViewModel from Hilt, collects its state to redraw the
 * layout, and listens on its action flow for navigation. Typing goes to updatePhone; the keyboard
 * Done key or the submit button calls submit. When the view model emits ToVerifyScreen, this entry
 * is replaced by the verify route built from the emitted country code and phone. Close actions,
 * system back and the close button all end in the caller's close callback.
 */
package com.norravia.phoneverification.impl.enterphone

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import resources.StringResources
import com.norravia.common.core.Country
import com.norravia.design.components.OlxLabeledTextField
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.phoneverification.impl.ContentOrLoading
import com.norravia.phoneverification.impl.DrawableResources
import com.norravia.phoneverification.impl.NavigationRoute
import com.norravia.phoneverification.impl.PhoneVerificationScreenBlueprint

/**
 * Stateless layout: it only reads state and country, and sends every user event back through the
 * three callbacks.
 */
@Composable
private fun EnterPhoneScreenLayout(
    state: EnterPhoneScreenState,
    country: Country,
    close: () -> Unit,
    submit: () -> Unit,
    onPhoneInput: (String) -> Unit
) {
    // Nullable because some hosts have no software keyboard, which is why the Done handler calls
    // hide with a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current
    // While state.loading is set, ContentOrLoading decides whether the form is drawn; the
    // blueprint is only its content.
    ContentOrLoading(loading = state.loading) {
        PhoneVerificationScreenBlueprint(
            iconRes = DrawableResources.ic_olx_verify_account,
            aboutTextRes = StringResources.phone_verification_enter_phone_title,
            submitTextRes = StringResources.phone_verification_enter_phone_cta,
            onSizeChanged = { event -> it(event) },
            close = close,
            submit = submit,
            body = {
                Text(
                    text =
                        stringResource(
                            when (country) {
                                // Body copy is chosen by country. For example, Kazakhstan gets the
                                // _kz text, and any country outside the three named ones gets the
                                // generic body.
                                Country.Ukraine -> StringResources.phone_verification_enter_phone_body_ua
                                Country.Kazakhstan -> StringResources.phone_verification_enter_phone_body_kz
                                Country.Uzbekistan -> StringResources.phone_verification_enter_phone_body_uz
                                else -> StringResources.phone_verification_enter_phone_body
                            },
                        ),
                    style = OlxTypography.bodyStyle(),
                )
                Spacer(modifier = Modifier.height(16.dp))
                
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top,
                ) {
                    // The field's error text comes from this value, while isError and the tip
                    // below check state.error for null directly.
                    val error = state.error?.value()

                    // Keyed on the controller and submit so one KeyboardActions object is reused
                    // across recompositions and rebuilt only when either key changes.
                    val keyboardActions =
                        remember(keyboardController, submit) {
                            // Done hides the keyboard before submitting, so the keyboard does not
                            // stay over the screen while submission is handled.
                            KeyboardActions(
                                onDone = {
                                    keyboardController?.hide()
                                    submit()
                                },
                            )
                        }
                    // Single-line phone field; the country dialing code from state.code is drawn
                    // as a fixed prefix, so state.phone holds only the number after it.
                    OlxLabeledTextField(
                        modifier =
                        Modifier
                            .fillMaxWidth(),
                        label = stringResource(StringResources.phone_number),
                        value = state.phone,
                        onValueChange = onPhoneInput,
                        errorText = error,
                        prefix = {
                            Text(
                                text = state.code,
                                textAlign = TextAlign.Center,
                                style = OlxTypography.labelStyle().copy(),
                            )
                        },
                        placeholder = {
                            Text(
                                text =
                                    stringResource(
                                        when (country) {
                                            // The placeholder hint follows the same country choice
                                            // as the body text; other countries get the checkout
                                            // phone hint.
                                            Country.Ukraine -> StringResources.phone_verification_enter_phone_hint_ua
                                            Country.Kazakhstan -> StringResources.phone_verification_enter_phone_hint_kz
                                            Country.Uzbekistan -> StringResources.phone_verification_enter_phone_hint_uz
                                            else -> StringResources.dlv_checkout_phone_number_hint
                                        },
                                    ),
                            )
                        },
                        isError = state.error != null,
                        keyboardOptions =
                        KeyboardOptions(
                            keyboardType = KeyboardType.Phone,
                        ),
                        keyboardActions = keyboardActions,
                        singleLine = true,
                    )
                    // Small gap between the field and the tip line.
                    Spacer(modifier = Modifier.height(4.dp))
                    // The tip shows only when there is no error, so the error text and the tip
                    // never appear together.
                    if (state.error == null) {
                        Text(
                            text = stringResource(StringResources.phone_verification_enter_phone_tip),
                            style = OlxTypography.tipStyle(),
                        )
                    }
                }
            },
        )
    }
}

/**
 * Adds the enter-phone destination to the graph. The country picks the displayed texts, and close
 * is called on back or on a Close action.
 */
fun NavGraphBuilder.enterPhoneScreen(
    navController: NavController,
    country: Country,
    close: () -> Unit
) {
    composable(
        route = NavigationRoute.EnterPhone.route,
    ) {
        // System back skips the view model and closes the whole flow directly.
        BackHandler(onBack = close)
        val viewModel = hiltViewModel<EnterPhoneViewModel>()
        // Keyed on Unit, so collection starts once when the destination enters composition and is
        // cancelled when it leaves.
        LaunchedEffect(Unit) {
            viewModel.actionFlow.collect { action ->
                when (action) {
                    is EnterPhoneAction.ToVerifyScreen -> {
                        // Pops the enter-phone entry first so that back from the verify screen
                        // does not return to this step.
                        navController.popBackStack()
                        navController.navigate(
                            NavigationRoute.Verify.createNavigationRoute(
                                action.countryCode,
                                action.phone,
                            ),
                        )
                    }
                    // A view-model-driven close uses the same exit path as the back button.
                    EnterPhoneAction.Close -> close()
                }
            }
        }
        // Each new state from the view model recomposes the layout below.
        val state by viewModel.state.collectAsState()
        // Bound method references keep the layout unaware of the view model type.
        EnterPhoneScreenLayout(state, country, close, viewModel::submit, viewModel::updatePhone)
    }
}
