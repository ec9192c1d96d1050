/*
 * Renders the change-email screen from a ChangeMailState: a collapsing top bar over either a
 * full-screen spinner while Loading or, once Loaded, the email form. The screen keeps no input
 * state of its own. Each keystroke goes out through onEmailInputChanged and comes back as a new
 * Loaded.emailInput. Both the keyboard Done action and the bottom button call the same onSubmit. A
 * non-null error turns the field red and is turned into text by the private Throwable extension,
 * which picks a validation message, the email-exists message, or a generic no-internet or dead-end
 * string.
 */
package com.norravia.useraccounts.profile.email

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.norravia.design.components.FullScreenProgressIndicator
import com.norravia.design.components.OlxButtons
import com.norravia.design.components.OlxTextField
import com.norravia.design.components.OlxTopAppBar
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.OlxTheme
import com.norravia.useraccounts.profile.data.repository.exception.ChangeEmailExceptions
import app.drawable.DrawableIds
import resources.StringResources
import java.net.UnknownHostException
import pl.norravia.validators.exceptions.ValidationException

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChangeMailScreen(
    changeMailState: ChangeMailState,
    onEmailInputChanged: (String) -> Unit,
    onSubmit: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val scaffoldState = rememberScaffoldState()
    // The Scaffold's nestedScroll modifier and the top bar share this scroll behaviour, so
    // scrolling the form collapses the bar; without the nestedScroll link the bar receives no
    // scroll events.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(rememberTopAppBarState())

    Scaffold(
        modifier = modifier
            .nestedScroll(scrollBehavior.nestedScrollConnection)
            .fillMaxSize(),
        scaffoldState = scaffoldState,
        topBar = {
            OlxTopAppBar(
                text = stringResource(id = StringResources.settings_change_mail),
                scrollBehavior = scrollBehavior,
                navigationIcon = DrawableIds.olx_ic_chevron_left_thick
            )
        },
        content = { paddingValues ->
            when (changeMailState) {
                is ChangeMailState.Loading -> FullScreenProgressIndicator(modifier)
                is ChangeMailState.Loaded -> ChangeMailContent(
                    modifier = modifier.padding(paddingValues),
                    emailInput = changeMailState.emailInput,
                    error = changeMailState.error,
                    onTextChanged = onEmailInputChanged,
                    onSubmit = onSubmit
                )
            }
        }
    )
}

@Composable
private fun ChangeMailContent(
    modifier: Modifier,
    emailInput: String,
    error: Throwable?,
    onTextChanged: (String) -> Unit,
    onSubmit: () -> Unit
) {
    // The outer column fills the height so the weighted Spacer can push the button to the bottom;
    // only the inner column scrolls, so the button stays fixed.
    Column(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Top
    ) {
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = stringResource(id = StringResources.new_mail),
                modifier = Modifier
                    .padding(top = 14.dp),
                style = OlxTypography.labelStyle()
            )

            // Done on the keyboard submits exactly like the button, so both paths go through
            // onSubmit.
            OlxTextField(
                value = emailInput,
                onValueChange = { onTextChanged(it) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 4.dp),
                isError = error != null,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                keyboardActions = KeyboardActions(onDone = { onSubmit() }),
                singleLine = true,
            )

            if (error != null) {
                // The Context is read only when an error exists, because the message lookup needs
                // it for getString.
                val context = LocalContext.current
                Text(
                    text = error.getErrorMessage(context),
                    style = OlxTypography.errorStyle()
                        .copy(color = OlxTheme.tokens.text.error)
                )
            }
        }
        // weight(1F) takes all leftover height in the outer column, which is bounded by
        // fillMaxHeight above.
        Spacer(modifier = Modifier.weight(1F))
        OlxButtons.bigPrimaryButton(
            modifier = Modifier
                .padding(vertical = 8.dp)
                .fillMaxWidth(),
            text = stringResource(id = StringResources.settings_change_mail),
            textAlign = TextAlign.Center,
            onClick = onSubmit
        )
    }
}

// Maps a change-mail error to a user-facing message; empty when there is none.
private fun Throwable?.getErrorMessage(context: Context): String = when (this) {
    // A null error gives null, which the trailing elvis turns into an empty string; the caller
    // only calls this after checking error != null.
    null -> null
    is ValidationException -> validation.errors.getErrorMessage(context, this)
    is ChangeEmailExceptions.EmailExists -> this.errorMessage
    else -> {
        // The UnknownHostException is matched directly or one cause deep; for example, one wrapped
        // once by another exception still shows no-internet, while deeper wrapping falls to the
        // dead-end message.
        if (this is UnknownHostException || this.cause is UnknownHostException) {
            context.getString(StringResources.error_title_no_internet)
        } else {
            context.getString(StringResources.error_title_dead_end)
        }
    }
} ?: ""
