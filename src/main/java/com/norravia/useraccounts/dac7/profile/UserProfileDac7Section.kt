/*
 * Renders the DAC7 section of the user profile with Jetpack Compose, choosing between a
 * not-submitted and a submitted layout from a UserProfileDac7UiState. UserProfileDac7Section
 * collects the view model's state with lifecycle awareness and passes it to
 * UserProfileDac7SectionContent. It routes every form link click to an activity-result launcher
 * that opens Dac7OpenFormActivity. Both layouts report form clicks through the same onActionUrl
 * callback, so the launch logic lives only in the stateful entry point. The status is fetched on
 * first composition and again when the form activity returns RESULT_OK, so the shown state can
 * catch up with a new submission.
 */
package com.norravia.useraccounts.dac7.profile

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.hilt.navigation.compose.hiltViewModel
import com.norravia.design.components.ButtonVariant
import com.norravia.design.components.OlxClickableSpannedText
import com.norravia.design.components.secondaryButtonWithLeadingContent
import com.norravia.design.components.tertiaryButton
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.bodyTextStyle
import com.norravia.design.core.compose.typography.emphasized
import com.norravia.design.core.compose.typography.headerTextStyle
import com.norravia.design.core.compose.typography.linkStyle
import web.WebViewLauncher
import com.norravia.useraccounts.dac7.Dac7Drawables
import com.norravia.useraccounts.dac7.Dac7OpenFormActivity
import com.norravia.useraccounts.profile.user.ui.UserProfileSectionBackground
import com.norravia.useraccounts.profile.user.ui.UserProfileSectionHeader
import com.norravia.useraccounts.profile.user.ui.UserProfileSectionVisibility
import com.norravia.useraccounts.profile.user.ui.UserProfileSmallSpacer
import strings.StringResources

/**
 * Shown while the report is not submitted: an optional deadline subheader, two fixed paragraphs,
 * an optional emphasized blocking paragraph, a learn-more link and a full-width button. It emits
 * its children straight into the caller's layout, so the only spacing between them comes from each
 * child's top padding.
 */
@Composable
internal fun Dac7SectionNotSubmitted(uiState: UserProfileDac7UiState, onActionUrl: (String) -> Unit) {
    // subheader holds a string resource id as text. It is parsed with toInt and formatted with
    // deadline as its argument. A null subheader drops the whole heading rather than showing an
    // empty one.
    uiState.subheader?.let {
        Text(
            text = stringResource(
                it.toInt(),
                uiState.deadline
            ),
            modifier = Modifier.padding(top = 8.dp),
            style = emphasized(headerTextStyle()).copy(color = getTokens().colors().textDefault())
        )
    }

    Text(
        text = stringResource(id = StringResources.dac7_profile_section_paragraph_one),
        modifier = Modifier.padding(top = 24.dp),
        style = bodyTextStyle().copy(color = getTokens().colors().textDefault())
    )

    Text(
        text = stringResource(id = StringResources.dac7_profile_section_paragraph_two),
        modifier = Modifier.padding(top = 18.dp),
        style = bodyTextStyle().copy(color = getTokens().colors().textDefault())
    )

    // The third paragraph appears only when showBlockingText is true, and it is emphasized to set
    // it apart from the two above.
    if (uiState.showBlockingText) {
        Text(
            text = stringResource(id = StringResources.dac7_profile_section_paragraph_three),
            modifier = Modifier.padding(top = 18.dp),
            style = emphasized(bodyTextStyle()).copy(color = getTokens().colors().textDefault())
        )
    }

    // context is read here during composition because the click lambda below runs outside
    // composition, where LocalContext cannot be read.
    val context = LocalContext.current
    val learnMoreText = stringResource(
        id = StringResources.dac7_profile_section_learn_more_link_text
    )
    // The whole link text is one clickable span. A click opens learnMoreLink in a web view
    // directly instead of going through onActionUrl, so it never triggers the status reload. A
    // null link makes the click do nothing.
    OlxClickableSpannedText(
        modifier = Modifier.padding(top = 18.dp),
        text = AnnotatedString(
            text = learnMoreText
        ),
        clickableItems = mapOf(
            learnMoreText to ""
        ),
        style = linkStyle(bodyTextStyle()).copy(color = getTokens().colors().textDefault())
    ) {
        uiState.learnMoreLink?.let { url ->
            WebViewLauncher.open(context, url)
        }
    }

    // The click reaches onActionUrl only when goToFormLink is non-null. Otherwise the button stays
    // visible but does nothing.
    secondaryButtonWithLeadingContent(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 26.dp),
        text = stringResource(id = StringResources.dac7_profile_section_button_text),
        variant = ButtonVariant.BIG,
    ) {
        uiState.goToFormLink?.let { url ->
            onActionUrl(url)
        }
    }
}

