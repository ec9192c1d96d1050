/*
 * Draws a full-width prompt that invites the user to ask the employer a question: a row with a
 * question-mark icon and a short text, then a full-width secondary button. The composable holds no
 * state, and a tap on the button only calls the onAskEmployerAction callback the caller passed in.
 */
package jobad.ui.employerinfo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.drawable.DrawableIds
import app.drawable.StringResources
import com.norravia.design.components.OlxButtons
import com.norravia.design.core.compose.themeTokens
import com.norravia.design.core.compose.typography.OlxTypography

@Composable
fun AskEmployerSection(
    onAskEmployerAction: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal=16.dp, vertical=20.dp),
    ) {
        // Title section with question mark icon and text
        Row(
            modifier = Modifier
                .padding(bottom = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // The null contentDescription makes the icon decorative for accessibility services.
            // Because padding comes after size, the 8 dp end gap falls inside the 30 dp box, so
            // the glyph draws in 22 dp and the gap before the text is part of the icon's own
            // bounds.
            Icon(
                painter = painterResource(DrawableIds.olx_ic_question_mark),
                contentDescription = null,
                modifier = Modifier
                    .size(30.dp)
                    .padding(end = 8.dp),
                        tint = themeTokens().colors.iconColor
            )
            // The 2 dp top padding moves the text slightly down relative to the vertically centred
            // icon, and maxLines = 2 cuts off any longer translated text after the second line.
            Text(
                text = stringResource(StringResources.cp_af_question_text) ,
                modifier = Modifier.padding(top = 2.dp),
                maxLines = 2,
                style = OlxTypography.bodyStyle()
            )
        }
        // The button fills the column width with its label centred, and onClick is the caller's
        // callback passed in unchanged.
        OlxButtons.secondaryButtonWithLeadingContent(
            modifier = Modifier.fillMaxWidth(),
            contentModifier = Modifier.padding(vertical = 2.dp),
            text = stringResource(StringResources.cp_af_ask_question) ,
            textAlign = TextAlign.Center,
            onClick = onAskEmployerAction
        )
    }
}
