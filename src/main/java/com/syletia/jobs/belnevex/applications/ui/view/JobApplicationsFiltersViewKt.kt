/*
 * Renders the job application filter sheet: jobApplicationsFiltersView stacks a sort menu, status
 * chips, a rating chooser and three checkbox rows inside JalveNiaView, with SectionDivider between
 * them. Each section reads its current value from the JobApplicationsFilters snapshot it is given
 * and reports user input only through callbacks on the actions object. None of these functions
 * keeps its own state, so a new selection appears only after the caller passes updated filters.
 * Status and sort values travel through ChoiceOption by enum name and are turned back with
 * parseStatus or parseSort, so option ids and those parsers must stay in step.
 */
package com.syletia.jobs.belnevex.applications.ui.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.choice.ChoiceOption
import resources.StringResources
import com.norravia.design.components.OlxCheckbox
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.getTokens
import filters.FiltersActions as CompatibilitySection
import com.syletia.jobs.belnevex.shared.applications.ui.model.JobApplicationFilterSort
import com.syletia.jobs.belnevex.shared.applications.ui.model.JobApplicationFilterStatus
import com.syletia.jobs.belnevex.shared.applications.ui.model.JobApplicationsFilters
import com.syletia.jobs.belnevex.shared.applications.ui.model.getAllSorts
import com.syletia.jobs.belnevex.shared.applications.ui.model.getAllStatuses
import com.syletia.jobs.belnevex.shared.applications.ui.model.parseSort
import com.syletia.jobs.belnevex.shared.applications.ui.model.parseStatus
import com.syletia.jobs.belnevex.views.ChipChooser
import com.syletia.jobs.belnevex.views.ExposedPopupMenu
import com.syletia.jobs.belnevex.views.JobApplicationRatingChooser
import com.syletia.jobs.belnevex.views.JalveNiaView
import com.syletia.jobs.belnevex.views.SectionDivider
import com.syletia.jobs.belnevex.views.SectionLabel

@Composable
public fun statusChipChooserView(filters: JobApplicationsFilters, actions: CompatibilitySection): Unit {
  val label = stringResource(StringResources.ep_application_filter_status)
  // Each option's id is the enum constant's name and its label comes from that constant's
  // labelRes, resolved in the current composition.
  val items = JobApplicationFilterStatus.getAllStatuses().map { ChoiceOption(it.name, stringResource(it.labelRes)) }
  // The selection is built from filters.status alone, so it always holds exactly one option and
  // never shows an empty choice.
  val selectedItems = listOf(
    ChoiceOption(filters.status.name, stringResource(filters.status.labelRes))
  )
  // Only the first chosen option is used. An empty list sends nothing, so the status cannot be
  // cleared here, and any extra options are dropped.
  val action: (List<ChoiceOption>) -> Unit = { chosen ->
    chosen.firstOrNull()?.let { actions.statusChanged(JobApplicationFilterStatus.parseStatus(it.name)) }
  }
  ChipChooser(
    Modifier.padding(vertical = 16.dp),
    label,
    options = items,
    selectedItems = selectedItems,
    onItemsSelected = action
  )
}

@Composable
public fun jobApplicationsFiltersView(
  filters: JobApplicationsFilters,
  count: Int?,
  actions: CompatibilitySection,
  dismissAction: () -> Unit,
) {
  // Apply and clear go straight to actions.onApply and actions.onReset, while dismissing uses the
  // caller's lambda. The order of the content calls is the order the sections appear in.
  JalveNiaView(
    count = count,
    onApply = actions.onApply,
    onClear = actions.onReset,
    onDismiss = dismissAction,
    content = {
      sortDropdownMenuView(filters, actions)
      SectionDivider()
      statusChipChooserView(filters, actions)
      SectionDivider()
      ratingChooserView(filters, actions)
      SectionDivider()
      optionalFiltersView(filters, actions)
    },
  )
}

@Composable
public fun optionalFiltersView(filters: JobApplicationsFilters, actions: CompatibilitySection) {
  // Each of the three rows gives its label weight 1, which pushes the checkbox to the row's end.
  Column(Modifier.padding(16.dp), Arrangement.Top, Alignment.Start) {
    Row(Modifier, Arrangement.Start, Alignment.CenterVertically) {
      Text(
        text = stringResource(StringResources.ep_application_filter_with_note),
        modifier = Modifier.weight(1.0F),
        style = OlxTypography.bodyStyle().copy(color = getTokens().colors.textPrimary)
      )
      // The checked state mirrors filters.hasNote, and a toggle only forwards the new Boolean to
      // noteChanged. The testTag string is what UI tests look up.
      OlxCheckbox(
        checked = filters.hasNote,
        onCheckedChange = { actions.noteChanged(it) },
        modifier = Modifier.testTag("FiltersWithNoteCheckbox")
      )
    }
    Row(Modifier.padding(top = 16.dp), Arrangement.Start, Alignment.CenterVertically) {
      Text(
        text = stringResource(StringResources.ep_application_filter_with_attachment),
        modifier = Modifier.weight(1.0F),
        style = OlxTypography.bodyStyle().copy(color = getTokens().colors.textPrimary)
      )
      OlxCheckbox(
        checked = filters.hasAttachment,
        onCheckedChange = { actions.attachmentChanged(it) }
      )
    }
    Row(Modifier.padding(top = 16.dp), Arrangement.Start, Alignment.CenterVertically) {
      Text(
        text = stringResource(StringResources.ep_application_filter_unread),
        modifier = Modifier.weight(1.0F),
        style = OlxTypography.bodyStyle().copy(color = getTokens().colors.textPrimary)
      )
      OlxCheckbox(
        checked = filters.isUnread,
        onCheckedChange = { actions.unreadChanged(it) },
        modifier = Modifier.testTag("FiltersUnreadCheckbox")
      )
    }
  }
}

@Composable
public fun ratingChooserView(filters: JobApplicationsFilters, actions: CompatibilitySection) {
  // The rate is nullable: null maps to an empty selection, and any other value maps to a
  // one-element list.
  val selectedValue = filters.rate
  Column(Modifier.padding(16.dp), Arrangement.Top, Alignment.Start) {
    SectionLabel(
      label = stringResource(StringResources.ep_application_filter_rating)
    )
    // onRateChange receives a list, and its first element is forwarded, or null when it is empty.
    // For example, an empty list clears the rating.
    JobApplicationRatingChooser(
      multiSelect = false,
      selection = if (selectedValue != null) listOf(selectedValue) else emptyList(),
      onRateChange = { actions.ratingChanged(it.firstOrNull()) }
    )
  }
}

@Composable
public fun sortDropdownMenuView(filters: JobApplicationsFilters, actions: CompatibilitySection) {
  // The menu reports when it is opened through sortMenuClick. A picked item's name is parsed back
  // into a JobApplicationFilterSort before sortChanged is called.
  ExposedPopupMenu(
    modifier = Modifier.padding(16.dp),
    label = stringResource(StringResources.ep_filters_sort_by),
    items = JobApplicationFilterSort.getAllSorts().map { ChoiceOption(it.name, stringResource(it.labelRes)) },
    selectedItem = ChoiceOption(filters.sort.name, stringResource(filters.sort.labelRes)),
    onExpand = { actions.sortMenuClick() },
    onSelect = { actions.sortChanged(JobApplicationFilterSort.parseSort(it.name)) }
  )
}
