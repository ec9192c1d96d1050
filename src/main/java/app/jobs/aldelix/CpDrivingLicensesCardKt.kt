/*
 * Renders the driving-license part of a candidate profile: a titled header, then either an
 * empty-state text or a wrapping row of license chips. Editing starts from either a header icon or
 * an add button below. Both need showEditIcon and both call onEditDrivingLicense, but the icon
 * appears only for a non-empty list and the button only for a null or empty one, so at most one is
 * ever shown.
 */
package app.jobs.aldelix

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.drawable.StringResources
import app.ui.chip.Chip
import com.norravia.design.components.tertiaryButton
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles
import com.syletia.jobs.common.candidateprofile.model.CpDrivingLicenseData
import jobs.design.cp.CpEditIcon
import formatting.toAnnotatedString

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun CpDrivingLicensesCard(drivingLicenses: List<CpDrivingLicenseData>?, showEditIcon: Boolean, onEditDrivingLicense: (List<CpDrivingLicenseData>) -> Unit) {
    Column(modifier = Modifier.padding(top = 12.dp)) {
        Row(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = stringResource(StringResources.cp_profile_driving_licence),
                modifier = Modifier.padding(top = 4.dp, bottom = 16.dp).weight(1f),
                style = TypographyStyles.emphasized(OlxTypography.sectionTextStyle())
            )
            // Null and empty lists are treated alike here; with licenses present the icon passes
            // the whole list back, so the caller edits all entries at once.
            if (showEditIcon && !drivingLicenses.isNullOrEmpty()) {
                CpEditIcon { onEditDrivingLicense(drivingLicenses.orEmpty()) }
            }
        }
        if (drivingLicenses.isNullOrEmpty()) {
            Text(
                text = stringResource(StringResources.cp_profile_empty),
                modifier = Modifier.padding(top = 8.dp),
                style = OlxTypography.sectionTextStyle()
            )
        }
        // The FlowRow is emitted even for an empty list; it then has no children, so the empty
        // text above is the only body.
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Each license becomes a 64dp chip showing its text, passed false and a no-op lambda,
            // so the chips only display and do not start editing.
            drivingLicenses?.forEach { cpDrivingLicenseData ->
                Chip(cpDrivingLicenseData.drivingLicenseText, false, {}, Modifier.size(64.dp))
            }
        }
        // orEmpty turns a null list into an empty one, so the callback never receives null.
        if (showEditIcon && drivingLicenses.isNullOrEmpty()) {
            tertiaryButton(
                modifier = Modifier.padding(top = 4.dp).align(Alignment.CenterHorizontally),
                text = toAnnotatedString(stringResource(StringResources.cp_profile_add_driving_license)).toString(),
                onClick = { onEditDrivingLicense(drivingLicenses.orEmpty()) }
            )
        }
    }
}
