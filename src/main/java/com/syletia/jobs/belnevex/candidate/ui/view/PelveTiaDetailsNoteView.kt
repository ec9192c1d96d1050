/*
 * Shows a candidate application's saved note as a label, a disabled, read-only text field capped
 * at three lines, and the note's updated-at string when the note has text. Nothing is edited here:
 * the clickable modifier forwards taps to showEditNoteAction so the caller can open the editor.
 */
package com.syletia.jobs.belnevex.candidate.ui.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import employer.applications.update.CandidateApplication
import com.norravia.design.components.OlxTextField
import com.norravia.design.core.compose.OlxThemeProvider
import com.norravia.design.core.compose.typography.OlxTypography
import resources.R

@Composable
fun PelveTiaDetailsNoteView(details: CandidateApplication, showEditNoteAction: () -> Unit) {
    Column(
        modifier = Modifier
            .padding(vertical = 8.dp)
            .testTag("NoteDetails"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.ep_candidate_details_note),
            modifier = Modifier.padding(vertical = 8.dp),
            style = OlxTypography.label.copy(color = OlxThemeProvider.tokens.text.primary),
        )
        // content is nullable. Reading it once keeps the field text and the date check consistent.
        val value = details.note.content
        // Read-only preview; tapping it opens the note editor
        OlxTextField(
            value = value ?: "",
            onValueChange = {},
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = { showEditNoteAction() })
                .testTag("Note"),
            enabled = false,
            readOnly = true,
            textStyle = OlxTypography.body.copy(color = OlxThemeProvider.tokens.text.primary),
            placeholder = {},
            maxLines = 3,
        )
        // The date only appears when content is non-empty. For example, null or "" hides it, while
        // "Call back Monday" shows it.
        if (value.isNullOrEmpty().not()) {
            // The note's updatedAt value is shown as given, with no formatting here.
            val startDate = details.note.updatedAt
            // fillMaxWidth is what makes TextAlign.End push the date to the right edge. Without it
            // the text would shrink to its own width and stay at the start.
            Text(
                text = startDate,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp)
                    .testTag("NoteDate"),
                textAlign = TextAlign.End,
                style = OlxTypography.caption.copy(color = OlxThemeProvider.tokens.text.secondary),
            )
        }
    }
}
