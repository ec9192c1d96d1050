/*
 * Renders the interest-editing screen: a scaffold with a top bar and a Cancel/Save bottom bar
 * around a scrollable column holding a heading, a text field and a character counter.
 * EditInterestMainView builds the scaffold and hands its content padding to EditInterestColumn.
 * Typed text only goes out through actions.onSetCpInterest, and the field shows
 * editInterestDetails.cpInterest, so new text appears only once a new EditInterestDetails is
 * passed back in. The Save button, the field's error state and the counter colour all read from
 * that same object, so they change together on recomposition.
 */
package candidateprofile.interest.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.interest.EditInterestDetails
import jobs.design.bars.DefaultCancelSaveBottomBar
import jobs.design.bars.DefaultTopBar
import com.norravia.design.core.compose.OlxThemeTokens
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles
import com.syletia.jobs.candidateprofile.impl.R as CandidateProfileRes
import com.syletia.jobs.candidateprofile.impl.edit.interest.ui.EditInterestActions
import com.syletia.jobs.design.EditField
import resources.R as CpRes

/**
 * The top bar's back press and the Cancel button both call actions.onCloseClick. Save is enabled
 * only while editInterestDetails.isWithinLimit() returns true, and that disabled Save is the only
 * thing stopping an over-limit save here.
 */
@Composable
fun EditInterestMainView(
    editInterestDetails: EditInterestDetails,
    actions: EditInterestActions
) {
    Scaffold(
        modifier = Modifier.background(OlxThemeTokens.tokens.background.primary),
        topBar = { DefaultTopBar(null, onBackPressAction = actions.onCloseClick) },
        bottomBar = {
            DefaultCancelSaveBottomBar(
                isLoading = false,
                isSaveEnabled = editInterestDetails.isWithinLimit(),
                onCancelAction = actions.onCloseClick,
                onSaveAction = actions.onSaveClick
            )
        },
        backgroundColor = OlxThemeTokens.tokens.background.primary
    ) { paddingValues ->
        EditInterestColumn(paddingValues, editInterestDetails, actions)
    }
}

/**
 * Lays out the screen body. paddingValues is expected to come from the enclosing Scaffold, so the
 * content clears the top and bottom bars.
 */
@Composable
fun EditInterestColumn(
    paddingValues: PaddingValues,
    editInterestDetails: EditInterestDetails,
    actions: EditInterestActions
) {
    // Modifier order matters: the scaffold padding and the 16dp horizontal inset come before
    // fillMaxSize, and verticalScroll comes last. A long interest text therefore scrolls inside
    // the padded area instead of under the bars.
    Column(
        modifier = Modifier
            .padding(paddingValues)
            .padding(horizontal = 16.dp)
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(CpRes.string.cp_basic_interests),
            modifier = Modifier.padding(top = 8.dp),
            style = TypographyStyles.toTextStyle(HeadingStyles.heading2)
        )
        // The text length itself is never capped here; the limit is enforced by disabling Save.
        EditField(
            text = editInterestDetails.cpInterest,
            onValueChangeAction = { actions.onSetCpInterest(it) },
            labelText = stringResource(CpRes.string.cp_profile_interest_hint),
            isError = editInterestDetails.isTooLong(),
            onFocusChangeAction = { },
        )
        // Character counter "current/max", tinted by the error state
        Text(
            text = stringResource(
                CandidateProfileRes.string.separation_slash_format,
                editInterestDetails.cpInterest.length,
                500
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 2.dp),
            style = OlxTypography.caption.copy(
                color = if (editInterestDetails.isTooLong()) {
                    // Error colour when isTooLong() is true, the same check that marks the field
                    // as an error. The 500 in the counter is a literal and is not read from
                    // EditInterestDetails, so a 520-character text shows 520/500 whatever limit
                    // isTooLong applies.
                    OlxThemeTokens.tokens.text.error
                } else {
                    // Secondary colour for the normal case, such as 120/500.
                    OlxThemeTokens.tokens.text.secondary
                }
            )
        )
    }
}
