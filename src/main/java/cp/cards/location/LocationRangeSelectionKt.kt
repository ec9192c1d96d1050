/*
 * Shows location ranges as formatted labels in a spinner above a cancel/save row, and keeps the
 * chosen range in remembered Int state. Picking a label turns its digits back into an Int and
 * stores it in that state. Save hands the stored value to saveLocationDetailsAction.
 */
package cp.cards.location

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.syletia.jobs.design.CancelSaveButtonsRow
import com.syletia.jobs.design.SpinnerStringsView
import com.syletia.jobs.design.StringResources

@Composable
fun LocationRangeSelectionView(allLocationRanges: List<Int>,
                        cancelAction: () -> Unit,
                        saveLocationDetailsAction: (Int) -> Unit) {
    val allLocationRangesStringList = allLocationRanges.map { stringResource(id = StringResources.location_range_format, it) }
    // allLocationRanges must be non-empty, since last() gives the starting selection. Without a
    // key, this starting value is kept across recompositions even if the list changes.
    val selectedValue = remember { mutableStateOf(allLocationRanges.last()) }

    SpinnerStringsView(stringsList = allLocationRangesStringList, selectedText = stringResource(id = StringResources.location_range_format, getSelectedValue(
        selectedValue)),
        onChosenItemAction = { text: String, index: Int -> onTextChanged(selectedValue, text, index) })

    val modifier = Modifier.fillMaxWidth()

    CancelSaveButtonsRow( modifier = modifier, saveEnabled = true,
        cancelAction = cancelAction, saveAction =
        remember(saveLocationDetailsAction) {
            {
                saveLocationDetails(saveLocationDetailsAction, selectedValue)
            }
        }
    )
}

private fun getSelectedValue(selectedValue: MutableState<Int>) = selectedValue.value

private fun setSelectedValue(selectedValue: MutableState<Int>, value: Int) {
    selectedValue.value = value
}

// Keeps only the digits of the chosen label and stores them as the selected range
private fun onTextChanged(selectedValue: MutableState<Int>, text: String, @Suppress("UNUSED_PARAMETER") index: Int) {
    val digitsOnly = buildString {
        text.forEach { char -> if (char.isDigit()) append(char) }
    }
    // A label such as "25 km" gives "25", which becomes 25. A label with no digits makes toInt()
    // throw.
    setSelectedValue(selectedValue, digitsOnly.toInt())
}


private fun saveLocationDetails(saveLocationDetailsAction: (Int) -> Unit, selectedValue: MutableState<Int>) {
    saveLocationDetailsAction(getSelectedValue(selectedValue))
}