/**
 * Shown once the report is submitted: two icon rows, for creating and sending the report, followed
 * by a see-details text button. The icons are decorative, with null content descriptions. Each
 * icon is centred in a 48dp box beside its text column.
 */
@Composable
internal fun Dac7SectionSubmitted(uiState: UserProfileDac7UiState, onActionUrl: (String) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier.size(48.dp),
            contentAlignment = Alignment.Center,
        ) {
            Image(
                modifier = Modifier.align(Alignment.Center),
                painter = painterResource(id = Dac7Drawables.create_report_icon),
                contentDescription = null,
            )
        }
        // The 16dp start padding separates the text from the icon box, and fillMaxWidth lets the
        // column take the rest of the row.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(id = StringResources.dac7_profile_section_create_report_header),
                style = emphasized(headerTextStyle()).copy(color = getTokens().colors().textDefault())
            )
            Text(
                text = stringResource(id = StringResources.dac7_profile_section_create_report_paragraph),
                modifier = Modifier.padding(top = 4.dp),
                style = bodyTextStyle().copy(color = getTokens().colors().textDefault())
            )
        }
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier.size(48.dp),
            contentAlignment = Alignment.Center,
        ) {
            Image(
                modifier = Modifier.align(Alignment.Center),
                painter = painterResource(id = Dac7Drawables.send_report_icon),
                contentDescription = null,
            )
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(id = StringResources.dac7_profile_section_send_report_header),
                style = emphasized(headerTextStyle()).copy(color = getTokens().colors().textDefault())
            )
            Text(
                text = stringResource(id = StringResources.dac7_profile_section_send_report_paragraph),
                modifier = Modifier.padding(top = 4.dp),
                style = bodyTextStyle().copy(color = getTokens().colors().textDefault())
            )
        }
    }

    // Zero content padding lines the button text up with the rows above. The button opens the same
    // goToFormLink as the not-submitted button, so both layouts lead into one form flow.
    tertiaryButton(
        modifier = Modifier
            .padding(top = 20.dp),
        text = stringResource(id = StringResources.dac7_profile_section_see_details),
        variant = ButtonVariant.BIG,
        textStyle = emphasized(headerTextStyle()).copy(color = getTokens().colors().textDefault()),
        contentPadding = PaddingValues(0.dp)
    ) {
        uiState.goToFormLink?.let { url ->
            onActionUrl(url)
        }
    }
}

/**
 * Stateful entry point that gets its view model from Hilt by default. A caller can pass a model
 * instead, or call UserProfileDac7SectionContent directly with a fixed state.
 */
@Composable
fun UserProfileDac7Section(
    model: Dac7ProfileSectionViewModel = hiltViewModel(),
) {
    val state by model.state.collectAsStateWithLifecycle()
    val context = LocalContext.current

    // Reload the status once the form activity reports success
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Any other result code, such as a cancelled form, leaves the state as it is and
            // triggers no fetch.
            model.fetchDac7Status()
        }
    }

    // Each form URL is wrapped in an intent for Dac7OpenFormActivity and launched for a result.
    // That is what lets the result callback above react when the form closes.
    UserProfileDac7SectionContent(
        uiState = state,
    ) { url ->
        launcher.launch(
            Dac7OpenFormActivity.createIntent(
                context = context,
                url = url,
            )
        )
    }

    // Keyed on Unit, this fetch runs once when the section enters composition and does not repeat
    // on recomposition. It runs again only if the section leaves and re-enters composition.
    LaunchedEffect(Unit) {
        model.fetchDac7Status()
    }
}

/**
 * Stateless renderer. When enabled is false it emits nothing, not even the trailing spacer, so the
 * section takes no space in the profile.
 */
@Composable
fun UserProfileDac7SectionContent(uiState: UserProfileDac7UiState, onActionUrl: (String) -> Unit) {
    if (uiState.enabled) {
        UserProfileSectionBackground {
            UserProfileSectionHeader(
                text = stringResource(id = StringResources.dac7_profile_section_header),
                visibility = UserProfileSectionVisibility.HIDDEN,
                onTooltipClick = {},
                tooltipContent = {}
            )
            // isSubmitted alone picks the layout; subheader, showBlockingText and learnMoreLink
            // affect only the not-submitted branch.
            if (uiState.isSubmitted) {
                Dac7SectionSubmitted(
                    uiState = uiState,
                    onActionUrl = onActionUrl
                )
            } else {
                Dac7SectionNotSubmitted(
                    uiState = uiState,
                    onActionUrl = onActionUrl
                )
            }
        }
        // The spacer sits after the background, outside it, to separate this section from the next
        // one.
        UserProfileSmallSpacer()
    }
}
