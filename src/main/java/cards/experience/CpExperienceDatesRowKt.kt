/*
 * Renders a prompt with side-by-side month and year spinners for one experience date, plus inline
 * validation messages. The caller supplies the lists, the starting values and the error flags.
 * Each spinner keeps its own selected text and reports each pick back as an Int through
 * onChangeMonth or onChangeYear. The prompt, the row and the range error are emitted as siblings,
 * so the caller's layout stacks them.
 */
package cards.experience

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.norravia.design.core.compose.olxColors
import com.norravia.design.core.compose.typography.bold
import com.norravia.design.core.compose.typography.bodyTextStyle
import com.norravia.design.core.compose.typography.captionTextStyle
import com.norravia.design.core.compose.typography.labelTextStyle
import com.syletia.jobs.design.SpinnerStringsView as SpinnerView

import resources.StringResources

@Composable
fun CpExperienceDatesRow(
  @StringRes startingDatePromptRes: Int,
  startingMonth: Int? = null,
  startingYear: Int? = null,
  monthsList: List<String>,
  yearsList: List<String>,
  isStartDate: Boolean,
  isEndYearInvalid: Boolean,
  isEnabled: Boolean = true,
  isMonthMissing: Boolean = false,
  isYearMissing: Boolean = false,
  onChangeMonth: (Int) -> Unit,
  onChangeYear: (Int) -> Unit
) {
  // Shown in a spinner until a value from the list is selected
  val chooseText = stringResource(StringResources.cp_profile_choose)
  // Picks the entry whose text equals the starting month: startingMonth = 3 matches "3" but not
  // "03". With no match, or a null month, the spinner shows the choose text. rememberSaveable has
  // no keys, so this runs only on first composition, and later starting values or lists do not
  // reset it.
  val monthState = rememberSaveable {
    mutableStateOf(
      monthsList.find { month -> month == startingMonth?.toString() } ?: chooseText
    )
  }
  // Same lookup for the year, kept separate so each spinner holds its own selection.
  val yearState = rememberSaveable {
    mutableStateOf(
      yearsList.find { year -> year == startingYear?.toString() } ?: chooseText
    )
  }

  Text(
    text = stringResource(startingDatePromptRes),
    modifier = Modifier.padding(top = 6.dp),
    style = bold(bodyTextStyle)
  )
  Row(
    modifier = Modifier
      .padding(top = 2.dp),
    horizontalArrangement = Arrangement.SpaceEvenly
  ) {
    // Both columns use weight 1f, so month and year split the width evenly, with 4dp on each inner
    // side.
    Column(
      modifier = Modifier
        .weight(1f)
        .padding(end = 4.dp)
    ) {
      Text(text = stringResource(StringResources.cp_month), style = labelTextStyle)
      // The chosen text is stored locally before the callback, so the spinner shows it even
      // without caller recomposition. Entries must parse with toInt.
      SpinnerView(
        selectedText = monthState.value,
        stringsList = monthsList,
        enabled = isEnabled,
        onChosenItemAction = { month, _ ->
          monthState.value = month
          onChangeMonth(month.toInt())
        }
      )
      // isStartDate selects the start or end wording of the message.
      if (isMonthMissing) {
        Text(
          modifier = Modifier
            .padding(top = 2.dp),
          text = stringResource(
            if (isStartDate) StringResources.cp_profile_experience_choose_month_start else StringResources.cp_profile_experience_choose_end_month
          ),
          style = captionTextStyle.copy(color = olxColors.danger.default)
        )
      }
    }
    Column(
      modifier = Modifier
        .weight(1f)
        .padding(start = 4.dp)
    ) {
      Text(text = stringResource(StringResources.cp_year), style = labelTextStyle)
      SpinnerView(
        selectedText = yearState.value,
        stringsList = yearsList,
        enabled = isEnabled,
        onChosenItemAction = { year, _ ->
          yearState.value = year
          onChangeYear(year.toInt())
        }
      )
      if (isYearMissing) {
        Text(
          modifier = Modifier
            .padding(top = 2.dp),
          text = stringResource(
            if (isStartDate) StringResources.cp_profile_experience_choose_year_start else StringResources.cp_profile_experience_choose_end_year
          ),
          style = captionTextStyle.copy(color = olxColors.danger.default)
        )
      }
    }
  }
  // This message spans the whole row and is independent of the missing flags, so both kinds can
  // show at once.
  if (isEndYearInvalid) {
    Text(
      modifier = Modifier
        .padding(top = 2.dp),
      text = stringResource(StringResources.date_of_start_earlier_that_end),
      style = captionTextStyle.copy(color = olxColors.danger.default)
    )
  }
}
