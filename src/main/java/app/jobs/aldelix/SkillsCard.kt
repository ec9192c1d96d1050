/*
 * Builds the skills card of a candidate profile by stacking three sections on one rounded, flat
 * Surface: driving licenses, languages and other skills. One CandidateProfileData supplies each
 * section's list, and one isEditable flag decides whether every section offers editing. Dividers
 * are placed between sections based on the profile's hasDrivingLicenseAndOther and
 * hasSkillsAndOther checks. Edit and remove events are not handled here; they pass straight
 * through to the caller's callbacks.
 */
package app.jobs.aldelix

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.drawable.StringResources
import com.norravia.design.components.OlxDivider
import com.norravia.design.core.compose.typography.SmallCapsStyles
import com.norravia.design.core.compose.typography.TypographyStyles
import com.norravia.design.core.compose.DesignTheme
import com.syletia.jobs.common.candidateprofile.model.CandidateProfileData
import com.syletia.jobs.common.candidateprofile.model.CpDrivingLicenseData
import com.syletia.jobs.common.candidateprofile.model.CpLanguageData
import androidx.compose.foundation.shape.RoundedCornerShape

@Composable
fun CpSkillsCard(
    candidateProfileData: CandidateProfileData,
    isEditable: Boolean,
    onEditDrivingLicense: (List<CpDrivingLicenseData>) -> Unit,
    onEditLanguageAction: (CpLanguageData, Int) -> Unit,
    onEditSkillsAction: () -> Unit,
    onRemoveSkillAction: (String) -> Unit
) {
    Surface(
        modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
        shape = RoundedCornerShape(4.dp),
        elevation = 0.dp
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The heading is uppercased with Kotlin's locale-invariant uppercase() and drawn in
            // the theme's caption colour.
            Text(
                text = stringResource(StringResources.cp_basic_skills).uppercase(),
                style = TypographyStyles.body(SmallCapsStyles.captionSmall).copy(color = DesignTheme.tokens.colors.captionText)
            )
            CpDrivingLicensesCard(
                drivingLicenses = candidateProfileData.drivingLicenseList,
                showEditIcon = isEditable,
                onEditDrivingLicense = onEditDrivingLicense
            )
            // The divider after the licenses appears only when hasDrivingLicenseAndOther() returns
            // true; otherwise the languages section follows with no separator.
            if (candidateProfileData.hasDrivingLicenseAndOther()) {
                OlxDivider(modifier = Modifier.padding(top = 16.dp))
            }
            // The language callback receives a CpLanguageData plus an Int, both supplied by
            // CpLanguagesCard, not by this card.
            CpLanguagesCard(
                list = candidateProfileData.languagesList,
                showEditIcon = isEditable,
                onEditLanguageAction = onEditLanguageAction
            )
            // The second divider sits between languages and other skills and depends only on
            // hasSkillsAndOther().
            if (candidateProfileData.hasSkillsAndOther()) {
                OlxDivider(modifier = Modifier.padding(top = 16.dp))
            }
            // Both skill callbacks are passed through unchanged, so this section's edits and
            // removals reach the caller directly.
            CpOtherSkillsCard(
                skills = candidateProfileData.skillsList,
                isEditable = isEditable,
                onEditSkillsAction = onEditSkillsAction,
                onRemoveSkillAction = onRemoveSkillAction
            )
        }
    }
}
