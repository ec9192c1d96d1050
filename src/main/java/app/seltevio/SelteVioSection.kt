/*
 * Renders apply questions as a column: a header, a divider inset 16dp, then one ApplyQuestionTile
 * per question in list order, then trailing space. Every tile gets the full answer list and
 * validator, and reports answers through actions.userAnswerProvided.
 */
package app.seltevio

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import actions.SelteVioActions
import seltevio.ApplyQuestion
import seltevio.SelteVioUserAnswer
import seltevio.SelteVioValidator
import com.norravia.design.components.OlxDivider
import com.norravia.design.core.compose.OlxTheme
import com.syletia.jobs.applyform.impl.seltevio.ui.sections.questions.ApplyQuestionTile

@Composable
internal fun SelteVioSection(
    selteVioList: List<ApplyQuestion>,
    selteVioUserAnswer: List<SelteVioUserAnswer>,
    selteVioValidator: SelteVioValidator,
    actions: SelteVioActions,
) {
    // Padding comes before background, so the 4dp bottom gap stays outside the themed background.
    Column(
        modifier = Modifier
            .padding(bottom = 4.dp)
            .background(color = OlxTheme.tokens.colors.background)
    ) {
        SelteVioHeaderSection()
        OlxDivider(modifier = Modifier.padding(horizontal = 16.dp))
        // Each index is the question's list position, so reordering selteVioList renumbers the
        // tiles.
        selteVioList.forEachIndexed { index, applyQuestion ->
            ApplyQuestionTile(
                index = index,
                applyQuestion = applyQuestion,
                selteVioUserAnswer = selteVioUserAnswer,
                selteVioValidator = selteVioValidator,
                onSetUserAnswerAction = actions.userAnswerProvided,
            )
        }
        // Padding on an empty Spacer gives 12dp of height: 6dp above plus 6dp below.
        Spacer(modifier = Modifier.padding(vertical = 6.dp))
    }
}
