/*
 * Renders the languages part of a candidate profile as a titled list of rows, each showing a
 * language and its proficiency. CpLanguagesCard passes every entry and its position to
 * CpLanguageItem, whose edit icon reports that entry and index through onEditLanguageAction. The
 * add button reports a blank entry through the same callback, so the caller tells edits from
 * additions by the index.
 */
package app.jobs.aldelix

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.drawable.StringResources
import com.norravia.design.components.OlxDivider
import com.norravia.design.components.tertiaryButton
import com.norravia.design.core.compose.olxTheme
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles
import com.syletia.jobs.common.candidateprofile.model.CpLanguageData
import jobs.design.cp.CpEditIcon

@Composable
fun CpLanguageItem(cpLanguageData: CpLanguageData, showEditIcon: Boolean, onEditLanguageAction: () -> Unit) {
    Row(modifier = Modifier.fillMaxWidth()) {
        Row(modifier = Modifier.weight(1f).padding(top = 4.dp)) {
            Text(
                text = cpLanguageData.language.languageText,
                style = OlxTypography.itemTextStyle()
            )
            // Proficiency follows the language on the same line, dimmed with the theme's secondary
            // text color.
            Text(
                text = cpLanguageData.proficiency.proficiencyText,
                modifier = Modifier.padding(start = 8.dp),
                style = OlxTypography.itemTextStyle().copy(color = olxTheme().colors.secondaryText)
            )
        }
        if (showEditIcon) {
            CpEditIcon { onEditLanguageAction() }
        }
    }
}

@Composable
fun CpLanguagesCard(list: List<CpLanguageData>?, showEditIcon: Boolean, onEditLanguageAction: (CpLanguageData, Int) -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().padding(top = 16.dp)) {
        Text(
            text = stringResource(StringResources.cp_profile_languages),
            modifier = Modifier.padding(bottom = 8.dp),
            style = TypographyStyles.emphasized(OlxTypography.sectionTextStyle())
        )
        list?.forEachIndexed { index, cpLanguageData ->
            CpLanguageItem(cpLanguageData, showEditIcon, { onEditLanguageAction(cpLanguageData, index) })
            // Dividers go only between rows: with three languages, indices 0 and 1 get one and
            // index 2 does not.
            if (index < list.size - 1) {
                OlxDivider(Modifier.padding(top = 8.dp))
            }
        }
        if (list.isNullOrEmpty()) {
            Text(
                text = stringResource(StringResources.cp_profile_empty),
                style = OlxTypography.sectionTextStyle()
            )
        }
        // Unlike the driving-license card, the add button appears whenever editing is allowed,
        // whether or not languages already exist.
        if (showEditIcon) {
            tertiaryButton(
                modifier = Modifier.padding(top = 4.dp).align(Alignment.CenterHorizontally),
                text = stringResource(StringResources.cp_add_position),
                // An empty entry with index -1 stands for a new language
                onClick = { onEditLanguageAction(CpLanguageData.empty(), -1) }
            )
        }
    }
}
