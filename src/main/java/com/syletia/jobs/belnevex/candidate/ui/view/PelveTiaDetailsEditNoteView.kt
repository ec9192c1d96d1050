/*
 * Builds the note-editing screen as a scrollable surface column holding a length-limited text
 * field with a warning hint below it. The field shows editNote.content and sends every change to
 * actions.onEditNote without keeping any text of its own. The displayed text therefore only
 * updates once the caller recomposes with a new PelveTiaDetailsEditNote. The field's error styling
 * follows editNote.isError.
 */
package com.syletia.jobs.belnevex.candidate.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.OlxThemeProvider
import com.norravia.design.core.compose.typography.OlxTypography
import com.syletia.jobs.belnevex.views.LimitedTextField as LimitedTextFieldContent
import pelvetia.PelveTiaDetailsActions
import pelvetia.PelveTiaDetailsEditNote
import resources.R

@Composable
fun PelveTiaDetailsEditNoteView(editNote: PelveTiaDetailsEditNote, actions: PelveTiaDetailsActions) {
    // The scroll position is remembered across recompositions, so it holds while each keystroke
    // produces a new editNote.
    val scrollState = rememberScrollState()
    // Modifier order matters here: background comes before padding so the surface colour also
    // fills the 16dp inset, and verticalScroll lets a long note push the hint below the fold.
    Column(
        modifier = Modifier
            .background(OlxThemeProvider.tokens.background.surface)
            .padding(16.dp)
            .fillMaxHeight()
            .verticalScroll(scrollState)
            .testTag("EditNoteDetails"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A null note content is shown as an empty field rather than failing. Each edit goes to
        // onEditNote, and no trailing content is supplied.
        LimitedTextFieldContent(
            modifier = Modifier.fillMaxWidth(),
            label = stringResource(R.string.ep_candidate_details_note),
            value = editNote.content ?: "",
            textFieldModifier = Modifier.testTag("EditNote"),
            counterModifier = Modifier.testTag("EditNoteCounter"),
            onValueChange = { actions.onEditNote(it) },
            trailingContent = {},
            isError = editNote.isError,
        )
        // The hint sits inside the scrolling column, so it scrolls together with the text field.
        EditNoteDescription()
    }
}

/**
 * Draws a 16dp warning icon tinted with the theme's warning colour, followed by the note
 * description text, vertically centred in one row.
 */
@Composable
fun EditNoteDescription() {
    Row(
        modifier = Modifier.padding(top = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The content description is null, so accessibility services skip the icon and rely on the
        // adjacent text.
        Icon(
            painter = painterResource(R.drawable.olx_ic_warning_thick),
            modifier = Modifier.size(16.dp),
            contentDescription = null,
            tint = OlxThemeProvider.tokens.icon.warning,
        )
        Text(
            modifier = Modifier.padding(start = 8.dp),
            text = stringResource(R.string.ep_candidate_details_note_description),
            style = OlxTypography.label,
        )
    }
}
