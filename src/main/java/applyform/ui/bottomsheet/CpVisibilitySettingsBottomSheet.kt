/*
 * Draws the sheet as a close icon, a title, an explanatory text and two radio rows, one for each
 * visibility setting. The selection starts at defaultOptionId and survives recreation through
 * rememberSaveable. Tapping a row marks it at once and reports it through onSettingSelected, while
 * the close icon only calls onUserInteraction. The composable never hides itself, so closing the
 * sheet is left to the caller.
 */
package applyform.ui.bottomsheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.drawable.DrawableIds
import app.drawable.StringResources
import com.norravia.design.core.compose.typography.OlxTypography
import com.syletia.jobs.applyform.impl.applyform.domain.model.cp.CpVisibilitySetting

/**
 * The apply form's sheet that asks whether employers may see the candidate profile (written from its
 * callers: the option preselected, a close that reports the interaction, and the chosen setting):
 * "show it" is FOR_EMPLOYERS_TO_WHOM_APPLIED, "keep it hidden" is HIDDEN.
 */
@Composable
fun CpVisibilitySettingsBottomSheet(
    defaultOptionId: CpVisibilitySetting,
    onUserInteraction: () -> Unit,
    onSettingSelected: (CpVisibilitySetting) -> Unit,
) {
    // defaultOptionId is read only on the first composition; a later change to the parameter does
    // not move a selection that is already remembered.
    var selected by rememberSaveable { mutableStateOf(defaultOptionId) }
    Column(modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp)) {
        Box(modifier = Modifier.fillMaxWidth()) {
            // The padding comes after size(40.dp), so the icon is drawn in the remaining 24×24 dp
            // at the top-end corner, and the clickable applied after the padding also covers only
            // that inner area.
            Image(
                painter = painterResource(DrawableIds.olx_ic_close_small_thick),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .size(40.dp)
                    .padding(top = 16.dp, end = 16.dp)
                    .clickable { onUserInteraction() }
            )
        }
        Text(
            text = stringResource(StringResources.cp_ma_change_cp_visibility_title),
            modifier = Modifier.padding(horizontal = 16.dp),
            style = OlxTypography.titleStyle()
        )
        Text(
            text = stringResource(StringResources.cp_ma_change_cp_visibility_text),
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 8.dp),
            style = OlxTypography.bodyStyle()
        )
        // The list order sets the row order, so the option that shows the profile comes first.
        listOf(
            CpVisibilitySetting.FOR_EMPLOYERS_TO_WHOM_APPLIED to CpVisibilityComposables.agreeTextLambda,
            CpVisibilitySetting.HIDDEN to CpVisibilityComposables.disagreeTextLambda,
        ).forEach { (setting, label) ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // The local state is updated before the callback, so the radio reflects
                        // the tap even if the caller does nothing; tapping the already chosen row
                        // still reports it again.
                        selected = setting
                        onSettingSelected(setting)
                    }
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With onClick null the radio takes no taps itself, and the whole row's clickable
                // handles the choice.
                RadioButton(selected = selected == setting, onClick = null)
                // label is a composable lambda that draws the option's text beside the radio.
                label()
            }
        }
    }
}
