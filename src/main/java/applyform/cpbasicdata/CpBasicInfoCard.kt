/*
 * Renders the basic-data section of a form as a card with a title and subtitle, followed by either
 * a read-only summary or an editable form. Which one appears depends on the input's saved flag
 * together with a locally remembered flag that survives recreation through rememberSaveable. Edits
 * leave through onBasicInfoChangeAction and the save toggle through onSelectSaveBasicInfo. The
 * card keeps no copy of the input itself.
 */
package applyform.cpbasicdata

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.drawable.StringResources
import applyform.actions.TrackingActions
import model.CpBasicInfoInput
import applyform.sections.SaveCpCard
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.olxTypographyStyle

/**
 * The caller owns cpBasicInfoInput. This function only reads it and reports changes through the
 * callbacks.
 */
@Composable
internal fun CpBasicInfoCard(
        cpBasicInfoInput: CpBasicInfoInput,
        showErrors: Boolean,
        isSaveHidden: Boolean,
        isOptional: Boolean,
        trackingActions: TrackingActions,
        onBasicInfoChangeAction: (basicInfoChangeAction: CpBasicInfoInput) -> Unit,
        onSelectSaveBasicInfo: (onSelectSaveBasicInfo: Boolean) -> Unit,
        onEditBasicInfoAction: () -> Unit
): Unit {
    // true while the edit form is shown; starts that way when nothing is saved yet
    var isCollapsedState: Boolean by rememberSaveable {
        // This is computed once from the first input. It has no key, so later changes to isSaved
        // do not recompute it, and in this file only the view card's edit callback changes it.
        mutableStateOf(!cpBasicInfoInput.isSaved)
    }

    Card(
            modifier = Modifier.fillMaxWidth().padding(vertical = 2.dp),
            shape = RoundedCornerShape(4.dp),
            backgroundColor = getTokens().background().primary(),
            elevation = 0.dp
    ) {
        Column(
                modifier = Modifier.fillMaxWidth().padding(
                        horizontal = 12.dp,
                        vertical = 8.dp
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
        ) {

            Text(
                    text = stringResource(StringResources.af_title_basic_data),
                    style = olxTypographyStyle(style = OlxTypography.title)
            )

            Text(
                    text = stringResource(StringResources.af_subtitle_basic_data),
                    modifier = Modifier.padding(top = 12.dp),
                    style = OlxTypography.subtitle.copy(color = getTokens().text().secondary())
            )

            // For example, isSaved true with the flag false shows the summary. isSaved false, or
            // the flag true, shows the edit form whatever the other value is.
            if (cpBasicInfoInput.isSaved && !isCollapsedState) {
                CpBasicDataViewCard(
                        cpBasicInfo = cpBasicInfoInput
                ) { isCollapsedState = true.also { onEditBasicInfoAction() } }

            } else {
                CpBasicDataEditCard(
                        cpBasicInfoInput = cpBasicInfoInput,
                        showErrors = showErrors,
                        isOptional = isOptional,
                        trackingActions = trackingActions,
                        onBasicInfoChangeAction = onBasicInfoChangeAction
                )
                // The save control appears only in the edit branch, and its Boolean is forwarded
                // unchanged.
                if (!isSaveHidden) {
                    SaveCpCard { onSelectSaveBasicInfo(it) }
                }
            }
        }
    }
}
