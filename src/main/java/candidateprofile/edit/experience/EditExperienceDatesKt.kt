/*
 * Renders one labelled date row for editing a work-experience entry: a title, then month and year
 * spinners side by side, each with its own optional error caption, and an optional date-order
 * error underneath. The row keeps no state. It shows the selections it is given and reports new
 * choices through onSetMonth and onSetYear, so the caller must pass the updated values back in.
 * isStartDate only switches the missing-value captions between start and end wording.
 */
package candidateprofile.edit.experience

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.drawable.StringResources
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.emphasized
import com.syletia.jobs.design.SpinnerStringsView

/**
 * The three error flags are independent, so any combination can show at once, while isEnabled
 * turns both spinners on or off together.
 */
@Composable
public fun EditExperienceDatesRow(
  @StringRes titleRes: Int,
  selectedMonth: String,
  selectedYear: String,
  monthsList: List<String>,
  yearsList: List<String>,
  isStartDate: Boolean,
  isEnabled: Boolean = true,
  showDateOrderError: Boolean = false,
  showMonthError: Boolean = false,
  showYearError: Boolean = false,
  onSetYear: (String) -> Unit,
  onSetMonth: (String) -> Unit,
) {
  Text(
    text = stringResource(titleRes),
    modifier = Modifier.padding(top = 6.dp),
    style = OlxTypography.heading().emphasized(),
  )
  Row(
    modifier = Modifier.padding(top = 2.dp),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // Both columns take weight(1f), so the row width splits evenly, and the 4 dp padding on each
    // inner edge leaves an 8 dp gap between them.
    Column(
      modifier = Modifier.weight(1f).padding(end = 4.dp),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
    ) {
      Text(stringResource(StringResources.cp_month), style = OlxTypography.label())
      // The month is reported by its position in the list, not by its label
      SpinnerStringsView(
        selectedText = selectedMonth,
        stringsList = monthsList,
        enabled = isEnabled,
        onChosenItemAction = { text: String, index: Int -> onSetMonth.invoke(index.toString()) })
      // Error captions are drawn in the theme's error colour from getTokens() and sit 2 dp below
      // their spinner.
      if (showMonthError) {
        Text(
          text = if (isStartDate) {
            stringResource(StringResources.cp_profile_experience_choose_month_start)
          } else stringResource(StringResources.cp_profile_experience_choose_end_month),
          modifier = Modifier.padding(top = 2.dp),
          style = OlxTypography.caption().copy(color = getTokens().colors.error),
        )
      }
    }
    Column(
      modifier = Modifier.weight(1f).padding(start = 4.dp),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
    ) {
      Text(stringResource(StringResources.cp_year), style = OlxTypography.label())
      // Unlike the month spinner, this one reports the label text itself, so onSetYear receives
      // the exact string taken from yearsList, while onSetMonth receives an index rendered as a
      // string.
      SpinnerStringsView(
        selectedText = selectedYear,
        stringsList = yearsList,
        enabled = isEnabled,
        onChosenItemAction = { text: String, index: Int -> onSetYear.invoke(text) })
      if (showYearError) {
        Text(
          text = if (isStartDate) {
            stringResource(StringResources.cp_profile_experience_choose_year_start)
          } else stringResource(StringResources.cp_profile_experience_choose_end_year),
          modifier = Modifier.padding(top = 2.dp),
          style = OlxTypography.caption().copy(color = getTokens().colors.error),
        )
      }
    }
  }
  // This caption sits below the whole row rather than under either column, since the order error
  // concerns the date as a whole, not one spinner.
  if (showDateOrderError) {
    Text(
      text = stringResource(StringResources.date_of_start_earlier_that_end),
      modifier = Modifier.padding(top = 2.dp),
      style = OlxTypography.caption().copy(color = getTokens().colors.error),
    )
  }
}
