/*
 * Renders a change-password screen in Jetpack Compose: a scaffold with a collapsing top bar whose
 * body shows either a full-screen progress indicator or a form with two password fields and a save
 * button, chosen by the PasswordScreenState passed in. The screen stores no password text itself.
 * Each field reads its input and error from a PasswordFieldState and reports edits upward through
 * callbacks, so the caller owns the state and must pass updated values back in for typing to show.
 * The save button and each field's keyboard done action all call the same onSubmit. Field errors
 * are turned into display text by matching the exception type.
 */
package com.norravia.useraccounts.profile.password

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.norravia.design.components.FullScreenProgressIndicator
import com.norravia.design.components.OlxButtons
import com.norravia.design.components.OlxTextField
import com.norravia.design.components.OlxTopAppBar
import com.norravia.design.core.compose.OlxTheme
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.useraccounts.profile.data.repository.exception.ChangePasswordExceptions
import java.net.UnknownHostException
import com.fixeads.olxportugal.R
import pl.norravia.validators.exceptions.ValidationException

@Composable
private fun ChangePasswordContent(
    modifier: Modifier,
    currentPassword: PasswordFieldState,
    newPassword: PasswordFieldState,
    onCurrentPasswordChanged: (String) -> Unit,
    onNewPasswordChanged: (String) -> Unit,
    onSubmit: () -> Unit,
) {
    // The outer column fills the height so the weighted spacer below can push the save button to
    // the bottom, while only the inner column scrolls.
    Column(
        modifier
            .padding(horizontal = 16.dp)
            .fillMaxHeight()
    ) {
        Column(
            Modifier
                .verticalScroll(rememberScrollState())
        ) {
            Text(
                text = stringResource(R.string.change_password_info, 8),
                modifier = Modifier.padding(top = 8.dp),
                style = OlxTypography.Body1
            )
            Spacer(Modifier.height(8.dp))

            // Both fields share the one onSubmit, so pressing done on the keyboard in either field
            // submits the whole form.
            PasswordInputField(
                Modifier.fillMaxWidth().padding(vertical = 4.dp),
                R.string.current_password,
                currentPassword,
                onCurrentPasswordChanged,
                onSubmit
            )
            Spacer(Modifier.height(4.dp))

            PasswordInputField(
                Modifier.fillMaxWidth().padding(vertical = 4.dp),
                R.string.new_password,
                newPassword,
                onNewPasswordChanged,
                onSubmit
            )
        }

        // The weight takes up all height left over after the scrolling column, keeping the button
        // pinned at the bottom; if the fields need more than the available height, the spacer
        // shrinks to zero.
        Spacer(modifier = Modifier.weight(1f))
        OlxButtons.PrimaryBig(
            text = stringResource(R.string.save),
            modifier = Modifier.padding(vertical = 8.dp).fillMaxWidth(),
            textAlign = TextAlign.Center,
            onClick = onSubmit
        )
    }
}

@Composable
private fun PasswordInputField(
    modifier: Modifier,
    @StringRes labelRes: Int,
    fieldState: PasswordFieldState,
    onInputChanged: (String) -> Unit,
    onSubmit: () -> Unit
) {
    // Each field keeps its own visibility toggle, kept across configuration changes. It starts as
    // false, so input is masked until the user shows it.
    var isPasswordVisible by rememberSaveable { mutableStateOf(false) }
    Text(
        text = stringResource(labelRes),
        modifier = modifier
            .padding(top = 14.dp),
        style = OlxTypography.Body1
    )
    // The caller's modifier is applied to both the label above and this field, so any padding or
    // width it carries appears on each.
    OlxTextField(
        value = fieldState.input,
        onValueChange = { onInputChanged(it) },
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp),
        suffix = {
            IconButton(onClick = { isPasswordVisible = !isPasswordVisible }) {
                Icon(
                    imageVector = passwordVisibilityIcon(isPasswordVisible),
                    contentDescription = null
                )
            }
        },
        isError = fieldState.error != null,
        visualTransformation = if (isPasswordVisible) VisualTransformation.None else PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
        keyboardActions = KeyboardActions(onDone = { onSubmit() }),
        singleLine = true
    )
    // With no error this shows an empty string rather than leaving the text out.
    Text(
        style = OlxTypography.CaptionSemibold.copy(
            color = OlxTheme.tokens.typography().alert
        ),
        text = fieldState.error?.let { getErrorMessage(it, LocalContext.current) } ?: ""
    )
}

/**
 * The icon shows the action the tap will take: while the password is visible it shows the
 * crossed-out eye for hiding it.
 */
private fun passwordVisibilityIcon(visible: Boolean): ImageVector =
    if (visible) Icons.Filled.VisibilityOff else Icons.Filled.Visibility

/**
 * Maps an error to text by type. A null error yields null, and the trailing elvis turns any null
 * result into an empty string.
 */
private fun getErrorMessage(e: Throwable?, context: Context): String {
    return when (e) {
        null -> null
        is ValidationException -> validation.errors.getErrorMessage(context, e)
        is ChangePasswordExceptions.WrongCurrentPassword -> e.getErrorMessage()
        is ChangePasswordExceptions.WrongNewPassword -> e.getErrorMessage()
        else -> if (e is UnknownHostException || e.cause is UnknownHostException) {
            context.getString(R.string.error_title_no_internet)
        } else {
            context.getString(R.string.error_title_dead_end)
        }
    } ?: ""
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChangePasswordScreen(
    changePasswordState: PasswordScreenState,
    onCurrentPasswordInputChanged: (String) -> Unit,
    onNewPasswordInputChanged: (String) -> Unit,
    onSubmit: () -> Unit,
    modifier: Modifier = Modifier
) {
    val scaffoldState = rememberScaffoldState()
    // The scroll behavior is wired to the scaffold through nestedScroll, so scrolling the form
    // collapses the top bar until it is fully hidden and expands it again on scrolling back.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(rememberTopAppBarState())
    Scaffold(
        modifier = modifier.nestedScroll(scrollBehavior.nestedScrollConnection).fillMaxSize(),
        scaffoldState = scaffoldState,
        topBar = {
            OlxTopAppBar(
                text = stringResource(R.string.settings_change_password),
                scrollBehavior = scrollBehavior,
                navigationIcon = R.drawable.olx_ic_chevron_left_thick
            )
        }
    ) { innerPadding ->
        with(changePasswordState) {
            // Only the Loading and Loaded states draw anything; any other state leaves the
            // scaffold body empty beneath the top bar.
            when(this) {
                is PasswordScreenState.Loading -> {
                    // The indicator gets the caller's modifier without the scaffold's inner
                    // padding, unlike the loaded content.
                    FullScreenProgressIndicator(modifier = modifier)
                }
                is PasswordScreenState.Loaded -> {
                    // The content is padded by innerPadding so it starts below the top bar rather
                    // than underneath it.
                    ChangePasswordContent(
                        modifier = modifier.padding(innerPadding),
                        currentPassword = currentPasswordState,
                        newPassword = newPasswordState,
                        onCurrentPasswordChanged = onCurrentPasswordInputChanged,
                        onNewPasswordChanged = onNewPasswordInputChanged,
                        onSubmit = onSubmit
                    )

                }
                else -> {

                }
            }
        }
    }
}
