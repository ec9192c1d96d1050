/*
 * Shows a flat, full-width card of read-only fields from a CpBasicInfoInput, with an edit button.
 * The card stacks the name row, then primaryDetail, then secondaryDetail. The name row puts the
 * name at the left and the edit button at the right. Pressing that button only invokes
 * onEditAction, so any editing is up to the caller.
 */
package applyform.cpbasicdata

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.drawable.StringResources
import com.norravia.design.components.tertiaryButton
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.TextStyleTokens
import com.norravia.design.core.compose.typography.TypographyStyles
import model.CpBasicInfoInput

@Composable
internal fun CpBasicDataViewCard(
    cpBasicInfo: CpBasicInfoInput,
    onEditAction: () -> Unit
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp),
        shape = RoundedCornerShape(4.dp),
        backgroundColor = getTokens().surfaceColors.cardBackground,
        elevation = 0.dp,
    ) {
        // End padding is 4dp against 12dp at the start, so the edit button in the name row sits
        // nearer the right edge than the text sits to the left edge.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, end = 4.dp, bottom = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            NameEditRow(nameSurname = cpBasicInfo.nameSurname, onEditAction = onEditAction)
            Text(
                text = cpBasicInfo.primaryDetail,
                style = TextStyleTokens.bodyStyle()
            )
            Text(
                text = cpBasicInfo.secondaryDetail,
                style = TextStyleTokens.bodyStyle(),
                modifier = Modifier.padding(top = 4.dp)
            )
        }
    }
}

@Composable
private fun NameEditRow(nameSurname: String, onEditAction: () -> Unit) {
    // Inside this Box both children are placed only by their own align modifiers over the full
    // width: the name is centred vertically at the start, the button at the end, and neither is
    // given a share of the width as it would be in a Row.
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        Text(
            text = nameSurname,
            style = TypographyStyles.emphasized(TextStyleTokens.titleStyle()),
            modifier = Modifier
                .padding(bottom = 4.dp)
                .align(Alignment.CenterStart)
        )
        tertiaryButton(
            modifier = Modifier.align(Alignment.CenterEnd),
            text = stringResource(id = StringResources.edit),
            onClick = onEditAction
        )
    }
}
