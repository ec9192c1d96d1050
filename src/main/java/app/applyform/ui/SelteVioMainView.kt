/*
 * Lays out the form screen inside a Scaffold: a top bar with a close action, a bottom bar whose
 * apply button follows the form and error state, and a vertically scrolling column with a
 * sent-application section above the question section. User events leave only through the
 * SelteVioActions callbacks, and the view keeps no state of its own beyond the scroll position.
 */
package app.applyform.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import actions.SelteVioActions
import app.applyform.bottombar.bottomBar
import app.applyform.topbar.topBar
import app.seltevio.ApplicationSentSection
import app.seltevio.SelteVioSection
import seltevio.SelteVioData
import seltevio.SelteVioValidator
import com.norravia.design.core.compose.getTokens

@Composable
fun SelteVioMainView(
    selteVioData: SelteVioData,
    isErrorPresent: Boolean,
    selteVioValidator: SelteVioValidator,
    actions: SelteVioActions
){
    // Close is wired to both the top bar and the bottom bar's back action, so both leave the
    // screen the same way.
    Scaffold(
        topBar = { topBar( actions.onCloseClicked ) },
        bottomBar = {
            bottomBar(
                //  hide apply button when ViewModel's state has error
                isApplyAvailable = !isErrorPresent && selteVioData.isApplyAvailable(),
                onBack = actions.onCloseClicked,
                onSubmit = actions.sendUserAnswerProvided
            )
        },
        backgroundColor = getTokens().backgroundColors().primary(),
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            ApplicationSentSection()
            // Questions and answers both come from the same SelteVioData, so they always render
            // from one snapshot; the validator and actions are passed down unchanged.
            SelteVioSection(
                selteVioList = selteVioData.questions,
                selteVioUserAnswer = selteVioData.answers,
                selteVioValidator = selteVioValidator,
                actions = actions
            )
        }
    }
}
