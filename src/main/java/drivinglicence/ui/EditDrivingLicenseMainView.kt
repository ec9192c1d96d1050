/*
 * Lays out the driving-licence editing screen: a scaffold with a top bar for closing, a
 * cancel/save bottom bar, and a column holding a heading, a category label and the licence chip
 * row. All user input goes to the callbacks in EditDrivingLicenseActions. The view keeps no state
 * of its own and redraws from the EditDrivingLicenceDetails it receives.
 */
package drivinglicence.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.drawable.StringResources
import com.norravia.design.core.compose.tokens
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.TextStyles
import com.norravia.design.core.compose.typography.TypographyStyles
import com.syletia.jobs.candidateprofile.impl.edit.drivinglicence.ui.EditDrivingLicenseActions
import jobs.drivinglicence.edit.EditDrivingLicenceDetails
import jobs.design.bars.DefaultCancelSaveBottomBar
import jobs.design.bars.DefaultTopBar

/**
 * hasChanges() is read during composition, so the bottom bar's second argument follows whatever
 * details object this view is recomposed with.
 */
@Composable
internal fun EditDrivingLicenseMainView(
    editDrivingLicenceDetails: EditDrivingLicenceDetails,
    actions: EditDrivingLicenseActions,
) {
    // The same background token is set through both the modifier and backgroundColor. The content
    // column applies the scaffold's paddingValues first, so it clears both bars, and then adds 16
    // dp of horizontal inset.
    Scaffold(
        modifier = Modifier.background(tokens.colors.background),
        topBar = { DefaultTopBar(null, actions.onCloseClick) },
        bottomBar = {
            DefaultCancelSaveBottomBar(
                false,
                editDrivingLicenceDetails.hasChanges(),
                actions.onCancelClick,
                actions.onSaveClick,
            )
        },
        backgroundColor = tokens.colors.background,
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(StringResources.cp_profile_driving_licence),
                modifier = Modifier.padding(top = 8.dp),
                style = TypographyStyles.toTextStyle(HeadingStyles.heading2),
            )
            Text(
                text = stringResource(StringResources.cp_profile_driving_licence_category),
                modifier = Modifier.padding(top = 8.dp),
                style = TextStyles.labelStyle(),
            )
            // The chip row adds its own 16 dp padding inside this column's 16 dp horizontal inset,
            // so chips sit 32 dp in from each edge.
            EditDrivingLicensesChipRow(editDrivingLicenceDetails, actions)
        }
    }
}
